/*
 * Binds select_car_price_layout: a LinearLayout root holding two EditText fields. inflate builds
 * the tree and passes it to bind, and bind also accepts a tree inflated elsewhere. bind resolves
 * end_price_value first and start_price_value second. It throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectCarPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText endPriceValue;

  @NonNull
  public final EditText startPriceValue;

  private SelectCarPriceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText endPriceValue, @NonNull EditText startPriceValue) {
    this.rootView = rootView;
    this.endPriceValue = endPriceValue;
    this.startPriceValue = startPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCarPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCarPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root as this layout
    // itself; with true, the inflater would return the parent. The parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.select_car_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCarPriceLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters only for the error. If both EditTexts are missing, the message names
    // end_price_value, because that one is looked up first and the block is left right after.
    missingId: {
      id = R.id.end_price_value;
      EditText endPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (endPriceValue == null) {
        break missingId;
      }

      id = R.id.start_price_value;
      EditText startPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (startPriceValue == null) {
        break missingId;
      }

      // Reached only when both fields are found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new SelectCarPriceLayoutBinding((LinearLayout) rootView, endPriceValue,
          startPriceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
