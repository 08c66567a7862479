package com.tm.rentedex.news.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Runs [collectUiStateFlow] bound to the fragment's view lifecycle owner. */
suspend fun NewsDetailFragment.repeatOnLifecycleCollector() {
    // Uses the view's owner because the view can be destroyed while the fragment lives on.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectUiStateFlow() }
}
