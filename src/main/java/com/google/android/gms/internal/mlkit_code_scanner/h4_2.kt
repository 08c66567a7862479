package com.google.android.gms.internal.mlkit_code_scanner

import android.view.View
import androidx.activity.ComponentActivity

/** The back button of the section screens (in the main screen or opened on their own). */
object h4_2 {

    /** A tap on [button] goes back, as the system back would: up the stack or out of [activity]. */
    @JvmStatic
    fun a(button: View, activity: ComponentActivity) {
        button.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }
}
