/*
 * Holds the root LinearLayout of select_model_item_layout and its one model-name TextView, built
 * either by inflating the layout or by binding a view that is already inflated.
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

public final class SelectModelItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTxtModelSelect;

  private SelectModelItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTxtModelSelect) {
    this.rootView = rootView;
    this.nameTxtModelSelect = nameTxtModelSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent only when asked. The one-argument
    // inflate passes a null parent and false, so nothing is attached.
    View root = inflater.inflate(R.layout.select_model_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectModelItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so a null result reports nameTxt_ModelSelect by its resource
      // name.
      id = R.id.nameTxt_ModelSelect;
      TextView nameTxtModelSelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtModelSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SelectModelItemLayoutBinding((LinearLayout) rootView, nameTxtModelSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
