/*
 * runNext calls the given step immediately on the calling thread and discards its return value.
 */
package com.tm.rentedex.user

import androidx.fragment.app.Fragment

/** The app's own helper for the sign-in steps. */
object StoredLoginStep {
    /**
     * Runs the step that follows a stored login on the sign-in screen (the factories of kind 2
     * finish the sign-in activity).
     */
    @JvmStatic
    fun runNext(fragment: Fragment, next: () -> Any?) {
        next()
    }
}
