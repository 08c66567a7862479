/*
 * Plain stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit), which no registry that the build reaches
 * serves and whose ffmpeg is native code. It runs no ffmpeg: every session ends unsuccessfully at
 * once, so callers keep the original video. Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

/** The exit code of a session. */
public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;
    private final int value;

    public ReturnCode(int value) { this.value = value; }
    public int getValue() { return value; }
    public static boolean isSuccess(ReturnCode code) { return code != null && code.value == SUCCESS; }
}
