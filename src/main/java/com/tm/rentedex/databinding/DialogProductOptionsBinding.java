/*
 * Holds the product options sheet's close view, its title text, and the container that receives
 * the option rows. inflate produces the layout and passes its root to bind. bind requires
 * product_options_close, product_options_title and product_options_container, and returns a
 * binding only when all three are found.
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
 * Binds dialog_product_options: the sheet that lists what can be done with one of the user's
 * listings.
 */
public final class DialogProductOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is typed as a plain ImageView, so the layout may use either an ImageView or
   * an ImageButton, since ImageButton extends ImageView.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  /**
   * optionsContainer starts with whatever children the layout gives it; the binding holds the
   * reference and adds no rows itself.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  public DialogProductOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull LinearLayout optionsContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; when attachToParent is true, the root
    // is added to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_product_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_options_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.product_options_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.product_options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }
      return new DialogProductOptionsBinding((LinearLayout) rootView, closeButton, titleText, optionsContainer);
    }
    // id still holds the ID of the lookup that failed, which getResourceName turns into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
