/*
 * Shows the row when kind is 1 and hides it for any other kind, doing nothing if the holder was
 * rebound after position was captured.
 */
package com.tm.rentedex.otherProduct

import android.view.View

class SetVisibilityAction(private val position:Int, private val holder: ProductViewHolder, private val kind:Int) : () -> Unit{
    override fun invoke() {
        if (position != holder.boundPosition) return
        holder.binding.root.visibility = if (kind == 1) View.VISIBLE else View.GONE
    }
}
