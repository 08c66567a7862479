/*
 * Finds the premium_badge image view inside the nav_drawer_premium layout and keeps it beside the
 * LinearLayout root. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, then defer to bind. bind throws NullPointerException with the resource name when the
 * badge is absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class NavDrawerPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView premiumBadge;

  private NavDrawerPremiumBinding(@NonNull LinearLayout rootView, @NonNull ImageView premiumBadge) {
    this.rootView = rootView;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's LinearLayout. The manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_drawer_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.premium_badge;
      // findChildViewById searches below the root, so an id carried by the root view itself would
      // not be matched here.
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new NavDrawerPremiumBinding((LinearLayout) rootView, premiumBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
