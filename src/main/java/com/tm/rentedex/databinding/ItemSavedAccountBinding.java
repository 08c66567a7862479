/*
 * Wraps one saved account row: an avatar frame with an icon and a letter, an unread mark, the
 * business name, username, subtitle and premium texts, and a remove button. inflate creates the
 * row and hands its root to bind; bind looks up the nine children in order and builds the binding
 * only if all exist. When one is missing, the exception names the first absent id, and no partial
 * binding is ever returned. All fields are final and point into the tree returned by getRoot.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_saved_account: one of the accounts saved on the device, to switch to or remove.
 */
public final class ItemSavedAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The frame is kept as its own field next to avatarIcon and avatarLetter, so a caller can work
   * on the whole avatar area or on either child alone.
   */
  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final TextView businessNameText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView avatarLetter;

  /**
   * Typed as an ImageView, so the layout's saved_account_unread element must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView unreadDot;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView usernameText;

  /**
   * Keeps the ten references as given; nothing checks that they are non-null or share one tree
   * when the constructor is called directly.
   */
  public ItemSavedAccountBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarFrame, @NonNull TextView businessNameText, @NonNull ImageView avatarIcon, @NonNull TextView avatarLetter, @NonNull ImageView unreadDot, @NonNull TextView premiumText, @NonNull ImageView removeButton, @NonNull TextView subtitleText, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.businessNameText = businessNameText;
    this.avatarIcon = avatarIcon;
    this.avatarLetter = avatarLetter;
    this.unreadDot = unreadDot;
    this.premiumText = premiumText;
    this.removeButton = removeButton;
    this.subtitleText = subtitleText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the view is attached by addView after
    // inflate returns.
    View root = inflater.inflate(R.layout.item_saved_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches run in field order, starting with the avatar frame; if saved_account_premium and
      // saved_account_username are both missing, id still holds saved_account_premium at the
      // break, so that is the name the message carries.
      id = R.id.saved_account_avatar_frame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.saved_account_business_name;
      TextView businessNameText = ViewBindings.findChildViewById(rootView, id);
      if (businessNameText == null) {
        break missingId;
      }

      id = R.id.saved_account_avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.saved_account_avatar_letter;
      TextView avatarLetter = ViewBindings.findChildViewById(rootView, id);
      if (avatarLetter == null) {
        break missingId;
      }

      id = R.id.saved_account_unread;
      ImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.saved_account_premium;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.saved_account_remove;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.saved_account_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.saved_account_username;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }
      // Built only after all nine lookups passed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemSavedAccountBinding((LinearLayout) rootView, avatarFrame, businessNameText, avatarIcon, avatarLetter, unreadDot, premiumText, removeButton, subtitleText, usernameText);
    }
    // getResourceName maps the int id to its resource name so the message names the missing view;
    // an id with no resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
