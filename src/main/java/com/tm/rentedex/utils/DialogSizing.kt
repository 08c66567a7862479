/*
 * Computes one window width for dialogs from the display metrics and applies it with a content-fit
 * height.
 */
package com.tm.rentedex.utils

import android.content.res.Resources
import android.view.ViewGroup
import android.view.Window
import kotlin.math.min

/** The dialogs' window size. */
object DialogSizing {

    /**
     * Sizes a dialog's [window] the way the app's dialogs are sized: the screen width less 16dp
     * on each side, at most 480dp wide, as high as its content.
     */
    @JvmStatic
    fun fitToScreen(window: Window, resources: Resources) {
        val metrics = resources.displayMetrics
        // For example, 1080 px wide at density 2.625 gives 1080 − 84 = 996 against a cap of 1260,
        // so 996. On a 2560 px screen at density 2, the cap of 960 wins.
        val width = min(metrics.widthPixels - (32 * metrics.density).toInt(), (480 * metrics.density).toInt())
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
