/*
 * Shows one video, given by the "videoUrl" intent extra, in a full-screen player that is always in
 * dark mode. onCreate reads the URL, wires the close button and calls initPlayer. initPlayer
 * builds an ExoPlayer with short buffers, hides most controls, sizes a CacheDataSourceFactory from
 * available memory and starts playback. The player field stays null when no URL was given, so
 * onPause and onStop check for null before pausing, and onDestroy checks before releasing.
 */
package com.tm.rentedex.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.CacheDataSourceFactory;
import com.tm.rentedex.utils.Utils;

public class FullscreenVideoActivity extends AppCompatActivity {

  private StyledPlayerView playerView;
  private String videoUrl;
  private ExoPlayer player;
  private CacheDataSourceFactory cacheDataSourceFactory;


  @Override
  protected void attachBaseContext(Context newBase) {
    // Night mode is set on the delegate before super attaches the base context, so the forced dark
    // configuration is in place before the layout is inflated.
    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    super.attachBaseContext(newBase);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(R.layout.activity_fullscreen_video);
    playerView = findViewById(R.id.video_view);

    videoUrl = getIntent().getStringExtra("videoUrl");

    findViewById(R.id.close_btn).setOnClickListener(v -> finish());

    initPlayer();
  }

  private void initPlayer() {
    // Without a URL nothing is built and the screen shows only the close button; the lifecycle
    // callbacks below rely on player staying null in that case.
    if (videoUrl == null) return;

    DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

    DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
    // In DefaultLoadControl order these are 2000 ms minimum buffer, 5000 ms maximum, 1500 ms
    // buffered before playback starts and 2000 ms after a rebuffer, which keeps memory use and
    // start delay low.
    loadControlBuilder.setBufferDurationsMs(2000, 5000, 1500, 2000);

    player = new ExoPlayer.Builder(this)
        .setLoadControl(loadControlBuilder.build())
        .setTrackSelector(trackSelector)
        .build();

    playerView.setControllerShowTimeoutMs(800);
    playerView.setPlayer(player);
    playerView.setShowNextButton(false);
    playerView.setShowPreviousButton(false);
    playerView.setShowFastForwardButton(false);
    playerView.setShowRewindButton(false);
    playerView.setShowSubtitleButton(false);
    playerView.setShowVrButton(false);
    // The controller is switched off while playback starts; the delayed post at the end of this
    // method turns it back on after 500 ms, so controls do not flash up at launch.
    playerView.setUseController(false);
    playerView.findViewById(R.id.exo_settings).setVisibility(View.GONE);

    // The cache budget is a third of available memory when more than 200 MB is free, else a flat
    // 60 MB. With 600 MB free it is 200 MB; with 150 MB free, or with no memory info (50 MB
    // fallback), it is 60 MB.
    if (cacheDataSourceFactory == null) {
      ActivityManager.MemoryInfo memoryInfo = Utils.getAvailableMemory(this);
      long availableMemory = memoryInfo != null ? memoryInfo.availMem
          : 50 * 1024 * 1024;
      availableMemory =
          availableMemory > 200 * 1024 * 1024 ? availableMemory / 3 : 60 * 1024 * 1024;
      cacheDataSourceFactory = new CacheDataSourceFactory(this, availableMemory,
          10 * 1024 * 1024);
    }

    Utils.log("video url is: " + videoUrl);

    MediaItem m3u8mediaItem = MediaItem.fromUri(videoUrl);
    MediaSource m3u8mediaSource = new DefaultMediaSourceFactory(cacheDataSourceFactory)
        .createMediaSource(m3u8mediaItem);
    player.addMediaSource(m3u8mediaSource);

    player.prepare();
    player.play();
    // A Handler with no looper argument uses the current thread's looper, here the main thread, so
    // the view is touched on the UI thread.
    Handler handler = new Handler();
    handler.postDelayed(() -> playerView.setUseController(true), 500);
  }

  @Override
  protected void onStop() {
    if (player != null) {
      player.pause();
    }
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    if (player != null) {
      // Release frees the decoder and network resources; the view is detached afterwards even when
      // no player was created.
      player.release();
    }
    playerView.setPlayer(null);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    if (player != null) {
      player.pause();
    }
    super.onPause();
  }
}
