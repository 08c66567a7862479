package com.tm.rentedex.utils

import android.util.Patterns

/** The link check of ads, pop-ups and story actions. */
object WebUrlCheck {

    /** Whether [url] is a web address (http or https) that can be opened. */
    @JvmStatic
    fun isWebUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val trimmed = url.trim()
        return (trimmed.startsWith("http://", ignoreCase = true) || trimmed.startsWith("https://", ignoreCase = true)) &&
            Patterns.WEB_URL.matcher(trimmed).matches()
    }
}
