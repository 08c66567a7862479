/*
 * Binds the single ListView of the fragment_car_product_part_filter_list layout, whose root must
 * be a FrameLayout. The inflate overloads create the layout and hand its root to bind. bind looks
 * the list up by id and either returns the binding or throws an exception naming that id.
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

public final class FragmentCarProductPartFilterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView carProductPartFilterListView;

  private FragmentCarProductPartFilterListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView carProductPartFilterListView) {
    this.rootView = rootView;
    this.carProductPartFilterListView = carProductPartFilterListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarProductPartFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarProductPartFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. It is attached by hand below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_product_part_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarProductPartFilterListBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the exception below is reached only when
    // car_product_part_filter_list_view is absent. The cast to FrameLayout fails with
    // ClassCastException for any other root type.
    missingId: {
      id = R.id.car_product_part_filter_list_view;
      ListView carProductPartFilterListView = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartFilterListView == null) {
        break missingId;
      }

      return new FragmentCarProductPartFilterListBinding((FrameLayout) rootView,
          carProductPartFilterListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
