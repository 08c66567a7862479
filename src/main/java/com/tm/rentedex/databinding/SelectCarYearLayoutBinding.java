/*
 * Binds select_car_year_layout: a LinearLayout root, also exposed as selectCarYearRootLayout, and
 * two NumberPickers. inflate creates the tree and hands it to bind, and bind also accepts a tree
 * inflated elsewhere. bind requires end_year_wheel, casts the root, then requires
 * start_year_wheel. It throws a NullPointerException naming the first picker it cannot find.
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

public final class SelectCarYearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker endYearWheel;

  @NonNull
  public final LinearLayout selectCarYearRootLayout;

  @NonNull
  public final NumberPicker startYearWheel;

  private SelectCarYearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker endYearWheel, @NonNull LinearLayout selectCarYearRootLayout,
      @NonNull NumberPicker startYearWheel) {
    this.rootView = rootView;
    this.endYearWheel = endYearWheel;
    this.selectCarYearRootLayout = selectCarYearRootLayout;
    this.startYearWheel = startYearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCarYearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCarYearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand, so the object passed to bind is always this
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.select_car_year_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCarYearLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // end_year_wheel is resolved before start_year_wheel, so if both are missing, only
      // end_year_wheel appears in the exception.
      id = R.id.end_year_wheel;
      NumberPicker endYearWheel = ViewBindings.findChildViewById(rootView, id);
      if (endYearWheel == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing end_year_wheel is therefore reported
      // before a wrong root type; once that picker is found, a non-LinearLayout root throws
      // ClassCastException before start_year_wheel is searched for.
      LinearLayout selectCarYearRootLayout = (LinearLayout) rootView;

      id = R.id.start_year_wheel;
      NumberPicker startYearWheel = ViewBindings.findChildViewById(rootView, id);
      if (startYearWheel == null) {
        break missingId;
      }

      // The root is stored twice: as the binding's root and under its own field name.
      return new SelectCarYearLayoutBinding((LinearLayout) rootView, endYearWheel,
          selectCarYearRootLayout, startYearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
