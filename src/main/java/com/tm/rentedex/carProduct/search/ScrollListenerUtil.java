/*
 * Attaches a new HorizontalSwipeInterceptor to a RecyclerView as an item touch listener; each call
 * adds another one.
 */
package com.tm.rentedex.carProduct.search;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListenerUtil {

    public static final void attachScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(new HorizontalSwipeInterceptor());
    }
}
