/*
 * View binding for item_slider_image_fullscreen. The layout holds a PhotoView and an ExoPlayer
 * PlayerView, plus download and rotate buttons, a button row, an image container and a progress
 * bar. inflate builds the tree and passes its root to bind, which resolves all seven children by
 * id and wraps them with the RelativeLayout root. A binding is returned only when every child is
 * found, so callers can use each field without null checks.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tm.rentedex.R;

public final class ItemSliderImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btDownload;

  @NonNull
  public final LinearLayout imageBtns;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ProgressBar imageProgressBarFull;

  /**
   * Zoomable image view from the chrisbanes photoview library.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageButton rotateImg;

  /**
   * ExoPlayer UI view that hosts a player, placed in the same layout as the photo view.
   */
  @NonNull
  public final PlayerView videoView;

  private ItemSliderImageFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btDownload, @NonNull LinearLayout imageBtns,
      @NonNull RelativeLayout imageLayout, @NonNull ProgressBar imageProgressBarFull,
      @NonNull PhotoView photoView, @NonNull ImageButton rotateImg,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.imageBtns = imageBtns;
    this.imageLayout = imageLayout;
    this.imageProgressBarFull = imageProgressBarFull;
    this.photoView = photoView;
    this.rotateImg = rotateImg;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller can add getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. When attachToParent is true, addView below does the
    // attaching and needs a non-null parent. Passing false also makes inflate return the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_slider_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order. Each stores its id first, so a break reports exactly the view
    // that was not found, and the views after it are not searched.
    missingId: {
      id = R.id.bt_download;
      // findChildViewById searches below rootView and gives null when no view has the id.
      ImageButton btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.image_btns;
      LinearLayout imageBtns = ViewBindings.findChildViewById(rootView, id);
      if (imageBtns == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_progressBar_full;
      ProgressBar imageProgressBarFull = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBarFull == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rotate_img;
      ImageButton rotateImg = ViewBindings.findChildViewById(rootView, id);
      if (rotateImg == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All seven views were found; the cast ties the root to RelativeLayout.
      return new ItemSliderImageFullscreenBinding((RelativeLayout) rootView, btDownload, imageBtns,
          imageLayout, imageProgressBarFull, photoView, rotateImg, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the raw int, goes into the message, so the failing entry can be
    // identified by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
