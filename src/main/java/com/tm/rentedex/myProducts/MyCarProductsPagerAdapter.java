/*
 * Chooses which product-list pages the user's product screen shows. The constructor reads the
 * stored businessData JSON once and fixes the page count, the tab titles and a type marker, which
 * getItem and getPageTitle then consult on every call. With no stored business data, or data that
 * fails to parse, three pages show the car, parts and other-product lists. With a parsed
 * productType, two pages show one list plus an archive list for that type.
 */
package com.tm.rentedex.myProducts;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;

import org.json.JSONObject;

public class MyCarProductsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Ends up as 3 or 2 after construction; getPageTitle indexes tabTitles only below this count,
     * so in the two-page modes slot 2 stays null and is never read.
     */
    int PAGE_COUNT = 3;
    private String tabTitles[] = new String[3];
    private Context context;
    /**
     * Stays null in the three-page layout, which is how getItem tells it apart; otherwise this
     * value is passed to the archive fragment.
     */
    private String type = null;

    public MyCarProductsPagerAdapter(FragmentManager fm, Context context) {
        // With this behavior only the fragment of the visible page is moved to the resumed state.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        SharedPreferences ref = PreferenceManager.getDefaultSharedPreferences(context);
        String businessData = ref.getString("businessData", null);
        if (businessData == null) {
            initStandard();
            return;
        }
        try {
            JSONObject object = new JSONObject(businessData);
            // getString throws JSONException when productType is absent, which lands in the catch
            // and falls back to the three-page layout.
            if (object.getString("productType").equalsIgnoreCase("Beýleki bildirişler")) {
                PAGE_COUNT = 2;
                tabTitles[0] = context.getString(R.string.add_other_products);
                tabTitles[1] = context.getString(R.string.archived_products);
                type = "OTHERS";
            } else if (object.getString("productType").equalsIgnoreCase("Awtoulaglar")) {
                PAGE_COUNT = 2;
                tabTitles[0] = context.getString(R.string.car_products);
                tabTitles[1] = context.getString(R.string.archived_products);
                type = "CARS";
            } else {
                PAGE_COUNT = 2;
                tabTitles[0] = context.getString(R.string.car_enjams);
                tabTitles[1] = context.getString(R.string.archived_products);
                type = "PARTS";
            }
        } catch (Exception e) {
            e.printStackTrace();
            initStandard();
        }
    }


    private void initStandard() {
        PAGE_COUNT = 3;
        tabTitles[0] = context.getString(R.string.car_products);
        tabTitles[1] = context.getString(R.string.car_enjams);
        tabTitles[2] = context.getString(R.string.add_other_products);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Null type means initStandard ran, so position 2 and anything higher fall through to the
        // other-products list.
        if (type == null) {
            switch (position) {
                case 0:
                    return MyCarProductListFragment.newInstance();
                case 1:
                    return MyPartsListFragment.newInstance();
                default:
                    return MyOtherProductListFragment.newInstance();
            }
        }

        if (type.equalsIgnoreCase("OTHERS")) {
            if (position == 0)
                return MyOtherProductListFragment.newInstance();
            else return MyArchiveCarProductListFragment.newInstance(type);
        } else if (type.equalsIgnoreCase("CARS")) {
            if (position == 0)
                return MyCarProductListFragment.newInstance();
            else return MyArchiveCarProductListFragment.newInstance(type);
        }
        // Reached for PARTS, the only other value the constructor can set.
        if (position == 0)
            return MyPartsListFragment.newInstance();
        else return MyArchiveCarProductListFragment.newInstance(type);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
