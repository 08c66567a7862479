/*
 * Deferred show or hide of a row: mode 0 makes it visible, any other mode GONE, only while the
 * holder's generation still equals targetIndex.
 */
package com.tm.rentedex.carProduct

import android.view.View

class VisibilityToggle(
    val targetIndex: Int,
    val holder: CarProductViewHolder,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (targetIndex != holder.generation) return
        val root = holder.binding.root
        root.visibility = if (mode == 0) View.VISIBLE else View.GONE
    }
}
