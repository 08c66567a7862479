/*
 * Holds the two text views of the cars_count layout, whose root is a RelativeLayout. bind finds
 * them by id, and the inflate methods create the layout and pass it to bind.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class CarsCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carsC;

  @NonNull
  public final TextView unvisibleText;

  private CarsCountBinding(@NonNull RelativeLayout rootView, @NonNull TextView carsC,
      @NonNull TextView unvisibleText) {
    this.rootView = rootView;
    this.carsC = carsC;
    this.unvisibleText = unvisibleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarsCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.cars_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarsCountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first missing child, and id then names that child in
    // the NullPointerException message.
    missingId: {
      id = R.id.cars_c;
      TextView carsC = ViewBindings.findChildViewById(rootView, id);
      if (carsC == null) {
        break missingId;
      }

      id = R.id.unvisibleText;
      TextView unvisibleText = ViewBindings.findChildViewById(rootView, id);
      if (unvisibleText == null) {
        break missingId;
      }

      // Casting the root requires it to be a RelativeLayout.
      return new CarsCountBinding((RelativeLayout) rootView, carsC, unvisibleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
