/*
 * Reads a source's duration in milliseconds from its metadata. It returns null if the value is
 * absent or non-numeric, or if the read fails.
 */
package com.tm.rentedex.story.edit

import android.media.MediaMetadataRetriever

internal suspend fun fetchVideoDuration(url: String): Long? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(url, HashMap<String, String>())
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
    } catch (_: Exception) {
        null
    } finally {
        // Errors from release are ignored so they cannot replace the result.
        runCatching { retriever.release() }
    }
}
