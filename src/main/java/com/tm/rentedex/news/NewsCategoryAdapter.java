/*
 * Gives a ViewPager2 one NewsCategoryFragment page per category, built from the category at that
 * position; a null list yields no pages.
 */
package com.tm.rentedex.news;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

 public class NewsCategoryAdapter extends FragmentStateAdapter {

     /**
      * Kept by reference; each page is built on demand from whatever the list holds at that
      * position.
      */
     private ArrayList<NewsCategory> categories;

    public NewsCategoryAdapter(Fragment fragment, ArrayList<NewsCategory> categories) {
        super(fragment);
        this.categories = categories;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return NewsCategoryFragment.newInstance(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }
}
