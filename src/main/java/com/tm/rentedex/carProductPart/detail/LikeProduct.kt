/*
 * Sends a like with an optional note for one PART listing and stores that note locally under the
 * id only when the server reports success.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.favorite.NoteHelper

internal class LikeProduct(
    private val actions: ProductActions,
    private val productId: String,
    private val note: String?,
) {

    suspend operator fun invoke(): Boolean {
        val saved = actions.sendProductAction("path.like_other_product", productId, note)
        val id = productId
        val text = note
        if (saved) {
            NoteHelper.putNote("PART", id, text)
        }
        return saved
    }
}
