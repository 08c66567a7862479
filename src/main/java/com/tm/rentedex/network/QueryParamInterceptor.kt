package com.tm.rentedex.network

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Injects common query parameters (app version, app type, device id) into outgoing
 * requests that don't already carry them in the URL or body.
 */
internal class QueryParamInterceptor(
    private val devIdProvider: () -> String?,
) : Interceptor {

    companion object {
        // Parameter names are looked up by key on every request.
        private val KEY_APP_VERSION: String get() = lookupName("query.app_version")
        /**
         * These are getters, so every access calls lookupName again. A failed lookup gives "", and
         * intercept skips any empty key.
         */
        private val KEY_APP_TYPE: String get() = lookupName("query.app_type")
        private val KEY_DEV_ID: String get() = lookupName("query.dev_id")
        private const val APP_VERSION_VALUE = "4.0.7"
        private const val APP_TYPE_VALUE = "android"

        private fun lookupName(key: String): String =
            runCatching { ApiEndpoints.name(key) }.getOrDefault("")

        // Extracts the field name from a multipart part's Content-Disposition header.
        private val NAME_PATTERN = Regex("name=\"([^\"]*)\"")

        /**
         * Names already present in an outgoing [body], so [intercept] never adds a param
         * that is already in the URL or the body. Covers form bodies, JSON object bodies
         * and multipart bodies (by part `Content-Disposition` names).
         */
        private fun bodyFieldNames(body: RequestBody): Set<String> = when (body) {
            is FormBody -> (0 until body.size).mapTo(HashSet()) { body.name(it) }
            is MultipartBody -> body.parts.mapNotNullTo(HashSet()) { part ->
                part.headers?.get("Content-Disposition")
                    ?.let { NAME_PATTERN.find(it) }
                    ?.groupValues?.get(1)
            }
            else -> {
                val contentType = body.contentType()
                when {
                    contentType?.subtype?.contains("json", ignoreCase = true) == true -> {
                        // The whole body is copied into memory just to read its keys.
                        val buffer = okio.Buffer().also(body::writeTo)
                        val json = buffer.readUtf8().trim()
                        // JSON arrays and scalars have no top-level keys, so they yield no names.
                        if (!json.startsWith("{")) emptySet()
                        else JSONObject(json).keys().asSequence().toCollection(HashSet())
                    }
                    // Other bodies: no known field names.
                    else -> emptySet()
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A blank device id counts as none, so no device-id param is added.
        val devId = devIdProvider()?.takeIf { it.isNotBlank() }

        val candidates = buildList {
            add(KEY_APP_VERSION to APP_VERSION_VALUE)
            add(KEY_APP_TYPE to APP_TYPE_VALUE)
            if (devId != null) add(KEY_DEV_ID to devId)
        }

        val url = request.url
        // If the body can't be parsed, for example malformed JSON, it counts as having no fields
        // and the request still goes out.
        val bodyFields = request.body?.let { runCatching { bodyFieldNames(it) }.getOrElse { emptySet() } }
            ?: emptySet()

        // A param is added only if its name is non-empty and appears neither in the URL nor in the
        // body.
        val toAdd = candidates.filter { (key, _) ->
            key.isNotEmpty() &&
                url.queryParameter(key) == null &&
                key !in bodyFields
        }

        if (toAdd.isNotEmpty()) {
            val builder = url.newBuilder()
            // Params always go into the URL, even for requests that have a body.
            for ((key, value) in toAdd) builder.addQueryParameter(key, value)
            // The request is rebuilt only when something was added. Otherwise the original is sent
            // unchanged.
            request = request.newBuilder().url(builder.build()).build()
        }

        return chain.proceed(request)
    }
}
