/*
 * Binds the six views of bottom_sheet_story_music under a LinearLayout root: a close ImageView, a
 * Material ShapeableImageView cover, title and artist TextViews, a more TextView and a share
 * ImageButton. inflate builds the tree and passes it to bind. bind resolves each view in the order
 * its field is declared and builds the binding only when none is missing. getRoot returns the root
 * for the caller to place.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.R;

/**
 * Binds bottom_sheet_story_music: the song a story plays, with its cover, title and artists.
 */
public final class BottomSheetStoryMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Assigns the six views and the root without checks. Only bind guarantees they came from this
   * layout.
   */
  public BottomSheetStoryMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ShapeableImageView coverImage, @NonNull TextView titleText, @NonNull TextView artistText, @NonNull TextView moreButton, @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.artistText = artistText;
    this.moreButton = moreButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStoryMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStoryMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following step, so bind always receives the layout's own root. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_story_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStoryMusicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeButton, coverImage, titleText, artistText, moreButton, shareButton. If
    // titleText were absent, the message would name titleText and the last three would not be
    // searched.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.artistText;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // shareButton is the last lookup, so it is reported only when the other five were found.
      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetStoryMusicBinding((LinearLayout) rootView, closeButton, coverImage, titleText, artistText, moreButton, shareButton);
    }
    // The missing id is reported by resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
