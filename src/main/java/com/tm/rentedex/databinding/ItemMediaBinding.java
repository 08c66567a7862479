/*
 * Binds item_media, whose FrameLayout root holds a PhotoView, a media3 PlayerView and a
 * ProgressBar. The inflate overloads build the tree and call bind, which requires all three views
 * to be present, whichever one a page ends up using; a missing view ends in a NullPointerException
 * naming its id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.tm.rentedex.R;

/**
 * Binds item_media: a page of a business gallery, a zoomable photo or a video player, with the
 * progress shown while it loads.
 */
public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photo;

  /**
   * A media3 PlayerView; the binding only holds it, and attaching a player to it is up to the
   * caller.
   */
  @NonNull
  public final PlayerView video;

  @NonNull
  public final ProgressBar progress;

  public ItemMediaBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photo, @NonNull PlayerView video, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.photo = photo;
    this.video = video;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the exception below can name the first of media_photo,
    // media_video and media_progress that is missing.
    int id;
    missingId: {
      id = R.id.media_photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.media_video;
      PlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.media_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      return new ItemMediaBinding((FrameLayout) rootView, photo, video, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
