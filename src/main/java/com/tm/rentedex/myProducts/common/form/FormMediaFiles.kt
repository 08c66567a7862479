/*
 * Copies media picked from other apps or taken by the camera into cache files that a form can
 * upload. Photos take one path: the EXIF orientation is read, the image is decoded with a
 * power-of-two sample size, then scaled and turned in one matrix step and written as a new JPEG.
 * Videos are copied byte for byte, with an extension taken from their MIME type. Each result is a
 * fresh temporary file under form_media in the cache, and read failures come back as null.
 */
package com.tm.rentedex.myProducts.common.form

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * The product forms' media files: photos and videos picked or taken are copied into the app's
 * cache (photos upright, at most 1920 px on their long side, as JPEG) before they are uploaded.
 */
object FormMediaFiles {

    /**
     * Also the threshold that decode's sample size is chosen against.
     */
    private const val MAX_SIDE = 1920
    private const val JPEG_QUALITY = 85

    /** A picked photo (one of several) as a JPEG file in the cache, or null when it can't be read. */
    @JvmStatic
    fun resolveAcceptedPhoto(context: Context, uri: Uri): File? = resolvePhoto(context, uri)

    /** A picked photo as a JPEG file in the cache, or null when it can't be read. */
    @JvmStatic
    fun resolvePhoto(context: Context, uri: Uri): File? {
        val resolver = context.contentResolver
        // An unreadable EXIF block only loses the rotation; the photo is still decoded.
        val rotation = try {
            resolver.openInputStream(uri)?.use { rotationOf(ExifInterface(it)) } ?: 0
        } catch (e: IOException) {
            0
        }
        // The uri is opened again here, and twice more inside decode, so it must stay readable
        // across several passes.
        val bitmap = decode { resolver.openInputStream(uri) } ?: return null
        return writeJpeg(context, rotate(bitmap, rotation))
    }

    /** A picked video copied into the cache, or null when it can't be read. */
    @JvmStatic
    fun resolveVideo(context: Context, uri: Uri): File? {
        val mime = context.contentResolver.getType(uri)
        // A MIME type the platform doesn't map, or no type at all, falls back to the mp4
        // extension.
        val extension = mime?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "mp4"
        val target = newFile(context, extension)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
            // An empty copy is deleted and treated as unreadable.
            if (target.length() > 0L) target else null.also { target.delete() }
        } catch (e: IOException) {
            target.delete()
            null
        }
    }

    /** The camera's [capture] turned upright and scaled as a new JPEG file, or null. */
    @JvmStatic
    fun resolveCapture(context: Context, capture: File): File? {
        if (!capture.exists() || capture.length() == 0L) return null
        val rotation = try {
            rotationOf(ExifInterface(capture.absolutePath))
        } catch (e: IOException) {
            0
        }
        val bitmap = decode { capture.inputStream() } ?: return null
        return writeJpeg(context, rotate(bitmap, rotation))
    }

    /** The length of the video [file] in milliseconds; 0 when it can't be read. */
    @JvmStatic
    fun videoDurationMs(file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            // A missing or non-numeric duration value also gives 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            // This sits in finally, so the retriever is released after both success and failure.
            try {
                retriever.release()
            } catch (e: IOException) {
                // Nothing was opened.
            }
        }
    }

    /** Decodes the image that [open] streams, sampled down close to [MAX_SIDE]. */
    private fun decode(open: () -> InputStream?): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open()?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Example: for 4000×3000, 4000/2 = 2000 ≥ 1920, so the sample becomes 2. Then 4000/4 =
        // 1000 and 3000/4 = 750 are both below, so the image decodes at 2000×1500. When the bounds
        // pass reads no size, the loop never runs and the sample stays 1.
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2
        }
        // The stream is opened a second time because the bounds pass used up the first one.
        open()?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
    } catch (e: IOException) {
        null
    }

    private fun rotationOf(exif: ExifInterface): Int =
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            // Only plain rotations are mapped; mirrored orientations fall to 0.
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

    /** [bitmap] turned by [degrees] and scaled so that its long side is at most [MAX_SIDE]. */
    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        val longSide = maxOf(bitmap.width, bitmap.height)
        // Continuing the example, the 2000×1500 bitmap gets a scale of 0.96 and becomes 1920×1440,
        // or 1440×1920 after a 90-degree turn.
        val scale = if (longSide > MAX_SIDE) MAX_SIDE.toFloat() / longSide else 1f
        // When nothing needs changing, the same bitmap is returned instead of a copy.
        if (degrees == 0 && scale == 1f) return bitmap
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postRotate(degrees.toFloat())
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun writeJpeg(context: Context, bitmap: Bitmap): File? {
        val target = newFile(context, "jpg")
        return try {
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            target
        } catch (e: IOException) {
            target.delete()
            null
        }
    }

    private fun newFile(context: Context, extension: String): File {
        val dir = File(context.cacheDir, "form_media").apply { mkdirs() }
        // createTempFile adds a unique part to each name, so two picks never write to the same
        // file.
        return File.createTempFile("media_", ".$extension", dir)
    }
}
