package com.tm.rentedex.myProducts.common

import androidx.lifecycle.a0_2
import com.google.firebase.sessions.x_2

/**
 * Collects viewModel.uiState.c with a collector bound to this fragment.
 */
internal suspend fun MyCarStoryFragment.launchLifecycleCoroutine()= a0_2.h(u()) {
        viewModel.uiState
            .c
            .collect(x_2(16, this@launchLifecycleCoroutine))
    }
