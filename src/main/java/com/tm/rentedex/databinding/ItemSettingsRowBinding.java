/*
 * Wraps the LinearLayout root of item_settings_row and nothing else, since no child of the row is
 * bound by id. PdSettingsBinding reaches it through bind on its included view, and inflate is for
 * standalone use.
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

/**
 * Binds item_settings_row: a settings row that the settings screen keeps hidden.
 */
public final class ItemSettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public ItemSettingsRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsRowBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id here, so this check is the only validation. A root that isn't a
    // LinearLayout fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSettingsRowBinding((LinearLayout) rootView);
  }
}
