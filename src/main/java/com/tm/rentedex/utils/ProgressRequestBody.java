package com.tm.rentedex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file as an upload's body that reports, as it is sent, how many of its bytes have gone out.
 */
public class ProgressRequestBody extends RequestBody {

    /** Told the bytes sent so far and the file's size. */
    public interface UploadCallbacks {
        void onProgressUpdate(long uploaded, long totalSize);
    }

    private final File file;
    private final String contentType;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long uploaded = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                listener.onProgressUpdate(uploaded, total);
            }
        }
    }
}
