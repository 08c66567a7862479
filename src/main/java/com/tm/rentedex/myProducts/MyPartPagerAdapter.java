/*
 * Supplies the three tabs of a part owner's screen. Position 1 gives MyPartOptionsFragment,
 * position 2 gives a ProductStoriesFragment for type PART and productId, and 0 or any other
 * position gives MyPartDetailsFragment.
 */
package com.tm.rentedex.myProducts;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;

public class MyPartPagerAdapter extends FragmentPagerAdapter {

    private String productId;
    final int PAGE_COUNT = 3;
    /**
     * Replaced by localized resource strings in the constructor; the index order matches getItem's
     * positions.
     */
    private String[] pageTitles = new String[]{"Maglumatlar", "Sazlamak", "Stories"};


    public MyPartPagerAdapter(FragmentManager fm, Context context, String productId) {
        super(fm);
        this.productId = productId;
        pageTitles[0] = context.getResources().getString(R.string.details_title);
        pageTitles[1] = context.getResources().getString(R.string.options_title);
        pageTitles[2] = context.getResources().getString(R.string.options_stories);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return MyPartOptionsFragment.newInstance();
            case 2:
                return ProductStoriesFragment.newInstance("PART", productId);
            case 0:
            default:
                return MyPartDetailsFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
