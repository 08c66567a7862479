package com.tm.rentedex.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback

/**
 * The screens' system-back handlers, selected by [kind]: 3 steps back in the page's web history
 * before closing (the ad page); the search, category and type screens (5, 6, 7, 8, 13) keep no
 * steps of their own and close.
 */
class ScreenBackCallback(val kind: Int, val host: Activity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            3 -> {
                val web = findWebView(host.window.decorView)
                if (web != null && web.canGoBack()) web.goBack() else host.finish()
            }
            else -> host.finish()
        }
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
