package com.tm.rentedex.news.detail

import androidx.lifecycle.h

/** Runs [collectUiStateFlow] bound to the fragment's view lifecycle owner. */
suspend fun NewsDetailFragment.repeatOnLifecycleCollector() {
    // Uses the view's owner because the view can be destroyed while the fragment lives on.
    viewLifecycleOwner.h { collectUiStateFlow() }
}
