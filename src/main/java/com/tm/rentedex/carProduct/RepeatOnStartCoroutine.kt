/*
 * Once the list fragment's view reaches STARTED, collects four flows at once, giving each to a
 * StateCollector built with its own index from 0 to 3. whenStarted pauses these collectors while
 * the view is below STARTED and cancels them when the view is destroyed.
 */
package com.tm.rentedex.carProduct

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.launch

internal suspend fun CarProductListFragment.repeatOnStartCoroutine() {
       viewLifecycleOwner.whenStarted {
           launch {
               searchViewModel.readOnlyUiState.collect(StateCollector(this@repeatOnStartCoroutine, 0))
           }

           launch {
               searchViewModel.events.collect(StateCollector(this@repeatOnStartCoroutine, 1))
           }
           launch {
               carProductViewModel.searchStateFlow.collect(StateCollector(this@repeatOnStartCoroutine, 2))
           }
           launch {
               carProductViewModel.filterStateFlow.collect(StateCollector(this@repeatOnStartCoroutine, 3))
           }
       }
    }
