/*
 * View binding for item_slider_image: a RelativeLayout root plus an image view, a progress bar, a
 * MaterialRippleLayout and a play button, each found by id. inflate builds the view tree and
 * passes the root to bind. bind checks the four ids in order and stops at the first missing one,
 * so the caller gets either every view or an exception.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tm.rentedex.R;

public final class ItemSliderImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar imageProgressBar;

  /**
   * Ripple wrapper from the materialripple library, found inside the root like the other children.
   */
  @NonNull
  public final MaterialRippleLayout lytParent;

  @NonNull
  public final ImageButton playIcon;

  private ItemSliderImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar imageProgressBar, @NonNull MaterialRippleLayout lytParent,
      @NonNull ImageButton playIcon) {
    this.rootView = rootView;
    this.image = image;
    this.imageProgressBar = imageProgressBar;
    this.lytParent = lytParent;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation without a parent; the root can be added to a container later through
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView attaches the view afterwards, and this requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slider_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderImageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id naming that view.
    // Lookups run as image, progress bar, ripple layout, then play icon, so only the first missing
    // one is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_progressBar;
      ProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageButton playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast requires a RelativeLayout.
      return new ItemSliderImageBinding((RelativeLayout) rootView, image, imageProgressBar,
          lytParent, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException whose text ends with the missing id's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
