/*
 * Supplies the three pages of the part screen to a ViewPager: the full part list, the part filter
 * list and the category list, each titled from string resources.
 */
package com.tm.rentedex.carProductPart;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;

public class CarProductPartPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    /**
     * The constructor replaces these initial titles with localized strings.
     */
    private final String[] pageTitles = { "Hemmesi", "Saylanan", "Marka"};


    public CarProductPartPagerAdapter(FragmentManager fm, Context context) {
        // Only the visible page is resumed; pages off screen are held at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pageTitles[0] = context.getResources().getString(R.string.all);
        pageTitles[1] = context.getResources().getString(R.string.filtered);
        pageTitles[2] =  context.getResources().getString(R.string.category_filter);

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 0 and any position not listed give the full part list.
        switch (position) {
            case 1:
                fragment = CarProductPartFilterListFragment.newInstance();
                break;
            case 2:
                fragment = PartCategoryListFragment.newInstance();
                break;
            default:
                fragment = CarProductPartListFragment.newInstance();
        }
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 to 2, or the array index is out of range.
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
