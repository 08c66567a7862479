/*
 * Exposes the views of the fragment_business_categories layout. Its FrameLayout root contains a
 * search card with a filter text field and icon, a RecyclerView, a progress bar, and no-connection
 * and retry layouts with an error image and text. inflate builds the tree and delegates to bind,
 * which takes the root as businessCategories and then requires nine children, found in a fixed
 * order, before constructing the binding. If any is absent, the constructor is never reached and
 * the exception names the first missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.tm.rentedex.R;

public final class FragmentBusinessCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout businessCategories;

  @NonNull
  public final EditText businessListFilterText;

  @NonNull
  public final ImageView businessListSearchIcon;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final MaterialCardView searchLayout;

  /**
   * Eleven views in, all checked non-null by bind before this runs.
   */
  private FragmentBusinessCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout businessCategories, @NonNull EditText businessListFilterText,
      @NonNull ImageView businessListSearchIcon, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull LinearLayout lytNoConnection,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout retryLayout, @NonNull MaterialCardView searchLayout) {
    this.rootView = rootView;
    this.businessCategories = businessCategories;
    this.businessListFilterText = businessListFilterText;
    this.businessListSearchIcon = businessListSearchIcon;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.lytNoConnection = lytNoConnection;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retryLayout = retryLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for the root's layout params; a true attachToParent then adds the
    // root manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessCategoriesBinding bind(@NonNull View rootView) {
    // businessCategories is the root itself, cast rather than searched for, since
    // findChildViewById looks only below the root; a non-FrameLayout root throws
    // ClassCastException here, before any child lookup.
    FrameLayout businessCategories = (FrameLayout) rootView;

    int id;
    // Nine lookups share one error path; e.g. if error_text and progress_bar were both absent, the
    // break at error_text leaves id on R.id.error_text and only that name appears in the message.
    missingId: {
      id = R.id.business_list_filter_text;
      EditText businessListFilterText = ViewBindings.findChildViewById(rootView, id);
      if (businessListFilterText == null) {
        break missingId;
      }

      id = R.id.business_list_search_icon;
      ImageView businessListSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (businessListSearchIcon == null) {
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

      id = R.id.search_layout;
      // searchLayout is typed as a MaterialCardView, so the view with this id must be one or a
      // subclass.
      MaterialCardView searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as businessCategories.
      return new FragmentBusinessCategoriesBinding((FrameLayout) rootView, businessCategories,
          businessListFilterText, businessListSearchIcon, errorImage, errorText, lytNoConnection,
          progressBar, recyclerView, retryLayout, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
