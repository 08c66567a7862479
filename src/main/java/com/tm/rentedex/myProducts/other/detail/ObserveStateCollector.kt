package com.tm.rentedex.myProducts.other.detail

import com.google.firebase.sessions.x_2

suspend fun ProductDetailFragment2.observeState(): Unit {
  // Suspends while collection lasts, and each emitted UI state goes to the collector.
  viewModel.uiState.collect(x_2(18, this))
}
