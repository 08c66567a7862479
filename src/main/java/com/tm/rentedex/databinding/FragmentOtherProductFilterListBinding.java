/*
 * Gives typed access to the single ListView in the fragment_other_product_filter_list layout,
 * whose root must be a FrameLayout. The inflate overloads build the tree and delegate to bind.
 * bind looks up the list by ID and wraps it with the root, or throws a NullPointerException naming
 * the ID if the list is absent.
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

public final class FragmentOtherProductFilterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView otherProductFilterListView;

  private FragmentOtherProductFilterListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView otherProductFilterListView) {
    this.rootView = rootView;
    this.otherProductFilterListView = otherProductFilterListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherProductFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherProductFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the binding always wraps the inflated root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other_product_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherProductFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.other_product_filter_list_view;
      ListView otherProductFilterListView = ViewBindings.findChildViewById(rootView, id);
      if (otherProductFilterListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not the FrameLayout root of this layout.
      return new FragmentOtherProductFilterListBinding((FrameLayout) rootView, otherProductFilterListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
