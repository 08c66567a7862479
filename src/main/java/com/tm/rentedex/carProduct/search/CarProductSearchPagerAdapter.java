/*
 * Supplies a two-page view pager. Position 1 builds a saved-search list fixed to the "CAR" type,
 * and every other position builds a new car product search fragment. Both page titles are read
 * from string resources once, in the constructor.
 */
package com.tm.rentedex.carProduct.search;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tm.rentedex.R;

public class CarProductSearchPagerAdapter extends FragmentStatePagerAdapter {

    final int PAGE_COUNT = 2;
    private final String[] pageTitles = new String[2];

    public CarProductSearchPagerAdapter(FragmentManager fragmentManager, Context context) {
        // With this behavior only the visible page reaches the resumed state and the other page is
        // held at started, so onResume work in a page runs when that page becomes current.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageTitles[0] = context.getResources().getString(R.string.search_hint);
        pageTitles[1] = context.getResources().getString(R.string.saved_search_title);
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return SavedSearchListFragment.newInstance("CAR");
        } else {
            return CarProductSearchFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles; any other index throws
        // ArrayIndexOutOfBoundsException, so the array size and PAGE_COUNT must change together.
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
