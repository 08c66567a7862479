/*
 * Runs the search-state collection only while the fragment's view is at least STARTED, restarting
 * it on each start.
 */
package com.tm.rentedex.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AccountStatusFragment.render() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeSearchState(this@render)
        }
    }
