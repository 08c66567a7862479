/*
 * Turns stored popup JSON into a PopupAdv, reading every field through
 * JsonAndGlideHelper.optStringOrNull. Texts prefer the key with the "Ru" suffix when Russian is
 * asked for, and the image reads "img" before "imageUrl". A missing id, title or body becomes an
 * empty string, while the other fields stay null.
 */
package com.tm.rentedex.popup

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.popup.MediaType
import com.tm.rentedex.popup.PopupAdv
import org.json.JSONObject

/** Reads the server popup that the settings check or a push stored as JSON text. */
object PopupJson {

    /**
     * The popup in [raw], with its texts in Russian when [isRussian] and the Russian text is
     * there; null when [raw] is not a JSON object. An unknown media type reads as text.
     */
    @JvmStatic
    fun parse(raw: String?, isRussian: Boolean): PopupAdv? {
        // Null or blank text returns null before any parsing.
        if (raw.isNullOrBlank()) return null
        val json = try {
            JSONObject(raw)
        } catch (e: org.json.JSONException) {
            return null
        }
        // For "title" in Russian this reads "titleRu" first and falls back to "title" when that
        // gives null. In any other language "titleRu" is never read.
        fun text(key: String) = (if (isRussian) JsonAndGlideHelper.optStringOrNull(key + "Ru", json) else null) ?: JsonAndGlideHelper.optStringOrNull(key, json)
        val mediaName = JsonAndGlideHelper.optStringOrNull("mediaType", json)
        // The name is matched ignoring case, so "image" gives IMAGE and "Text_With_Image" gives
        // TEXT_WITH_IMAGE.
        val mediaType = MediaType.entries.firstOrNull { it.name.equals(mediaName, ignoreCase = true) } ?: MediaType.TEXT
        return PopupAdv(
            id = JsonAndGlideHelper.optStringOrNull("id", json).orEmpty(),
            mediaType = mediaType,
            imageUrl = JsonAndGlideHelper.optStringOrNull("img", json) ?: JsonAndGlideHelper.optStringOrNull("imageUrl", json),
            type = JsonAndGlideHelper.optStringOrNull("type", json),
            productId = JsonAndGlideHelper.optStringOrNull("productId", json),
            openUrl = JsonAndGlideHelper.optStringOrNull("openUrl", json),
            title = text("title").orEmpty(),
            body = text("body").orEmpty(),
            buttonText = text("buttonText"),
        )
    }
}
