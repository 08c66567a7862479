/*
 * Holds typed references to the six views of one suggestion_row under a LinearLayout root. Every
 * inflate path ends in bind, which looks up the image, icon, title, subtitle, open badge and
 * action button in that order. It builds the holder only when all six are found, so every row
 * layout must carry all of them. The first missing id is named in a NullPointerException.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds suggestion_row: one search suggestion or history entry.
 */
public final class SuggestionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView openBadge;

  @NonNull
  public final ImageButton actionButton;

  public SuggestionRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView openBadge, @NonNull ImageButton actionButton) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.openBadge = openBadge;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row's own root; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.suggestion_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the first id not found, and the
    // error below names it.
    missingId: {
      id = R.id.suggestion_row_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.suggestion_row_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.suggestion_row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.suggestion_row_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The view with id suggestion_row_open is the one exposed as openBadge.
      id = R.id.suggestion_row_open;
      ImageView openBadge = ViewBindings.findChildViewById(rootView, id);
      if (openBadge == null) {
        break missingId;
      }

      id = R.id.suggestion_row_action;
      // The view under this id must be an ImageButton; any other type fails at this assignment
      // with ClassCastException.
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SuggestionRowBinding((LinearLayout) rootView, image, icon, title, subtitle, openBadge, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
