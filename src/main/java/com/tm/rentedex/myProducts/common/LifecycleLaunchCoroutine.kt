package com.tm.rentedex.myProducts.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.sessions.x_2

/**
 * Collects viewModel.uiState with a collector bound to this fragment.
 */
internal suspend fun MyCarStoryFragment.launchLifecycleCoroutine()= viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState
            .collect(x_2(16, this@launchLifecycleCoroutine))

    }
