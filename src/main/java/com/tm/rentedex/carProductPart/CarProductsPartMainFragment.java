/*
 * Hosts a tabbed pager of part listings and the toolbar actions around it. onAttach stores the
 * host activity, which onCreateView hands to the pager adapter built on the child fragment
 * manager, with the TabLayout mirroring the pager. The filter action opens the search activity.
 * The favorites action opens the favorites screen, but first goes through a sign-in prompt when no
 * username is stored. Both report back through onActivityResult, where the request code chooses
 * the follow-up, and setTab needs onCreateView to have run because viewPager is null before it.
 */
package com.tm.rentedex.carProductPart;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.search.CarProductPartSearchMainActivity;
import com.tm.rentedex.favoriteProduct.CarProductPartFavoriteListFragment;
import com.tm.rentedex.user.UserActivity;

public class CarProductsPartMainFragment extends Fragment {

    public static final String TAG = "com.tm.rentedex.carProductPart.CarProductsPartMainFragment";
    FragmentPagerAdapter fragmentPager;
    ViewPager viewPager;

    /**
     * Request code for the search screen; a RESULT_OK carrying it sends the pager back to the
     * first tab.
     */
    private int FILTER_CODE = 210;

    /**
     * Request code for the sign-in screen; a RESULT_OK carrying it opens favorites directly.
     */
    private int LOGIN_REQUEST_CODE = 315;

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a FragmentActivity; onAttach runs
        // before onCreateView, so mActivity is set by the time the pager adapter is built.
        mActivity = (FragmentActivity) context;
    }


    public CarProductsPartMainFragment() {
        // Required empty public constructor
    }

    @NonNull
    public static CarProductsPartMainFragment newInstance() {
        return new CarProductsPartMainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_products_main, container, false);
        setHasOptionsMenu(true);
        viewPager = rootView.findViewById(R.id.viewPager);
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        fragmentPager = new CarProductPartPagerAdapter(getChildFragmentManager(), mActivity);
        viewPager.setAdapter(fragmentPager);
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        setHasOptionsMenu(true);
        return rootView;
    }

    public void setTab(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.part_main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite_car_products) {
            initFavorites();
        } else if (item.getItemId() == R.id.filter_parts) {
            Intent searchIntent = new Intent(getActivity(), CarProductPartSearchMainActivity.class);
            startActivityForResult(searchIntent, FILTER_CODE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled search or sign-in, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILTER_CODE) {
                setTab(0);
            } else if (requestCode == LOGIN_REQUEST_CODE) {
                startFavoriteProducts();
            }
        }
    }

    private void initFavorites() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A stored username counts as being signed in; without it the user is asked to sign in
        // first, and a successful sign-in reaches startFavoriteProducts through onActivityResult.
        if (sharedPreferences.getString("username", null) == null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, (dialog, which) -> {
                        Intent authIntent = new Intent(getContext(), UserActivity.class);
                        startActivityForResult(authIntent, LOGIN_REQUEST_CODE);
                    })
                    .setNegativeButton(R.string.skip, (dialog, which) -> {
                    })
                    .show();
        } else {
            startFavoriteProducts();
        }
    }

    private void startFavoriteProducts() {
        Intent myCarProductPartIntent = new Intent(getActivity(), CarProductPartFavoriteListFragment.class);
        startActivity(myCarProductPartIntent);
    }
}
