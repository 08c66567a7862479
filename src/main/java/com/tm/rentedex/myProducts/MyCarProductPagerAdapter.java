/*
 * Supplies three tabs for one car product: details, options and stories, with tab titles read from
 * string resources in the constructor. productId goes only to the stories page, through
 * ProductStoriesFragment.newInstance("CAR", productId).
 */
package com.tm.rentedex.myProducts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;

public class MyCarProductPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    private String productId;
    /**
     * The constructor replaces all three starting entries with resource strings.
     */
    private String pageTitles[] = new String[]{"Maglumatlar", "Sazlamak", "Stories"};

    public MyCarProductPagerAdapter(FragmentManager supportFragmentManager, Context context, String productId) {
        super(supportFragmentManager);
        this.productId = productId;
        pageTitles[0] = context.getResources().getString(R.string.details_title);
        pageTitles[1] = context.getResources().getString(R.string.options_title);
        pageTitles[2] = context.getResources().getString(R.string.options_stories);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MyCarProductDetailsFragment.newInstance();
            case 1:
                return MyCarProductOptionsFragment.newInstance();
            case 2:
                return ProductStoriesFragment.newInstance("CAR", productId);
            // Any position outside 0 to 2 falls back to the details page.
            default:
                return MyCarProductDetailsFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
