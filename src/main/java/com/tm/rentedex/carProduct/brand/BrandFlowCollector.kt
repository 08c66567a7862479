package com.tm.rentedex.carProduct.brand

import android.view.View

/**
 * Suspends while selectionSummary is being collected and returns only if that flow completes.
 * Each summary ("Toyota, BMW X5") is shown under the title; an empty one, or single-select
 * mode, hides the line.
 */
internal suspend fun CarBrandModelSelectActivity.collectBrandFlow() {
        viewModel.selectionSummary.collect { summary ->
            binding.carBrandModelSelectHint.text = summary
            binding.carBrandModelSelectHint.visibility =
                if (singleSelect || summary.isBlank()) View.GONE else View.VISIBLE
        }
}
