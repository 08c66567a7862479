/*
 * Binds touch_image_view_pager_list_items, a RelativeLayout item holding a download icon, a
 * TouchImageView and a ProgressBar. inflate creates the view tree and calls bind. bind resolves
 * image_dowload_icon, large_image and loading in that order and returns a holder only when all
 * three exist. Callers then use the fields directly and attach getRoot wherever the item is shown.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.touchImage.TouchImageView;

public final class TouchImageViewPagerListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDowloadIcon;

  @NonNull
  public final TouchImageView largeImage;

  @NonNull
  public final ProgressBar loading;

  private TouchImageViewPagerListItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDowloadIcon, @NonNull TouchImageView largeImage,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.imageDowloadIcon = imageDowloadIcon;
    this.largeImage = largeImage;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchImageViewPagerListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchImageViewPagerListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.touch_image_view_pager_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchImageViewPagerListItemsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // The first child not found stops the lookups. For example, a missing large_image leaves
    // loading unchecked, and the message names large_image.
    missingId: {
      id = R.id.image_dowload_icon;
      ImageView imageDowloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageDowloadIcon == null) {
        break missingId;
      }

      id = R.id.large_image;
      // The returned view is cast to the declared type on assignment. If large_image exists but is
      // not a TouchImageView, this throws ClassCastException rather than breaking to the
      // missing-id path.
      TouchImageView largeImage = ViewBindings.findChildViewById(rootView, id);
      if (largeImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TouchImageViewPagerListItemsBinding((RelativeLayout) rootView, imageDowloadIcon,
          largeImage, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
