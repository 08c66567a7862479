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

/**
 * Binds item_color_option_row: a colour to pick, with its swatch, check mark and label.
 */
public final class ItemColorOptionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorOptionSwatch;

  @NonNull
  public final ImageView colorOptionCheck;

  @NonNull
  public final ImageView colorOptionArrow;

  @NonNull
  public final View colorOptionDivider;

  @NonNull
  public final TextView colorOptionLabel;

  public ItemColorOptionRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorOptionSwatch, @NonNull ImageView colorOptionCheck, @NonNull ImageView colorOptionArrow, @NonNull View colorOptionDivider, @NonNull TextView colorOptionLabel) {
    this.rootView = rootView;
    this.colorOptionSwatch = colorOptionSwatch;
    this.colorOptionCheck = colorOptionCheck;
    this.colorOptionArrow = colorOptionArrow;
    this.colorOptionDivider = colorOptionDivider;
    this.colorOptionLabel = colorOptionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorOptionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorOptionSwatch;
      ImageView colorOptionSwatch = ViewBindings.findChildViewById(rootView, id);
      if (colorOptionSwatch == null) {
        break missingId;
      }

      id = R.id.colorOptionCheck;
      ImageView colorOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (colorOptionCheck == null) {
        break missingId;
      }

      id = R.id.colorOptionArrow;
      ImageView colorOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (colorOptionArrow == null) {
        break missingId;
      }

      id = R.id.colorOptionDivider;
      View colorOptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (colorOptionDivider == null) {
        break missingId;
      }

      id = R.id.colorOptionLabel;
      TextView colorOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorOptionLabel == null) {
        break missingId;
      }
      return new ItemColorOptionRowBinding((LinearLayout) rootView, colorOptionSwatch, colorOptionCheck, colorOptionArrow, colorOptionDivider, colorOptionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
