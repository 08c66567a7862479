package com.tm.rentedex.myProducts.other.detail

import androidx.lifecycle.a0_2

suspend fun ProductDetailFragment2.launchStateObserver(): Unit {
  // Scoped to the view's lifecycle owner, not the fragment's own lifecycle.
  a0_2.h(viewLifecycleOwner) { observeState() }
}
