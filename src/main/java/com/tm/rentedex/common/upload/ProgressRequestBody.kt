/*
 * Streams either an in-memory byte array or a file into an OkHttp request body in 8 KiB chunks,
 * calling progressListener with a whole percent after each chunk. contentLength and writeTo share
 * the rule that bytes take precedence over file.
 */
package com.tm.rentedex.common.upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import kotlin.math.min

/** RequestBody that reports upload progress while writing. */
internal class ProgressRequestBody(
    private val contentType: MediaType,
    private val file: File? = null,
    private val bytes: ByteArray? = null,
    private val progressListener: (Int) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType = contentType

    /**
     * Is 0 when neither source is set, and writeTo then writes nothing.
     */
    override fun contentLength(): Long =
        bytes?.size?.toLong() ?: file?.length() ?: 0L

    /**
     * Marks the body as single-use, so OkHttp will not write it a second time.
     */
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        // At least 1 so an empty source cannot divide by zero; for example 20000 bytes report 40,
        // 81, then 100 after chunks of 8192, 8192 and 3616.
        val length = contentLength().coerceAtLeast(1L)
        var uploaded = 0L
        val buffer = ByteArray(8 * 1024)
        when {
            bytes != null -> {
                var offset = 0
                while (offset < bytes.size) {
                    val count = min(buffer.size, bytes.size - offset)
                    sink.write(bytes, offset, count)
                    offset += count
                    uploaded += count
                    val percent = (uploaded * 100 / length).toInt()
                    progressListener.invoke(percent.coerceIn(0, 100))
                }
            }
            file != null -> {
                file.inputStream().use { input ->
                    var read = input.read(buffer)
                    while (read != -1) {
                        sink.write(buffer, 0, read)
                        uploaded += read
                        val percent = (uploaded * 100 / length).toInt()
                        // The clamp keeps values in 0..100 even if the file grows while it is
                        // read.
                        progressListener.invoke(percent.coerceIn(0, 100))
                        read = input.read(buffer)
                    }
                }
            }
        }
    }
}
