/*
 * Supplies the two pages of the car part search screen: page 0 is a new search fragment, and page
 * 1 is the saved search list for the "PART" type. Titles are read from resources once in the
 * constructor, and the title array length sets the page count.
 */
package com.tm.rentedex.carProductPart.search;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.search.SavedSearchListFragment;

public class CarProductPartSearchPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] pageTitles;

    public CarProductPartSearchPagerAdapter(FragmentManager fragmentManager, Context context) {
        // Only the fragment of the visible page is moved to the resumed state.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageTitles = new String[2];
        pageTitles[0] = context.getResources().getString(R.string.search_hint);
        pageTitles[1] = context.getResources().getString(R.string.saved_search_title);
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1 ) {
            return SavedSearchListFragment.newInstance("PART");
        } else  {
            return new CarProductPartSearchFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
