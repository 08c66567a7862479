/*
 * Launches the observers once the fragment's view lifecycle is at least STARTED.
 */
package com.tm.rentedex.carProductPart

import androidx.lifecycle.whenStarted

suspend fun CarProductPartFragment.repeatOnStartCoroutine() {
    viewLifecycleOwner.whenStarted {
        launchObserversCoroutine(this@repeatOnStartCoroutine)
    }
}
