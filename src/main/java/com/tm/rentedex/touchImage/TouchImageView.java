/*
 * Adds no behaviour to AppCompatImageView. Both constructors pass straight to the parent, so it
 * draws and scales exactly like a stock image view.
 */
package com.tm.rentedex.touchImage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a page in touch_image_view_pager_list_items. Only TouchImageViewPagerListItemsBinding
 * uses it, and only as the type of its large_image view, so it holds just the constructors that
 * inflation calls.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
