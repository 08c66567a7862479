/*
 * Binds the dialog_year_picker layout: a root LinearLayout whose two TextViews, RecyclerView and
 * third TextView are held in the public final fields tvDes, rv, tvClear and tvApply. inflate
 * builds the tree and passes it to bind. bind must find all four ids before it calls the
 * constructor; otherwise it throws with the missing id's name.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds dialog_year_picker: the year range picker of the car search, a grid of years with
 * clear and apply buttons.
 */
public final class DialogYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvApply;

  /**
   * Stores the four views unchecked; bind supplies them only after each one was found.
   */
  public DialogYearPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDes, @NonNull RecyclerView rv, @NonNull TextView tvClear, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.rv = rv;
    this.tvClear = tvClear;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, and is added
    // afterwards when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearPickerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and lands on the throw, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }
      // Reached only when all four lookups found a view; the cast requires rootView to be a
      // LinearLayout.
      return new DialogYearPickerBinding((LinearLayout) rootView, tvDes, rv, tvClear, tvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
