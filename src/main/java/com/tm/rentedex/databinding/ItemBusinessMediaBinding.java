/*
 * References the image and the video badge inside a business-media item whose root is a
 * ConstraintLayout. The inflate overloads build the view and call bind. bind requires both
 * children and otherwise throws, naming the first id not found.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_business_media: one photo or video thumbnail of a business profile.
 */
public final class ItemBusinessMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as FrameLayout; bind requires it to be present in every inflated item, so code that
   * shows or hides it can rely on it being non-null.
   */
  @NonNull
  public final FrameLayout videoBadge;

  public ItemBusinessMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull FrameLayout videoBadge) {
    this.rootView = rootView;
    this.image = image;
    this.videoBadge = videoBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_business_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.business_media_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.business_media_video;
      // The generic lookup takes its type from the variable. A business_media_video view that is
      // not a FrameLayout therefore fails with ClassCastException here, not with the missing-id
      // error.
      FrameLayout videoBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoBadge == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemBusinessMediaBinding((ConstraintLayout) rootView, image, videoBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
