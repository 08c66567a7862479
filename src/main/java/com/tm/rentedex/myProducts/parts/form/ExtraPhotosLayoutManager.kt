package com.tm.rentedex.myProducts.parts.form

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** Grid layout manager for the extra photos list; it never scrolls itself. */
internal class ExtraPhotosLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /**
     * The override ignores the span count and the items.
     */
    override fun canScrollVertically(): Boolean = false
}
