/*
 * Holds a story's audio track as a Parcelable value. Every field is nullable except the integer
 * startSec and endSec, and toJson writes each field under its own name.
 */
package com.tm.rentedex.story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
data class StoryAudio(
    val songId: Long?,
    val name: String?,
    val artistNames: String?,
    val img: String?,
    val streamUrl: String?,
    val duration: String?,
    val fileSize: String?,
    val bitRate: String?,
    val shareUrl: String?,
    val startSec: Int,
    val endSec: Int
) : Parcelable {
    /**
     * A null property is written as JSONObject.NULL so its key is still present; for example, a
     * null name gives "name": null.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("songId", songId ?: JSONObject.NULL)
        put("name", name ?: JSONObject.NULL)
        put("artistNames", artistNames ?: JSONObject.NULL)
        put("img", img ?: JSONObject.NULL)
        put("streamUrl", streamUrl ?: JSONObject.NULL)
        put("shareUrl", shareUrl ?: JSONObject.NULL)
        put("bitRate", bitRate ?: JSONObject.NULL)
        put("fileSize", fileSize ?: JSONObject.NULL)
        put("duration", duration ?: JSONObject.NULL)
        // These two are non-null Ints, so they are written as they are.
        put("startSec", startSec)
        put("endSec", endSec)
    }
}
