/*
 * Hosts a tabbed ViewPager for the user's car products. Its MyCarProductsPagerAdapter is built on
 * the child fragment manager, and a TabLayout is linked to the pager. The adapter is created in
 * onCreateView, after onAttach has stored the host activity in mActivity.
 */
package com.tm.rentedex.myProducts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tm.rentedex.R;
import com.tm.rentedex.R;

public class MyCarProductsMainFragment extends Fragment {
    public static final String TAG = MyCarProductsMainFragment.class.getName();
    ViewPager viewPager;
    FragmentPagerAdapter fragmentPager;
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host. mActivity is later passed to the pager
        // adapter.
        mActivity = (FragmentActivity) context;
    }

    public static MyCarProductsMainFragment newInstance() {
        return new MyCarProductsMainFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.fragment_my_car_products_main, container, false);

        viewPager = rootView.findViewById(R.id.viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        fragmentPager = new MyCarProductsPagerAdapter(getChildFragmentManager(), mActivity);
        viewPager.setAdapter((MyCarProductsPagerAdapter) fragmentPager);

        // Keeps up to two pages on each side of the current one alive off screen.
        viewPager.setOffscreenPageLimit(2);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = rootView.findViewById(R.id.sliding_tabs);
        // Builds the tabs from the adapter's page titles and keeps tab selection in step with the
        // pager.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

}
