/*
 * Holds typed references to the views of R.layout.fragment_my_other_detail_options: a FrameLayout
 * root, a NestedScrollView and a TextView. Callers obtain it through inflate, which inflates and
 * then binds, or through bind on an existing tree. bind only succeeds when both IDs are found, so
 * both fields are always non-null.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_my_other_detail_options: the paid options page of the user's own goods, with
 * its reload button.
 */
public final class FragmentMyOtherDetailOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView reloadButton;

  public FragmentMyOtherDetailOptionsBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull TextView reloadButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOtherDetailOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOtherDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only shapes the layout params. addView adds
    // the view only on request and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_my_other_detail_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOtherDetailOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries no value, so the ID that failed is kept in id. For example,
    // a missing reloadButton leaves id equal to R.id.reloadButton for the message below.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      TextView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }
      // Binding a tree whose root is not a FrameLayout throws ClassCastException at this cast.
      return new FragmentMyOtherDetailOptionsBinding((FrameLayout) rootView, scrollView, reloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
