/*
 * A smooth scroller whose speed is scaled by a factor and that lines the target item up with the
 * top of the list.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CustomSmoothScroller extends LinearSmoothScroller {

    private static final float DEFAULT_MILLISECONDS_PER_INCH = 25f;
    private float scrollSpeedFactor = 1.0f;

    public CustomSmoothScroller(Context context) {
        super(context);
    }

    public void setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Gives milliseconds per pixel, so larger factors scroll slower; at 160 dpi and factor 2
        // this is 25 / 160 × 2 = 0.3125 ms per pixel.
        return (DEFAULT_MILLISECONDS_PER_INCH / displayMetrics.densityDpi) * scrollSpeedFactor;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
