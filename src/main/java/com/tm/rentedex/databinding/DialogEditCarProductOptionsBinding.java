/*
 * Binds the dialog_edit_car_product_options layout, a LinearLayout root with one EditText for the
 * car price, to a typed field. inflate builds the tree and passes its root to bind, which looks up
 * car_price and throws a NullPointerException naming that id when it is absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class DialogEditCarProductOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText carPrice;

  private DialogEditCarProductOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText carPrice) {
    this.rootView = rootView;
    this.carPrice = carPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCarProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCarProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the parent only supplies layout params; attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_car_product_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCarProductOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.car_price;
      EditText carPrice = ViewBindings.findChildViewById(rootView, id);
      if (carPrice == null) {
        break missingId;
      }

      // Reached only when car_price was found; a root that is not a LinearLayout throws a
      // ClassCastException at this cast.
      return new DialogEditCarProductOptionsBinding((LinearLayout) rootView, carPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
