/*
 * Wraps the fragment_reviews_for_me layout, whose binding holds only its FrameLayout root. inflate
 * loads it and optionally adds it to a parent, and bind checks the view for null and casts it,
 * with no child lookups.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

public final class FragmentReviewsForMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentReviewsForMeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsForMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsForMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reviews_for_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsForMeBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException naming rootView instead of reaching
    // the constructor; a root that is not a FrameLayout throws ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentReviewsForMeBinding((FrameLayout) rootView);
  }
}
