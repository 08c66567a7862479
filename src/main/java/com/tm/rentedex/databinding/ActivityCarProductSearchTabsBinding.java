/*
 * Holds typed references to the sixteen views of activity_car_product_search_tabs, looked up once
 * by id. Unlike the other bindings, its constructor is private, so bind is the only way to obtain
 * one and every view it holds has been checked. inflate builds the layout detached, optionally
 * adds it to the parent, then passes the root to bind. bind fails with a NullPointerException
 * naming the first absent id in its order.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Views of activity_car_product_search_tabs: the car search screen (its form and saved-search tabs, reset, save and show-results controls); the field names are those of ItemRowBinding, which the screen was written against.
 */
public final class ActivityCarProductSearchTabsBinding implements ViewBinding {
  /**
   * The top view, cast to LinearLayout in bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from car_search_header; the field name does not follow the id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView carProductSearchClear;

  /**
   * Bound from car_search_tab_filter; footerLayout and leftHint come from car_search_tab_saved and
   * car_search_tab_saved_text.
   */
  @NonNull
  public final TextView rightHint;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView carProductSearchSavedBadge;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout carProductSearchBottomBar;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * leftText, rightText and messageText come from car_search_to_form, car_search_save and
   * car_search_show respectively.
   */
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView messageText;

  /**
   * Bound from car_search_bottom_space and typed only as View.
   */
  @NonNull
  public final View dividerView;

  /**
   * Private, so instances come only from bind with every view verified.
   */
  private ActivityCarProductSearchTabsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView carProductSearchClear, @NonNull TextView rightHint, @NonNull LinearLayout footerLayout, @NonNull TextView leftHint, @NonNull TextView carProductSearchSavedBadge, @NonNull ViewPager2 pager, @NonNull LinearLayout carProductSearchBottomBar, @NonNull LinearLayout buttonLayout, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView messageText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.carProductSearchClear = carProductSearchClear;
    this.rightHint = rightHint;
    this.footerLayout = footerLayout;
    this.leftHint = leftHint;
    this.carProductSearchSavedBadge = carProductSearchSavedBadge;
    this.pager = pager;
    this.carProductSearchBottomBar = carProductSearchBottomBar;
    this.buttonLayout = buttonLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.messageText = messageText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarProductSearchTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarProductSearchTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when asked; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_car_product_search_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarProductSearchTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing; the
    // lookups follow the field order, so the first absent view in that order is reported.
    missingId: {
      id = R.id.car_search_header;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.car_search_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.car_search_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.car_search_reset;
      TextView carProductSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (carProductSearchClear == null) {
        break missingId;
      }

      id = R.id.car_search_tab_filter;
      TextView rightHint = ViewBindings.findChildViewById(rootView, id);
      if (rightHint == null) {
        break missingId;
      }

      id = R.id.car_search_tab_saved;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.car_search_tab_saved_text;
      TextView leftHint = ViewBindings.findChildViewById(rootView, id);
      if (leftHint == null) {
        break missingId;
      }

      id = R.id.car_search_saved_badge;
      TextView carProductSearchSavedBadge = ViewBindings.findChildViewById(rootView, id);
      if (carProductSearchSavedBadge == null) {
        break missingId;
      }

      id = R.id.car_search_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.car_search_bottom_bar;
      LinearLayout carProductSearchBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (carProductSearchBottomBar == null) {
        break missingId;
      }

      id = R.id.car_search_buttons;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.car_search_to_form;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.car_search_save;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.car_search_show;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Checked last; a layout lacking only this spacer still fails to bind.
      id = R.id.car_search_bottom_space;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; arguments must follow the
      // constructor's order, since several share the TextView type and a swap would still compile.
      return new ActivityCarProductSearchTabsBinding((LinearLayout) rootView, contentLayout, closeButton, titleText, carProductSearchClear, rightHint, footerLayout, leftHint, carProductSearchSavedBadge, pager, carProductSearchBottomBar, buttonLayout, leftText, rightText, messageText, dividerView);
    }
    // getResourceName expands the int id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
