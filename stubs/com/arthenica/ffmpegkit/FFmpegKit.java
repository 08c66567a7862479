/*
 * Plain stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit), which no registry that the build reaches
 * serves and whose ffmpeg is native code. It runs no ffmpeg: every session ends unsuccessfully at
 * once, so callers keep the original video. Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

/** Runs a command on a background thread; here it always ends unsuccessfully. */
public class FFmpegKit {
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback complete,
                                             LogCallback log, StatisticsCallback statistics) {
        // Unlike ffmpeg-kit, this runs nothing: every session fails with code 1, and no statistics
        // arrive.
        FFmpegSession session = new FFmpegSession(command, new ReturnCode(1), "ffmpeg is not available in this build");
        new Thread(() -> {
            if (log != null) log.apply(new Log(session.getOutput()));
            if (complete != null) complete.apply(session);
        }, "ffmpeg-stand-in").start();
        return session;
    }
}
