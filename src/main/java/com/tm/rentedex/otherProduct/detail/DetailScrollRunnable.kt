package com.tm.rentedex.otherProduct.detail

/**
 * DetailScrollRunnable - posted to the view; [action] selects which step runs.
 */
class DetailScrollRunnable(
    private val owner: OtherProductDetailFragment,
    private val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val binding = owner.binding
                // top is measured within metaLayout's parent.
                val offset = binding.otherProductDetailReviewsTitle.top
                binding.otherProductDetailScroll.smoothScrollTo(0, offset)
            }
            else -> {
                // When the app bar has nothing to scroll, the view model is told so
                if (owner.isAppBarCheckEnabled) {
                    // A range of 0 means the app bar has nothing to collapse.
                    if (owner.binding.otherProductDetailAppBar.totalScrollRange == 0) {
                        owner.viewModel.onAppBarNotScrollable()
                    }
                }
            }
        }
    }
}
