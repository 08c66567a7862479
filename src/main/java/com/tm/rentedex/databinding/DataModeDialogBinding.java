/*
 * Binds the data_mode_dialog layout, a LinearLayout root holding a RadioGroup and two
 * RadioButtons, to typed fields so dialog code can read or set the selected mode without its own
 * lookups. The buttons and the group are found independently by id, and bind does not check that
 * the buttons sit inside the group. inflate builds the view and delegates to bind, which throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class DataModeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton economMode;

  @NonNull
  public final RadioGroup radiogroup11;

  @NonNull
  public final RadioButton standartMode;

  private DataModeDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioButton economMode,
      @NonNull RadioGroup radiogroup11, @NonNull RadioButton standartMode) {
    this.rootView = rootView;
    this.economMode = economMode;
    this.radiogroup11 = radiogroup11;
    this.standartMode = standartMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a given parent supply layout params; the addView below attaches
    // only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.data_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataModeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is econom_mode, radiogroup11, standart_mode. For example, a layout missing only
    // standart_mode passes the first two checks and then reports standart_mode.
    missingId: {
      id = R.id.econom_mode;
      RadioButton economMode = ViewBindings.findChildViewById(rootView, id);
      if (economMode == null) {
        break missingId;
      }

      id = R.id.radiogroup11;
      RadioGroup radiogroup11 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup11 == null) {
        break missingId;
      }

      id = R.id.standart_mode;
      RadioButton standartMode = ViewBindings.findChildViewById(rootView, id);
      if (standartMode == null) {
        break missingId;
      }

      return new DataModeDialogBinding((LinearLayout) rootView, economMode, radiogroup11,
          standartMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
