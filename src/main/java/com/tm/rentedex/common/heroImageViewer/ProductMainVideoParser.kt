/*
 * Extracts a listing's main video from its JSON into a ProductMainVideo, and gives null whenever
 * nothing usable is there.
 */
package com.tm.rentedex.common.heroImageViewer

import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.common.heroImageViewer.ProductMainVideo
import org.json.JSONObject

/** Reads the main video of a listing. */
object ProductMainVideoParser {

    /**
     * The "mainVideo" of [json] (an object, or its JSON text) with its "url", "streamUrl" and
     * "thumbnail"; null when there is none or it has no URL.
     */
    @JvmStatic
    fun parse(json: JSONObject): ProductMainVideo? {
        // A missing key and an explicit JSON null both stop here.
        if (!json.has("mainVideo") || json.isNull("mainVideo")) return null
        // A string that is not valid JSON, or a value of any other type such as a number or an
        // array, gives null rather than throwing.
        val video = when (val raw = json.opt("mainVideo")) {
            is JSONObject -> raw
            is String -> runCatching { JSONObject(raw) }.getOrNull()
            else -> null
        } ?: return null
        // Only url is required; streamUrl and thumbnail may each come back null.
        val url = JsonAndGlideHelper.optStringOrNull("url", video) ?: return null
        return ProductMainVideo(url, JsonAndGlideHelper.optStringOrNull("streamUrl", video), JsonAndGlideHelper.optStringOrNull("thumbnail", video))
    }
}
