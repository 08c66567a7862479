/*
 * Sends the like request with an optional note and, only when it succeeds, saves that note locally
 * under type OTHER.
 */
package com.tm.rentedex.otherProduct.detail

import com.tm.rentedex.favorite.NoteHelper

internal suspend fun OtherProductApi.likeProductWithNote(productId: String, note: String?): Boolean {
    val ok = likeProduct("path.like_other_product", productId, note)
    if (ok) {
        NoteHelper.putNote("OTHER", productId, note)
    }
    return ok
}
