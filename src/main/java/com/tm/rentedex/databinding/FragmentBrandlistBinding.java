/*
 * Binds the fragment_brandlist layout, a FrameLayout root holding one RecyclerView named brands.
 * inflate builds the tree and optionally adds it to a parent. bind then checks that the
 * RecyclerView exists before constructing the binding.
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

public final class FragmentBrandlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView brands;

  private FragmentBrandlistBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView brands) {
    this.rootView = rootView;
    this.brands = brands;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false when parent is null; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_brandlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brands;
      // Null here means no descendant of the root has id brands, which sends control to the
      // exception.
      RecyclerView brands = ViewBindings.findChildViewById(rootView, id);
      if (brands == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for non-FrameLayout views.
      return new FragmentBrandlistBinding((FrameLayout) rootView, brands);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
