/*
 * Holds one business card view and sets its width. When fullWidth is asked for, the card matches
 * its parent; otherwise it takes six sevenths of a container width, but only once the parent
 * RecyclerView has been measured. The adapter calls applyCardWidth on every bind.
 */
package com.tm.rentedex.businessAccount

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding

class BusinessProfileViewHolder(
    val adapter: BusinessProfilesAdapter,
    val binding: ItemCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    var layoutPending = false

    fun applyCardWidth(fullWidth: Boolean) {
        // Without layout params there is nothing to size, so the call does nothing.
        val cardWidth = binding.root.layoutParams ?: return
        if (fullWidth) {
            // Params are only reassigned when the width differs, because setting them requests a
            // new layout.
            if (cardWidth.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                cardWidth.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.root.layoutParams = cardWidth
            }
            return
        }

        val screenWidth  = binding.root.resources.displayMetrics.widthPixels
        val parentWidth = (binding.root.parent as? RecyclerView)?.width ?: 0
        if (parentWidth == 0) {
            // Parent not measured yet: retry once after layout.
            if (!layoutPending) {
                layoutPending = true
                // layoutPending stays true until a measured pass clears it, so a retry that still
                // finds width 0 queues no further retry.
                binding.root.post { applyCardWidth(fullWidth = false) }
            }
            return
        }

        layoutPending = false
        // Card takes 6/7 of the parent, or of the screen when the parent spans at least 85% of it.
        val containerWidth = if (parentWidth < screenWidth * 85 / 100) parentWidth else screenWidth
        // For a 1080 px screen with a 700 px parent, 700 is below 918, so the card is 700*6/7 =
        // 600 px. A 1000 px parent gives 1080*6/7 = 925 px.
        val targetWidth = containerWidth * 6 / 7
        if (cardWidth.width != targetWidth) {
            cardWidth.width = targetWidth
            binding.root.layoutParams = cardWidth
        }
    }
}
