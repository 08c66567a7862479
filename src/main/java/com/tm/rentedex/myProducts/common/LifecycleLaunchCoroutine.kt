package com.tm.rentedex.myProducts.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects viewModel.uiState with a collector bound to this fragment.
 */
internal suspend fun MyCarStoryFragment.launchLifecycleCoroutine()= viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState
            .collect { renderState(it) }

    }
