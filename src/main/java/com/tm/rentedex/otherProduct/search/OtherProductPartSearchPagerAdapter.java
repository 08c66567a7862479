/*
 * Backs a two-page search pager: position 1 shows saved searches for the "OTHER" kind, and every
 * other position shows a new product search fragment. Titles come from string resources. Because
 * the adapter extends the state-saving base class, fragments of pages that leave view can be
 * destroyed and rebuilt later through getItem.
 */
package com.tm.rentedex.otherProduct.search;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.search.SavedSearchListFragment;

public class OtherProductPartSearchPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] pageTitles = new String[2];

    public OtherProductPartSearchPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageTitles[0] = context.getResources().getString(R.string.search_hint);
        pageTitles[1] = context.getResources().getString(R.string.saved_search_title);
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so adding a page means growing that array and
        // handling the new position in getItem.
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            Fragment savedSearchListFrag = SavedSearchListFragment.newInstance("OTHER");
            return savedSearchListFrag;
        } else {
            return new OtherProductSearchFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
