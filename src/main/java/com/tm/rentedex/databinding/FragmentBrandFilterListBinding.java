/*
 * Binds the fragment_brand_filter_list layout, a FrameLayout root holding one ListView. inflate
 * creates the tree and hands it to bind, which requires the list to be present under the root.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentBrandFilterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView brandFilterListView;

  private FragmentBrandFilterListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView brandFilterListView) {
    this.rootView = rootView;
    this.brandFilterListView = brandFilterListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens on the next lines so that bind
    // gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_brand_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandFilterListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup there are two outcomes: either the list is found and the binding is
    // returned, or control falls through to the error with id set to brand_filter_list_view.
    missingId: {
      id = R.id.brand_filter_list_view;
      ListView brandFilterListView = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterListView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentBrandFilterListBinding((FrameLayout) rootView, brandFilterListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
