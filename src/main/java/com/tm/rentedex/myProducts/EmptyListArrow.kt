/*
 * Sizes the arrow after layout. update shows or hides it at once, then posts the measuring so that
 * window positions are read after the pending layout pass.
 */
package com.tm.rentedex.myProducts

import android.view.View
import android.widget.ImageView

/** The arrow of the empty "my products" lists that points from the empty text to the add button. */
object EmptyListArrow {

    /**
     * Shows [arrow] when [show] is set (and the list is empty), stretched to span the gap between
     * [emptyLayout] and [fab]; hides it otherwise.
     */
    @JvmStatic
    fun update(arrow: ImageView, show: Boolean, fab: View, emptyLayout: View) {
        arrow.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        // Posted so the positions are taken after layout; a hide returns before this, so nothing
        // is measured then.
        arrow.post {
            val arrowAt = IntArray(2).also(arrow::getLocationInWindow)
            val fabAt = IntArray(2).also(fab::getLocationInWindow)
            val emptyAt = IntArray(2).also(emptyLayout::getLocationInWindow)
            // The arrow starts at its own top or just below the empty block, whichever is lower.
            // With the arrow at 400, the empty block at 300 and 150 tall, and the fab at 900, top
            // is 450 and gap is 450.
            val top = maxOf(arrowAt[1], emptyAt[1] + emptyLayout.height)
            val gap = fabAt[1] - top
            // Setting layout params requests a new layout, so the height changes only when it
            // differs. A fab at or above top leaves the height as it was.
            if (gap > 0 && gap != arrow.layoutParams.height) {
                arrow.layoutParams = arrow.layoutParams.apply { height = gap }
            }
        }
    }
}
