/*
 * Collects filter state in the view lifecycle, pausing while below STARTED.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.whenStarted

suspend fun CarProductPartFragment2.observeFilterState() {
    viewLifecycleOwner.whenStarted {
        collectFilterState()
    }
}
