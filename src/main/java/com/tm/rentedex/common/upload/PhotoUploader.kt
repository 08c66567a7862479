/*
 * Uploads an item's photo either as one multipart request (uploadFile) or as sixteen JPEG tiles
 * followed by a merge request that returns the final id (uploadChunks). upload cancels earlier
 * work for the same item, then launches UploadItemCoroutine on an IO scope. The upload paths
 * report progress and success on the main dispatcher. Per-item state lives in concurrent
 * collections: the running job, the in-flight call, cached tile results and cancellation marks,
 * with jobs also guarded by lock. Every tile and whole-file request goes through uploadWithRetry,
 * which may switch once to another server URL.
 */
package com.tm.rentedex.common.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Build
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.network.DefaultProxySelector
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.math.sqrt

class PhotoUploader(activity: BaseLocalizedActivity, flags: Int) {

    val settings = SettingsStore(activity)
    val mlkitCommon = com.tm.rentedex.utils.RouteHelper()
    /**
     * The flag with value 8 picks the car path for uploads. The flag with value 16 independently
     * picks the car merge path.
     */
    val tempImagePath =
        if (flags and 8 != 0) "path.car_product_temp_image" else "path.other_product_temp_image"
    val mergeImagePath =
        if (flags and 16 != 0) "path.car_product_temp_image_merge" else "path.other_product_temp_image_merge"
    val appContext = activity.applicationContext
    val apiClient = ApiRepository(appContext, settings, mlkitCommon)
    /**
     * SupervisorJob keeps one failed item from cancelling the others. After cancelAll cancels it,
     * later launches on scope start already cancelled.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds at most one job per item. Access goes through lock so removeJob can compare before
     * removing.
     */
    val jobs = ConcurrentHashMap<String, Job>()
    val lock = Any()
    val calls = ConcurrentHashMap<String, Call>()
    /**
     * Tile results are kept after a failure, so the next uploadChunks call for that item resends
     * only tiles not marked SUCCESS.
     */
    val chunks = ConcurrentHashMap<String, UploadResults>()
    val cancelledIds: MutableSet<String> =
        Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * Uses 180-second timeouts, HTTP/1.1 only, and a proxy from DefaultProxySelector.
     */
    val httpClient =
        OkHttpClient.Builder().apply {
            proxySelector(DefaultProxySelector.instance)
            val u = TimeUnit.SECONDS
            connectTimeout(180L, u)
            readTimeout(180L, u)
            writeTimeout(180L, u)
            protocols(listOf(Protocol.HTTP_1_1))
        }.build()

    /**
     * Adds finished tiles to the clamped fraction of the current one, divides by 16 and scales to
     * 90. Example: 4 tiles plus 0.5 give 4.5 / 16 * 90 = 25. All 16 give 90, and only the final
     * report shows 100.
     */
    fun toProgress(successful: Int, partProgress: Float) =
        ((partProgress.coerceIn(0f, 1f) + successful) / 16 * 90f).toInt().coerceIn(0, 99)

    fun removeJob(itemId: String, job: Job?) {
        if (job == null) return
        synchronized(lock) {
            // The identity check stops a late-finishing job from removing a newer job registered
            // for the same item.
            if (jobs[itemId] === job) {
                jobs.remove(itemId)
            }
        }
    }

    suspend fun reportProgress(
        itemId: String,
        progress: Int,
        callbacks: UploadCallbacks,
    ) {
        withContext(Dispatchers.Main.immediate, ProgressCoroutine(callbacks, itemId, progress))
    }

    fun parseUploadId(responseBody: String): String {
        // Invalid JSON throws JSONException. A rejected response, or an absent or blank id
        // (optString gives an empty string), throws IllegalStateException.
        val body = JSONObject(responseBody)
        if (!UploadResponse.isAccepted(body)) {
            throw IllegalStateException("upload rejected")
        }
        val id = body.optString("id")
        if (id.isBlank()) {
            throw IllegalStateException("missing upload id")
        }
        return id
    }

    fun cancel(itemId: String) {
        // The item is marked cancelled before its job and call are stopped. upload clears the mark
        // when the item is started again.
        cancelledIds.add(itemId)
        takeJob(itemId)?.cancel()
        calls.remove(itemId)?.cancel()
    }

