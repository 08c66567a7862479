/*
 * Wires up the settings screen: a top bar with back, title and save controls, a status-bar spacer,
 * a scroll view of TextView rows, a hidden section, one included row and a version label. bind
 * walks fourteen ids in layout order and binds the included row through ItemSettingsRowBinding. It
 * uses the root itself as settingsRoot. Every view is required, and any missing id stops bind with
 * an exception naming it.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds pd_settings: the settings screen, the rows that pick the language and open the site,
 * the payments page, the privacy page, the mail, the share sheet and the store's rating, with
 * the app's version.
 */
public final class PdSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the root for both, so this field needs no id of its
   * own.
   */
  @NonNull
  public final LinearLayout settingsRoot;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  /**
   * A TextView; no listener is set here, so it does nothing until a caller adds one.
   */
  @NonNull
  public final TextView saveButton;

  /** The status bar's spacer, as tall as the top inset. */
  @NonNull
  public final View toolbarLayout;

  /** The scrolling rows, padded by the side and bottom insets. */
  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final TextView siteRow;

  @NonNull
  public final TextView paymasterRow;

  /**
   * Typed TextView, as are loadingView and selectionLayout; callers get text views whatever the
   * names suggest.
   */
  @NonNull
  public final TextView offerWebView;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final TextView selectionLayout;

  @NonNull
  public final TextView bottomRow;

  /**
   * Required by bind, so a layout variant cannot drop it in order to hide it.
   */
  @NonNull
  public final LinearLayout hiddenSection;

  /**
   * A nested binding that exposes only the row's root, through includedRow.getRoot().
   */
  @NonNull
  public final ItemSettingsRowBinding includedRow;

  /**
   * Its text is not set here; showing the version is the caller's job.
   */
  @NonNull
  public final TextView versionView;

  public PdSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout settingsRoot, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView saveButton, @NonNull View toolbarLayout, @NonNull ScrollView contentView, @NonNull TextView siteRow, @NonNull TextView paymasterRow, @NonNull TextView offerWebView, @NonNull TextView loadingView, @NonNull TextView selectionLayout, @NonNull TextView bottomRow, @NonNull LinearLayout hiddenSection, @NonNull ItemSettingsRowBinding includedRow, @NonNull TextView versionView) {
    this.rootView = rootView;
    this.settingsRoot = settingsRoot;
    this.backButton = backButton;
    this.titleView = titleView;
    this.saveButton = saveButton;
    this.toolbarLayout = toolbarLayout;
    this.contentView = contentView;
    this.siteRow = siteRow;
    this.paymasterRow = paymasterRow;
    this.offerWebView = offerWebView;
    this.loadingView = loadingView;
    this.selectionLayout = selectionLayout;
    this.bottomRow = bottomRow;
    this.hiddenSection = hiddenSection;
    this.includedRow = includedRow;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached, so inflate returns the
    // settings root and the optional addView below attaches it.
    View root = inflater.inflate(R.layout.pd_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.siteRow;
      TextView siteRow = ViewBindings.findChildViewById(rootView, id);
      if (siteRow == null) {
        break missingId;
      }

      id = R.id.paymasterRow;
      TextView paymasterRow = ViewBindings.findChildViewById(rootView, id);
      if (paymasterRow == null) {
        break missingId;
      }

      id = R.id.offerWebView;
      TextView offerWebView = ViewBindings.findChildViewById(rootView, id);
      if (offerWebView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.selectionLayout;
      TextView selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.bottomRow;
      TextView bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.hiddenSection;
      LinearLayout hiddenSection = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSection == null) {
        break missingId;
      }

      id = R.id.includedRow;
      // The include is found first and then handed to ItemSettingsRowBinding.bind, which only
      // casts it. A null here names includedRow, while a wrong root type throws ClassCastException
      // from that bind.
      View includedRowView = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView == null) {
        break missingId;
      }
      ItemSettingsRowBinding includedRow = ItemSettingsRowBinding.bind(includedRowView);

      // versionView is checked after the include, so a layout missing both reports includedRow.
      id = R.id.versionView;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }
      // rootView is cast twice, for the private root and for settingsRoot. A root that is not a
      // LinearLayout throws ClassCastException before any binding is returned.
      return new PdSettingsBinding((LinearLayout) rootView, (LinearLayout) rootView, backButton, titleView, saveButton, toolbarLayout, contentView, siteRow, paymasterRow, offerWebView, loadingView, selectionLayout, bottomRow, hiddenSection, includedRow, versionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
