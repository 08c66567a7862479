/*
 * Turns a call to the fragment's loadProductImages into a suspend block that takes a
 * CoroutineScope, matching the block type that coroutine builders accept; the scope itself is
 * ignored.
 */
package com.tm.rentedex.common.heroImageViewer

import kotlinx.coroutines.CoroutineScope

/** The HD button's job: loads the listing's HD images into the viewer ([loadProductImages]). */
class ClickListenerLambda(
    private val fragment: HeroImageViewerFragment,
    private val productId: String,
    private val productType: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadProductImages(productId, productType)
}
