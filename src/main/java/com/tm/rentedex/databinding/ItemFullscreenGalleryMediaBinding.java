/*
 * Binds the views of the fullscreen media layout, whose FrameLayout root holds a PhotoView, an
 * ExoPlayer PlayerView and a ProgressBar. The inflate overloads inflate
 * R.layout.item_fullscreen_gallery_media, attach it to a parent if asked, and hand the root to
 * bind. bind looks up each child by id and returns an instance that keeps direct references to
 * them. If a child is missing, bind throws a NullPointerException that names the first absent id,
 * so renaming or removing one of these ids in the layout fails as soon as the binding is created.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tm.rentedex.R;

public final class ItemFullscreenGalleryMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView fullscreenImageView;

  @NonNull
  public final PlayerView fullscreenVideoView;

  @NonNull
  public final ProgressBar progressBar;

  private ItemFullscreenGalleryMediaBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView fullscreenImageView, @NonNull PlayerView fullscreenVideoView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fullscreenImageView = fullscreenImageView;
    this.fullscreenVideoView = fullscreenVideoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent,
    // while addView below does the attaching; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_fullscreen_gallery_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenGalleryMediaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.fullscreen_image_view;
      PhotoView fullscreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImageView == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
      PlayerView fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemFullscreenGalleryMediaBinding((FrameLayout) rootView, fullscreenImageView,
          fullscreenVideoView, progressBar);
    }
    // Reached only through a break, with id still set to the lookup that failed: if the PhotoView
    // is present but the player view is not, the message names fullscreen_video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
