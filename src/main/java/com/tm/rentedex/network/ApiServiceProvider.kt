/*
 * Creates and caches Retrofit ApiService instances per cache flag, base URL and Authorization
 * value, all derived from two lazily built shared OkHttp clients. Every request passes the
 * endpoint-key rewrite and the common query parameters, which read the device id lazily; the
 * caching client also gets a 10 MiB disk cache and the cache-control network interceptor.
 * appContext has to be set before the first client or device id is created, since both read it
 * once and keep the result.
 */
package com.tm.rentedex.network

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the Retrofit [ApiService] for a server base URL: one shared OkHttp client with the disk
 * cache (or one without it), the common query params, and the caller's Authorization header.
 */
object ApiServiceProvider {

    /** Set by the application at start; the cache folder and the device id come from it. */
    @JvmField
    @Volatile
    var appContext: Context? = null

    /** The device's ANDROID_ID, read once; null before [appContext] is set or when the system has none. */
    @JvmField
    val androidIdLazy: Lazy<String?> = lazy { androidId() }

    /**
     * A per-auth client comes from these through newBuilder, which shares their connection pool
     * and cache.
     */
    private val cachingClient: OkHttpClient by lazy { buildClient(withCache = true) }
    private val plainClient: OkHttpClient by lazy { buildClient(withCache = false) }
    /**
     * Keyed by "useCache|base|auth", so each distinct Authorization value gets a service of its
     * own.
     */
    private val services = ConcurrentHashMap<String, ApiService>()

    /**
     * The service bound to [baseUrl], sending [authHeader] as Authorization when it is not blank.
     * A base URL that is blank or not an http(s) URL has no server behind it: the call fails with
     * an IOException, as a request without a connection would.
     */
    @JvmStatic
    fun getService(baseUrl: String?, authHeader: String?, useCache: Boolean): ApiService {
        val base = baseUrl?.trim().orEmpty().let { if (it.endsWith("/")) it else "$it/" }
        val httpUrl = base.toHttpUrlOrNull() ?: throw IOException("No server address for this request")
        // A blank header counts as none and shares the service of a null header.
        val auth = authHeader?.takeIf { it.isNotBlank() }
        val key = "$useCache|$base|${auth.orEmpty()}"
        // Kotlin's getOrPut on a ConcurrentHashMap may build twice under a race; only one result
        // is kept.
        return services.getOrPut(key) {
            val client = (if (useCache) cachingClient else plainClient).let { shared ->
                if (auth == null) shared else shared.newBuilder().addInterceptor(AuthorizationInterceptor(auth)).build()
            }
            Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addConverterFactory(StringConverterFactory)
                .build()
                .create(ApiService::class.java)
        }
    }

    @SuppressLint("HardwareIds")
    private fun androidId(): String? {
        val context = appContext ?: return null
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotBlank() }
    }

    private fun buildClient(withCache: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .proxySelector(DefaultProxySelector.instance)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(EndpointKeyInterceptor)
            .addInterceptor(QueryParamInterceptor { androidIdLazy.value })
        if (withCache) {
            // Without appContext when the caching client is first built, it has no disk cache for
            // good.
            appContext?.let { builder.cache(Cache(File(it.cacheDir, "http"), 10L * 1024 * 1024)) }
            // As a network interceptor it edits headers before the response reaches the cache, so
            // the cache stores the rewritten Cache-Control.
            builder.addNetworkInterceptor(CacheControlInterceptor)
        }
        return builder.build()
    }

    /** A last path segment that is an endpoint key ("path.…") is replaced by that endpoint's path. */
    private object EndpointKeyInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val last = request.url.pathSegments.lastOrNull().orEmpty()
            // Only a last segment starting with "path." is rewritten; "…/api/path.list_cities" has
            // that segment swapped for the resolved path's segments.
            if (!last.startsWith("path.")) return chain.proceed(request)
            val path = ApiEndpoints.path(last).trimStart('/')
            // The resolved path may hold several segments; addEncodedPathSegments adds each one.
            val url = request.url.newBuilder().removePathSegment(request.url.pathSize - 1).addEncodedPathSegments(path).build()
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }

    /** Answers read as text where the service declares String. */
    private object StringConverterFactory : Converter.Factory() {
        /**
         * Other types get null, so Retrofit moves on to its other converters; the body is closed
         * after being read fully.
         */
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { body -> body.use { it.string() } } else null
    }
}
