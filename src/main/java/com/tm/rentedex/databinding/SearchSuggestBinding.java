/*
 * Binds a search_suggest tree: back and clear buttons, two hint texts, the query input, a seller
 * filter, the results list and a footer. The seller filter is not a plain view but a
 * CompactIconTextBinding built from the view found under seller_filter, so this binding nests
 * another one. bind looks the children up in order and throws, naming the first missing id, before
 * constructing anything.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CompactIconTextBinding;
import com.tm.rentedex.R;

/**
 * Binds search_suggest: the search box with its rotating hints, the seller filter and the
 * suggestions.
 */
public final class SearchSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView hintView;

  /**
   * A second hint text next to hintView. The binding only exposes both; how they are used together
   * is left to callers.
   */
  @NonNull
  public final TextView hintView2;

  @NonNull
  public final EditText queryEdit;

  @NonNull
  public final ImageButton clearButton;

  /**
   * Nested binding made from the view found under R.id.seller_filter. Its parts are reached
   * through it rather than through this class.
   */
  @NonNull
  public final CompactIconTextBinding sellerFilter;

  @NonNull
  public final RecyclerView results;

  /**
   * Typed as a plain View, so any view class carrying the footer id is accepted.
   */
  @NonNull
  public final View footer;

  public SearchSuggestBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView hintView, @NonNull TextView hintView2, @NonNull EditText queryEdit, @NonNull ImageButton clearButton, @NonNull CompactIconTextBinding sellerFilter, @NonNull RecyclerView results, @NonNull View footer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.hintView = hintView;
    this.hintView2 = hintView2;
    this.queryEdit = queryEdit;
    this.clearButton = clearButton;
    this.sellerFilter = sellerFilter;
    this.results = results;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.hint_view_2;
      TextView hintView2 = ViewBindings.findChildViewById(rootView, id);
      if (hintView2 == null) {
        break missingId;
      }

      id = R.id.query_edit;
      EditText queryEdit = ViewBindings.findChildViewById(rootView, id);
      if (queryEdit == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Fetched as a plain View because this child is handed to another binding rather than stored
      // directly.
      id = R.id.seller_filter;
      View sellerFilterView = ViewBindings.findChildViewById(rootView, id);
      if (sellerFilterView == null) {
        break missingId;
      }
      // id still holds R.id.seller_filter here. What happens when the nested view lacks its own
      // parts is decided inside CompactIconTextBinding.bind, not by this method's error path.
      CompactIconTextBinding sellerFilter = CompactIconTextBinding.bind(sellerFilterView);

      id = R.id.results;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      // Searched last, so a missing footer is reported only when every earlier child exists.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The nested sellerFilter binding goes into the constructor alongside the plain views. The
      // root cast requires a LinearLayout.
      return new SearchSuggestBinding((LinearLayout) rootView, backButton, hintView, hintView2, queryEdit, clearButton, sellerFilter, results, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
