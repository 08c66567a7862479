/*
 * Gathers the views of the activity_car_search layout into one object of final fields, so screen
 * code reaches them without its own lookups. inflate builds the tree and passes its root to bind.
 * bind also serves trees inflated elsewhere: it finds each required child by id in a fixed order
 * and only then calls the constructor. The first id not found stops binding with a
 * NullPointerException naming it, so a binding exists only when every view does.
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
 * Binds activity_car_search: the cars search, its search and saved-searches tabs over their pager, with
 * the saved searches' badge and the bar that clears the form.
 */
public final class ActivityCarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView rightHint;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView carProductSearchSavedBadge;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout carProductSearchBottomBar;

  @NonNull
  public final TextView carProductSearchClear;

  /**
   * Stores references only and checks nothing, so a binding built here rather than through bind
   * has no check that the views come from one tree.
   */
  public ActivityCarSearchBinding(@NonNull LinearLayout rootView, @NonNull View dividerView, @NonNull ImageButton closeButton, @NonNull TextView rightHint, @NonNull LinearLayout footerLayout, @NonNull TextView leftHint, @NonNull TextView carProductSearchSavedBadge, @NonNull TextView leftText, @NonNull TextView titleText, @NonNull ViewPager2 pager, @NonNull LinearLayout buttonLayout, @NonNull LinearLayout carProductSearchBottomBar, @NonNull TextView carProductSearchClear) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.closeButton = closeButton;
    this.rightHint = rightHint;
    this.footerLayout = footerLayout;
    this.leftHint = leftHint;
    this.carProductSearchSavedBadge = carProductSearchSavedBadge;
    this.leftText = leftText;
    this.titleText = titleText;
    this.pager = pager;
    this.buttonLayout = buttonLayout;
    this.carProductSearchBottomBar = carProductSearchBottomBar;
    this.carProductSearchClear = carProductSearchClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for a caller that will place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while attaching nothing lets it build the root's layout params
    // from parent. The adding is left to the next line, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_car_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarSearchBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so that after a failed one breaks out, id still holds the
    // missing id for the message.
    int id;
    missingId: {
      id = R.id.dividerView;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id; a view of another type would instead fail the assignment with a
      // ClassCastException.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rightHint;
      TextView rightHint = ViewBindings.findChildViewById(rootView, id);
      if (rightHint == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.leftHint;
      TextView leftHint = ViewBindings.findChildViewById(rootView, id);
      if (leftHint == null) {
        break missingId;
      }

      id = R.id.carProductSearchSavedBadge;
      TextView carProductSearchSavedBadge = ViewBindings.findChildViewById(rootView, id);
      if (carProductSearchSavedBadge == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.carProductSearchBottomBar;
      LinearLayout carProductSearchBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (carProductSearchBottomBar == null) {
        break missingId;
      }

      id = R.id.carProductSearchClear;
      TextView carProductSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (carProductSearchClear == null) {
        break missingId;
      }
      // Reached only when all twelve children were found; the root itself must be a LinearLayout
      // or the cast throws.
      return new ActivityCarSearchBinding((LinearLayout) rootView, dividerView, closeButton, rightHint, footerLayout, leftHint, carProductSearchSavedBadge, leftText, titleText, pager, buttonLayout, carProductSearchBottomBar, carProductSearchClear);
    }
    // getResourceName turns the int back into the id's resource name; if pager were the first one
    // absent, the message would end with the full name of R.id.pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
