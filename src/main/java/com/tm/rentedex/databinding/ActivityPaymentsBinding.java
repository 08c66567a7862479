/*
 * Gives the payments screen typed handles to its list, progress bar and add button. An inflate
 * overload builds the layout and passes its root to bind. bind looks the three up in order and
 * throws at the first absent id, so a returned binding never has a null field.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_payments: the list of saved bank cards and payments, with the button that
 * adds a card.
 */
public final class ActivityPaymentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView addButton;

  /**
   * Public, so a caller can build one without the checks bind makes.
   */
  public ActivityPaymentsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull TextView addButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing one for the message.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.addButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root.
      return new ActivityPaymentsBinding((FrameLayout) rootView, recyclerView, progressBar, addButton);
    }
    // Names the absent view, so a missing add button gives a message ending in id/addButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
