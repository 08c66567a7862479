package com.tm.rentedex.popup

import com.google.android.gms.internal.mlkit_code_scanner.s_2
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
        if (raw.isNullOrBlank()) return null
        val json = try {
            JSONObject(raw)
        } catch (e: org.json.JSONException) {
            return null
        }
        fun text(key: String) = (if (isRussian) s_2.a(key + "Ru", json) else null) ?: s_2.a(key, json)
        val mediaName = s_2.a("mediaType", json)
        val mediaType = MediaType.entries.firstOrNull { it.name.equals(mediaName, ignoreCase = true) } ?: MediaType.TEXT
        return PopupAdv(
            id = s_2.a("id", json).orEmpty(),
            mediaType = mediaType,
            imageUrl = s_2.a("img", json) ?: s_2.a("imageUrl", json),
            type = s_2.a("type", json),
            productId = s_2.a("productId", json),
            openUrl = s_2.a("openUrl", json),
            title = text("title").orEmpty(),
            body = text("body").orEmpty(),
            buttonText = text("buttonText"),
        )
    }
}
