/*
 * Streams a file as an OkHttp request body in 8 KB chunks, reporting the share written so far as a
 * whole percent from 0 to 100 after each chunk.
 */
package com.tm.rentedex.common.upload

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody2(
    private val contentType: MediaType,
    private val file: File,
    private val progressListener: (percent: Int) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType = contentType

    override fun contentLength(): Long = file.length()

    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        // Empty files count as length 1, so the division below never divides by zero.
        val length = contentLength().let { if (it < 1L) 1L else it }
        var readTotal = 0L

        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                sink.write(buffer, 0, read)
                readTotal += read
                // For example, 4096 of 10000 bytes written gives 40.
                val progress = ((readTotal * 100) / length).toInt()
                progressListener(progress.coerceIn(0, 100))
            }
        }
    }
}