    fun cancelAll() {
        // Iterates a copy of the keys because takeJob removes entries. Only items with a
        // registered job are visited, and their marks are removed, not set.
        for (itemId in jobs.keys.toList()) {
            cancelledIds.remove(itemId)
            takeJob(itemId)?.cancel()
            calls.remove(itemId)?.cancel()
        }
        // Drops every cached split, so later chunk uploads start from fresh tiles.
        chunks.clear()
        scope.coroutineContext[Job]?.cancel()
    }

    fun takeJob(itemId: String): Job? {
        return synchronized(lock) {
            jobs.remove(itemId)
        }
    }

    // True when the partial upload setting is on and the active network is not considered fast.
    fun isPartialUploadAllowed(): Boolean {
        if (!settings.prefs.getBoolean("partialUpload", false)) return false

        val manager = appContext.getSystemService("connectivity") as ConnectivityManager
        // Only Wi-Fi, Ethernet, or cellular with at least 5000 kbps downstream counts as fast,
        // since && binds tighter than ||. A missing network or missing capabilities counts as
        // slow.
        if (Build.VERSION.SDK_INT >= 23) {
            val network = manager.activeNetwork ?: return true
            val caps = manager.getNetworkCapabilities(network)
            return caps == null ||
                !(caps.hasTransport(1) ||
                    caps.hasTransport(3) ||
                    caps.hasTransport(0) &&
                    caps.linkDownstreamBandwidthKbps >= 5000)
        }

        // On older APIs, a missing or disconnected network is slow. Mobile is fast only on LTE
        // subtype, and Wi-Fi and Ethernet are fast.
        val info = manager.activeNetworkInfo ?: return true
        if (!info.isConnected) return true
        return when (info.type) {
            0 -> info.subtype != 13
            1, 9 -> false
            else -> true
        }
    }

    fun upload(itemId: String, file: File, allowPartialUpload: Boolean, callback: UploadCallbacks) {
        // A restart cancels the previous job and in-flight call for this item before launching the
        // new attempt.
        cancelledIds.remove(itemId)
        takeJob(itemId)?.cancel()
        calls.remove(itemId)?.cancel()
        val job = scope.launch(
            block = UploadItemCoroutine(allowPartialUpload, this, itemId, file, callback)
        )
        // The job is registered after launch, so it may already be running when it appears in
        // jobs.
        synchronized(lock) {
            jobs[itemId] = job
        }
    }

