/*
 * Exposes the image and title of the ad_banner layout under its FrameLayout root. inflate builds
 * the tree and passes it to bind, which resolves both views or throws. The fields are named image
 * and title, while their ids are ad_banner_image and ad_banner_title.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds ad_banner: an advertisement's image and title, hidden until the image has loaded.
 */
public final class AdBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  public AdBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching follows on the next line and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    int id;
    // ad_banner_image is searched first. If both views are missing, only that id appears in the
    // exception.
    missingId: {
      id = R.id.ad_banner_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ad_banner_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new AdBannerBinding((FrameLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
