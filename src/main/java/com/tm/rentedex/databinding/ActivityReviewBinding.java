/*
 * Gives the reviews screen typed handles to its overlay, back button, list, pager and bottom
 * layout. An inflate overload builds the layout and passes its root to bind. bind looks up the
 * five ids in order and throws at the first one absent, so every field of a returned binding is
 * set.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds activity_review: the reviews screen, its tabs over the pager of review lists, under a
 * status bar overlay.
 */
public final class ActivityReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found as a plain View, so any widget type under the overlay id passes; only its presence is
   * checked.
   */
  @NonNull
  public final View overlay;

  /**
   * Typed ImageView, so an ImageButton under this id also fits, ImageButton being a subclass.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Public and unchecked; only bind verifies the views before building one.
   */
  public ActivityReviewBinding(@NonNull FrameLayout rootView, @NonNull View overlay, @NonNull ImageView backButton, @NonNull RecyclerView recyclerList, @NonNull ViewPager2 viewPager, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.backButton = backButton;
    this.recyclerList = recyclerList;
    this.viewPager = viewPager;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, with parent only lending layout params;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break carries the missing id to the exception.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root; another type throws ClassCastException.
      return new ActivityReviewBinding((FrameLayout) rootView, overlay, backButton, recyclerList, viewPager, bottomLayout);
    }
    // Names the absent view in package:type/entry form, so a missing viewPager gives a message
    // ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
