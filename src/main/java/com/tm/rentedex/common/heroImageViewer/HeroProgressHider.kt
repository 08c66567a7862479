/*
 * Hides the holder's progress spinner; it can be passed as a no-argument callback.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.View

class HeroProgressHider(private val holder: HeroImageViewHolder2) : () -> Unit {
    override fun invoke() {
        holder.binding.heroImageViewerProgress.visibility = View.GONE
    }
}
