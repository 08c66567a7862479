/*
 * A GridLayout subclass that only forwards the three standard view constructors. It can be
 * declared in XML and otherwise behaves exactly like GridLayout.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

public  class NonInterceptingGridLayout extends GridLayout {

    public NonInterceptingGridLayout(Context context) {
        super(context);
    }

    public NonInterceptingGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonInterceptingGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
