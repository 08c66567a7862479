/*
 * Packs each step of a photo upload as a suspend block that takes a CoroutineScope, so
 * PhotoUploader can hand the steps to coroutine builders or withContext. The progress and success
 * blocks forward to top-level report functions. The item block is a whole job body: it picks a
 * split or single upload, reports a failure on the main thread, and always removes its id's call
 * and job from the uploader when it ends.
 */
package com.tm.rentedex.common.upload

import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Call

/** Hands [progress] of [itemId] to the callbacks ([reportProgress]). */
class ProgressCoroutine(
    private val callbacks: UploadCallbacks,
    private val itemId: String,
    private val progress: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reportProgress(callbacks, itemId, progress)
}

/** Hands the server's [serverId] of [itemId] to the callbacks ([notifyUploaded]). */
class SuccessCoroutine(
    private val callbacks: UploadCallbacks,
    private val itemId: String,
    private val serverId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = notifyUploaded(callbacks, itemId, serverId)
}

/** Runs [call] and gives its body ([ResponseReader.read]). */
class ExecuteUploadCall(private val call: Call) : suspend (CoroutineScope) -> String {
    /**
     * The scope is ignored; the block only returns what ResponseReader.read gives for the call.
     */
    override suspend fun invoke(scope: CoroutineScope): String = ResponseReader.read(call)
}

/**
 * Reports the split upload's progress: [fraction] (0 to 1) of the part being sent, on top of the
 * parts [results] already holds.
 */
class ProgressFractionCoroutine(
    private val uploader: PhotoUploader,
    private val itemId: String,
    private val results: UploadResults,
    private val fraction: Float,
    private val callbacks: UploadCallbacks,
) : suspend (CoroutineScope) -> Unit {
    /**
     * toProgress combines the count of parts already successful with the current part's fraction;
     * the count is read at the moment this block runs.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        uploader.reportProgress(itemId, uploader.toProgress(results.countSuccessful(), fraction), callbacks)
}

/**
 * One photo's upload job: split into parts when [allowPartial] is set (a slow network), else in
 * one request. A failure goes to the callbacks' onError, unless the upload was cancelled; the job
 * leaves the uploader's list when it ends.
 */
class UploadItemCoroutine(
    private val allowPartial: Boolean,
    private val uploader: PhotoUploader,
    private val itemId: String,
    private val file: File,
    private val callbacks: UploadCallbacks,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (allowPartial) uploader.uploadChunks(itemId, file, callbacks) else uploader.uploadFile(itemId, file, callbacks)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is never reported as an upload error; kotlinx's
            // CancellationException on the JVM is this same java.util.concurrent class.
            throw e
        } catch (e: Exception) {
            // Ids in cancelledIds fail silently, so a cancelled upload never shows its error.
            if (itemId !in uploader.cancelledIds) {
                // onError runs on the main thread; immediate skips a second dispatch when the code
                // is already on it.
                withContext(Dispatchers.Main.immediate) { callbacks.onError(itemId) }
            }
        } finally {
            // finally runs on success, failure and cancellation alike, so the id's call entry and
            // job are always released. removeJob receives this coroutine's own Job along with the
            // id.
            uploader.calls.remove(itemId)
            uploader.removeJob(itemId, scope.coroutineContext[Job])
        }
    }
}
