package com.tm.rentedex.news

import android.view.View

class VisibilityToggle(
    val generation: Int,
    val holder: NewsFrameViewHolder,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Ignore callbacks for a holder that has been rebound since
        if (generation != holder.position) return
        // Kind 0 shows the row; any other kind hides it with GONE, so it takes no space.
        holder.binding.root.visibility = if (kind == 0) View.VISIBLE else View.GONE
    }
}
