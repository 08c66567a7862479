/*
 * A plain flag that only pause and resume change.
 */
package com.tm.rentedex.otherProduct

/**
 * The mark that the business-chip reset sets while it rewrites the filter of the list
 * ([SearchViewModel.locationFlows]); [paused] tells whether such a reset is under way.
 */
class ResetGate {
    var paused = false
        private set

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }
}
