/*
 * Binds the option item layout: a LinearLayout root with a LinearLayout named btns, three
 * TextViews (title, description, chargeText), a divider View and an AppCompatButton. inflate loads
 * R.layout.item_layout_option, attaches it to a parent if asked, and passes the root to bind. bind
 * looks up six children by id in a fixed order and keeps them as final fields. A layout that lacks
 * any of them makes bind throw a NullPointerException naming the first missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemLayoutOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so any view class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton optionBtn;

  @NonNull
  public final TextView title;

  private ItemLayoutOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btns,
      @NonNull TextView chargeText, @NonNull TextView description, @NonNull View divider,
      @NonNull AppCompatButton optionBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.btns = btns;
    this.chargeText = chargeText;
    this.description = description;
    this.divider = divider;
    this.optionBtn = optionBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment and sizing to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_layout_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Lookup order is btns, chargeText, description, divider, option_btn, title, and this order
      // decides which id a failure reports.
      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.chargeText;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.option_btn;
      // If the view with this id is not an AppCompatButton, the assignment throws
      // ClassCastException instead of reporting a missing view.
      AppCompatButton optionBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLayoutOptionBinding((LinearLayout) rootView, btns, chargeText, description,
          divider, optionBtn, title);
    }
    // Example: if only title is absent, the first five lookups succeed and the message names the
    // title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
