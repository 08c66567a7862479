/*
 * Sends every smooth scroll through one reusable CustomSmoothScroller, so its speed factor can be
 * tuned through the layout manager.
 */
package com.tm.rentedex.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Created once in the constructor and retargeted on each smooth scroll rather than rebuilt.
     */
    private CustomSmoothScroller customSmoothScroller;

    public CustomLinearLayoutManager(Context context) {
        super(context);
        customSmoothScroller = new CustomSmoothScroller(context);
    }

    public void setScrollSpeedFactor(float scrollSpeedFactor) {
        if (customSmoothScroller != null) {
            customSmoothScroller.setScrollSpeedFactor(scrollSpeedFactor);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The null branch falls back to the stock LinearLayoutManager smooth scroll, which ignores
        // the speed factor.
        if (customSmoothScroller != null) {
            customSmoothScroller.setTargetPosition(position);
            startSmoothScroll(customSmoothScroller);
        } else {
            super.smoothScrollToPosition(recyclerView, state, position);
        }
    }
}
