/*
 * Holds typed references to the children of one product_option_item view tree, so callers use
 * fields instead of repeated id searches. Both inflate overloads build the tree and hand its root
 * to bind. bind looks up the six children once, in a fixed order, and then either constructs the
 * binding or throws for the first child it cannot find. All references are final and set only in
 * the constructor, so a binding never changes which views it points to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds product_option_item: the engine volume picker, a list with clear and confirm buttons.
 */
public final class ProductOptionItemBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so binding a tree
   * with any other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView volumeList;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView confirmButton;

  public ProductOptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView summaryText, @NonNull RecyclerView volumeList, @NonNull LinearLayout layout, @NonNull TextView clearButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.summaryText = summaryText;
    this.volumeList = volumeList;
    this.layout = layout;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. The parent still supplies
    // LayoutParams, and the separate addView below makes the returned root the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.product_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the single error path after this block. id is set before each
    // search, so after a break it names the first missing child, and later children are never
    // searched.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.volumeList;
      RecyclerView volumeList = ViewBindings.findChildViewById(rootView, id);
      if (volumeList == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.clearButton;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      return new ProductOptionItemBinding((LinearLayout) rootView, closeButton, summaryText, volumeList, layout, clearButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
