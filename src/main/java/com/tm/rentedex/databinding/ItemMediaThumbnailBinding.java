/*
 * Binds the item_media_thumbnail layout: under the FrameLayout root sit an inner frame, the
 * thumbnail image, a video badge container and a plain View used as a click area. The inflate
 * overloads create the tree and call bind, which finds the four in order and builds the binding
 * only when all of them exist. Field names match their ids here, so lookups and fields map one to
 * one.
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

/**
 * Binds item_media_thumbnail: a thumbnail in the strip under a business gallery, with its
 * selection frame and video badge.
 */
public final class ItemMediaThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An inner FrameLayout with the id frame, distinct from the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout videoBadgeContainer;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup; no cast to a
   * narrower type is made.
   */
  @NonNull
  public final View clickArea;

  public ItemMediaThumbnailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull ImageView thumbnail, @NonNull FrameLayout videoBadgeContainer, @NonNull View clickArea) {
    this.rootView = rootView;
    this.frame = frame;
    this.thumbnail = thumbnail;
    this.videoBadgeContainer = videoBadgeContainer;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams; attaching stays a separate addView so inflate returns the
    // new root.
    View root = inflater.inflate(R.layout.item_media_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaThumbnailBinding bind(@NonNull View rootView) {
    // If only clickArea is missing, the first three lookups pass, this ends at R.id.clickArea and
    // that name goes into the message.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoBadgeContainer;
      FrameLayout videoBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoBadgeContainer == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new ItemMediaThumbnailBinding((FrameLayout) rootView, frame, thumbnail, videoBadgeContainer, clickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
