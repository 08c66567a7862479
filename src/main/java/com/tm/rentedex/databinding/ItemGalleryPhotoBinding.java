/*
 * Wraps the item_gallery_photo layout, a FrameLayout holding one PhotoView from the imported
 * photoview library, so the photo can be reached through a field. inflate creates the layout and
 * calls bind, which fails with the id's resource name if the PhotoView is absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.tm.rentedex.R;

/**
 * Binds item_gallery_photo: one zoomable photo of a business profile's gallery.
 */
public final class ItemGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  public ItemGalleryPhotoBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the root is added to it below, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gallery_photo;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      // The PhotoView must lie below the root, and the root must be a FrameLayout for this cast to
      // succeed.
      return new ItemGalleryPhotoBinding((FrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
