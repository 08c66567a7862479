/*
 * Holds the five views of one viewer page as typed fields, with getRoot returning the FrameLayout.
 * Unlike the other bindings here it has no inflate or bind. Whatever creates a page must find the
 * four children itself and pass them in, and only the @NonNull annotations speak to their
 * presence.
 */
package com.tm.rentedex.common.heroImageViewer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds one page of the full-screen viewer (hero_image_fullscreen_page): the photo, the HD photo
 * laid over it, the video player and the loading spinner.
 */
public final class HeroImagePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final PhotoView heroImageFullscreenImage;
  /**
   * The plain photo and the HD photo are separate PhotoViews in the same page, so each can be
   * loaded, shown or zoomed on its own.
   */
  @NonNull
  public final PhotoView heroImageFullscreenHdImage;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Public, because no factory in this class looks the views up; the caller must pass views that
   * really belong to rootView.
   */
  public HeroImagePageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView heroImageFullscreenImage,
      @NonNull PhotoView heroImageFullscreenHdImage, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.heroImageFullscreenImage = heroImageFullscreenImage;
    this.heroImageFullscreenHdImage = heroImageFullscreenHdImage;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
