package com.tm.rentedex.story;

import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Resolves gesture conflicts between a ViewPager2 and a vertically scrolling parent.
 */
public class NestedScrollHelper {

    public static void setupViewPager2NestedScrolling(ViewPager2 viewPager2) {
        // Single-element arrays let the lambda update the touch origin while the captured
        // variables stay effectively final.
        final float[] startX = new float[1];
        final float[] startY = new float[1];

        viewPager2.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX[0] = event.getX();
                    startY[0] = event.getY();
                    // Request parent to not intercept so we can decide
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    float diffX = Math.abs(moveX - startX[0]);
                    float diffY = Math.abs(moveY - startY[0]);

                    // If horizontal movement is greater, we want ViewPager2 to handle it
                    if (diffX > diffY) {
                        // Horizontal swipe - let ViewPager2 handle it
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Vertical swipe - let the parent handle it
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        // Returning false on every path lets ViewPager2 still receive and handle
                        // the event itself.
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

}
