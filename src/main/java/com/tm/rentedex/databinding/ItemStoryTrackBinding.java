/*
 * inflate creates the row, adds it to a parent when asked, and calls bind, which resolves cover,
 * title and subtitle in that order and throws naming the first one missing. The fields are final,
 * so one binding stays tied to one inflated row.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.R;

/**
 * Binds item_story_track: a song to put under a story, with its cover, title and artists.
 */
public final class ItemStoryTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * This constructor trusts its arguments and does no lookups of its own; bind is the path that
   * checks them.
   */
  public ItemStoryTrackBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView cover, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cover = cover;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so the row's own width and height from the layout survive.
    // attachToRoot is false so that inflate returns the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_story_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.story_track_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.story_track_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.story_track_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Reached only when all three lookups returned non-null; the root cast assumes the layout's
      // top element is a LinearLayout.
      return new ItemStoryTrackBinding((LinearLayout) rootView, cover, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
