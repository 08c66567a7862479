/*
 * Wraps one notification row so callers reach its seven child views through typed final fields
 * instead of repeated lookups. A caller either inflates the layout through inflate, which hands
 * the new root to bind, or passes a root it already has straight to bind. bind resolves every
 * child once and gives them all to the constructor, so any binding it returns has every field set.
 * The fields never change after that and point into the same tree that getRoot returns.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_notification_row: a notification (icon, title, body and date) with its unread
 * dot and the divider above it.
 */
public final class ItemNotificationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View unreadDot;

  public ItemNotificationRowBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText, @NonNull LinearLayout content, @NonNull TextView dateText, @NonNull View divider, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.content = content;
    this.dateText = dateText;
    this.divider = divider;
    this.icon = icon;
    this.titleText = titleText;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no container to resolve against, so
    // the caller sets layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // flag, and a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id on the first missing child; if
    // notification_date is absent, body and content were found, id holds notification_date, and
    // the message names that resource.
    missingId: {
      id = R.id.notification_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.notification_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.notification_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.notification_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.notification_unread_dot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }
      return new ItemNotificationRowBinding((LinearLayout) rootView, bodyText, content, dateText, divider, icon, titleText, unreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
