/*
 * Gives the parts search screen typed handles to its tabs, pager, badge and bottom bar buttons. An
 * inflate overload builds the layout and passes its root to bind, which checks eleven child ids in
 * order and throws on the first absent one. Several fields carry names that differ from their ids,
 * so the id each one comes from is noted on the field. Two fields are not looked up at all but
 * copy other references.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds activity_part_search: the parts search, its search and saved-searches tabs over their pager, with the saved searches' badge, the save and show-results buttons and the bar that clears the form. The root is also the button layout that takes the bottom insets; messageText is the clear button.
 */
public final class ActivityPartSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carProductPartSearchSavedBadge;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout carProductPartSearchBottomBar;

  @NonNull
  public final TextView carProductPartSearchClear;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The view with id part_search_saved_tab_text.
   */
  @NonNull
  public final TextView leftHint;

  /**
   * The view with id part_search_save.
   */
  @NonNull
  public final TextView leftText;

  /**
   * The view with id part_search_saved_tab.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The view with id part_search_search_tab.
   */
  @NonNull
  public final TextView rightHint;

  /**
   * The view with id part_search_show_results.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Not looked up: bind passes rootView for it, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * The view with id status_bar_space.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView messageText;

  /**
   * Public and unchecked, unlike the lookups in bind; it stores references as given, so a caller
   * using it directly chooses what the root and buttonLayout are.
   */
  public ActivityPartSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView carProductPartSearchSavedBadge, @NonNull ImageButton closeButton, @NonNull LinearLayout carProductPartSearchBottomBar, @NonNull TextView carProductPartSearchClear, @NonNull ViewPager2 pager, @NonNull TextView leftHint, @NonNull TextView leftText, @NonNull LinearLayout footerLayout, @NonNull TextView rightHint, @NonNull TextView titleText, @NonNull LinearLayout buttonLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.carProductPartSearchSavedBadge = carProductPartSearchSavedBadge;
    this.closeButton = closeButton;
    this.carProductPartSearchBottomBar = carProductPartSearchBottomBar;
    this.carProductPartSearchClear = carProductPartSearchClear;
    this.pager = pager;
    this.leftHint = leftHint;
    this.leftText = leftText;
    this.footerLayout = footerLayout;
    this.rightHint = rightHint;
    this.titleText = titleText;
    this.buttonLayout = buttonLayout;
    this.dividerView = dividerView;
    // messageText has no parameter of its own, so it always holds the same object as
    // carProductPartSearchClear.
    this.messageText = carProductPartSearchClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns the layout's root, not parent; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_part_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores id before the lookup, so a break leaves the missing view's id in place for
    // the exception.
    missingId: {
      id = R.id.part_search_saved_badge;
      TextView carProductPartSearchSavedBadge = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartSearchSavedBadge == null) {
        break missingId;
      }

      id = R.id.part_search_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.part_search_bottom_bar;
      LinearLayout carProductPartSearchBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartSearchBottomBar == null) {
        break missingId;
      }

      id = R.id.part_search_clear;
      TextView carProductPartSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartSearchClear == null) {
        break missingId;
      }

      id = R.id.part_search_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.part_search_saved_tab_text;
      TextView leftHint = ViewBindings.findChildViewById(rootView, id);
      if (leftHint == null) {
        break missingId;
      }

      id = R.id.part_search_save;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.part_search_saved_tab;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.part_search_search_tab;
      TextView rightHint = ViewBindings.findChildViewById(rootView, id);
      if (rightHint == null) {
        break missingId;
      }

      id = R.id.part_search_show_results;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // rootView is passed twice, as the root and as buttonLayout, and must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ActivityPartSearchBinding((LinearLayout) rootView, carProductPartSearchSavedBadge, closeButton, carProductPartSearchBottomBar, carProductPartSearchClear, pager, leftHint, leftText, footerLayout, rightHint, titleText, (LinearLayout) rootView, dividerView);
    }
    // Turns the id into its package:type/entry resource name so the message names the absent view,
    // for example one ending in id/part_search_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
