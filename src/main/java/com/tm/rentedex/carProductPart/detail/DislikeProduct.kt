/*
 * Sends a dislike for one PART listing and, only when the server reports success, clears the
 * locally stored note for that id by writing null.
 */
package com.tm.rentedex.carProductPart.detail

import com.tm.rentedex.favorite.NoteHelper

internal class DislikeProduct(
    private val actions: ProductActions,
    private val productId: String,
) {

    suspend operator fun invoke(): Boolean {
        val saved = actions.sendProductAction("path.dislike_other_product", productId)
        val id = productId
        if (saved) {
            NoteHelper.putNote("PART", id, null)
        }
        return saved
    }
}
