/*
 * Shows a tabbed reviews screen. Once the view exists, it connects a ViewPager to a
 * ReviewsMainPagerAdapter in its two-tab mode and links a TabLayout, so the tab labels come from
 * the adapter's page titles. The host activity captured in onAttach supplies the context for the
 * adapter.
 */
package com.tm.rentedex.reviews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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

public class ReviewsMainFragment extends Fragment {

    ViewPager viewPager;
    FragmentPagerAdapter fragmentPager;
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity; any other context fails here with a
        // ClassCastException.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ReviewsMainFragment newInstance() {
        return new ReviewsMainFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the fragment framework to attach the inflated view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_other_main, container, false);

        return view;
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.viewPager_other_product);

        PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The child fragment manager nests the page fragments under this fragment, and false
        // selects only the "for me" and "by me" tabs.
        fragmentPager = new ReviewsMainPagerAdapter(getChildFragmentManager(), mActivity.getBaseContext(), false);
        viewPager.setAdapter(fragmentPager);
        // With two pages, a limit of 2 keeps both page fragments alive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = view.findViewById(R.id.sliding_tabs_other_product);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
