/*
 * Immutable value holding a video's displayed width and height, its bitrate and its duration in
 * milliseconds, read from a file through MediaMetadataRetriever. read() fills it, and equals,
 * hashCode and toString each cover all four fields.
 */
package com.tm.rentedex.common.upload;

import android.media.MediaMetadataRetriever;

import java.io.File;

public final class VideoProbe {
    public final int bitrate;
    public final long durationMs;
    public final int height;
    public final int width;

    public VideoProbe(int width, int height, int bitrate, long durationMs) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.durationMs = durationMs;
    }

    /**
     * Reads a video file's size as it is shown (a quarter-turned video has its sides swapped), its
     * bitrate and its duration; what cannot be read is 0.
     */
    public static VideoProbe read(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Example: a 1920x1080 stream with rotation 90 yields width 1080 and height 1920;
            // rotations 0 and 180 keep the stored order.
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            int bitrate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = duration == null ? 0L : parseLong(duration);
            if (rotation == 90 || rotation == 270) {
                return new VideoProbe(height, width, bitrate, durationMs);
            }
            return new VideoProbe(width, height, bitrate, durationMs);
        } catch (RuntimeException e) {
            return new VideoProbe(0, 0, 0, 0L);
        } finally {
            try {
                // The retriever is released on every path, the returns included.
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
    }

    private static int parseInt(String value) {
        // Narrowing to int keeps only the low 32 bits, so a value above Integer.MAX_VALUE, such as
        // 3000000000, comes back as -1294967296.
        return (int) parseLong(value);
    }

    private static long parseLong(String value) {
        // Null, blank or non-numeric text such as "abc" or "12.5" becomes 0; surrounding spaces
        // are trimmed first, so " 42 " gives 42.
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 and folds the long duration by XORing its high
        // and low 32 bits, so equal probes always hash alike.
        int result = ((((this.width * 31) + this.height) * 31) + this.bitrate) * 31;
        long j = this.durationMs;
        return result + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoProbe(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", bitrate=");
        sb.append(this.bitrate);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoProbe)) {
            return false;
        }
        VideoProbe other = (VideoProbe) obj;
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        if (this.bitrate != other.bitrate) {
            return false;
        }
        return this.durationMs == other.durationMs;
    }
}
