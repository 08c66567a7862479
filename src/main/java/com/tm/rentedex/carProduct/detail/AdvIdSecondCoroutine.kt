/*
 * Runs as the coroutine block launched on a banner tap. Invoke builds a LoadingItemViewHolder for
 * the fragment and ad id and calls it; the continuation argument is ignored.
 */
package com.tm.rentedex.carProduct.detail

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A tap on the detail screen's banner: the banner's ad statistics are cleared by its id. */
class AdvIdSecondCoroutine(
    private val fragment: CarProductDetailFragment,
    private val advId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadingItemViewHolder(fragment, advId)()
    }
}
