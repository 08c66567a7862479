/*
 * Holds typed references to the views of selected_image_item_view so callers reach them without
 * looking them up again. Both inflate overloads end in bind, which is also the way in for a view
 * inflated elsewhere. bind looks up the six children in a fixed order and builds the holder only
 * when all are found. The first missing id stops the search and is named in a
 * NullPointerException. The root must be a ConstraintLayout, because bind casts it.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds selected_image_item_view: a photo or video picked for a story, its thumbnail in a frame
 * with the play and delete buttons and a video's length.
 */
public final class SelectedImageItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final FrameLayout frame;

  public SelectedImageItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playButton, @NonNull ImageView deleteButton, @NonNull TextView durationText, @NonNull ImageView thumbnail, @NonNull LinearLayout controls, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.deleteButton = deleteButton;
    this.durationText = durationText;
    this.thumbnail = thumbnail;
    this.controls = controls;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; the view
    // gets them only when something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached on every path, so bind always receives the layout's own root and never
    // parent, which an attaching inflate would return. With attachToParent true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.selected_image_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedImageItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so when a break leaves the block, id holds the
    // first id not found, and the message after the block names exactly that one.
    missingId: {
      id = R.id.selected_image_play;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.selected_image_delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.selected_image_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.selected_image_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.selected_image_controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.selected_image_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      // A root of any other type fails this cast with ClassCastException instead of the
      // missing-view error.
      return new SelectedImageItemViewBinding((ConstraintLayout) rootView, playButton, deleteButton, durationText, thumbnail, controls, frame);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
