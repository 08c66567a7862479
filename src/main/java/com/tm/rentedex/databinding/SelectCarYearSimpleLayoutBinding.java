/*
 * Binds select_car_year_simple_layout: a LinearLayout root, exposed again as
 * selectCarYearRootSimpleLayout, and a single NumberPicker. inflate creates the tree and delegates
 * to bind, and bind also accepts a tree inflated elsewhere. bind casts the root first and then
 * requires the picker. If the picker is absent, it throws a NullPointerException naming its id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectCarYearSimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectCarYearRootSimpleLayout;

  @NonNull
  public final NumberPicker startYearWheel;

  private SelectCarYearSimpleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectCarYearRootSimpleLayout, @NonNull NumberPicker startYearWheel) {
    this.rootView = rootView;
    this.selectCarYearRootSimpleLayout = selectCarYearRootSimpleLayout;
    this.startYearWheel = startYearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCarYearSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCarYearSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView instead of by the inflater, so bind always receives this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.select_car_year_simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCarYearSimpleLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of the wrong type fails with
    // ClassCastException before the picker is searched for.
    LinearLayout selectCarYearRootSimpleLayout = (LinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This is the same start_year_wheel id that SelectCarYearLayoutBinding uses. The search
      // covers only this root's subtree, so the two layouts do not interfere.
      id = R.id.start_year_wheel;
      NumberPicker startYearWheel = ViewBindings.findChildViewById(rootView, id);
      if (startYearWheel == null) {
        break missingId;
      }

      // The root is stored twice: as the binding's root and under its own field name.
      return new SelectCarYearSimpleLayoutBinding((LinearLayout) rootView,
          selectCarYearRootSimpleLayout, startYearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
