/*
 * Wraps the fullscreen gallery layout, whose root must be a RelativeLayout, and exposes its
 * thumbnail RecyclerView and its ViewPager2 as final fields. Both inflate overloads lead into
 * bind. bind looks up each child by id and either builds the binding or throws with the name of
 * the missing view. The constructor is private, so bind is the only way to get an instance.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

public final class FragmentFullscreenGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewThumbnails;

  @NonNull
  public final ViewPager2 viewPagerFullscreen;

  private FragmentFullscreenGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewThumbnails, @NonNull ViewPager2 viewPagerFullscreen) {
    this.rootView = rootView;
    this.recyclerViewThumbnails = recyclerViewThumbnails;
    this.viewPagerFullscreen = viewPagerFullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attaching is requested, so the parent here only
    // supplies LayoutParams and the addView call below does the attaching. With attachToParent
    // true and a null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fullscreen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view_thumbnails;
      RecyclerView recyclerViewThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThumbnails == null) {
        break missingId;
      }

      id = R.id.view_pager_fullscreen;
      ViewPager2 viewPagerFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFullscreen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given a view from another layout.
      return new FragmentFullscreenGalleryBinding((RelativeLayout) rootView, recyclerViewThumbnails,
          viewPagerFullscreen);
    }
    // getResourceName turns the id left by the break into its full package:type/entry name, so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
