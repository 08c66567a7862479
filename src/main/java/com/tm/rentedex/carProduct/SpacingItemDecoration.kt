package com.tm.rentedex.carProduct

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Computes grid cell offsets from the span sizes and groups of a GroupedRowAdapter. Full-width
 * rows only get spacing after the end of a group.
 */
class SpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int,
    val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        
        // Other adapters get no offsets, because only GroupedRowAdapter supplies span sizes and
        // group bounds.
        val adapter = parent.adapter as? GroupedRowAdapter ?: return
        val spanSize = adapter.spanSize(position, spanCount)
        
        // Check if item is full width
        val isFullWidth = spanSize >= spanCount
        
        if (isFullWidth) {
            // Add bottom spacing if it's the last item in group
            if (adapter.isLastInGroup(position)) {
                outRect.bottom = bottomSpacing
            }
            return
        }
        
        // Partial-width item, calculate column index
        var columnIndex = 0
        if (spanCount > 1) {
            // Find start index of current row
            var rowStartIndex = position
            // Walks back to the nearest full-width item, which is the only thing treated as a row
            // break.
            while (rowStartIndex > 0) {
                val prevSpanSize = adapter.spanSize(rowStartIndex - 1, spanCount)
                if (prevSpanSize == spanCount) {
                    break // Found full width item, this is row start
                }
                rowStartIndex--
            }
            
            // Sum the spans before this item to find its column index
            var accumWidth = 0
            for (i in rowStartIndex until position) {
                accumWidth += adapter.spanSize(i, spanCount)
            }
            // The modulo handles partial rows that wrap. With spanCount 3 and four single-span
            // items after a full-width one, the fourth has accumWidth 3, which gives column 0.
            columnIndex = accumWidth % spanCount
        }
        
        // Horizontal spacing: no outer spacing on the first and last columns
        outRect.left = if (columnIndex == 0) 0 else spacing / 2
        // With spacing 10, an inner edge gets 5, so two neighbouring cells are 10 apart.
        outRect.right = if (columnIndex == spanCount - 1) 0 else spacing / 2
        
        // Vertical spacing: the first row of brand items after a header gets no top spacing
        var shouldAddTop = false
        val rows = adapter.rows
        
        if (rows.getOrNull(position) is Brand) {
            var groupStartIndex = position
            while (groupStartIndex > 0 && rows[groupStartIndex - 1] !is Header) {
                groupStartIndex--
            }
            
            if (groupStartIndex != 0 && rows[groupStartIndex - 1] is Header) {
                var offsetInGroup = 0
                for (i in groupStartIndex until position) {
                    offsetInGroup += adapter.spanSize(i, spanCount)
                }
                // An offset of at least spanCount means the item is in the second row of its group
                // or later. Only the first row under a header gets no top spacing.
                if (offsetInGroup >= spanCount) {
                    shouldAddTop = true
                }
            } else {
                shouldAddTop = true
            }
        } else {
            shouldAddTop = true
        }
        
        if (shouldAddTop) {
            outRect.top = spacing / 2
        }
        
        // Every partial-width cell gets half spacing at the bottom. Together with the next row's
        // half at the top, this gives full spacing between rows.
        outRect.bottom = spacing / 2
    }
}
