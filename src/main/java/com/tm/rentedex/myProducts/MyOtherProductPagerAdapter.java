/*
 * Supplies three pages for a product screen, in order: details, options and stories. The
 * constructor replaces the default titles with localized strings from resources. The product id
 * goes only to the stories page, and any position other than 1 or 2 yields the details page.
 */
package com.tm.rentedex.myProducts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;

public class MyOtherProductPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed at three, matching the title array, so getPageTitle never indexes past its end.
     */
    final int PAGE_COUNT = 3;

    private String[] pageTitles = {"Maglumatlar", "Sazlamak", "Stories"};
    private String productId;

    public MyOtherProductPagerAdapter(FragmentManager fm, Context context, String id) {
        super(fm);
        productId = id;
        pageTitles[0] = context.getResources().getString(R.string.details_title);
        pageTitles[1] = context.getResources().getString(R.string.options_title);
        pageTitles[2] = context.getResources().getString(R.string.options_stories);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return MyOtherProductOptionsFragment.newInstance();
            case 2:
                return ProductStoriesFragment.newInstance("PRODUCT", productId);
            default:
                return MyOtherProductDetailsFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
