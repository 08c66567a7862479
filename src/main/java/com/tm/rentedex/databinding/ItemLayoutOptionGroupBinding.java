/*
 * Binds the option group layout: a LinearLayout root holding a TextView for the group name and a
 * LinearLayout that holds the group's items. inflate loads R.layout.item_layout_option_group,
 * attaches it if asked, and calls bind, which resolves both children by id. If either child is
 * missing, bind throws a NullPointerException naming the first one not found, checking the name
 * view before the items layout.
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

public final class ItemLayoutOptionGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionGroupName;

  /**
   * A container only, so whatever uses this binding supplies its children.
   */
  @NonNull
  public final LinearLayout optionItemsLayout;

  private ItemLayoutOptionGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionGroupName, @NonNull LinearLayout optionItemsLayout) {
    this.rootView = rootView;
    this.optionGroupName = optionGroupName;
    this.optionItemsLayout = optionItemsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutOptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, to be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_layout_option_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutOptionGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.option_group_name;
      TextView optionGroupName = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupName == null) {
        break missingId;
      }

      id = R.id.option_items_layout;
      LinearLayout optionItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionItemsLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLayoutOptionGroupBinding((LinearLayout) rootView, optionGroupName,
          optionItemsLayout);
    }
    // id holds whichever of the two lookups failed, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
