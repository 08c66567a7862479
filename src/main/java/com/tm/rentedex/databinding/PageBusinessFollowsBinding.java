/*
 * Binds a page where the user filters followed businesses: a search input with a clear button, a
 * progress bar, the RecyclerView of results and a list state block. bind resolves the four plain
 * views first and the included header last, then binds that header through ListStateBinding.
 * Errors inside the list state block therefore surface only after the page's own views pass.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds page_business_follows: the searchable list of followed businesses.
 */
public final class PageBusinessFollowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * searchClear and searchInput are separate views; clearing the text when the button is pressed
   * is left to the caller.
   */
  @NonNull
  public final ImageButton searchClear;

  @NonNull
  public final EditText searchInput;

  /**
   * A second progress indicator beside header.progressBar; the binding keeps both and does not tie
   * them together.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ListStateBinding header;

  public PageBusinessFollowsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton searchClear, @NonNull EditText searchInput, @NonNull ProgressBar progressBar, @NonNull RecyclerView list, @NonNull ListStateBinding header) {
    this.rootView = rootView;
    this.searchClear = searchClear;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.list = list;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBusinessFollowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBusinessFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_business_follows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBusinessFollowsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.business_follows_search_clear;
      ImageButton searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.business_follows_search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.business_follows_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.business_follows_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The include's view is found under header, the same id NewsListBinding uses, and only then
      // bound. A null here means a missing include, not a missing child of it.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ListStateBinding header = ListStateBinding.bind(headerView);
      // The root is cast to LinearLayout, so page_business_follows must keep a LinearLayout at the
      // top.
      return new PageBusinessFollowsBinding((LinearLayout) rootView, searchClear, searchInput, progressBar, list, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
