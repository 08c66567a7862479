/*
 * Plain stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit), which no registry that the build reaches
 * serves and whose ffmpeg is native code. It runs no ffmpeg: every session ends unsuccessfully at
 * once, so callers keep the original video. Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

/** One line of a session's output. */
public class Log {
    private final String message;
    public Log(String message) { this.message = message; }
    public String getMessage() { return message; }
}
