/*
 * Plain stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit), which no registry that the build reaches
 * serves and whose ffmpeg is native code. It runs no ffmpeg: every session ends unsuccessfully at
 * once, so callers keep the original video. Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

/** One run of a command: its return code and output. */
public class FFmpegSession {
    private final String command;
    private final ReturnCode returnCode;
    private final String output;

    FFmpegSession(String command, ReturnCode returnCode, String output) {
        this.command = command;
        this.returnCode = returnCode;
        this.output = output;
    }

    public String getCommand() { return command; }
    public ReturnCode getReturnCode() { return returnCode; }
    public String getOutput() { return output; }
}
