/*
 * Holds a story group's round image and its ring view. inflate creates the layout and hands it to
 * bind, which resolves the image first and the ring second; whichever is missing first is named in
 * the thrown exception. The root must be a FrameLayout for the final cast to pass.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.R;

/**
 * Binds item_story_group_ring: a story group's round image, with the ring that marks unseen
 * stories.
 */
public final class ItemStoryGroupRingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  /**
   * A plain View, so showing, hiding or restyling it is up to the caller; the binding gives no
   * typed API for the ring.
   */
  @NonNull
  public final View ring;

  public ItemStoryGroupRingBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView image, @NonNull View ring) {
    this.rootView = rootView;
    this.image = image;
    this.ring = ring;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryGroupRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout parameters of the XML root element are not kept; use the
    // three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryGroupRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_group_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryGroupRingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.story_group_ring_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.story_group_ring;
      View ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }
      return new ItemStoryGroupRingBinding((FrameLayout) rootView, image, ring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
