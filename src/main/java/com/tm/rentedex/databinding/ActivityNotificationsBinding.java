/*
 * Gives typed access to the views of the notifications layout, whose root is a ConstraintLayout.
 * The inflate overloads inflate R.layout.activity_notifications, attach it to a parent if asked,
 * and hand it to bind. bind checks each required child in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first missing id. main and getRoot both
 * refer to the root layout.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * The same object as main, since bind casts rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FloatingActionButton goTop;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Declared as plain View, so any view class under status_bar_view passes the lookup, and callers
   * get no subtype-specific methods.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Called only from bind after all lookups succeed; arguments are stored unchanged in the fields
   * of the same names.
   */
  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull FloatingActionButton goTop, @NonNull LinearLayout lytNoConnection,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout retryLayout,
      @NonNull View statusBarView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.goTop = goTop;
    this.lytNoConnection = lytNoConnection;
    this.main = main;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryLayout = retryLayout;
    this.statusBarView = statusBarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for addView; when it is false, parent
   * still supplies layout params to the inflater.
   */
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Each lookup stores its id in id first, so if recyclerView is missing, the lookups of
   * error_image through progress_bar succeed, the break leaves id as R.id.recyclerView, and the
   * exception names it.
   */
  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.go_top;
      FloatingActionButton goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      // The root layout, taken by cast because child lookups do not match rootView itself; a root
      // of another class throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // This layout uses the id progress_bar, while the news layouts use progressBar for a field
      // of the same name.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; rootView is cast again for the root parameter,
      // so rootView and main end up as the same object.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, errorImage, errorText,
          goTop, lytNoConnection, main, progressBar, recyclerView, retryLayout, statusBarView,
          swipeRefreshLayout);
    }
    // getResourceName turns the failing id into its package:id/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
