/*
 * Makes answers to a fixed set of reference-data GET paths cacheable by rewriting their
 * Cache-Control header once the network returns them. The keys are resolved through ApiEndpoints,
 * because the endpoint-key interceptor has already replaced them with real paths before the
 * network stage.
 */
package com.tm.rentedex.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the caching client: answers of the reference-data paths (cities, colours,
 * body types, brands, categories and tags) are marked cacheable for [MAX_AGE_SECONDS], so the disk
 * cache serves them again; other answers pass unchanged.
 */
object CacheControlInterceptor : Interceptor {

    /** Endpoint keys of the cacheable paths. */
    @JvmField
    val cachePathPrefixes: List<String> = listOf(
        "path.list_cities",
        "path.list_car_colors",
        "path.list_car_body_types",
        "path.list_car_brands",
        "path.list_categories",
        "path.list_part_categories",
        "path.list_car_tags",
    )

    /**
     * One hour: 60 × 60 = 3600 seconds.
     */
    private const val MAX_AGE_SECONDS = 60 * 60

    /** The resolved paths, each with one leading slash; keys the table does not hold or leaves empty are skipped. */
    private val prefixes: List<String> by lazy {
        // A key whose lookup throws is dropped instead of breaking every request; "list/cities"
        // and "/list/cities" both become "/list/cities".
        cachePathPrefixes.mapNotNull { key ->
            runCatching { ApiEndpoints.path(key) }.getOrNull()?.trimStart('/')?.takeIf { it.isNotEmpty() }?.let { "/$it" }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val path = request.url.encodedPath
        // Matching is by prefix, so longer paths under a listed one also qualify; failed answers
        // and non-GET requests pass unchanged.
        if (request.method != "GET" || !response.isSuccessful || prefixes.none { path.startsWith(it) }) {
            return response
        }
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$MAX_AGE_SECONDS")
            .build()
    }
}
