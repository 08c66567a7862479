/*
 * Wraps the fragment_logout layout, rooted in a ScrollView, and exposes ten children. They are a
 * checkbox, a Button, an ImageView, four TextViews and three LinearLayouts. bind resolves the ids
 * in the order written and throws at the first one missing. The private constructor keeps bind as
 * the only factory, so every field of an instance is non-null.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox allDevsChckbx;

  @NonNull
  public final LinearLayout contrackLayout;

  @NonNull
  public final TextView loggedTitle;

  /**
   * R.id.logoBottomImageView is also looked up by FragmentLoginBinding; each binding searches only
   * under its own root, so the two fields refer to different ImageViews.
   */
  @NonNull
  public final ImageView logoBottomImageView;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final LinearLayout paymentsLayout;

  @NonNull
  public final TextView premiumDateText;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final TextView userNick;

  /**
   * Parameters follow the field order, and bind passes the views in that same order. Several share
   * a type (four TextViews, three LinearLayouts), so swapping two arguments would still compile
   * but would wire the wrong views.
   */
  private FragmentLogoutBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox allDevsChckbx, @NonNull LinearLayout contrackLayout,
      @NonNull TextView loggedTitle, @NonNull ImageView logoBottomImageView,
      @NonNull Button logoutBtn, @NonNull LinearLayout paymentsLayout,
      @NonNull TextView premiumDateText, @NonNull LinearLayout premiumLayout,
      @NonNull TextView premiumTitle, @NonNull TextView userNick) {
    this.rootView = rootView;
    this.allDevsChckbx = allDevsChckbx;
    this.contrackLayout = contrackLayout;
    this.loggedTitle = loggedTitle;
    this.logoBottomImageView = logoBottomImageView;
    this.logoutBtn = logoutBtn;
    this.paymentsLayout = paymentsLayout;
    this.premiumDateText = premiumDateText;
    this.premiumLayout = premiumLayout;
    this.premiumTitle = premiumTitle;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // First lookup, so a missing allDevsChckbx is the one reported, whichever other views are
      // also absent.
      id = R.id.allDevsChckbx;
      AppCompatCheckBox allDevsChckbx = ViewBindings.findChildViewById(rootView, id);
      if (allDevsChckbx == null) {
        break missingId;
      }

      id = R.id.contrack_layout;
      LinearLayout contrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (contrackLayout == null) {
        break missingId;
      }

      id = R.id.logged_title;
      TextView loggedTitle = ViewBindings.findChildViewById(rootView, id);
      if (loggedTitle == null) {
        break missingId;
      }

      id = R.id.logoBottomImageView;
      ImageView logoBottomImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoBottomImageView == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.payments_layout;
      LinearLayout paymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentsLayout == null) {
        break missingId;
      }

      id = R.id.premium_date_text;
      TextView premiumDateText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDateText == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.premium_title;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // The cast to ScrollView fails with ClassCastException when bind is given a root of another
      // type.
      return new FragmentLogoutBinding((ScrollView) rootView, allDevsChckbx, contrackLayout,
          loggedTitle, logoBottomImageView, logoutBtn, paymentsLayout, premiumDateText,
          premiumLayout, premiumTitle, userNick);
    }
    // Builds the message from the id the failing lookup left behind; if only user_nick is missing,
    // the message carries the full resource name of R.id.user_nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
