package com.tm.rentedex.common.upload

/**
 * Transmet l'identifiant serveur de l'item aux callbacks.
 */

suspend fun notifyUploaded(
    callbacks: UploadCallbacks,
    itemId: String,
    serverId: String
) {
    // The server id reaches the callbacks through onStarted, after the item id.
    callbacks.onStarted(itemId, serverId)
}
