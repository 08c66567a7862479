/*
 * Sends the dislike request for an OTHER product and, only on success, stores a null note for it.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.favorite.NoteHelper

internal suspend fun OtherProductApi.dislikeProduct(productId: String): Boolean {
    val ok = likeProduct("path.dislike_other_product", productId, null)
    if (ok) {
        NoteHelper.putNote("OTHER", productId, null)
    }
    return ok
}
