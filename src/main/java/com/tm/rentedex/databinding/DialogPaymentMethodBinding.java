/*
 * Exposes the payment method dialog's close button and its two text views for paying by bank card
 * or online. bind maps the IDs payment_method_close, payment_method_card and payment_method_online
 * onto those fields, and both inflate overloads end in bind.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds dialog_payment_method: the choice between paying with a saved bank card or online.
 */
public final class DialogPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView bankCardButton;

  @NonNull
  public final TextView paymentButton;

  public DialogPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView bankCardButton, @NonNull TextView paymentButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.bankCardButton = bankCardButton;
    this.paymentButton = paymentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is left detached, and the caller must place it, for
    // example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is checked after inflating instead of being passed through, so the return
    // value stays the inflated root even when the view is attached.
    View root = inflater.inflate(R.layout.dialog_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order close, card, online. A layout missing both card and online
    // reports only the card ID, because the first failure ends the block.
    missingId: {
      id = R.id.payment_method_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.payment_method_card;
      TextView bankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (bankCardButton == null) {
        break missingId;
      }

      id = R.id.payment_method_online;
      TextView paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }
      // The cast needs a LinearLayout root.
      return new DialogPaymentMethodBinding((LinearLayout) rootView, closeButton, bankCardButton, paymentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
