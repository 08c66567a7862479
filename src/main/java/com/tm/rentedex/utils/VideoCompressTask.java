/*
 * Shrinks a video file to a given frame size and bitrate, then reports the resulting file to a
 * listener. On Android 8.0 and later it runs an FFmpeg command asynchronously, so run returns
 * before compression ends. Completion is posted to the main thread. Progress updates a percentage
 * label when both a duration and a label were set beforehand. On older versions SiliCompressor
 * runs synchronously. On any failure the listener receives the original file instead.
 */
package com.tm.rentedex.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.iceteck.silicompressorr.SiliCompressor;
import com.tm.rentedex.R;

import java.io.File;

public class VideoCompressTask implements Runnable {
  private final File originalFile;

  private final Context mContext;

  /**
   * Target frame size and video bitrate, passed unchanged to whichever encoder runs.
   */
  private int width, height, bitRate;

  private final VideoCompressTaskListener taskListener;

  /**
   * Bound to the main looper so FFmpeg completion reaches the listener on the UI thread.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * Must share the unit of the FFmpeg statistics time; 0 leaves progress unreported.
   */
  private Long videoDuration = 0L;

  private TextView percentageTxt;

  public VideoCompressTask(
    Context context,
    VideoCompressTaskListener taskListener,
    File originalFile,
    int width,
    int height,
    int bitrate
  ) {
    this.mContext = context;
    this.taskListener = taskListener;
    this.originalFile = originalFile;
    this.height = height;
    this.width = width;
    this.bitRate = bitrate;
    Utils.log(
      "compress height width: " +
      width +
      " x " +
      height +
      "  " +
      bitRate
    );
  }

  public void setPercentageTxt(TextView percentageTxt) {
    this.percentageTxt = percentageTxt;
  }

  public void setVideoDuration(Long videoDuration) {
    this.videoDuration = videoDuration;
  }

  @Override
  public void run() {
    // Only assigned on the pre-Android 8.0 branch.
    String compressedVideoPath;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // getExternalFilesDir can return null, and the resulting exception sends the original
          // file back through the catch block; the millisecond timestamp gives each output a fresh
          // name.
          String outputFile = mContext.getExternalFilesDir("videos").getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
          String cmd = String.format("-i %s -vf scale=%d:%d -b:v %d %s", originalFile.getAbsolutePath(), width, height, bitRate, outputFile);

          FFmpegKit.executeAsync(cmd,
                  session -> {
                    // A failed session still completes with the original file, so callers always
                    // receive something playable.
                    if (ReturnCode.isSuccess(session.getReturnCode())) {
                      Utils.log("Video compression completed successfully!");
                      mHandler.post(() -> taskListener.onComplete(new File(outputFile)));

                    } else {
                      Utils.log("Error during video compression: " + session.getOutput());
                      mHandler.post(() -> taskListener.onComplete(originalFile));
                    }
                  },
                  (Log log) -> {
                  },
                  (Statistics statistics) -> {
                    double currentProgress = statistics.getTime();

                    if (videoDuration > 0 && percentageTxt != null) {
                      // For example, a time of 4500 against a duration of 9000 gives 50.
                      int progress = (int)((currentProgress / videoDuration) * 100);

                      ((Activity)mContext).runOnUiThread(() -> {
                        // Values outside 0–100 are dropped rather than shown.
                        if (progress >= 0 && progress <= 100) {
                          percentageTxt.setText(String.format(mContext.getString(R.string.compressPercentageTxt), progress));
                        }
                      });
                    }
                  });

      } else {
        // Blocks the calling thread, and onComplete then runs on that same thread without being
        // posted.
        compressedVideoPath = SiliCompressor.with(mContext).compressVideo(
                originalFile.getAbsolutePath(), mContext.getExternalFilesDir("videos").getAbsolutePath(), width, height, bitRate);
        File compressedFile = new File(compressedVideoPath);
        Utils.log("compressed size: " + compressedFile.length());
        taskListener.onComplete(compressedFile);
      }
    } catch (Exception e) {
      e.printStackTrace();
      taskListener.onComplete(originalFile);
    }
  }
}
