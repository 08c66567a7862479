/*
 * Runs one of two deferred view actions for the car detail fragment: id 0 may start loading
 * similar products, and any other id scrolls to that section.
 */
package com.tm.rentedex.carProduct.detail

class DetailScrollRunnable(
    private val fragment: CarProductDetailFragment,
    private val actionId: Int,
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> {
                if (fragment.showSimilars) {
                    // Content too short to scroll: load similar products right away
                    if (fragment.binding.carProductDetailAppBar.totalScrollRange == 0) {
                        fragment.viewModel.loadSimilars()
                    }
                }
            }
            else -> {
                val binding = fragment.binding
                // Scrolls so that the top edge of the similar products container lines up with the
                // top of the scroll view.
                val top = binding.similarProductsContainer.top
                binding.contentScrollView.smoothScrollTo(0, top)
            }
        }
    }
}
