/*
 * Calls updateUI on the live main activity. When no instance exists, it does nothing.
 */
package com.tm.rentedex.user

import com.tm.rentedex.MainActivity

/** Refreshes the main screen after the signed-in account changed. */
object AccountUiRefresher {

    @JvmStatic
    fun refreshMainScreen() {
        MainActivity.instance?.updateUI()
    }
}
