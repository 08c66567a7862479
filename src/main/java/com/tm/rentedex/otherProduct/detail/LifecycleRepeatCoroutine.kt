package com.tm.rentedex.otherProduct.detail

import androidx.lifecycle.h

internal class LifecycleRepeatCoroutine(
    private val owner: OtherProductDetailFragment,
) {
    suspend fun run() {
        // Runs on the view's lifecycle owner, not the fragment's own lifecycle.
        owner.viewLifecycleOwner.h({
            val ctx = LifecycleRepeatScope(owner)
            ctx.observeViewModel()
        })
    }
}
