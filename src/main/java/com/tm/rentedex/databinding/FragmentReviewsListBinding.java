/*
 * Gives typed access to the twelve child views of the fragment_reviews_list layout, whose root is
 * a CoordinatorLayout. The inflate overloads load the layout and feed its root to bind. bind looks
 * each view up by id in a fixed order and builds the binding only if all are found; otherwise it
 * throws a NullPointerException carrying the resource name of the first absent one. Every public
 * field is therefore non-null and refers to a view inside the same root that getRoot returns.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

public final class FragmentReviewsListBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the top of the inflated hierarchy that contains
   * every field below.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FloatingActionButton goTop;

  @NonNull
  public final AppCompatButton logInBtn;

  @NonNull
  public final LinearLayout logInLyt;

  @NonNull
  public final TextView logInText;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RecyclerView reviewTypeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshOtherProduct;

  /**
   * Fields are final and set only here, so a binding's view references never change; inflating
   * again needs a new binding.
   */
  private FragmentReviewsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull FloatingActionButton goTop, @NonNull AppCompatButton logInBtn,
      @NonNull LinearLayout logInLyt, @NonNull TextView logInText,
      @NonNull LinearLayout lytNoConnection, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout retryLayout,
      @NonNull RecyclerView reviewTypeRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshOtherProduct) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.goTop = goTop;
    this.logInBtn = logInBtn;
    this.logInLyt = logInLyt;
    this.logInText = logInText;
    this.lytNoConnection = lytNoConnection;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryLayout = retryLayout;
    this.reviewTypeRecyclerView = reviewTypeRecyclerView;
    this.swipeRefreshOtherProduct = swipeRefreshOtherProduct;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentReviewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it. attachToRoot
    // false keeps the return value the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_reviews_list, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Views are searched below rootView, so the progress_bar id, which other bindings also use,
    // resolves only inside this root.
    missingId: {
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

      id = R.id.go_top;
      FloatingActionButton goTop = ViewBindings.findChildViewById(rootView, id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.log_in_btn;
      AppCompatButton logInBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
        break missingId;
      }

      id = R.id.log_in_lyt;
      LinearLayout logInLyt = ViewBindings.findChildViewById(rootView, id);
      if (logInLyt == null) {
        break missingId;
      }

      id = R.id.log_in_text;
      TextView logInText = ViewBindings.findChildViewById(rootView, id);
      if (logInText == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.reviewTypeRecyclerView;
      RecyclerView reviewTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_other_product;
      SwipeRefreshLayout swipeRefreshOtherProduct = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshOtherProduct == null) {
        break missingId;
      }

      // Only reached when all twelve lookups returned views; the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new FragmentReviewsListBinding((CoordinatorLayout) rootView, errorImage, errorText,
          goTop, logInBtn, logInLyt, logInText, lytNoConnection, progressBar, recyclerView,
          retryLayout, reviewTypeRecyclerView, swipeRefreshOtherProduct);
    }
    // id here is the value set just before the failed lookup; for example, it is R.id.go_top if
    // errorImage and errorText were found but goTop was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
