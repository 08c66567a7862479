package com.tm.rentedex.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

// ══════════════════════════════════════════════════════════════════════════
//  Retrofit Interface
// ══════════════════════════════════════════════════════════════════════════

interface ApiService {

    /** GET — returns raw response body string */
    @GET
    suspend fun get(
        @Url url: String,
        @QueryMap params: Map<String, String?>,
    ): String

    /**
     * GET with `If-None-Match` header. Returns the full [Response] wrapper so the
     * caller can inspect the status code (304 vs 200) and read the response headers.
     *
     * If [etag] is null, the `If-None-Match` header is omitted.
     */
    @GET
    suspend fun getConditional(
        @Url url: String,
        @QueryMap params: Map<String, String?>,
        @Header("If-None-Match") etag: String?,
    ): Response<ResponseBody>

    /** POST — returns raw response body string */
    @POST
    suspend fun post(
        @Url url: String,
        @QueryMap params: Map<String, String?>,
        @Body body: RequestBody,
    ): String

    /** PUT — returns raw response body string */
    @PUT
    suspend fun put(
        @Url url: String,
        @QueryMap params: Map<String, String?>,
        @Body body: RequestBody,
    ): String

    /** PUT — returns the full Retrofit Response so the caller can read
     *  the status code and response headers. */
    @PUT
    suspend fun putForResponse(
        @Url url: String,
        @QueryMap params: Map<String, String?>,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    /**
     * DELETE with a body — returns the full [Response] so callers decide
     * how to interpret the status and inspect any header. Retrofit does
     * NOT auto-throw on non-2xx for a [Response] return type; the call
     * site checks `isSuccessful`.
     */
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun delete(
        @Url url: String,
        @QueryMap params: Map<String, String?>,
        @Body body: RequestBody,
    ): Response<Unit>

    /** POST url-encoded form fields — returns raw response body string */
    @FormUrlEncoded
    @POST
    suspend fun postForm(
        @Url url: String,
        @FieldMap fields: Map<String, String>,
    ): String
}
