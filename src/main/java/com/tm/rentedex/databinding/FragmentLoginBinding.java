/*
 * Wraps the fragment_login layout, rooted in a ScrollView, and exposes thirteen children. They are
 * two EditTexts, a TextInputLayout, a Button, a checkbox, an ImageView, two TextViews and five
 * LinearLayouts. Both inflate overloads end in bind, which resolves every id in a fixed order. It
 * returns a binding only when all thirteen exist and otherwise throws with the first absent id.
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * views under the single root it was built from.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.tm.rentedex.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; getRoot hands it out so that a fragment can return it as
   * its view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bContainer4;

  @NonNull
  public final LinearLayout bContainer5;

  /**
   * Found by its own id, separately from emailLayout, so bind needs both ids under the root, not
   * only the TextInputLayout.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout layoutSenderForm;

  @NonNull
  public final ImageView logoBottomImageView;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final EditText signPhone;

  @NonNull
  public final TextView singInWithEmail;

  @NonNull
  public final AppCompatCheckBox termsCheckBoxRegister;

  @NonNull
  public final LinearLayout termsLayoutRegister;

  @NonNull
  public final TextView termsTextView;

  /**
   * Argument order matches the field order and the order of the lookups in bind, so adding a view
   * means changing all three places.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bContainer4,
      @NonNull LinearLayout bContainer5, @NonNull EditText email,
      @NonNull TextInputLayout emailLayout, @NonNull LinearLayout layoutSenderForm,
      @NonNull ImageView logoBottomImageView, @NonNull LinearLayout phoneLayout,
      @NonNull Button signInBtn, @NonNull EditText signPhone, @NonNull TextView singInWithEmail,
      @NonNull AppCompatCheckBox termsCheckBoxRegister, @NonNull LinearLayout termsLayoutRegister,
      @NonNull TextView termsTextView) {
    this.rootView = rootView;
    this.bContainer4 = bContainer4;
    this.bContainer5 = bContainer5;
    this.email = email;
    this.emailLayout = emailLayout;
    this.layoutSenderForm = layoutSenderForm;
    this.logoBottomImageView = logoBottomImageView;
    this.phoneLayout = phoneLayout;
    this.signInBtn = signInBtn;
    this.signPhone = signPhone;
    this.singInWithEmail = singInWithEmail;
    this.termsCheckBoxRegister = termsCheckBoxRegister;
    this.termsLayoutRegister = termsLayoutRegister;
    this.termsTextView = termsTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets it build LayoutParams for the ScrollView root. Attaching, if
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.b_container_4;
      // findChildViewById searches below rootView, not rootView itself, so views nested inside
      // containers such as bContainer4 are still found.
      LinearLayout bContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (bContainer4 == null) {
        break missingId;
      }

      id = R.id.b_container_5;
      LinearLayout bContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (bContainer5 == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // R.id.layout_sender_form is also looked up by FragmentManualConfirmationBinding; each
      // search stays under its own root, so the two layouts never share this view.
      id = R.id.layout_sender_form;
      LinearLayout layoutSenderForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutSenderForm == null) {
        break missingId;
      }

      id = R.id.logoBottomImageView;
      ImageView logoBottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoBottomImageView == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.signPhone;
      EditText signPhone = ViewBindings.findChildViewById(rootView, id);
      if (signPhone == null) {
        break missingId;
      }

      id = R.id.sing_in_with_email;
      TextView singInWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (singInWithEmail == null) {
        break missingId;
      }

      id = R.id.termsCheckBox_Register;
      AppCompatCheckBox termsCheckBoxRegister = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBoxRegister == null) {
        break missingId;
      }

      id = R.id.terms_layout_Register;
      LinearLayout termsLayoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (termsLayoutRegister == null) {
        break missingId;
      }

      id = R.id.termsTextView;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException when the root has another type, even if
      // all thirteen ids exist under it.
      return new FragmentLoginBinding((ScrollView) rootView, bContainer4, bContainer5, email,
          emailLayout, layoutSenderForm, logoBottomImageView, phoneLayout, signInBtn, signPhone,
          singInWithEmail, termsCheckBoxRegister, termsLayoutRegister, termsTextView);
    }
    // Reached only through a break, so id holds the first id in lookup order that had no view. For
    // example, with both email and signPhone absent, the message names email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
