/*
 * Exposes the five views of one story page: a backdrop image, an overlay, the main image, a media3
 * PlayerView and a progress bar. bind checks them in that order and fails on the first absent id,
 * so a caller that gets a binding can use all five without null checks. Which view is visible at a
 * time, and what plays in the player, are left to the code holding the binding.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_story_media: one page of a story, its image or video over a blurred backdrop.
 */
public final class ItemStoryMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView storyMediaBackdrop;

  @NonNull
  public final View storyMediaOverlay;

  @NonNull
  public final ImageView storyMediaImage;

  /**
   * Only located here; nothing in this class attaches a player, so the view shows no video until a
   * caller does.
   */
  @NonNull
  public final PlayerView storyMediaVideo;

  @NonNull
  public final ProgressBar storyMediaProgress;

  /**
   * Public, yet it checks nothing; the non-null guarantees on the fields hold only for instances
   * that come from bind.
   */
  public ItemStoryMediaBinding(@NonNull FrameLayout rootView, @NonNull ImageView storyMediaBackdrop, @NonNull View storyMediaOverlay, @NonNull ImageView storyMediaImage, @NonNull PlayerView storyMediaVideo, @NonNull ProgressBar storyMediaProgress) {
    this.rootView = rootView;
    this.storyMediaBackdrop = storyMediaBackdrop;
    this.storyMediaOverlay = storyMediaOverlay;
    this.storyMediaImage = storyMediaImage;
    this.storyMediaVideo = storyMediaVideo;
    this.storyMediaProgress = storyMediaProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryMediaBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the missing view's id, and
    // getResourceName below spells it as package:type/name in the message.
    int id;
    missingId: {
      id = R.id.story_media_backdrop;
      ImageView storyMediaBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (storyMediaBackdrop == null) {
        break missingId;
      }

      id = R.id.story_media_overlay;
      View storyMediaOverlay = ViewBindings.findChildViewById(rootView, id);
      if (storyMediaOverlay == null) {
        break missingId;
      }

      id = R.id.story_media_image;
      ImageView storyMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (storyMediaImage == null) {
        break missingId;
      }

      id = R.id.story_media_video;
      PlayerView storyMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (storyMediaVideo == null) {
        break missingId;
      }

      id = R.id.story_media_progress;
      ProgressBar storyMediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyMediaProgress == null) {
        break missingId;
      }
      return new ItemStoryMediaBinding((FrameLayout) rootView, storyMediaBackdrop, storyMediaOverlay, storyMediaImage, storyMediaVideo, storyMediaProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces when a layout lacking one of these ids is first bound, before any caller
    // code touches the views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
