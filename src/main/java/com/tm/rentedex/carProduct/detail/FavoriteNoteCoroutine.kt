package com.tm.rentedex.carProduct.detail

import com.tm.rentedex.favorite.NoteHelper

/**
 * Sends the favorite request for an item to the server and, on success, stores the note
 * locally via [NoteHelper.putNote].
 *
 * @param repository the network/settings facade
 * @param productId the item being favorited
 * @param note the note to send and save
 */
internal class FavoriteNoteCoroutine(
    private val repository: FavoriteRepository,
    private val productId: String,
    private val note: String?
) {
    /** Performs the favorite call; returns `true` if the server reported success. */
    suspend operator fun invoke(): Boolean {
        val success = repository.sendNote(FavoriteRepository.ACTION_FAVORITE, productId, note)

        if (success) {
            NoteHelper.putNote(
                kind = "",
                id = productId,
                note = note
            )
        }

        return success
    }
}
