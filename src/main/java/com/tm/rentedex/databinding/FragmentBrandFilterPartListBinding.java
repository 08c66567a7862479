/*
 * Gives typed access to the fragment_brand_filter_part_list layout: a FrameLayout root and the
 * ListView with id brand_filter_part_list_view. Both inflate overloads route through bind, which
 * is also the entry point for a view inflated elsewhere.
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

public final class FragmentBrandFilterPartListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView brandFilterPartListView;

  private FragmentBrandFilterPartListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView brandFilterPartListView) {
    this.rootView = rootView;
    this.brandFilterPartListView = brandFilterPartListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandFilterPartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching, so the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandFilterPartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brand_filter_part_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandFilterPartListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_filter_part_list_view;
      // findChildViewById searches the children of rootView, not rootView itself, so the list must
      // be a descendant of the root.
      ListView brandFilterPartListView = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterPartListView == null) {
        break missingId;
      }

      return new FragmentBrandFilterPartListBinding((FrameLayout) rootView,
          brandFilterPartListView);
    }
    // Only reached when the list is absent; the message carries the resource name of
    // brand_filter_part_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
