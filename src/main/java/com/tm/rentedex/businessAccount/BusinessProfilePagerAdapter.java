/*
 * Supplies the two tabs of a single business profile. Position 0, and any other position, gives
 * the product list for the profile id and type; position 1 gives a new BusinessProfileFragment for
 * the same id.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;

public class BusinessProfilePagerAdapter extends FragmentPagerAdapter {

    final int PAGE_COUNT = 2;
    private String[] pageTitles = new String[PAGE_COUNT];
    private Context context;

    Fragment business_product_list;

    private String profileId;

    private String type;


    public BusinessProfilePagerAdapter(FragmentManager fm, Context context, String profileId, String type) {
        // With this behavior only the visible tab's fragment is resumed, while the other stays
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        pageTitles[0] = context.getString(R.string.business_products);
        pageTitles[1] = context.getString(R.string.business_profile);
        this.profileId = profileId;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // Create fragment object
        switch (position) {
            case 1 -> {
                return BusinessProfileFragment.newInstance(profileId);
            }
            case 0 -> {
                return returnProductList();
            }
            default -> {
                return returnProductList();
            }
        }
    }

    /**
     * The product list is created on the first call and reused by later getItem calls on this
     * adapter; type is passed only to it.
     */
    private Fragment returnProductList(){
        if (business_product_list == null) {
            business_product_list = BusinessProductListFragment.newInstance(profileId, type);
        }
        return business_product_list;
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
}
