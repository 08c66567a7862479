/*
 * Adds a top gap above every RecyclerView item except the first, separating rows; the gap is one
 * density-scaled pixel and never less than 1 px.
 */
package com.tm.rentedex.carProduct.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            val density = view.resources.displayMetrics.density
            outRect.top = maxOf(1, (1 * density).toInt())
        }
    }
}
