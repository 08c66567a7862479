/*
 * Binds the item_list_ad layout: a FrameLayout root with an ImageView and a TextView that the
 * caller fills. The inflate overloads build the tree and call bind, which resolves adImage and
 * then adLabel; a missing one stops the lookup and its resource name is thrown in a
 * NullPointerException.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_list_ad: an advert placed among a list's rows, its banner and its title. The row
 * stays hidden until the banner has loaded.
 */
public final class ItemListAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adLabel;

  public ItemListAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImage, @NonNull TextView adLabel) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adLabel = adLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAdBinding bind(@NonNull View rootView) {
    // On a break this still holds the id of the view not found, so with both views missing the
    // message names adImage, the first one looked up.
    int id;
    missingId: {
      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }
      // Both views were found; the FrameLayout cast assumes the layout's root type.
      return new ItemListAdBinding((FrameLayout) rootView, adImage, adLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
