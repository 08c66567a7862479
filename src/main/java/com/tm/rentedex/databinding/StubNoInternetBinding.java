/*
 * Binds stub_no_internet, whose root LinearLayout is the only view exposed. bind does no id
 * lookups: it checks for a null view and wraps the root, so getRoot and lytNoConnection return the
 * same object.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

public final class StubNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytNoConnection;

  private StubNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytNoConnection) {
    this.rootView = rootView;
    this.lytNoConnection = lytNoConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubNoInternetBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null rootView is the one failure
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as lytNoConnection. A root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout lytNoConnection = (LinearLayout) rootView;

    return new StubNoInternetBinding((LinearLayout) rootView, lytNoConnection);
  }
}
