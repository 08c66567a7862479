/*
 * Holds typed references to the three views of an item_phone_number_layout row: a LinearLayout
 * with an add button, a status text and an editable number field. Both inflate overloads end in
 * bind. bind looks up each view by id and builds the holder only when all three are found;
 * otherwise it throws with the resource name of the missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemPhoneNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addPhoneNumber;

  @NonNull
  public final TextView phoneNumberStatus;

  @NonNull
  public final EditText phoneNumberValue;

  private ItemPhoneNumberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addPhoneNumber, @NonNull TextView phoneNumberStatus,
      @NonNull EditText phoneNumberValue) {
    this.rootView = rootView;
    this.addPhoneNumber = addPhoneNumber;
    this.phoneNumberStatus = phoneNumberStatus;
    this.phoneNumberValue = phoneNumberValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params from it. Attaching is left to the
    // addView call below, so the binding always wraps the row root and never the parent.
    View root = inflater.inflate(R.layout.item_phone_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // For example, a missing phone_number_value stops at the third lookup, and the message carries
    // that id's resource name.
    missingId: {
      id = R.id.add_phone_number;
      ImageButton addPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_status;
      TextView phoneNumberStatus = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberStatus == null) {
        break missingId;
      }

      id = R.id.phone_number_value;
      EditText phoneNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemPhoneNumberLayoutBinding((LinearLayout) rootView, addPhoneNumber,
          phoneNumberStatus, phoneNumberValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
