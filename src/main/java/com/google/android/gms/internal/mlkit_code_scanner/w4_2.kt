package com.google.android.gms.internal.mlkit_code_scanner

import androidx.fragment.app.Fragment

/** The app's own helper for the sign-in steps (the shrunk name stays, as its callers use it). */
object w4_2 {
    /**
     * Runs the step that follows a stored login on the sign-in screen (the factories of kind 2
     * finish the sign-in activity).
     */
    @JvmStatic
    fun b(fragment: Fragment, next: () -> Any?) {
        next()
    }
}
