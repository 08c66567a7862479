/*
 * Wraps the root of item_business_follows as a plain View with no child references, so bind only
 * rejects a null root.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

/**
 * Binds item_business_follows: the divider between the applied filter chip and the saved
 * searches.
 */
public final class ItemBusinessFollowsBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so any kind of root view is accepted and getRoot
   * returns it without a cast.
   */
  @NonNull
  private final View rootView;

  public ItemBusinessFollowsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessFollowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.item_business_follows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessFollowsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast to View cannot fail; the binding holds nothing but the root.
    return new ItemBusinessFollowsBinding((View) rootView);
  }
}
