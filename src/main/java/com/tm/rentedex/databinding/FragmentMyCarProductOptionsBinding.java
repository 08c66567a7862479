/*
 * Holds the root ScrollView of the fragment_my_car_product_options layout with its progress bar
 * and options LinearLayout, so callers use fields instead of repeated view lookups. Both inflate
 * overloads end in bind, which finds and checks every required view before building an instance.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentMyCarProductOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar myCarProductOptionsProgressBar;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentMyCarProductOptionsBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar myCarProductOptionsProgressBar, @NonNull LinearLayout optionsLayout) {
    this.rootView = rootView;
    this.myCarProductOptionsProgressBar = myCarProductOptionsProgressBar;
    this.optionsLayout = optionsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCarProductOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCarProductOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent supplies only layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_car_product_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCarProductOptionsBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // A missing view breaks out with id still set to that lookup, so the progress bar is reported
    // first when both are absent.
    missingId: {
      id = R.id.my_car_product_options_progress_bar;
      ProgressBar myCarProductOptionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductOptionsProgressBar == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ScrollView.
      return new FragmentMyCarProductOptionsBinding((ScrollView) rootView,
          myCarProductOptionsProgressBar, optionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
