/*
 * Binds the fragment_payments_list layout: a CoordinatorLayout containing a close button, a
 * payments recycler view, a progress bar, and the error, no-connection and retry views. The
 * inflate overloads create the tree and defer to bind. bind resolves the seven children by ID in
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first ID without a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentPaymentsListBinding implements ViewBinding {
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
  public final RecyclerView paymentsRV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Private, so a binding exists only after bind has found every child. The final fields stay tied
   * to that one view tree.
   */
  private FragmentPaymentsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton closeBtn, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull LinearLayout lytNoConnection,
      @NonNull RecyclerView paymentsRV, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout retryLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.lytNoConnection = lytNoConnection;
    this.paymentsRV = paymentsRV;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root. Attaching, if requested, happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the message after the labelled block names the one
    // that failed.
    int id;
    missingId: {
      id = R.id.closeBtn;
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

      id = R.id.paymentsRV;
      RecyclerView paymentsRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRV == null) {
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

      // Reached only when all seven lookups returned views. The cast to CoordinatorLayout throws
      // ClassCastException for a tree from another layout.
      return new FragmentPaymentsListBinding((CoordinatorLayout) rootView, closeBtn, errorImage,
          errorText, lytNoConnection, paymentsRV, progressBar, retryLayout);
    }
    // For example, a tree without the progress bar passes the first five lookups and reports the
    // progressBar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
