/*
 * Supplies the review pages for a ViewPager. A flag set at construction decides whether there are
 * three tabs (all, for me, by me) or two (for me, by me). The title array, the page count and the
 * fragment for each position all follow that same flag, so they stay in step.
 */
package com.tm.rentedex.reviews;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tm.rentedex.R;

public class ReviewsMainPagerAdapter extends FragmentPagerAdapter {
    private final String[] pageTitles;
    private final boolean publicReviews;//true adds an "all" tab before "for me" and "by me"

    public ReviewsMainPagerAdapter(FragmentManager fm, Context context, boolean publicReviews) {
        // With this behavior only the visible page reaches the resumed state; pages held to either
        // side stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.publicReviews = publicReviews;
        if(publicReviews) {
            // Titles are read once from resources here, so they keep the locale in force when the
            // adapter was built.
            pageTitles = new String[3];
            pageTitles[0] = context.getResources().getString(R.string.all);
            pageTitles[1] = context.getResources().getString(R.string.reviews_for_me);
            pageTitles[2] = context.getResources().getString(R.string.reviews_by_me);
        } else {
            pageTitles = new String[2];
            pageTitles[0] = context.getResources().getString(R.string.reviews_for_me);
            pageTitles[1] = context.getResources().getString(R.string.reviews_by_me);
        }
    }

    @Override
    public int getCount() {
        if(publicReviews) {
            // This must equal pageTitles.length, since getPageTitle indexes that array directly.
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if(publicReviews) {
            switch (position) {
                case 0:
                    // Each call builds a new fragment; FragmentPagerAdapter calls this only when
                    // the fragment manager does not already hold a fragment for the position.
                    return ReviewsListFragment.newInstance();
                case 1:
                    return ReviewsForMeFragment.newInstance();
                case 2:
                    return ReviewsByMeFragment.newInstance();
                default:
                    // A position outside the range falls back to the first tab's fragment.
                    return ReviewsListFragment.newInstance();
            }
        } else {
            switch (position) {
                case 0:
                    return ReviewsForMeFragment.newInstance();
                case 1:
                    return ReviewsByMeFragment.newInstance();
                default:
                    return ReviewsForMeFragment.newInstance();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
