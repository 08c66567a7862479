/*
 * Gives typed access to a multi-select engine row made of a RelativeLayout root, the
 * isSelectedEngine checkbox and the nameTxt_Engine label. A row comes either from inflate, which
 * builds select_multi_engine_item_layout and passes it to bind, or from calling bind directly on a
 * view that is already inflated.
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

public final class SelectMultiEngineItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox isSelectedEngine;

  @NonNull
  public final TextView nameTxtEngine;

  private SelectMultiEngineItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox isSelectedEngine, @NonNull TextView nameTxtEngine) {
    this.rootView = rootView;
    this.isSelectedEngine = isSelectedEngine;
    this.nameTxtEngine = nameTxtEngine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMultiEngineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMultiEngineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand, so bind runs on the same detached-then-added view either way.
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.select_multi_engine_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMultiEngineItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is resolved first, then the label. id tracks whichever lookup failed, so the
      // thrown message names it.
      id = R.id.isSelectedEngine;
      AppCompatCheckBox isSelectedEngine = ViewBindings.findChildViewById(rootView, id);
      if (isSelectedEngine == null) {
        break missingId;
      }

      id = R.id.nameTxt_Engine;
      TextView nameTxtEngine = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtEngine == null) {
        break missingId;
      }

      return new SelectMultiEngineItemLayoutBinding((RelativeLayout) rootView, isSelectedEngine,
          nameTxtEngine);
    }
    // For example, if nameTxt_Engine is absent, id still holds R.id.nameTxt_Engine and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
