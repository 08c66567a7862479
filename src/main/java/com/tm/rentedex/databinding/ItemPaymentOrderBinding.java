/*
 * Wraps one payment history row: its date, icon, description, status and amount views. inflate
 * creates the row and passes its root to bind; bind looks up the five children in a fixed order
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find. Every field is final, so a binding is tied to the one
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_payment_order: one payment in the payment history, with its date, text, amount
 * and whether it succeeded.
 */
public final class ItemPaymentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView amountText;

  public ItemPaymentOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull ImageView iconView, @NonNull TextView descriptionText, @NonNull TextView statusText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.iconView = iconView;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps the parent's layout
    // params on the root while the flag alone decides whether to attach.
    View root = inflater.inflate(R.layout.item_payment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if payment_order_status and payment_order_amount are both
      // absent, the block breaks at status and the message names only that id.
      id = R.id.payment_order_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.payment_order_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.payment_order_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.payment_order_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.payment_order_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new ItemPaymentOrderBinding((LinearLayout) rootView, dateText, iconView, descriptionText, statusText, amountText);
    }
    // getResourceName turns the numeric id back into its resource name so the message names the
    // view; an id with no resource behind it throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
