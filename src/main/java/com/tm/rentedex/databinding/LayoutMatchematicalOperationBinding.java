/*
 * Wraps the layout_matchematical_operation layout: a ConstraintLayout root with an answer EditText
 * and an operation TextView. inflate never lets the inflater attach; it adds the view to the
 * parent itself when asked, then bind finds both children by id in order. The first missing child
 * ends the lookup with a NullPointerException that names its resource.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class LayoutMatchematicalOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerTxt;

  @NonNull
  public final TextView operationTxt;

  private LayoutMatchematicalOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerTxt, @NonNull TextView operationTxt) {
    this.rootView = rootView;
    this.answerTxt = answerTxt;
    this.operationTxt = operationTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchematicalOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchematicalOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_matchematical_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchematicalOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup so the error below names the view that was missing: answerTxt
      // is checked first, then operationTxt.
      id = R.id.answerTxt;
      EditText answerTxt = ViewBindings.findChildViewById(rootView, id);
      if (answerTxt == null) {
        break missingId;
      }

      id = R.id.operationTxt;
      TextView operationTxt = ViewBindings.findChildViewById(rootView, id);
      if (operationTxt == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutMatchematicalOperationBinding((ConstraintLayout) rootView, answerTxt,
          operationTxt);
    }
    // Turns the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
