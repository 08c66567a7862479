package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds detail_seller_contacts: the seller's block of a detail page, with the call and WhatsApp
 * buttons.
 */
public final class DetailSellerContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sellerFrame;

  @NonNull
  public final TextView callText;

  @NonNull
  public final TextView whatsappText;

  public DetailSellerContactsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout sellerFrame, @NonNull TextView callText, @NonNull TextView whatsappText) {
    this.rootView = rootView;
    this.sellerFrame = sellerFrame;
    this.callText = callText;
    this.whatsappText = whatsappText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSellerContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSellerContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_seller_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSellerContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sellerFrame;
      FrameLayout sellerFrame = ViewBindings.findChildViewById(rootView, id);
      if (sellerFrame == null) {
        break missingId;
      }

      id = R.id.callText;
      TextView callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.whatsappText;
      TextView whatsappText = ViewBindings.findChildViewById(rootView, id);
      if (whatsappText == null) {
        break missingId;
      }
      return new DetailSellerContactsBinding((LinearLayout) rootView, sellerFrame, callText, whatsappText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
