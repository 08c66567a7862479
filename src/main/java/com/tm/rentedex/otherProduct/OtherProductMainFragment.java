/*
 * Serves as the top screen for other products: a ViewPager whose tabs come from
 * OtherProductPagerAdapter, linked to a TabLayout, plus an options menu that opens favorites or
 * the search filter. A successful return from the filter screen clears the stored filter and jumps
 * back to the first tab. Favorites need a signed-in user; without one, a dialog offers sign-in
 * instead.
 */
package com.tm.rentedex.otherProduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.favorite.FavoritesLauncher;
import com.tm.rentedex.otherProduct.search.OtherProductSearchMainActivity;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.Utils;

public class OtherProductMainFragment extends Fragment {

    public static final String TAG = "com.tm.rentedex.otherProduct.OtherProductMainFragment";
    private FragmentPagerAdapter fragmentPager;
    protected FragmentActivity mActivity;
    private static final int FILTER_REQUEST_CODE = 110;
    private static final int LOGIN_REQUEST_CODE = 115;
    private ViewPager viewPager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; it is kept for preferences and for the pager
        // adapter's context.
        this.mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static OtherProductMainFragment newInstance(){
        return new OtherProductMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_other_main, container, false);
        // Needed so that onCreateOptionsMenu runs and adds the product menu.
        setHasOptionsMenu(true);
        viewPager = view.findViewById(R.id.viewPager_other_product);
        fragmentPager = new OtherProductPagerAdapter(getChildFragmentManager(), mActivity.getBaseContext());
        viewPager.setAdapter((OtherProductPagerAdapter) fragmentPager);
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs_other_product);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful filter result is handled. Both stored filter keys are removed, and
        // apply() writes the change in the background before the pager returns to the first tab.
        if (resultCode == Activity.RESULT_OK && requestCode == FILTER_REQUEST_CODE) {
            Utils.log("filter requested2");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mActivity).edit();
            editor.remove("filterNameOtherProducts");
            editor.remove("filterIdOtherProducts");

            editor.apply();
            setTab(0);

        }
    }

    /**
     * Requires onCreateView to have run, since viewPager is assigned there.
     */
    public void setTab(int tabPos) {

        viewPager.setCurrentItem(tabPos);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.product_main_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both handled items still return the superclass result.
        if (menuItem.getItemId() == R.id.favorite_car_products) {
            initFavorites();
        } else if (menuItem.getItemId() == R.id.filter_products) {

            Intent intent = new Intent(getActivity(), OtherProductSearchMainActivity.class);
            startActivityForResult(intent, FILTER_REQUEST_CODE);
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void initFavorites() {

        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String username = myPrefs.getString("username", null);
        // A stored username is taken to mean the user is signed in. With none, the dialog offers
        // sign-in through UserActivity, and the skip button just closes it.
        if (username == null) {

            new AlertDialog.Builder(getActivity()).setTitle(R.string.info).setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, (dialog, which) -> {

                        Intent intent = new Intent(getContext(), UserActivity.class);
                        startActivityForResult(intent, LOGIN_REQUEST_CODE);

                    }).setNegativeButton(R.string.skip, (dialog, which) -> {

                        // do nothing
                    }).show();
            return;
        }

        startFavoriteProducts();
    }

    private void startFavoriteProducts() {
        FavoritesLauncher.open(getActivity(), "OTHER");

    }
}
