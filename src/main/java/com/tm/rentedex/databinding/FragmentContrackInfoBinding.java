/*
 * Binds the fragment_contrack_info layout to typed fields for nine views under a CoordinatorLayout
 * root: a close button, an error image and text, three LinearLayouts, two package TextViews and a
 * progress bar. The inflate overloads create the layout and hand it to bind, which looks up each
 * view by id in declaration order. A single missing view aborts the whole binding with a
 * NullPointerException naming that id, so no instance ever holds a null field.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentContrackInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final LinearLayout packageItems;

  @NonNull
  public final TextView packagePeriod;

  @NonNull
  public final TextView packageStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  private FragmentContrackInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeBtn, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull LinearLayout lytNoConnection,
      @NonNull LinearLayout packageItems, @NonNull TextView packagePeriod,
      @NonNull TextView packageStatus, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout retryLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.lytNoConnection = lytNoConnection;
    this.packageItems = packageItems;
    this.packagePeriod = packagePeriod;
    this.packageStatus = packageStatus;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params; when attachToParent is
    // true the root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_contrack_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContrackInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so after a break id names the missing view; for example, if
    // lyt_no_connection is absent, the three views before it were found and the five after it are
    // never searched.
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById returns a generic type, so a view with this id but another class throws
      // ClassCastException on this assignment instead of breaking out.
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.packageItems;
      LinearLayout packageItems = ViewBindings.findChildViewById(rootView, id);
      if (packageItems == null) {
        break missingId;
      }

      id = R.id.packagePeriod;
      TextView packagePeriod = ViewBindings.findChildViewById(rootView, id);
      if (packagePeriod == null) {
        break missingId;
      }

      id = R.id.packageStatus;
      TextView packageStatus = ViewBindings.findChildViewById(rootView, id);
      if (packageStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The CoordinatorLayout cast waits until every lookup has succeeded, so a missing child is
      // reported before a wrong root type.
      return new FragmentContrackInfoBinding((CoordinatorLayout) rootView, closeBtn, errorImage,
          errorText, lytNoConnection, packageItems, packagePeriod, packageStatus, progressBar,
          retryLayout);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
