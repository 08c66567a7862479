/*
 * Slows down or speeds up ViewPager2 page animations by scaling the time a smooth scroller spends
 * per pixel. The class itself is a LinearSmoothScroller with that scaling built in. The static
 * helper instead reaches into a ViewPager2 through reflection: it reads the RecyclerView's private
 * layout manager and replaces that manager's private smooth-scroller field with an equivalent
 * scaled scroller.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ViewPager2SpeedScroller extends LinearSmoothScroller {
    private final float speedFactor;

    public ViewPager2SpeedScroller(Context context, float speedFactor) {
        super(context);
        this.speedFactor = speedFactor;
    }

    /**
     * The base value is milliseconds per pixel, so a factor of 2 makes each pixel take twice as
     * long and halves the speed, while 0.5 doubles it.
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics) * speedFactor;
    }

    // Static method to set custom speed for ViewPager2
    public static void setViewPager2ScrollSpeed(ViewPager2 viewPager2, float speedFactor) {
        // Any failure is printed and leaves the pager's scrolling unchanged, for example when the
        // first child is not a RecyclerView or a field name is not found.
        try {
            // Use reflection to access the layout manager of the RecyclerView inside ViewPager2
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            Field field = RecyclerView.class.getDeclaredField("mLayoutManager");
            field.setAccessible(true);
            RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) field.get(recyclerView);

            // Get the smooth scroller from the layout manager
            Field smoothScrollerField = layoutManager.getClass().getDeclaredField("mSmoothScroller");
            smoothScrollerField.setAccessible(true);

            // Create a custom smooth scroller with the speed factor
            LinearSmoothScroller customScroller = new LinearSmoothScroller(viewPager2.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(android.util.DisplayMetrics displayMetrics) {
                    return super.calculateSpeedPerPixel(displayMetrics) * speedFactor;
                }
            };

            smoothScrollerField.set(layoutManager, customScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
