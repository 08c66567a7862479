/*
 * Gives the grouped search screen typed, non-null handles to its views in place of id lookups. An
 * inflate overload builds the layout and hands its root to bind. bind looks up six required
 * children in a fixed order and throws at the first one missing, so a binding exists only when all
 * were found. The included state layout is reached through the nested binding held in stateViews.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Views of activity_grouped_search: the query bar, the grouped results and their loading and error states.
 */
public final class ActivityGroupedSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView queryText;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final RecyclerView results;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Built by ListStateBinding.bind from the root found under grouped_search_state, so the state
   * views are reached through it rather than through fields here.
   */
  @NonNull
  public final ListStateBinding stateViews;

  /**
   * Private, so bind is the only source of instances and every argument has already passed its
   * null check.
   */
  private ActivityGroupedSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView queryText, @NonNull ImageButton clearButton, @NonNull RecyclerView results, @NonNull ProgressBar progressBar, @NonNull ListStateBinding stateViews) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.queryText = queryText;
    this.clearButton = clearButton;
    this.results = results;
    this.progressBar = progressBar;
    this.stateViews = stateViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies its layout params; attaching is then done by hand, and attachToParent true
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_grouped_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupedSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when break leaves this block it still holds the missing
    // view's id for the message below.
    missingId: {
      id = R.id.grouped_search_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.grouped_search_query;
      TextView queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.grouped_search_clear;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.grouped_search_results;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.grouped_search_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.grouped_search_state;
      View stateRoot = ViewBindings.findChildViewById(rootView, id);
      if (stateRoot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityGroupedSearchBinding((LinearLayout) rootView, backButton, queryText, clearButton, results, progressBar, ListStateBinding.bind(stateRoot));
    }
    // Reports the name in package:type/entry form, so a missing grouped_search_results gives a
    // message ending in id/grouped_search_results.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
