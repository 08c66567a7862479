/*
 * Re-encodes a video file to H.264 and AAC with media3 Transformer, scaling it so its longer side
 * is 1280 px and capping the bitrate. compress creates a temp output in the cache directory, reads
 * the source dimensions and bitrate through VideoProbe.read, then suspends on the main thread
 * until the Transformer listener resumes it with the output file or null. While the export runs, a
 * main-looper Handler polls progress every 500 ms. The transformer and pending fields are shared
 * by the listener, the polling runnable, the cancellation handler and cancel.
 */
package com.tm.rentedex.common.upload

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class VideoCompressor(context: Context) {

    /**
     * The application context is kept so that an Activity passed in is not retained.
     */
    private val context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private var transformer: Transformer? = null
    /** The compression being awaited, which [cancel] stops. */
    private var pending: CancellableContinuation<File?>? = null

    // The original file is acceptable if it stays below 1.5 MB per second of video.
    private fun checkSizeLimit(file: File, durationMs: Long): File? {
        // Durations under one second count as one, so 800 ms gives a limit of 1,572,864 bytes.
        val durationSeconds = (durationMs / 1000).let { if (it < 1L) 1L else it }
        val maxSize = (durationSeconds * 1.5 * 1024 * 1024).toLong()
        return file.takeIf { it.length() < maxSize }
    }

    private suspend fun compressVideo(
        input: File,
        output: File,
        probe: VideoProbe,
        durationMs: Long,
        onProgress: (Int) -> Unit
    ): File? = suspendCancellableCoroutine { cont ->
        pending = cont
        // The longer side is scaled to 1280 px, the other one kept even and at least 2 px.
        val targetHeight = 1280
        // A portrait 1080x1920 source gives 720x1280, and a landscape 1920x1080 source gives
        // 1280x720. Squares take the else branches and become 1280x1280. Smaller sources are
        // scaled up as well, because the longer side is always set to 1280. Dividing by 2 and
        // multiplying by 2 rounds down to an even size, so 721 becomes 720.
        val targetWidth = if (probe.height > probe.width) {
            val scale = probe.height.toDouble() / targetHeight
            ((probe.width / scale).toInt() / 2) * 2
        } else {
            targetHeight
        }.let { if (it < 2) 2 else it }
        val scaledHeight = if (probe.height > probe.width) {
            targetHeight
        } else {
            val scale = probe.width.toDouble() / targetHeight
            ((probe.height / scale).toInt() / 2) * 2
        }.let { if (it < 2) 2 else it }

        // Bitrate cap by output resolution, never above the source bitrate when it is known.
        val targetBitrate = when {
            // One side is always 1280, so this branch catches a shorter side of 481 to 720 px. For
            // example, 1280x720 gets 5,242,880 bps. A shorter side above 720 falls to the 6 MiB
            // branch, and 480 or below gets 4 MiB.
            targetWidth in 481..720 || scaledHeight in 481..720 -> 5 * 1024 * 1024
            targetWidth > 480 && scaledHeight > 480 -> 6 * 1024 * 1024
            else -> 4 * 1024 * 1024
        }.let { if (probe.bitrate > 0) minOf(probe.bitrate, it) else it }

        val progressHolder = ProgressHolder()
        val progressUpdater = object : Runnable {
            override fun run() {
                // Polling stops without reposting once completion, error or cancellation clears
                // the field.
                val current = transformer ?: return
                if (current.getProgress(progressHolder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                    onProgress(progressHolder.progress)
                }
                handler.postDelayed(this, 500L)
            }
        }

        val listener = object : Transformer.Listener {
            override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                handler.removeCallbacks(progressUpdater)
                transformer = null
                onProgress(100)
                // The isActive check skips resuming a continuation that was already cancelled or
                // resumed.
                if (cont.isActive) cont.resume(output)
            }

            override fun onError(
                composition: Composition,
                exportResult: ExportResult,
                exportException: ExportException
            ) {
                handler.removeCallbacks(progressUpdater)
                transformer = null
                // A failed export deletes its partial output and yields null, whereas a failure
                // inside start falls back to the original file.
                output.delete()
                if (cont.isActive) cont.resume(null)
            }
        }

        val newTransformer = Transformer.Builder(context)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .setEncoderFactory(
                DefaultEncoderFactory.Builder(context)
                    .setRequestedVideoEncoderSettings(
                        VideoEncoderSettings.Builder().setBitrate(targetBitrate).build()
                    )
                    .build()
            )
            .addListener(listener)
            .build()

        transformer = newTransformer

        // Cancellation can arrive on any thread, so the cleanup is posted to the main looper,
        // where the transformer is used.
        cont.invokeOnCancellation {
            handler.post {
                handler.removeCallbacks(progressUpdater)
                newTransformer.cancel()
                // The field is cleared only if no newer transformer has replaced it.
                if (transformer === newTransformer) transformer = null
                output.delete()
            }
        }

        val mediaItem = MediaItem.fromUri(Uri.fromFile(input))
        val item = EditedMediaItem.Builder(mediaItem)
            .setEffects(
                Effects(
                    emptyList(),
                    listOf(
                        Presentation.createForWidthAndHeight(
                            targetWidth,
                            scaledHeight,
                            Presentation.LAYOUT_SCALE_TO_FIT
                        )
                    )
                )
            )
            .build()

        try {
            newTransformer.start(item, output.absolutePath)
            // The first poll runs at once, and each later poll reposts itself.
            handler.post(progressUpdater)
        } catch (e: Exception) {
            handler.removeCallbacks(progressUpdater)
            transformer = null
            output.delete()
            // Falls back to the original file when it is small enough.
            if (cont.isActive) cont.resume(checkSizeLimit(input, durationMs))
        }
    }

    /** Stops the running compression: its caller gets a CancellationException, and its output goes. */
    fun cancel() {
        // Cancelling the continuation runs the invokeOnCancellation block, which stops the
        // transformer and deletes the output.
        pending?.cancel()
        pending = null
    }

    fun cancelAll() = cancel()

    suspend fun compress(input: File, durationMs: Long, onProgress: (Int) -> Unit): File? =
        withContext(Dispatchers.Main) {
            // Each call gets a new temp file. It is deleted on error or cancellation, but a
            // successful result is returned without being deleted.
            val output = File.createTempFile("compressed", ".mp4", context.cacheDir)
            compressVideo(input, output, VideoProbe.read(input), durationMs, onProgress)
        }
}
