/*
 * Binds the views of the fragment_favorite_product_list layout, whose root is a RelativeLayout, to
 * final fields. They are a RecyclerView inside a SwipeRefreshLayout, a progress bar, an error
 * image and text, two LinearLayouts and a status bar view. inflate inflates the layout and hands
 * its root to bind. bind finds the eight required children in a fixed order, reuses the root
 * itself for rootLayout, and throws a NullPointerException naming the first missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentFavoriteProductListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView carsRecyclerView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar favoritesProgressBar;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Same object as rootView. bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed as plain View, so any view class declared under status_bar_view satisfies the binding
   * without a cast failure.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, with every view already checked for null. rootView and rootLayout are
   * passed the same instance.
   */
  private FragmentFavoriteProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView carsRecyclerView, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull ProgressBar favoritesProgressBar,
      @NonNull LinearLayout lytNoConnection, @NonNull LinearLayout retryLayout,
      @NonNull RelativeLayout rootLayout, @NonNull View statusBarView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.carsRecyclerView = carsRecyclerView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.favoritesProgressBar = favoritesProgressBar;
    this.lytNoConnection = lytNoConnection;
    this.retryLayout = retryLayout;
    this.rootLayout = rootLayout;
    this.statusBarView = statusBarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the view detached and its root layout params unresolved.
   */
  @NonNull
  public static FragmentFavoriteProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root and not parent. Attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child among rootView's descendants and stores the current id before every
   * search, so a failure can be named. For example, if cars_recycler_view through retry_layout are
   * found but status_bar_view is not, the root cast still runs first, and then the block is left
   * with id equal to R.id.status_bar_view.
   */
  @NonNull
  public static FragmentFavoriteProductListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cars_recycler_view;
      RecyclerView carsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carsRecyclerView == null) {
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

      id = R.id.favorites_progressBar;
      ProgressBar favoritesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesProgressBar == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The cast happens here, before the last two lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException even when every child exists.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentFavoriteProductListBinding((RelativeLayout) rootView, carsRecyclerView,
          errorImage, errorText, favoritesProgressBar, lytNoConnection, retryLayout, rootLayout,
          statusBarView, swipeRefreshLayout);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
