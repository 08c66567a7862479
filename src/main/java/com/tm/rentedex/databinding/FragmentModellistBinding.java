/*
 * Wraps the fragment_modellist layout, rooted in a FrameLayout, whose single required child is the
 * models RecyclerView. inflate builds the view tree and hands its root to bind. bind either finds
 * that child and returns the binding or throws with its id.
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

public final class FragmentModellistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView models;

  private FragmentModellistBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView models) {
    this.rootView = rootView;
    this.models = models;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModellistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModellistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own FrameLayout, which bind's cast
    // needs. With attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_modellist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModellistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.models;
      RecyclerView models = ViewBindings.findChildViewById(rootView, id);
      if (models == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when the models view is
      // present.
      return new FragmentModellistBinding((FrameLayout) rootView, models);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
