/*
 * Provides JSON text reads that give null instead of empty values, and guards Glide calls against
 * views whose activity is being torn down. glideOrNull walks the view's context up to its Activity
 * with findActivity. clearImage builds on glideOrNull, so clearing is skipped rather than failing
 * on a dead screen.
 */
package com.tm.rentedex.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.json.JSONObject

/** The app's JSON text reader and its Glide helpers for image views. */
object JsonAndGlideHelper {

    /** The value under [key] as text, or null when it is missing, JSON null, blank or "null". */
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        // optString converts other types, so 5 reads as "5". The "null" check ignores case, so
        // "NULL" also counts as missing.
        return json.optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    /** Cancels the Glide load of [imageView], unless its activity is already gone. */
    @JvmStatic
    fun clearImage(imageView: ImageView) {
        glideOrNull(imageView)?.clear(imageView)
    }

    /** The activity behind [context], unwrapping context wrappers, or null. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            // Each wrapper's base context is followed until an Activity appears; a context that is
            // not a wrapper ends the search with null.
            current = current.baseContext
        }
        return null
    }

    /** Glide for [imageView], or null when its activity is destroyed or finishing. */
    @JvmStatic
    fun glideOrNull(imageView: ImageView): RequestManager? {
        val activity = findActivity(imageView.context)
        // Glide throws when asked to load for a destroyed activity, hence this check. When no
        // activity is found, as with an application context, Glide is still returned.
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) return null
        return Glide.with(imageView)
    }
}
