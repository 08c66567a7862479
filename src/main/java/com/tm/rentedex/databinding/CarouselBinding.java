/*
 * Binds a carousel tree whose root is itself the RecyclerView, so there are no children to look up
 * and bind only checks and casts the root.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

/**
 * Binds carousel: a horizontal list of search results.
 */
public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Always the same object as rootView; both names refer to the one list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public CarouselBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would reject a null root, so this check fails early with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a RecyclerView.
    return new CarouselBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
