/*
 * Holds typed references to six required views of activity_business_follows: a back button, the
 * tab row with its two tabs, a pager and an insets view. inflate builds the layout detached,
 * optionally adds it to the parent, then hands the root to bind. bind checks each id in order and
 * throws on the first missing one.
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
 * Binds activity_business_follows: the followed businesses and, for a business account, its
 * followers, as two pages under two tabs.
 */
public final class ActivityBusinessFollowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Bound from business_follows_tabs; the name does not follow the id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Bound from business_follows_insets and checked last in bind, though the constructor assigns it
   * second.
   */
  @NonNull
  public final View insetsView;

  /**
   * Assignment order here has no effect; only the argument order must match the call at the end of
   * bind.
   */
  public ActivityBusinessFollowsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull LinearLayout container, @NonNull TextView firstTab, @NonNull TextView secondTab, @NonNull ViewPager2 pager, @NonNull View insetsView) {
    this.rootView = rootView;
    this.insetsView = insetsView;
    this.backButton = backButton;
    this.container = container;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessFollowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_business_follows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessFollowsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id on the view that was not found; with several missing, the
    // earliest check here is the one reported.
    missingId: {
      id = R.id.business_follows_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.business_follows_tabs;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.business_follows_tab_first;
      TextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.business_follows_tab_second;
      TextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.business_follows_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.business_follows_insets;
      View insetsView = ViewBindings.findChildViewById(rootView, id);
      if (insetsView == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBusinessFollowsBinding((LinearLayout) rootView, backButton, container, firstTab, secondTab, pager, insetsView);
    }
    // getResourceName expands the int id into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
