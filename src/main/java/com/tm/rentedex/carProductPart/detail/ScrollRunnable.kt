package com.tm.rentedex.carProductPart.detail

import com.google.android.material.appbar.AppBarLayout

internal class ScrollRunnable(private val owner: ProductPartDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The reviews' top is read at run time, so it reflects the layout then.
                val top = owner.binding.carProductPartDetailReviews.top
                owner.binding.carProductPartDetailScroll.smoothScrollTo(0, top)
            }

            else -> if (owner.similar && (owner.binding.carProductPartDetailAppBar as AppBarLayout).totalScrollRange == 0) {
                // Loads similars only when they are shown and the app bar cannot scroll.
                owner.viewModel.loadSimilars()
            }
        }
    }
}
