package com.tm.rentedex.businessAccount

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Simple spacing decoration used across grid and list RecyclerViews.
 * layoutKind values:
 * 0 → right/bottom spacing
 * 1 → half spacing on every side
 * 2 → 2-column grid
 * 3 → 2-column grid
 * 4 → half spacing on every side
 * 5 → 2-column grid
 * 6 → half spacing on every side
 * 7 → half spacing on every side
 * 8 → top-only spacing, none above the first item
 * others → fallback grid that matches kind 2
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val layoutKind: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the two-column branches check this position against NO_POSITION.
        val position = parent.getChildAdapterPosition(view)

        when (layoutKind) {
            // Right/bottom spacing
            0 -> {
                // Every item gets right and bottom spacing, so the last column and last row also
                // have a trailing gap.
                outRect.set(0, 0, spacing, spacing)
            }
            // Half spacing on every side
            1 -> {
                // Integer division: an odd spacing such as 9 gives 4 per side, so neighbours end
                // up 8 apart.
                outRect.left = spacing / 2
                outRect.right = spacing / 2
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
            }
            // 2-column grid spacing
            2, 3, 5 -> {
                if (position == RecyclerView.NO_POSITION) return
                // Even positions are the left column and odd ones the right. With spacing 16 the
                // two columns face each other with 8 each, a 16 gap, and the outer edges get 0.
                val column = position % 2
                outRect.left = if (column == 0) 0 else spacing / 2
                outRect.right = if (column == 0) spacing / 2 else 0
                // Positions 0 and 1 form the first row and get no top gap.
                if (position < 2) {
                    outRect.top = 0
                } else {
                    outRect.top = spacing
                }
            }
            // Half spacing on every side
            4, 6 -> {
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
            7 -> {
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
            // Top-only spacing
            8 -> {
                // The first item gets no top gap; every other item gets
                // [spacing] above it.
                val offset = parent.getChildAdapterPosition(view)
                // Both position 0 and NO_POSITION (-1) fail this test, so neither gets a top gap.
                if (offset > 0) outRect.top = spacing
            }
            else -> {
                // Same offsets as kinds 2, 3 and 5.
                if (position == RecyclerView.NO_POSITION) return
                val column = position % 2
                outRect.left = if (column == 0) 0 else spacing / 2
                outRect.right = if (column == 0) spacing / 2 else 0
                if (position < 2) {
                    outRect.top = 0
                } else {
                    outRect.top = spacing
                }
            }
        }
    }
}
