/*
 * Binds a search_missing tree to its message text and icon image. Both inflate overloads end in
 * bind, which accepts the tree only if both children are found under its root.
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
 * Binds search_missing: a group of search results that found nothing, with its icon.
 */
public final class SearchMissingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.search_missing_message. Like icon, the field name drops the search_missing
   * prefix.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView icon;

  public SearchMissingBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.message = message;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMissingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMissingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // During inflation the parent only lends LayoutParams. The tree is added to it just below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_missing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMissingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Message is searched before icon, so when both are absent the error names
      // search_missing_message.
      id = R.id.search_missing_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.search_missing_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // The icon must be an ImageView and the root a LinearLayout. A mismatch throws a
      // ClassCastException rather than the missing-id error.
      return new SearchMissingBinding((LinearLayout) rootView, message, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
