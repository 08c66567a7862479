/*
 * Supplies a three-page pager with an unfiltered product list, the filter list and a category
 * filter. Each page is created fresh by getItem. Page titles come from string resources read once
 * in the constructor. The pager asks getCount for the number of pages, then calls getItem for each
 * position it needs and getPageTitle for each tab label.
 */
package com.tm.rentedex.otherProduct;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;
import com.tm.rentedex.common.CategoryFilterFragment;
import com.tm.rentedex.otherProductFilter.OtherProductFilterListFragment;

public class OtherProductPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    /**
     * The literal titles are overwritten in the constructor by localized strings, so only the
     * array length of three matters here.
     */
    private final String[] pageTitles = new String[] { "Hemmesi", "Saylanan", "Bölüm" };

    public OtherProductPagerAdapter(FragmentManager fragmentManager, Context context) {
        // With this behavior only the visible page's fragment reaches the resumed state; the other
        // pages stop at started.
        super(fragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageTitles[0] = context.getResources().getString(R.string.all);
        pageTitles[1] = context.getResources().getString(R.string.filtered);
        pageTitles[2] = context.getResources().getString(R.string.category_filter);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return OtherProductListFragment.newInstance();
            case 1:
                return OtherProductFilterListFragment.newInstance();
            case 2:
                return CategoryFilterFragment.newInstance();
        }
        // Any position outside 0 to 2 falls back to the unfiltered list; the pager only asks for
        // positions below getCount.
        return OtherProductListFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
