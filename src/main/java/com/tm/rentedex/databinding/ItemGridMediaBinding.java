/*
 * Binds the grid media item layout, whose FrameLayout root holds a thumbnail ImageView and a
 * FrameLayout containing a play-icon ImageView. inflate loads R.layout.item_grid_media, optionally
 * attaches it to a parent, and hands the root to bind. bind finds each child by id and stores it
 * in a final field, so callers reach the views without repeated lookups. If a child is missing, it
 * throws a NullPointerException naming the first id it could not find.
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

public final class ItemGridMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewThumbnail;

  @NonNull
  public final FrameLayout videoIconFrame;

  @NonNull
  public final ImageView videoPlayIcon;

  private ItemGridMediaBinding(@NonNull FrameLayout rootView,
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
  public static ItemGridMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridMediaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.image_view_thumbnail;
      // The search covers the whole tree under rootView, not only its direct children.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemGridMediaBinding((FrameLayout) rootView, imageViewThumbnail, videoIconFrame,
          videoPlayIcon);
    }
    // Reached only by a break, with id naming the lookup that failed; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
