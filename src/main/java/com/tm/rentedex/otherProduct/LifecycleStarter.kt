/*
 * Runs ObserveScreenJob inside whenStarted on the fragment's view lifecycle, so its collectors are
 * launched in that block's scope.
 */
package com.tm.rentedex.otherProduct

import androidx.lifecycle.whenStarted

class LifecycleStarter(
    private val outer: OtherProductFragment3
) {
    suspend fun start() {
        outer.viewLifecycleOwner.whenStarted {
            ObserveScreenJob(outer).observe(this)
        }
    }
}
