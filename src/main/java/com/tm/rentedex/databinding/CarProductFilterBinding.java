/*
 * Holds direct references to the views of the car_product_filter layout, whose root is a
 * FrameLayout. The inflate methods create the layout without attaching it, add it to the parent
 * themselves when asked, and pass the root to bind. bind looks up each of the five required
 * children by id and builds the binding only if all are found.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class CarProductFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout carProductFilterDetails;

  @NonNull
  public final TextView carProductFilterName;

  @NonNull
  public final ImageView carProductFilterThumbnail;

  @NonNull
  public final Button showBtn;

  @NonNull
  public final FrameLayout transparentBg;

  private CarProductFilterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout carProductFilterDetails, @NonNull TextView carProductFilterName,
      @NonNull ImageView carProductFilterThumbnail, @NonNull Button showBtn,
      @NonNull FrameLayout transparentBg) {
    this.rootView = rootView;
    this.carProductFilterDetails = carProductFilterDetails;
    this.carProductFilterName = carProductFilterName;
    this.carProductFilterThumbnail = carProductFilterThumbnail;
    this.showBtn = showBtn;
    this.transparentBg = transparentBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, and the
    // root is added to the parent afterwards. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.car_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a child is absent, the break jumps to the
    // throw with id naming that child, so the lookups stop at the first missing view.
    missingId: {
      id = R.id.car_product_filter_details;
      LinearLayout carProductFilterDetails = ViewBindings.findChildViewById(rootView, id);
      if (carProductFilterDetails == null) {
        break missingId;
      }

      id = R.id.car_product_filter_name;
      TextView carProductFilterName = ViewBindings.findChildViewById(rootView, id);
      if (carProductFilterName == null) {
        break missingId;
      }

      id = R.id.car_product_filter_thumbnail;
      ImageView carProductFilterThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (carProductFilterThumbnail == null) {
        break missingId;
      }

      id = R.id.showBtn;
      Button showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.transparent_bg;
      FrameLayout transparentBg = ViewBindings.findChildViewById(rootView, id);
      if (transparentBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other type throws
      // ClassCastException.
      return new CarProductFilterBinding((FrameLayout) rootView, carProductFilterDetails,
          carProductFilterName, carProductFilterThumbnail, showBtn, transparentBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
