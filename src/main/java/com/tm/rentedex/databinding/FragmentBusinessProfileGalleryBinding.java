/*
 * Typed access to the fragment_business_profile_gallery layout: a root LinearLayout holding a
 * ViewPager2 and a RecyclerView. inflate inflates the layout and calls bind. bind finds both
 * children by id and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds fragment_business_profile_gallery: a business profile's gallery, its pages over a strip
 * of thumbnails.
 */
public final class FragmentBusinessProfileGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Stores the two views with no checks of its own.
   */
  public FragmentBusinessProfileGalleryBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.pager = pager;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessProfileGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessProfileGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation; when attachToParent is true
    // it must be non-null for the addView.
    View root = inflater.inflate(R.layout.fragment_business_profile_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessProfileGalleryBinding bind(@NonNull View rootView) {
    int id;
    // If pager is missing, id is still R.id.pager at the break and recycler is never searched.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new FragmentBusinessProfileGalleryBinding((LinearLayout) rootView, pager, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
