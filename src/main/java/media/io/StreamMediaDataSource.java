/*
 * Serves byte ranges from the stream object to the Android media framework, remembering in
 * position where the last read stopped. readAt seeks only when the requested offset differs,
 * refuses offsets past the bytes still available, and clamps reads to that count. Any failure sets
 * position to -1, which lets the next call seek to any offset without the bound check. getSize
 * reports -1, meaning the size is unknown.
 */
package media.io;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource implements AutoCloseable {
    public final LabelAxisFormatter stream;
    public long position;

    public StreamMediaDataSource(LabelAxisFormatter stream) {
        super();
        this.stream = stream;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        return -1L;
    }

    @Override
    public int readAt(long cursor, byte[] buffer, int bufferOffset, int size) {
        if (size == 0) return 0;
        if (cursor < 0) return -1;
        try {
            if (position != cursor) {
                if (position >= 0) {
                    // Example: at position 100 with 50 bytes available, offset 120 seeks, but 150
                    // or more returns -1 without moving.
                    if (cursor < position + stream.input.available()) {
                        stream.seek(cursor);
                        position = cursor;
                    } else {
                        return -1;
                    }
                } else {
                    // After a failure position is -1, so the seek proceeds with no bound check.
                    stream.seek(cursor);
                    position = cursor;
                }
            }
            // Clamps the request so the read never asks for more than the stream reports
            // available.
            if (size > stream.input.available()) {
                size = stream.input.available();
            }
            int n = stream.read(buffer, bufferOffset, size);
            if (n >= 0) {
                position += n;
                return n;
            }
        } catch (IOException e) {
            // fallthrough
        }
        position = -1L;
        return -1;
    }
}
