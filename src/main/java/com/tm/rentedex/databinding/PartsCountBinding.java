/*
 * Binds the parts_count layout by finding its cars_c and unvisibleText text views under a
 * RelativeLayout root. inflate creates the tree, optionally adds it to a parent, and passes it to
 * bind. bind resolves both ids in order and throws NullPointerException with the first missing
 * id's resource name.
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

public final class PartsCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carsC;

  @NonNull
  public final TextView unvisibleText;

  private PartsCountBinding(@NonNull RelativeLayout rootView, @NonNull TextView carsC,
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
  public static PartsCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind; the parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.parts_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsCountBinding bind(@NonNull View rootView) {
    int id;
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

      // Reached only when both lookups succeed; the cast needs a RelativeLayout root.
      return new PartsCountBinding((RelativeLayout) rootView, carsC, unvisibleText);
    }
    // If cars_c is missing, the message cites com.tm.rentedex:id/cars_c and unvisibleText is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
