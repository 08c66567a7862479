/*
 * Delivers a fragment result once: the listener unregisters requestKey from the FragmentManager,
 * then calls onResult with the bundle's message string. Every kind value runs the same steps.
 */
package com.tm.rentedex.review

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener

/**
 * Removes its own registration and passes the "message" of a fragment result on.
 */
class ReviewResultListener(
    private val fragmentManager: FragmentManager,
    private val requestKey: String,
    private val onResult: (String) -> Unit,
    private val kind: Int,
) : FragmentResultListener {

    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                fragmentManager.clearFragmentResultListener(requestKey)
                // A bundle without "message" still clears the registration, but onResult is not
                // called.
                bundle.getString("message")?.let(onResult)
            }
            else -> {
                fragmentManager.clearFragmentResultListener(requestKey)
                bundle.getString("message")?.let(onResult)
            }
        }
    }
}
