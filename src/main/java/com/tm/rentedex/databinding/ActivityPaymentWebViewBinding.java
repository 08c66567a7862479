/*
 * Gives the payment screen typed handles to its app bar, toolbar, web view and loading indicator.
 * An inflate overload builds the layout and passes its root to bind, which looks the four up in
 * order and throws at the first absent id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tm.rentedex.R;

/**
 * Binds activity_payment_web_view: the bank's payment page in a web view under a toolbar.
 */
public final class ActivityPaymentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar paymentLoading;

  public ActivityPaymentWebViewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull WebView webView, @NonNull ProgressBar paymentLoading) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.webView = webView;
    this.paymentLoading = paymentLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds each lookup's target before it runs, so after a break it names the missing view.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup is cast to the androidx Toolbar type on assignment; a different widget
      // class under this id throws ClassCastException rather than reaching the message below.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.paymentLoading;
      ProgressBar paymentLoading = ViewBindings.findChildViewById(rootView, id);
      if (paymentLoading == null) {
        break missingId;
      }
      // Requires a FrameLayout root; another root type fails the cast.
      return new ActivityPaymentWebViewBinding((FrameLayout) rootView, appBar, toolbar, webView, paymentLoading);
    }
    // Resolves the id to package:type/entry, so a missing webView gives a message ending in
    // id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
