/*
 * Runs the fragment's result observation each time its view lifecycle reaches STARTED, cancelling
 * it when the view stops and restarting it later.
 */
package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatCoroutine(
    private val owner: OtherProductDetailFragment,
) {
    suspend fun run() {
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.observeResults()
        }
    }
}
