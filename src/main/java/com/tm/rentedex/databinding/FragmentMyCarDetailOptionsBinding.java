/*
 * Holds typed references to the views of R.layout.fragment_my_car_detail_options: a FrameLayout
 * root, a NestedScrollView, a TextView and a LinearLayout. An instance comes either from inflate,
 * which builds the layout and then binds it, or from bind on a view tree that already exists. bind
 * finds every required view before it constructs the object, so a returned binding never holds a
 * null field.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_my_car_detail_options: the paid options page of the user's own car, with the
 * button that opens them and the view shown when they fail to load.
 */
public final class FragmentMyCarDetailOptionsBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it is the exact view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout myCarDetailOptionsError;

  public FragmentMyCarDetailOptionsBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull TextView actionText, @NonNull LinearLayout myCarDetailOptionsError) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.actionText = actionText;
    this.myCarDetailOptionsError = myCarDetailOptionsError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCarDetailOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCarDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_car_detail_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCarDetailOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, a tree without actionText throws with the resource name of
    // R.id.actionText.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.myCarDetailOptionsError;
      LinearLayout myCarDetailOptionsError = ViewBindings.findChildViewById(rootView, id);
      if (myCarDetailOptionsError == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the root passed in is not a FrameLayout.
      return new FragmentMyCarDetailOptionsBinding((FrameLayout) rootView, scrollView, actionText, myCarDetailOptionsError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
