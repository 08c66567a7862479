/*
 * Inflates the item_car_tag layout and keeps direct references to its root LinearLayout, its text
 * view and its image view. Both inflate overloads inflate the layout without attaching it and add
 * the root to the parent themselves if asked. They then hand the root to bind, which looks up each
 * child by id in turn and throws a NullPointerException naming the first id it cannot find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemCarTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carTag;

  @NonNull
  public final ImageView mySwapCarProductDetails;

  private ItemCarTagBinding(@NonNull LinearLayout rootView, @NonNull TextView carTag,
      @NonNull ImageView mySwapCarProductDetails) {
    this.rootView = rootView;
    this.carTag = carTag;
    this.mySwapCarProductDetails = mySwapCarProductDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards, so every path
    // ends in bind; if attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_car_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarTagBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the missing view's
    // id, so the exception below reports that exact resource name.
    missingId: {
      id = R.id.car_tag;
      TextView carTag = ViewBindings.findChildViewById(rootView, id);
      if (carTag == null) {
        break missingId;
      }

      id = R.id.my_swap_CarProductDetails;
      ImageView mySwapCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (mySwapCarProductDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemCarTagBinding((LinearLayout) rootView, carTag, mySwapCarProductDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
