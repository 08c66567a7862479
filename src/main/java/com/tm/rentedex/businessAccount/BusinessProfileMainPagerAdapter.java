/*
 * Supplies the two tabs of the business section. Position 1 builds a new category list fragment
 * that reports clicks to the given listener. Position 0, and any other position, returns one
 * cached profile list fragment, so getBusinessProfileListFragment hands out the same list that the
 * tab shows.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;

public class BusinessProfileMainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed tab count; pageTitles is sized by it and filled in the constructor, so 0 and 1 are the
     * only valid title positions.
     */
    final int PAGE_COUNT = 2;
    private final String[] pageTitles = new String[PAGE_COUNT];
    private Context context;
    private BusinessProfileListFragment businessProfileListFragment;

    private BusinessCategoryClickListener categoryClickListener;

    public BusinessProfileMainPagerAdapter(FragmentManager fm, Context context, BusinessCategoryClickListener categoryClickListener) {
        super(fm);
        this.context = context;
        pageTitles[0] = context.getString(R.string.all);
        pageTitles[1] = context.getString(R.string.category_filter);
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public Fragment getItem(int position) {
        // Create fragment object
        switch (position) {
            case 1 -> {
                return BusinessCategoriesListFragment.newInstance(categoryClickListener);
            }
            case 0 -> {
                // getItem runs only when the pager needs a fragment; until the first call the
                // getter returns null, and afterwards it returns this instance.
                if (businessProfileListFragment == null) {
                    businessProfileListFragment = BusinessProfileListFragment.newInstance(null);
                }
                return businessProfileListFragment;
            }
            default -> {
                if (businessProfileListFragment == null) {
                    businessProfileListFragment = BusinessProfileListFragment.newInstance(null);
                }
                return businessProfileListFragment;
            }
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return pageTitles[position];
    }

    public BusinessProfileListFragment getBusinessProfileListFragment() {
        return businessProfileListFragment;
    }
}
