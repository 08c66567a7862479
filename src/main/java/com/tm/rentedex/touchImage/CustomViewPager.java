/*
 * Wraps ViewPager's touch interception and touch handling. An IllegalArgumentException from either
 * is caught and reported as "not handled" instead of crashing. Everything else is the stock pager.
 * Both constructors pass straight to the parent, and the two-argument one is the one layout
 * inflation calls.
 */
package com.tm.rentedex.touchImage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen image pager: a ViewPager that lets a zoomable page take multi-touch gestures,
 * which the plain pager can fail on when a pointer leaves during a pinch.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false here leaves the event with the child page.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer index gone mid-pinch: the page keeps the gesture.
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same guard as interception. Returning false here means the pager did not consume the
        // event.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
