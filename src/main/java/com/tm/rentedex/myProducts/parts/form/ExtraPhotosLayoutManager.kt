package com.tm.rentedex.myProducts.parts.form

import androidx.recyclerview.widget.GridLayoutManager

/** Grid layout manager for the extra photos list; [g] always reports false. */
internal class ExtraPhotosLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {
    /**
     * The override ignores the span count and the items.
     */
    override fun g(): Boolean = false
}
