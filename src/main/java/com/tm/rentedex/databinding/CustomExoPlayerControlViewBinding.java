/*
 * Binds the custom_exo_player_control_view layout, a FrameLayout root with play and pause image
 * buttons and a progress placeholder view, to typed fields. It carries the same three views as the
 * control view2 binding but has no duration or position text views. inflate builds the tree and
 * hands its root to bind. bind fails before construction if any of the three views is missing.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class CustomExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final View exoProgressPlaceholder;

  private CustomExoPlayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull View exoProgressPlaceholder) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the view is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run pause, play, placeholder, and the first null ends the block. For example, a
    // layout lacking exo_play is reported as exo_play even if exo_progress_placeholder is missing
    // too.
    missingId: {
      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // FrameLayout.
      return new CustomExoPlayerControlViewBinding((FrameLayout) rootView, exoPause, exoPlay,
          exoProgressPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
