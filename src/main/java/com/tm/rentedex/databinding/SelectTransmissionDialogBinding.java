/*
 * Binds the select_transmission_dialog layout, exposing a radio group and the root LinearLayout as
 * typed fields. inflate builds the view tree and defers to bind, which checks the one child it
 * must find and reuses the root for the second field. The rootView field and
 * selectCarYearRootLayout therefore point at the same view object.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectTransmissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup selectCarColorRadioGroup;

  /**
   * Holds the same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout selectCarYearRootLayout;

  private SelectTransmissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup selectCarColorRadioGroup,
      @NonNull LinearLayout selectCarYearRootLayout) {
    this.rootView = rootView;
    this.selectCarColorRadioGroup = selectCarColorRadioGroup;
    this.selectCarYearRootLayout = selectCarYearRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTransmissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTransmissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.select_transmission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTransmissionDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // Only the radio group is looked up, so it is the only id the exception can report.
      id = R.id.select_car_color_radioGroup;
      RadioGroup selectCarColorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectCarColorRadioGroup == null) {
        break missingId;
      }

      // This field is the root itself, not a child. ViewBindings.findChildViewById searches only
      // the descendants of rootView, so the root is taken by cast instead of by id.
      LinearLayout selectCarYearRootLayout = (LinearLayout) rootView;

      return new SelectTransmissionDialogBinding((LinearLayout) rootView, selectCarColorRadioGroup,
          selectCarYearRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
