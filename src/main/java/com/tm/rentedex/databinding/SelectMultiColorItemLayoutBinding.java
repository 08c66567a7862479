/*
 * Wraps a multi-select color row: the RelativeLayout root, the isSelectedColor checkbox and the
 * color-name TextView. The single-argument inflate forwards with a null parent. The three-argument
 * form inflates the layout and calls bind, which turns a missing child into a NullPointerException
 * naming that child.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectMultiColorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox isSelectedColor;

  @NonNull
  public final TextView nameTxtColorSelect;

  private SelectMultiColorItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox isSelectedColor, @NonNull TextView nameTxtColorSelect) {
    this.rootView = rootView;
    this.isSelectedColor = isSelectedColor;
    this.nameTxtColorSelect = nameTxtColorSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMultiColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMultiColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent triggers addView instead, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.select_multi_color_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMultiColorItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup share one error path, with id left at the view
    // that was not found.
    missingId: {
      id = R.id.isSelectedColor;
      AppCompatCheckBox isSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (isSelectedColor == null) {
        break missingId;
      }

      id = R.id.nameTxt_ColorSelect;
      TextView nameTxtColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtColorSelect == null) {
        break missingId;
      }

      // Reaching this line means both children were found; the root must also be a RelativeLayout
      // for the cast to succeed.
      return new SelectMultiColorItemLayoutBinding((RelativeLayout) rootView, isSelectedColor,
          nameTxtColorSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
