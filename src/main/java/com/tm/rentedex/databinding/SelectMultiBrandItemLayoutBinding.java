/*
 * Binds one row of a multi-select brand list: the RelativeLayout root, a checkbox for the
 * selection state and a TextView for the brand name. inflate builds the row from
 * select_multi_brand_item_layout and hands it to bind. bind resolves the two children and wraps
 * them in a holder whose fields are final.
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

public final class SelectMultiBrandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox isSelected;

  @NonNull
  public final TextView nameTxtBrandSelect;

  private SelectMultiBrandItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox isSelected, @NonNull TextView nameTxtBrandSelect) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.nameTxtBrandSelect = nameTxtBrandSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMultiBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMultiBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attachment in this method, so it happens only through
    // the explicit addView below.
    View root = inflater.inflate(R.layout.select_multi_brand_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMultiBrandItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // isSelected is checked before nameTxt_BrandSelect. If both are missing, the message names
    // isSelected, because the block exits at the first null.
    missingId: {
      id = R.id.isSelected;
      AppCompatCheckBox isSelected = ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.nameTxt_BrandSelect;
      TextView nameTxtBrandSelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtBrandSelect == null) {
        break missingId;
      }

      return new SelectMultiBrandItemLayoutBinding((RelativeLayout) rootView, isSelected,
          nameTxtBrandSelect);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
