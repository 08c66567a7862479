/*
 * Binds sheet_floating_image, a LinearLayout holding a close ImageButton, a counter TextView and
 * an AppCompatImageView, to typed fields. Both inflate overloads end in bind, which finds the
 * three children in that order and returns a holder only when every one is present. Callers then
 * work with the fields directly and place getRoot wherever the sheet is shown.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SheetFloatingImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final AppCompatImageView imageView;

  private SheetFloatingImageBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btClose,
      @NonNull TextView counterView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.counterView = counterView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFloatingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFloatingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the attach is done by addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_floating_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFloatingImageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // id is overwritten before each lookup. If only imageView is missing, id equals R.id.imageView
    // at the break, and getResourceName turns it into the message text.
    missingId: {
      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.counterView;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SheetFloatingImageBinding((LinearLayout) rootView, btClose, counterView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
