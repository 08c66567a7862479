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
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Tag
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

    // The calls below take an endpoint key (such as "path.get_profile") as [url]; the client of
    // ApiServiceProvider turns it into the endpoint's path. [server] is the base URL the service
    // was made for (ApiRepository hands it on); it only tags the request, as the service already
    // sends the Authorization header.

    /** POST with the params in the query — returns the raw body */
    @POST
    suspend fun postRequestJson(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Tag server: String?,
    ): ResponseBody

    /** Multipart POST of value parts and file parts — returns the body as a string */
    @Multipart
    @POST
    suspend fun postRequest(
        @Url url: String,
        @Part("type") type: RequestBody,
        @PartMap files: Map<String, @JvmSuppressWildcards RequestBody>,
        @PartMap values: Map<String, @JvmSuppressWildcards RequestBody>,
        @Tag server: String?,
    ): String

    /** Form POST with extra headers; [method] goes as X-HTTP-Method-Override when set */
    @FormUrlEncoded
    @POST
    suspend fun sendRequestForm(
        @Url url: String,
        @FieldMap fields: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Header("X-HTTP-Method-Override") method: String?,
        @Tag server: String?,
    ): ResponseBody

    /** Form POST with a query map and form fields */
    @FormUrlEncoded
    @POST
    suspend fun postFormRequestIM(
        @Url url: String,
        @QueryMap query: Map<String, String>,
        @FieldMap fields: Map<String, String>,
        @Tag server: String?,
    ): ResponseBody

    /** GET with extra headers */
    @GET
    suspend fun getRequestWithHeaders(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Tag server: String?,
    ): ResponseBody

    /** PUT of a JSON body with extra headers — returns raw response body string */
    @PUT
    suspend fun putWithHeaders(
        @Url url: String,
        @QueryMap params: Map<String, String?>,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody,
    ): String

    /** PUT without a body; [deviceAction] goes in the X-Device-Action header when set */
    @PUT
    suspend fun putRequest(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
        @Header("X-Device-Action") deviceAction: String?,
        @Tag server: String?,
    ): ResponseBody
}
