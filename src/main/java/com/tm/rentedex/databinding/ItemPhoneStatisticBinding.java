/*
 * Holds typed references to the card and four text views of an item_phone_statistic entry: call
 * count, degree, phone number and SMS count. Inflation always goes through bind. bind resolves the
 * four ids in a fixed order and fails on the first one missing from the view tree, so the caller
 * gets either a fully populated holder or an exception.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tm.rentedex.R;

public final class ItemPhoneStatisticBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView callCount;

  @NonNull
  public final TextView phoneDegree;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView smsCount;

  private ItemPhoneStatisticBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView callCount, @NonNull TextView phoneDegree, @NonNull TextView phoneNumber,
      @NonNull TextView smsCount) {
    this.rootView = rootView;
    this.callCount = callCount;
    this.phoneDegree = phoneDegree;
    this.phoneNumber = phoneNumber;
    this.smsCount = smsCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the card layout params that suit
    // that parent, while leaving attachment to the attachToParent flag.
    View root = inflater.inflate(R.layout.item_phone_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneStatisticBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run call_count, phone_degree, phone_number, then sms_count. A break leaves id at the
    // failing entry, so if both call_count and sms_count were missing, only call_count would be
    // reported.
    missingId: {
      id = R.id.call_count;
      TextView callCount = ViewBindings.findChildViewById(rootView, id);
      if (callCount == null) {
        break missingId;
      }

      id = R.id.phone_degree;
      TextView phoneDegree = ViewBindings.findChildViewById(rootView, id);
      if (phoneDegree == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.sms_count;
      TextView smsCount = ViewBindings.findChildViewById(rootView, id);
      if (smsCount == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView; the four text views are searched among its
      // children.
      return new ItemPhoneStatisticBinding((MaterialCardView) rootView, callCount, phoneDegree,
          phoneNumber, smsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
