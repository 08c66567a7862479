/*
 * Wraps an item_product_phone_number row: a LinearLayout that must contain one TextView with id
 * seller_phone_value. Inflation always ends in bind, which either returns a holder with that view
 * or throws naming the missing id.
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

public final class ItemProductPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sellerPhoneValue;

  private ItemProductPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sellerPhoneValue) {
    this.rootView = rootView;
    this.sellerPhoneValue = sellerPhoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView, so the returned
    // binding always refers to the row itself.
    View root = inflater.inflate(R.layout.item_product_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only failure path names seller_phone_value.
    missingId: {
      id = R.id.seller_phone_value;
      TextView sellerPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (sellerPhoneValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemProductPhoneNumberBinding((LinearLayout) rootView, sellerPhoneValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
