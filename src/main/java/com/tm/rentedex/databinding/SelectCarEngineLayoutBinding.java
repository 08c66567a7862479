/*
 * Binds select_car_engine_layout: its LinearLayout root, exposed a second time as
 * selectCarEngineRootLayout, and one NumberPicker. inflate creates the tree and delegates to bind,
 * and bind also accepts a tree inflated elsewhere. bind casts the root first and then requires the
 * picker. If the picker is absent, it throws a NullPointerException naming the picker's id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectCarEngineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectCarEngineRootLayout;

  @NonNull
  public final NumberPicker startEngineWheel;

  private SelectCarEngineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectCarEngineRootLayout, @NonNull NumberPicker startEngineWheel) {
    this.rootView = rootView;
    this.selectCarEngineRootLayout = selectCarEngineRootLayout;
    this.startEngineWheel = startEngineWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCarEngineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCarEngineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of by the inflater, so the value passed to bind is
    // always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.select_car_engine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCarEngineLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // before the picker is searched for.
    LinearLayout selectCarEngineRootLayout = (LinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single required child, id can only hold start_engine_wheel when the block is left
    // early.
    missingId: {
      id = R.id.start_engine_wheel;
      NumberPicker startEngineWheel = ViewBindings.findChildViewById(rootView, id);
      if (startEngineWheel == null) {
        break missingId;
      }

      // The root is stored twice: once as the binding's root and once under its own field name.
      return new SelectCarEngineLayoutBinding((LinearLayout) rootView, selectCarEngineRootLayout,
          startEngineWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
