/*
 * Binds the fragment_confirmation_email layout to typed fields for its EditText, two TextViews, a
 * LinearLayout and a Button, all under a FrameLayout root. The inflate overloads build the layout
 * and pass it to bind. bind finds the five views by id in declaration order and fails on the first
 * one that is absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentConfirmationEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText confirmationCode;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final LinearLayout layoutSenderForm;

  @NonNull
  public final TextView repeatSingIn;

  @NonNull
  public final Button signConfirmBtn;

  private FragmentConfirmationEmailBinding(@NonNull FrameLayout rootView,
      @NonNull EditText confirmationCode, @NonNull TextView helpTitle,
      @NonNull LinearLayout layoutSenderForm, @NonNull TextView repeatSingIn,
      @NonNull Button signConfirmBtn) {
    this.rootView = rootView;
    this.confirmationCode = confirmationCode;
    this.helpTitle = helpTitle;
    this.layoutSenderForm = layoutSenderForm;
    this.repeatSingIn = repeatSingIn;
    this.signConfirmBtn = signConfirmBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as a source of layout params here; it is added to below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirmation_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was not
    // found; if repeat_sing_in is missing, confirmationCode, helpTitle and layoutSenderForm were
    // already found and sign_confirm_btn is never searched.
    missingId: {
      id = R.id.confirmationCode;
      EditText confirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCode == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.layout_sender_form;
      LinearLayout layoutSenderForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSenderForm == null) {
        break missingId;
      }

      id = R.id.repeat_sing_in;
      TextView repeatSingIn = ViewBindings.findChildViewById(rootView, id);
      if (repeatSingIn == null) {
        break missingId;
      }

      id = R.id.sign_confirm_btn;
      Button signConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (signConfirmBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which keeps every @NonNull field
      // filled.
      return new FragmentConfirmationEmailBinding((FrameLayout) rootView, confirmationCode,
          helpTitle, layoutSenderForm, repeatSingIn, signConfirmBtn);
    }
    // The thrown NullPointerException carries the full resource name of that id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
