/*
 * Binds the ad layout, a LinearLayout root holding the imageCategory ImageView and the
 * textCategory TextView. inflate creates the tree from R.layout.ad and hands it to bind. bind
 * finds both children by id and returns the binding only when both exist. Field names match the
 * ids.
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
 * Binds ad: a business category row, its icon and its name.
 */
public final class AdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCategory;

  public AdBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCategory, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the following step adds the root to parent only when
    // asked. That step requires parent to be non-null.
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after the block is left it holds the view that was
    // missing. With imageCategory absent, textCategory is not searched at all.
    missingId: {
      id = R.id.imageCategory;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.textCategory;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new AdBinding((LinearLayout) rootView, imageCategory, textCategory);
    }
    // The exception carries the missing view's resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
