/*
 * Wraps the remove_reason_dialog layout in typed fields: a LinearLayout root holding a RadioGroup
 * and two RadioButtons. Both inflate overloads end in bind, so a tree built by either path passes
 * the same checks as one passed to bind directly. bind fetches the three children in a fixed
 * order. It stops at the first one missing and reports it by its resource name.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class RemoveReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton productRemove;

  @NonNull
  public final RadioButton productSold;

  @NonNull
  public final RadioGroup radiogroupRemove1;

  private RemoveReasonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton productRemove, @NonNull RadioButton productSold,
      @NonNull RadioGroup radiogroupRemove1) {
    this.rootView = rootView;
    this.productRemove = productRemove;
    this.productSold = productSold;
    this.radiogroupRemove1 = radiogroupRemove1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, so the returned
    // binding always wraps the dialog's own root.
    View root = inflater.inflate(R.layout.remove_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveReasonDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its id before searching, so a break at any step leaves id naming exactly
    // that view. For example, if product_remove is found but product_sold is not, the exception
    // text ends with product_sold's full resource name, and radiogroupRemove1 is never looked up.
    missingId: {
      id = R.id.product_remove;
      RadioButton productRemove = ViewBindings.findChildViewById(rootView, id);
      if (productRemove == null) {
        break missingId;
      }

      id = R.id.product_sold;
      RadioButton productSold = ViewBindings.findChildViewById(rootView, id);
      if (productSold == null) {
        break missingId;
      }

      id = R.id.radiogroupRemove1;
      RadioGroup radiogroupRemove1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupRemove1 == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new RemoveReasonDialogBinding((LinearLayout) rootView, productRemove, productSold,
          radiogroupRemove1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
