/*
 * Wraps one inflated select_multi_model_item_layout row so callers reach its checkbox and name
 * text through typed fields instead of repeated lookups. A caller either goes through an inflate
 * overload, which funnels into bind, or hands an already inflated view to bind directly. bind
 * resolves each child by id once and builds an immutable holder, and getRoot returns the
 * RelativeLayout for the caller to place.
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

public final class SelectMultiModelItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox isSelectedModel;

  @NonNull
  public final TextView nameTxtModelSelect;

  private SelectMultiModelItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox isSelectedModel, @NonNull TextView nameTxtModelSelect) {
    this.rootView = rootView;
    this.isSelectedModel = isSelectedModel;
    this.nameTxtModelSelect = nameTxtModelSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMultiModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Using no parent means the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMultiModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent without
    // adding the view. The addView below does the attach, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.select_multi_model_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMultiModelItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Lookups run in field order and the block breaks out at the first missing child, so only that
    // id reaches the exception. For example, if both children are absent, the message names
    // isSelectedModel.
    missingId: {
      id = R.id.isSelectedModel;
      AppCompatCheckBox isSelectedModel = ViewBindings.findChildViewById(rootView, id);
      if (isSelectedModel == null) {
        break missingId;
      }

      id = R.id.nameTxt_ModelSelect;
      TextView nameTxtModelSelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtModelSelect == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root fails here with
      // ClassCastException rather than the missing-id error.
      return new SelectMultiModelItemLayoutBinding((RelativeLayout) rootView, isSelectedModel,
          nameTxtModelSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
