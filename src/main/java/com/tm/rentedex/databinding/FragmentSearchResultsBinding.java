/*
 * Binds the search results layout: a FrameLayout root with a SwipeRefreshLayout, the results
 * RecyclerView, an empty-state text and a progress bar, all required. Either inflate overload ends
 * in bind, which finds the four views in order and builds the binding, or throws naming the first
 * absent resource. The fields are set only in the constructor.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_search_results: the listings a search found, with the empty and loading states.
 */
public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from search_results_swipe; the other three fields come from ids with the same
   * search_results_ prefix.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentSearchResultsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; addView below attaches the root, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.search_results_swipe;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.search_results_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_results_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.search_results_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new FragmentSearchResultsBinding((FrameLayout) rootView, swipeRefresh, recyclerView, emptyText, progressBar);
    }
    // Example: if the swipe layout is present but search_results_list is absent, id equals
    // R.id.search_results_list, and the empty text and progress bar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
