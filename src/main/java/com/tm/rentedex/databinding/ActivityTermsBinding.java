/*
 * Binds the terms screen, a LinearLayout root holding a status bar View and a WebView. Both
 * inflate overloads read activity_terms and call bind, which casts the root and then finds the two
 * children by id, throwing a NullPointerException that names the first one missing.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Plain View type, so any widget carrying this id passes bind.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final WebView webTerms;

  private ActivityTermsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull View statusBarView, @NonNull WebView webTerms) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
    this.webTerms = webTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and attaching through
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.web_terms;
      WebView webTerms = ViewBindings.findChildViewById(rootView, id);
      if (webTerms == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and rootLayout, and both are the same instance.
      return new ActivityTermsBinding((LinearLayout) rootView, rootLayout, statusBarView, webTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
