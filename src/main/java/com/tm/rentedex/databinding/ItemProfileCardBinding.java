/*
 * Wraps a profile card: the container with its logo, name and subtitle views under a FrameLayout
 * root. A caller gets the binding from inflate, which calls bind, or from bind on a root it
 * already has. bind finds the four children in order and stops at the first absent one, throwing
 * with that id's name.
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
 * Binds item_profile_card: a business profile placed among the listings, its logo, name and
 * line of text.
 */
public final class ItemProfileCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  /**
   * Stores the four views and the root unchecked; callers that skip bind must make sure the views
   * belong to rootView.
   */
  public ItemProfileCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.logo = logo;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent reaches addView on null, so that pairing needs
    // a parent.
    View root = inflater.inflate(R.layout.item_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids container, logo, name and subtitle are plain names; findChildViewById returns the
      // first view carrying an id in its search order, so any other view below the root with one
      // of these ids could be picked instead.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast to pass, even though the children were found.
      return new ItemProfileCardBinding((FrameLayout) rootView, container, logo, name, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
