/*
 * Typed handle on the fragment_auth_login layout: a root ScrollView and ten child views of several
 * types, namely TextViews, EditTexts, LinearLayouts and a ProgressBar. inflate produces the tree
 * and passes it to bind. bind looks up ten ids one after another and calls the constructor only if
 * all are present. A single missing id aborts the whole binding with a NullPointerException that
 * names it.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_auth_login: the sign-in form, by phone or by email, with its tabs and the QR
 * sign-in button.
 */
public final class FragmentAuthLoginBinding implements ViewBinding {
  /**
   * The root ScrollView, exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final LinearLayout phoneTab;

  @NonNull
  public final LinearLayout emailTab;

  @NonNull
  public final LinearLayout qrLoginButton;

  /**
   * Stores the eleven views without checks; bind calls this only after every lookup has succeeded.
   */
  public FragmentAuthLoginBinding(@NonNull ScrollView rootView, @NonNull TextView actionText, @NonNull EditText emailInput, @NonNull LinearLayout emailLayout, @NonNull EditText phoneInput, @NonNull LinearLayout phoneLayout, @NonNull ProgressBar progressBar, @NonNull TextView promptText, @NonNull LinearLayout phoneTab, @NonNull LinearLayout emailTab, @NonNull LinearLayout qrLoginButton) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.progressBar = progressBar;
    this.promptText = promptText;
    this.phoneTab = phoneTab;
    this.emailTab = emailTab;
    this.qrLoginButton = qrLoginButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach false, so it can create layout params for the root
    // without adding it. The addView below attaches only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLoginBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in order and stop at the first miss. With R.id.cardCode absent, for
    // example, the six lookups before it succeed, id is left at R.id.cardCode, and the last three
    // ids are never searched.
    missingId: {
      id = R.id.bubbleBackground;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bubbleWidget;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.guideline;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cardCode;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.cardTabs;
      LinearLayout phoneTab = ViewBindings.findChildViewById(rootView, id);
      if (phoneTab == null) {
        break missingId;
      }

      id = R.id.contentLoading;
      LinearLayout emailTab = ViewBindings.findChildViewById(rootView, id);
      if (emailTab == null) {
        break missingId;
      }

      id = R.id.contentMessage;
      LinearLayout qrLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (qrLoginButton == null) {
        break missingId;
      }
      // Reached only when all ten views were found; the cast requires rootView to be a ScrollView
      // and otherwise throws ClassCastException.
      return new FragmentAuthLoginBinding((ScrollView) rootView, actionText, emailInput, emailLayout, phoneInput, phoneLayout, progressBar, promptText, phoneTab, emailTab, qrLoginButton);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
