/*
 * Routes a view's taps through the activity's back dispatcher, so registered back callbacks run
 * before the activity finishes.
 */
package com.tm.rentedex.utils

import android.view.View
import androidx.activity.ComponentActivity

/** The back button of the section screens (in the main screen or opened on their own). */
object BackButton {

    /** A tap on [button] goes back, as the system back would: up the stack or out of [activity]. */
    @JvmStatic
    fun bind(button: View, activity: ComponentActivity) {
        button.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }
}
