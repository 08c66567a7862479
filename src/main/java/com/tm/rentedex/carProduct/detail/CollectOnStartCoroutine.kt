/*
 * Collects the ViewModel's UI state while the fragment's view is at least STARTED. Success saves
 * the detail, binds the images, title, segments and quick preview, then clears the last error.
 * Error shows its text, and Empty and Loading change nothing.
 */
package com.tm.rentedex.carProduct.detail

import androidx.lifecycle.whenStarted

internal suspend fun CarProductDetailFragment.collectOnStartCoroutine() {
        // whenStarted pauses the block while the view lifecycle is below STARTED and cancels it
        // when the view is destroyed.
        viewLifecycleOwner.whenStarted {
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is CarDetailUiState.Empty -> {
                        return@collect
                    }

                    is CarDetailUiState.Error -> {
                        showError(state.text)
                        return@collect
                    }

                    is CarDetailUiState.Loading -> {
                        return@collect
                    }

                    is CarDetailUiState.Success -> {
                        val ui = state.data
                        // The latest detail is kept on the fragment before any binding runs.
                        currentDetail = ui

                        bindHeroImages(ui)
                        bindTopTitle(ui)
                        renderSegments(ui)
                        bindQuickPreview(
                            data = ui,
                            currencySymbol = getString(currencySymbol),
                            wantsCredit = args.wantsCredit
                        )
                        // The error is cleared only after all the binds finish without throwing.
                        clearLastError()
                    }
                }
            }
        }
}
