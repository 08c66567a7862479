/*
 * Plain stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit), which no registry that the build reaches
 * serves and whose ffmpeg is native code. It runs no ffmpeg: every session ends unsuccessfully at
 * once, so callers keep the original video. Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

/** Progress of a session: the media time reached, in milliseconds. */
public class Statistics {
    private final double time;
    public Statistics(double time) { this.time = time; }
    public double getTime() { return time; }
}
