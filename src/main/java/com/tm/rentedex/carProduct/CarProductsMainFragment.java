/*
 * Hosts the car product pages in a tabbed ViewPager and adds an options menu with favorites and
 * sorting. Favorites open directly when a username is stored in the default SharedPreferences.
 * Otherwise a dialog offers sign-in through UserActivity, and a successful result comes back
 * through onActivityResult to open them. Sorting shows a single-choice dialog preselected from the
 * stored "sort" and "order" keys and writes the chosen pair back. It then jumps to the first page
 * and asks its CarProductListFragment to re-sort. The checkedItem field is shared between the
 * dialog's choice listener and its confirm button.
 */
package com.tm.rentedex.carProduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.CarProductListFragment;
import com.tm.rentedex.R;
import com.tm.rentedex.favorite.FavoritesLauncher;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.Utils;

public class CarProductsMainFragment extends Fragment {

    public static final String TAG =CarProductsMainFragment.class.getName();

    ViewPager viewPager;


    /**
     * Request code for the sign-in screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private final int LOGIN_REQUEST_CODE = 104;
    /**
     * Set in onAttach, so it refers to the activity the fragment is attached to now, even after
     * the retained instance is attached again.
     */
    protected FragmentActivity mActivity;
    /**
     * Index of the chosen sort option, reset each time showSortDialog opens and updated as the
     * user taps options.
     */
    private int checkedItem;

    FragmentPagerAdapter fragmentPager;

    public CarProductsMainFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    public static CarProductsMainFragment newInstance() {
        CarProductsMainFragment fragment = new CarProductsMainFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The instance is retained across configuration changes, while the view, pager adapter and
        // tabs are rebuilt here on every onCreateView.
        setHasOptionsMenu(true);
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_car_products_main, container,
                false);
        // The pager adapter uses the child fragment manager, so its pages belong to this fragment.
        fragmentPager = new CarProductPagerAdapter(getChildFragmentManager(), mActivity.getBaseContext());
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        viewPager.setAdapter(fragmentPager);
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        // Tab titles and tab clicks come from the pager adapter through this link.
        tabLayout.setupWithViewPager(viewPager);
        return view;

    }

    public void setTab(int position) {
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.car_product_main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle button clicks here
        if (item.getItemId() == R.id.favorite_car_products) {
            this.initFavorites();
            return true;
        }
        if (item.getItemId() == R.id.sort_car_products) {
            this.showSortDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the sign-in screen opened by initFavorites leads to
        // favorites; a cancel does nothing.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startFavoriteProducts();
        }
    }

    private void initFavorites() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing username is treated as signed out, which triggers the sign-in dialog.
        String userName = sharedPref.getString("username", null);
        if (userName == null) {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like).setPositiveButton(R.string.sign_in_process, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intentFavorite = new Intent(getContext(), UserActivity.class);
                    startActivityForResult(intentFavorite, LOGIN_REQUEST_CODE);
                }
            }).setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Dismis the dialog
                }
            }).show();
        } else {
            startFavoriteProducts();
        }

    }

    private void startFavoriteProducts() {
        // Favorites are opened for the car category.
        FavoritesLauncher.open(getActivity(), "CAR");
    }

    private void showSortDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mActivity, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.choose_sort_type));
        String[] sortingTypes = mActivity.getResources().getStringArray(R.array.sorting_types);

        // 4 is the fallback index used when the stored keys are missing or match none of the pairs
        // below.
        checkedItem = 4;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String sortFieldName = null, sortFieldOrder = null;
        // Stored pairs map to indices as price asc 0, price desc 1, year desc 2, year asc 3; for
        // example sort=year, order=asc preselects 3.
        if (sharedPref.contains("sort") && sharedPref.contains("order")) {
            sortFieldName = sharedPref.getString("sort", null);
            sortFieldOrder = sharedPref.getString("order", null);
            if (sortFieldName != null && sortFieldName.equalsIgnoreCase("price")) {
                if (sortFieldOrder != null && sortFieldOrder.equalsIgnoreCase("asc")) {
                    checkedItem = 0;
                } else if (sortFieldOrder != null && sortFieldOrder.equalsIgnoreCase("desc")) {
                    checkedItem = 1;
                }
            } else if (sortFieldName != null && sortFieldName.equalsIgnoreCase("year")) {
                if (sortFieldOrder != null && sortFieldOrder.equalsIgnoreCase("desc")) {
                    checkedItem = 2;
                } else if (sortFieldOrder != null && sortFieldOrder.equalsIgnoreCase("asc")) {
                    checkedItem = 3;
                }
            }

        }

        builder.setSingleChoiceItems(sortingTypes, checkedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Only records the tap; nothing is saved until the confirm button is pressed.
                checkedItem = item;
            }
        });
        builder.setPositiveButton(getString(R.string.select), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Utils.log("which is: " + which);
                String sortFieldName = null, sortFieldOrder = null;
                // Reverses the mapping used to preselect the option; any index outside 0 to 3
                // leaves both values null.
                if (checkedItem == 0 || checkedItem == 1) {
                    sortFieldName = "price";
                    sortFieldOrder = checkedItem == 0 ? "asc" : "desc";
                } else if (checkedItem == 2 || checkedItem == 3) {
                    sortFieldName = "year";
                    sortFieldOrder = checkedItem == 2 ? "desc" : "asc";
                }
                startSorting(sortFieldName, sortFieldOrder);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        // create and show the alert dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

    }

    private void startSorting(String sortFieldName, String sortFieldOrder) {
        // Switches to the first page, whose fragment is the one re-sorted below.
        viewPager.setCurrentItem(0);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // A null pair removes both keys, so showSortDialog later falls back to index 4.
        if (sortFieldName != null && sortFieldOrder != null) {
            editor.putString("sort", sortFieldName);
            editor.putString("order", sortFieldOrder);
        } else {
            editor.remove("sort");
            editor.remove("order");
        }
        // commit writes synchronously, so the new keys are stored by the time sortProducts runs.
        editor.commit();
        // instantiateItem returns the page-0 fragment the adapter already holds or creates it; the
        // cast needs page 0 to be a CarProductListFragment.
        CarProductListFragment carProductListFragment = (CarProductListFragment)(viewPager.getAdapter().instantiateItem(viewPager, 0));
        carProductListFragment.sortProducts();
    }
}
