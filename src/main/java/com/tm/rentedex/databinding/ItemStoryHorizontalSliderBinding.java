/*
 * Holds the views of a story slide: a FrameLayout root with an ImageView and an ExoPlayer
 * PlayerView, each found once by id so callers can use the fields directly. Both inflate overloads
 * end in bind, which checks each required child and throws NullPointerException naming the first
 * one missing.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.tm.rentedex.R;

public final class ItemStoryHorizontalSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerView playerView;

  private ItemStoryHorizontalSliderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryHorizontalSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryHorizontalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root and not parent. A
    // true attachToParent then adds it by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_story_horizontal_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryHorizontalSliderBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in order, and id holds the one being looked up, so a break reports that
    // view. For example, a layout with imageView but no playerView gives a message naming
    // playerView. rootView must be a FrameLayout or the cast fails.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ItemStoryHorizontalSliderBinding((FrameLayout) rootView, imageView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
