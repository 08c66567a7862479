/*
 * Binds the select_part_type_item_layout view tree, exposing its single name text view and its
 * LinearLayout root as typed references. inflate creates the view and passes it to bind, which
 * looks the text view up once and stores it, so callers never repeat findViewById.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectPartTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTxtBrandSelect;

  private SelectPartTypeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTxtBrandSelect) {
    this.rootView = rootView;
    this.nameTxtBrandSelect = nameTxtBrandSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPartTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPartTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. Attaching happens in the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_part_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPartTypeItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // With only one required child, reaching the exception always means nameTxt_BrandSelect was
    // not found under rootView.
    missingId: {
      id = R.id.nameTxt_BrandSelect;
      TextView nameTxtBrandSelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtBrandSelect == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SelectPartTypeItemLayoutBinding((LinearLayout) rootView, nameTxtBrandSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
