/*
 * Decorates a RecyclerView backed by GroupedRowAdapter, reading its rows list and isLastInGroup to
 * decide spacing and dividers; with any other adapter both callbacks return without changes.
 * getItemOffsets only sets the bottom offset, and onDraw paints on the canvas beneath the visible
 * children, placing each divider from the child's current bounds.
 */
package com.tm.rentedex.carProduct

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R

/**
 * Draws a divider under each brand row that is followed by a brand or "more" row of the same
 * group. It also adds bottomSpacing after the last row of a group.
 */
class DividerItemDecoration(
    context: Context,
    val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Fails when the decoration is built if the drawable cannot be loaded, not on the first draw.
     */
    val divider: Drawable = 
        context.getDrawable(R.drawable.divider_gray_light) ?: throw IllegalArgumentException("Required value was null.")

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position and get no offset.
        if (position == RecyclerView.NO_POSITION) return
        
        val adapter = parent.adapter as? GroupedRowAdapter ?: return
        if (adapter.isLastInGroup(position)) {
            outRect.bottom = bottomSpacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? GroupedRowAdapter ?: return
        val childCount = parent.childCount
        if (childCount == 0) return
        
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            
            // getOrNull turns the missing successor of the last row into null, which falls to the
            // else branch, so no divider follows the final row.
            val currentItem = adapter.rows.getOrNull(position)
            val isBrandItem = currentItem is Brand
            val nextItem = adapter.rows.getOrNull(position + 1)
            
            // Divider only between brands in the same group (not after header, not between groups)
            val nextIsSameGroupBrand = when {
                // Rows match when their groups' group values are equal; a More row counts as part
                // of the group, so the last brand before it still gets a divider.
                currentItem is Brand && nextItem is Brand -> 
                    currentItem.group.group == nextItem.group.group
                currentItem is Brand && nextItem is More -> 
                    currentItem.group.group == nextItem.group.group
                else -> 
                    false
            }
            
            if (!isBrandItem || !nextIsSameGroupBrand) continue
            
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