    suspend fun uploadFile(
        itemId: String,
        file: File,
        callbacks: UploadCallbacks,
    ) {
        reportProgress(itemId, 0, callbacks)
        val part = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name.ifBlank { "fileName" },
                ProgressRequestBody(JPEG_MEDIA_TYPE, file, null) { fraction ->
                    scope.launch {
                        // Each report runs in its own coroutine, so reports can arrive out of
                        // order. Integer scaling turns 100 into 99 and 50 into 49.
                        reportProgress(itemId, fraction * 99 / 100, callbacks)
                    }
                })
            .build()
        val responseBody = uploadWithRetry(itemId, part)
        val id = parseUploadId(responseBody)
        reportProgress(itemId, 100, callbacks)
        withContext(Dispatchers.Main.immediate, SuccessCoroutine(callbacks, itemId, id))
    }

    suspend fun uploadChunks(
        itemId: String,
        file: File,
        callbacks: UploadCallbacks,
    ) {
        // Reuses cached tiles from a failed attempt. Otherwise it splits the file, caching only a
        // successful split.
        val results = chunks[itemId] ?: run {
            val image = BitmapFactory.decodeFile(file.absolutePath)
            // Cut the image into a 4x4 grid of JPEG parts.
            val created = if (image == null) {
                null
            } else {
                try {
                    // Integer division drops remainders: a 1001 by 803 image gives 250 by 200
                    // tiles, losing one column and three rows. Below 4 pixels on either side, no
                    // tiles are made.
                    val side = sqrt(16.0).toInt()
                    val width = image.width / side
                    val height = image.height / side
                    if (width <= 0 || height <= 0) {
                        null
                    } else {
                        val items = ArrayList<ByteArray>(16)
                        for (y in 0 until side) {
                            for (x in 0 until side) {
                                val part = Bitmap.createBitmap(image, x * width, y * height, width, height)
                                // Each tile is compressed at quality 100 and freed at once, so
                                // only the source and one tile bitmap are held.
                                val bytes = ByteArrayOutputStream().use { stream ->
                                    part.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                    stream.toByteArray()
                                }
                                // createBitmap can return the source itself, which the finally
                                // block recycles.
                                if (part !== image) part.recycle()
                                items.add(bytes)
                            }
                        }
                        UploadResults(
                            items,
                            Array(16) { UploadStatus.WAITING },
                            arrayOfNulls(16)
                        )
                    }
                } catch (e: Exception) {
                    null
                } finally {
                    image.recycle()
                }
            }
            if (created != null) chunks[itemId] = created
            created
        }
        // An undecodable file or a failed split falls back to a whole-file upload.
        if (results == null) {
            uploadFile(itemId, file, callbacks)
            return
        }
        reportProgress(itemId, toProgress(results.countSuccessful(), 0f), callbacks)
        for (index in results.items.indices) {
            // Checked before each tile, so a cancelled job stops between requests.
            coroutineContext.ensureActive()
            if (results.statuses[index] != UploadStatus.SUCCESS) {
                val part = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        index.toString(),
                        "$index.jpg",
                        ProgressRequestBody(JPEG_MEDIA_TYPE, null, results.items[index] as ByteArray) { fraction ->
                            scope.launch(
                                block = ProgressFractionCoroutine(this, itemId, results, fraction / 100f, callbacks)
                            )
                        })
                    .build()
                try {
                    val body = JSONObject(uploadWithRetry(itemId, part))
                    // A tile counts only when accepted and carrying an id key. Its id is stored at
                    // its grid index, so merge order follows the rows.
                    if (!UploadResponse.isAccepted(body) || !body.has("id")) {
                        throw IllegalStateException("chunk upload failed")
                    }
                    results.names[index] = body.optString("id")
                    results.statuses[index] = UploadStatus.SUCCESS
                    reportProgress(
                        itemId,
                        toProgress(results.countSuccessful(), 0f),
                        callbacks
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    results.statuses[index] = UploadStatus.FAILURE
                    throw e
                }
            }
        }
        val parts = results.names.filterNotNull().joinToString(",")
        // The merge is sent only when all 16 tiles are marked SUCCESS.
        if (parts.isBlank() || results.countSuccessful() != 16) {
            throw IllegalStateException("missing part ids")
        }
        // Sent through apiClient, not httpClient, so this request is never stored in calls.
        val response = apiClient.postRequest(
            mergeImagePath,
            params = ApiEndpoints.params("query.part_ids" to parts)
        )
        val id = parseUploadId(response)
        // The cache is cleared only after the merged id is parsed. A failed merge keeps all 16
        // tile ids, so a retry goes straight to the merge.
        chunks.remove(itemId)
        reportProgress(itemId, 100, callbacks)
        withContext(Dispatchers.Main.immediate, SuccessCoroutine(callbacks, itemId, id))
    }

    // On failure, retries once against another base url if one is available.
    suspend fun uploadWithRetry(
        itemId: String,
        body: MultipartBody,
    ): String {
        val baseUrl = mlkitCommon.serverUrl(settings, null)
        return try {
            executeRequest(itemId, baseUrl, body) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // serverUrl receives the failed URL. If it returns the same URL, the first error is
            // rethrown. A failure on the retry URL propagates as is.
            val retryUrl = mlkitCommon.serverUrl(settings, baseUrl)
            if (retryUrl == baseUrl) {
                throw e
            }
            executeRequest(itemId, retryUrl, body) as String
        }
    }

    suspend fun executeRequest(itemId: String, baseUrl: String, body: MultipartBody): Any? {
        val request = Request.Builder()
            .url(ApiEndpoints.url(baseUrl, tempImagePath))
            .post(body)
            .tag(Any::class.java, itemId)
            .apply {
                // When the stored token is not blank, it is sent as the raw Authorization value.
                val cloudToken = settings.authToken()
                if (cloudToken != null && !cloudToken.isBlank()) {
                    header("Authorization", cloudToken)
                }
            }
            .build()
        val call = httpClient.newCall(request)
        // Registered before execution so cancel can abort it. Each request for the item replaces
        // the previous entry.
        calls[itemId] = call
        // The untyped result is cast to String by uploadWithRetry.
        return withContext(Dispatchers.IO, ExecuteUploadCall(call))
    }

    companion object {
        /**
         * Every part, whether the whole file or a tile, is sent with this media type.
         */
        val JPEG_MEDIA_TYPE = "image/jpg".toMediaType()
    }
}
