/*
 * Adds gutters between grid cells of a RecyclerView: each inner edge gets half of spacing, so two
 * neighbours add up to one full spacing, outer edges get none, and items past the first spanCount
 * positions get spacing above. layoutKind 0 takes the column from the adapter position, 3 and 4
 * read the assigned span from StaggeredGridLayoutManager layout params, and any other value sets
 * only horizontal gaps.
 */
package com.tm.rentedex.businessAccount

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val layoutKind: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when (layoutKind) {
            0 -> {
                if (position == RecyclerView.NO_POSITION) return
                // With spanCount 3 and spacing 16, position 4 gives column 1, left 8, right 8 and
                // top 16 because 4 >= 3.
                val column = position % spanCount
                outRect.left = if (column == 0) 0 else spacing / 2
                outRect.right = if (column == spanCount - 1) 0 else spacing / 2
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
            3, 4 -> {
                if (position == RecyclerView.NO_POSITION) return
                // Staggered layouts: the column comes from the span the item was assigned to
                val layoutParams = view.layoutParams
                // Views not laid out by a staggered manager, or with no span assigned yet, get no
                // offsets.
                if (layoutParams !is StaggeredGridLayoutManager.LayoutParams) return
                val spanIndex = layoutParams.spanIndex
                if (spanIndex == RecyclerView.NO_POSITION) return
                outRect.left = if (spanIndex == 0) 0 else spacing / 2
                outRect.right = if (spanIndex == spanCount - 1) 0 else spacing / 2
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
            else -> {
                if (position == RecyclerView.NO_POSITION) return
                val column = position % spanCount
                outRect.left = if (column == 0) 0 else spacing / 2
                outRect.right = if (column == spanCount - 1) 0 else spacing / 2
            }
        }
    }
}
