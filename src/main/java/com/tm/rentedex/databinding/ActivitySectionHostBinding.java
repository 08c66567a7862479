/*
 * Wraps the FrameLayout root of activity_section_host, which has no child views bound by id, so
 * the binding exposes only that root.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Views of activity_section_host: the frame that shows one search section's list.
 */
public final class ActivitySectionHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private ActivitySectionHostBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_section_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionHostBinding bind(@NonNull View rootView) {
    // No ids are looked up, so bind never reports a missing view. It fails only with
    // ClassCastException when the view is not a FrameLayout.
    return new ActivitySectionHostBinding((FrameLayout) rootView);
  }
}
