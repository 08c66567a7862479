/*
 * Uploads one car product video as a multipart POST on a background coroutine and reports
 * progress, the server's id or failure to UploadCallbacks on the main thread. startUpload stops
 * any earlier job and HTTP call under the single fixed id, then launches uploadVideo, which builds
 * the form, sends it through uploadWithRetry and sendUploadRequest, and checks the JSON reply for
 * an id. Running jobs and their in-flight OkHttp calls sit in two maps keyed by that id, so
 * cancelUpload can stop both the coroutine and the blocking network call. release cancels the
 * whole scope, after which new launches on it do not run.
 */
package com.tm.rentedex.common.upload

import com.tm.rentedex.utils.RouteHelper
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.DefaultProxySelector
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class CarProductVideoUploader(context: BaseLocalizedActivity) {

    private val settings = SettingsStore(context)
    private val authHelper = RouteHelper()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; cancelAllUploads cancels
     * this root job itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Writes and check-and-remove steps on this map go through jobLock, so a finishing job cannot
     * drop a newer job's entry.
     */
    private val pendingJobs = ConcurrentHashMap<String, Job>()
    private val jobLock = Any()
    /**
     * Holds the OkHttp call in flight per id, because cancelling the coroutine alone would not
     * interrupt the blocking execute.
     */
    private val activeCalls = ConcurrentHashMap<String, Call>()
    private val cancelledUploadIds: MutableSet<String> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Only HTTP/1.1 is allowed; writing the body may take up to 20 minutes, while connecting and
     * reading time out after 90 seconds.
     */
    private val httpClient = OkHttpClient.Builder()
        .proxySelector(DefaultProxySelector.instance)
        .connectTimeout(90, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.MINUTES)
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()

    fun startUpload(
        sourceFile: File?,
        callbacks: UploadCallbacks,
        productId: String?,
    ) {
        cancelledUploadIds.remove(UPLOAD_ID)
        // The earlier upload's coroutine and network call are both stopped first, so at most one
        // upload runs under the fixed id.
        removeJob(UPLOAD_ID)?.cancel()
        activeCalls.remove(UPLOAD_ID)?.cancel()
        val job = scope.launch {
            try {
                uploadVideo(UPLOAD_ID, sourceFile, callbacks, productId)
            } catch (error: CancellationException) {
                throw error
            } catch (_: Exception) {
                withContext(Dispatchers.Main.immediate) {
                    callbacks.onError(UPLOAD_ID)
                }
            } finally {
                // Compares by identity, so a job that ends after being replaced leaves the newer
                // job's entry in place.
                removeJobIfCurrent(UPLOAD_ID, coroutineContext[Job])
            }
        }
        synchronized(jobLock) { pendingJobs[UPLOAD_ID] = job }
    }

    fun cancelUpload() {
        cancelledUploadIds.add(UPLOAD_ID)
        removeJob(UPLOAD_ID)?.cancel()
        activeCalls.remove(UPLOAD_ID)?.cancel()
    }

    fun cancelAllUploads() {
        pendingJobs.keys.toList().forEach { id ->
            cancelledUploadIds.remove(id)
            removeJob(id)?.cancel()
            activeCalls.remove(id)?.cancel()
        }
        // Cancelling the scope's root job is final: later startUpload calls launch into a
        // cancelled scope and their jobs never run.
        scope.coroutineContext[Job]?.cancel()
    }

    /** Stops every upload for good; the form calls it when it closes. */
    fun release() = cancelAllUploads()

    private suspend fun uploadVideo(
        uploadId: String,
        sourceFile: File?,
        callbacks: UploadCallbacks,
        productId: String?,
    ) {
        // Progress is reported as 0 before the body is built and as 100 only after the reply
        // carries a valid id.
        notifyProgress(uploadId, 0, callbacks)
        val multipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("type", "video/mp4")
            .addFormDataPart("videoType", "CAR_PRODUCT")
            .addFormDataPart(
                "file",
                "file",
                ProgressRequestBody2(VIDEO_MEDIA_TYPE, sourceFile!!) { progress ->
                    scope.launch {
                        notifyProgress(uploadId, progress, callbacks)
                    }
                },
            )
        // productId is sent trimmed, and only when it has non-blank text.
        if (!productId.isNullOrBlank()) {
            multipart.addFormDataPart("productId", productId.trim())
        }
        val requestBody = multipart.build()
        val body = uploadWithRetry(uploadId, requestBody)
        val json = JSONObject(body)
        val responseUploadId = json.optString("id")
        // optString gives an empty string for a missing key and can give the text null for a JSON
        // null, so both count as no id.
        val isInvalidId = responseUploadId.isBlank() ||
            responseUploadId.equals("null", ignoreCase = true)
        if (isInvalidId) {
            throw IllegalStateException("missing upload id")
        }
        notifyProgress(uploadId, 100, callbacks)
        withContext(Dispatchers.Main.immediate) {
            callbacks.onFinished(responseUploadId)
        }
    }

    private suspend fun uploadWithRetry(uploadId: String, requestBody: RequestBody): String {
        // serverUrl gets null for the first base URL and the failed one for the retry; getting the
        // same URL back means there is no alternative, so the first error is rethrown.
        val baseUrl = authHelper.serverUrl(settings, null)
        try {
            return sendUploadRequest(uploadId, baseUrl, requestBody)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Retry once against another base URL, if one is available
            val refreshedUrl = authHelper.serverUrl(settings, baseUrl)
            if (refreshedUrl == baseUrl) {
                throw error
            }
            return sendUploadRequest(uploadId, refreshedUrl, requestBody)
        }
    }

    private suspend fun sendUploadRequest(
        uploadId: String,
        baseUrl: String,
        requestBody: RequestBody,
    ): String {
        val request = Request.Builder()
            .url(ApiEndpoints.url(baseUrl, "path.car_product_video_upload"))
            .post(requestBody)
            .tag(Any::class.java, uploadId)
        // The Authorization header is added only when the stored value is non-null and non-blank.
        settings.getAuthHeader()
            ?.takeIf { it.isNotBlank() }
            ?.let { request.header("Authorization", it) }
        val call = httpClient.newCall(request.build())
        // Registered before execution so cancelUpload can abort the call while execute blocks.
        activeCalls[uploadId] = call
        return withContext(Dispatchers.IO) {
            call.execute().use { response ->
                val body = response.body?.string().orEmpty()
                // The body is read before the status check; any non-2xx status throws with its
                // code, which uploadWithRetry treats as a failure that may be retried.
                if (!response.isSuccessful) {
                    throw IllegalStateException("upload http ${response.code}")
                }
                body
            }
        }
    }

    private fun removeJob(uploadId: String): Job? = synchronized(jobLock) {
        pendingJobs.remove(uploadId)
    }

    private fun removeJobIfCurrent(uploadId: String, expected: Job?) {
        val target = expected ?: return
        synchronized(jobLock) {
            if (pendingJobs[uploadId] === target) {
                pendingJobs.remove(uploadId)
            }
        }
    }

    suspend fun notifyProgress(
        uploadId: String,
        progress: Int,
        callbacks: UploadCallbacks,
    ) {
        // Main.immediate runs at once when already on the main thread, so onProgress is always
        // called there.
        withContext(Dispatchers.Main.immediate) {
            callbacks.onProgress(progress, uploadId)
        }
    }

    private companion object {
        /**
         * With one fixed id only one upload is tracked at a time, and a new start replaces the old
         * one.
         */
        const val UPLOAD_ID = "main_video"
        val VIDEO_MEDIA_TYPE = "video/mp4".toMediaType()
    }
}
