/*
 * Plain stand-in for AutoScrollContent (com.teseo.studios.autoscrollcontent, a self-scrolling
 * RecyclerView), which no registry that the build reaches serves. The built code only names the
 * type in a view binding and inflates it from a layout, so this is a plain RecyclerView with the
 * constructors that layout inflation uses, and no auto-scrolling.
 */
package com.teseo.studios.autoscrollcontent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollContent extends RecyclerView {
    public AutoScrollContent(Context context) {
        super(context);
    }

    public AutoScrollContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
