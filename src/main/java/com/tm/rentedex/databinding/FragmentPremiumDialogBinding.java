/*
 * Holds typed references to the views of the fragment_premium_dialog layout so callers can reach
 * them without repeated lookups. Either inflate overload loads the layout and hands the resulting
 * root to bind. bind finds all twelve child views by id in a fixed order and stops at the first
 * absent one with a NullPointerException that names it. A binding exists only once every view was
 * found, so each public field is non-null and fixed for the object's lifetime, and getRoot returns
 * the ConstraintLayout to display.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tm.rentedex.R;

public final class FragmentPremiumDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * is the ConstraintLayout that bind casts the layout root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountTypeLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnGoPremium;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final TextView premiumDateText;

  @NonNull
  public final TextView premiumSubtitle;

  @NonNull
  public final TextView premiumTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * arguments without checking them.
   */
  private FragmentPremiumDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountTypeLayout, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnGoPremium, @NonNull View dragHandle,
      @NonNull TextView premiumDateText, @NonNull TextView premiumSubtitle,
      @NonNull TextView premiumTxt, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFeatures, @NonNull RecyclerView rvPrices, @NonNull TextView tvTitle,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.accountTypeLayout = accountTypeLayout;
    this.btnBack = btnBack;
    this.btnGoPremium = btnGoPremium;
    this.dragHandle = dragHandle;
    this.premiumDateText = premiumDateText;
    this.premiumSubtitle = premiumSubtitle;
    this.premiumTxt = premiumTxt;
    this.progressBar = progressBar;
    this.rvFeatures = rvFeatures;
    this.rvPrices = rvPrices;
    this.tvTitle = tvTitle;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so any given parent only
    // supplies layout parameters. The returned view is then the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_premium_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in this order, and the break leaves the block at the first failure while id
    // still holds that view's id. If, say, btnBack and tvTitle are both absent, only btnBack is
    // reported.
    missingId: {
      id = R.id.accountTypeLayout;
      LinearLayout accountTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoPremium;
      MaterialButton btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.premium_date_text;
      TextView premiumDateText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDateText == null) {
        break missingId;
      }

      id = R.id.premiumSubtitle;
      TextView premiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubtitle == null) {
        break missingId;
      }

      id = R.id.premiumTxt;
      TextView premiumTxt = ViewBindings.findChildViewById(rootView, id);
      if (premiumTxt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFeatures;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.rvPrices;
      RecyclerView rvPrices = ViewBindings.findChildViewById(rootView, id);
      if (rvPrices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here, after all twelve lookups passed.
      return new FragmentPremiumDialogBinding((ConstraintLayout) rootView, accountTypeLayout,
          btnBack, btnGoPremium, dragHandle, premiumDateText, premiumSubtitle, premiumTxt,
          progressBar, rvFeatures, rvPrices, tvTitle, viewFlipper);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
