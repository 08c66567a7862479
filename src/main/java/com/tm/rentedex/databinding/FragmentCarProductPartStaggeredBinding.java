/*
 * Gives the parts tab's list fragment typed access to a single RecyclerView inside a FrameLayout
 * root. Both inflate overloads end in bind, which looks up R.id.recyclerView. If that view is
 * missing, bind throws a NullPointerException naming the id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_car_product_part_staggered: the parts tab's list, a staggered grid on
 * tablets.
 */
public final class FragmentCarProductPartStaggeredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCarProductPartStaggeredBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarProductPartStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarProductPartStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the attach below happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_product_part_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarProductPartStaggeredBinding bind(@NonNull View rootView) {
    int id;
    // A missing list breaks out of this block with id left at R.id.recyclerView for the message
    // after it.
    missingId: {
      // FragmentCarBrandGroupsBinding uses the same id name; because the search stays inside this
      // rootView, the two layouts do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentCarProductPartStaggeredBinding((FrameLayout) rootView, recyclerView);
    }
    // The exception carries the resource name of the id that failed, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
