/*
 * Supplies the pages of a business profile detail ViewPager2: the product list at position 0, the
 * profile at 1 and the gallery at 2. The gallery page exists only when gallerySize is above zero.
 * The product list fragment is kept so the host can reach it through getBusiness_product_list.
 */
package com.tm.rentedex.businessAccount;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tm.rentedex.businessAccount.gallery.GalleryFragment;

public class BusinessProfileDetailPagerAdapter extends FragmentStateAdapter {
    private final int PAGE_COUNT = 3;

    private final String profileId;
    private final String type;
    private int gallerySize = 0;
    private BusinessProductListFragment business_product_list;

    public BusinessProfileDetailPagerAdapter(FragmentActivity fm, String profileId, String type, int gallerySize) {
        super(fm);
        this.profileId = profileId;
        this.type = type;
        this.gallerySize = gallerySize;
    }


    @Override
    public Fragment createFragment(int position) {
        // When gallerySize is 0, getItemCount returns 2, so position 2 is never requested.
        if (position == 1) {
            return BusinessProfileFragment.newInstance(profileId);
        } else if (position == 2) {
            return GalleryFragment.newInstance(profileId);
        } else {
            return returnProductList();
        }

    }

    private Fragment returnProductList() {
        // Created once and cached; getBusiness_product_list returns null until page 0 has been
        // created.
        if (business_product_list == null) {
            business_product_list = BusinessProductListFragment.newInstance(profileId, type);
        }
        return business_product_list;
    }

    @Override
    public int getItemCount() {
        if (gallerySize > 0) {
            return PAGE_COUNT;
        } else {
            return 2;
        }
    }

    public BusinessProductListFragment getBusiness_product_list() {
        return business_product_list;
    }
}
