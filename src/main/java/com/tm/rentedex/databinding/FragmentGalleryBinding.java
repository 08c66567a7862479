/*
 * Wraps the gallery list layout, which has a RelativeLayout root, and exposes a ViewStub
 * placeholder, a ProgressBar and the gallery RecyclerView. Callers inflate or bind. bind checks
 * the three ids in the order written and either returns a binding that holds all of them or
 * throws.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the ViewStub itself. Once inflated, a stub removes itself from the hierarchy, so this
   * field keeps pointing at the stub rather than at the view that replaced it.
   */
  @NonNull
  public final ViewStub noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewGallery;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub noInternet,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewGallery) {
    this.rootView = rootView;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.recyclerViewGallery = recyclerViewGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root is neither attached nor
    // given LayoutParams by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no_internet;
      // Checked first, so when several views are absent, for example both no_internet and
      // progressBar, the exception names no_internet.
      ViewStub noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_gallery;
      RecyclerView recyclerViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGallery == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((RelativeLayout) rootView, noInternet, progressBar,
          recyclerViewGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
