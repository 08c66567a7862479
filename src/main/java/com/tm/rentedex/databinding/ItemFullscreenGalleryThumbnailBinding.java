/*
 * Binds the views of the fullscreen gallery thumbnail layout: a FrameLayout root holding a
 * thumbnail ImageView and a FrameLayout that wraps a play-icon ImageView. inflate loads
 * R.layout.item_fullscreen_gallery_thumbnail, optionally attaches it, and passes the root to bind.
 * bind resolves the three children by id in a fixed order and keeps them as final fields. If any
 * child is missing, it throws a NullPointerException that names the first one not found.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemFullscreenGalleryThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewThumbnail;

  @NonNull
  public final FrameLayout videoIconFrame;

  @NonNull
  public final ImageView videoPlayIcon;

  private ItemFullscreenGalleryThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewThumbnail, @NonNull FrameLayout videoIconFrame,
      @NonNull ImageView videoPlayIcon) {
    this.rootView = rootView;
    this.imageViewThumbnail = imageViewThumbnail;
    this.videoIconFrame = videoIconFrame;
    this.videoPlayIcon = videoPlayIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenGalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root is left unattached and has no container
    // to size against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenGalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, otherwise addView throws; inflation itself
    // never attaches, so a root is never added twice.
    View root = inflater.inflate(R.layout.item_fullscreen_gallery_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenGalleryThumbnailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.image_view_thumbnail;
      // Lookups run in the order image, frame, icon, so if both the frame and the icon are absent
      // only video_icon_frame is reported.
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.video_icon_frame;
      FrameLayout videoIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoIconFrame == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      ImageView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      // ClassCastException if the root of the inflated layout is not a FrameLayout.
      return new ItemFullscreenGalleryThumbnailBinding((FrameLayout) rootView, imageViewThumbnail,
          videoIconFrame, videoPlayIcon);
    }
    // id still holds the failed lookup here, turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
