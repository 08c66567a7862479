/*
 * Exposes the dark_switch SwitchCompat from the nav_drawer_switch layout together with its
 * LinearLayout root. The view is looked up once in bind, which every inflate path ends in, so the
 * field is never null. A layout without dark_switch makes bind throw with the id's resource name.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class NavDrawerSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat darkSwitch;

  private NavDrawerSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat darkSwitch) {
    this.rootView = rootView;
    this.darkSwitch = darkSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. When attachToParent is true the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.nav_drawer_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dark_switch;
      // The lookup result is assigned to SwitchCompat without a type check, so a view of another
      // class carrying this id fails with ClassCastException.
      SwitchCompat darkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkSwitch == null) {
        break missingId;
      }

      return new NavDrawerSwitchBinding((LinearLayout) rootView, darkSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
