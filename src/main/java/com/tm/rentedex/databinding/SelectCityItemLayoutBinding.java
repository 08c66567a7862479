/*
 * Wraps an inflated select_city_item_layout row, keeping direct references to its name TextView
 * and its right-hand ImageButton so callers skip repeated view lookups. Both inflate overloads end
 * in bind, which resolves each required child by id and stops with an exception at the first one
 * that is absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectCityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTxtCitySelect;

  @NonNull
  public final ImageButton rightIcon;

  private SelectCityItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameTxtCitySelect, @NonNull ImageButton rightIcon) {
    this.rootView = rootView;
    this.nameTxtCitySelect = nameTxtCitySelect;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so the parent only supplies layout params. Attaching
    // is done by hand below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.select_city_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order. The first lookup that returns null breaks out of
    // this block with id still holding that view's id, so the exception names exactly the missing
    // view.
    missingId: {
      id = R.id.nameTxt_CitySelect;
      TextView nameTxtCitySelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtCitySelect == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageButton rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new SelectCityItemLayoutBinding((RelativeLayout) rootView, nameTxtCitySelect,
          rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
