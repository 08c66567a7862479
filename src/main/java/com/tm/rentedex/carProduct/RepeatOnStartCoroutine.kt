package com.tm.rentedex.carProduct

import androidx.fragment.app.Fragment
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.launch

class CarProductListFragment : Fragment() {



   private suspend fun repeatOnStartCoroutine() {
       // The block suspends while the view is below STARTED and is cancelled when the view is
       // destroyed.
       viewLifecycleOwner.whenStarted {
           // collect suspends until its flow completes, so each stream gets its own launch to run
           // side by side.
           launch {
               getSearchViewModel().readOnlyUiState.collect { uiState ->
                   uiState.findCarScreenUpdateState?.let { dispatchUpdate(it) }
               }
           }

           launch {
               getSearchViewModel().events.collect { event ->
                   dispatchUpdate(event)
               }
           }
           launch {
               getCarProductViewModel().searchStateFlow.collect { state ->
                   dispatchUpdate(state)
               }
           }
           launch {
               getCarProductViewModel().filterStateFlow.collect { state ->
                   dispatchUpdate(state)
               }
           }
       }
    }

}
