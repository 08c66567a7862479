package com.tm.rentedex.carProductPart

import android.view.View

class VisibilityUpdateAction(
    private val generation: Int,
    private val holder: CarPartViewHolder,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Only touch the view if the holder has not been rebound in the meantime
        if (generation == holder.generation) {
            // Kind 0 shows the row; any other kind hides it without keeping space.
            val state = if (kind == 0) View.VISIBLE else View.GONE
            holder.binding.root.visibility = state
        }
    }
}
