package com.tm.rentedex.carProductPart.detail

import com.google.android.material.appbar.AppBarLayout

internal class ScrollRunnable(private val owner: ProductPartDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The sheet's top is read at run time, so it reflects the layout then.
                val top = owner.binding.sheetLayout.top
                owner.binding.scrollView.scrollToY(top)
            }

            else -> if (owner.userLazy.value && (owner.binding.dividerView as AppBarLayout).totalScrollRange == 0) {
                // Loads similars only when the user flag holds and the app bar cannot scroll.
                owner.getViewModel().loadSimilars()
            }
        }
    }
}
