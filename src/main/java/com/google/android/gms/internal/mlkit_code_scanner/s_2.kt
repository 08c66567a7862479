package com.google.android.gms.internal.mlkit_code_scanner

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.json.JSONObject

/** The app's JSON text reader and its Glide helpers for image views. */
object s_2 {

    /** The value under [key] as text, or null when it is missing, JSON null, blank or "null". */
    @JvmStatic
    fun a(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        return json.optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    /** Cancels the Glide load of [imageView], unless its activity is already gone. */
    @JvmStatic
    fun b(imageView: ImageView) {
        d(imageView)?.clear(imageView)
    }

    /** The activity behind [context], unwrapping context wrappers, or null. */
    @JvmStatic
    fun c(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** Glide for [imageView], or null when its activity is destroyed or finishing. */
    @JvmStatic
    fun d(imageView: ImageView): RequestManager? {
        val activity = c(imageView.context)
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) return null
        return Glide.with(imageView)
    }
}
