/*
 * Wraps an inflated fragment_car_brand_groups tree so callers reach the brand-group RecyclerView
 * and the nested list-state block through typed fields instead of repeated id lookups. Both
 * inflate overloads end in bind, and bind can also be handed a root that was inflated elsewhere.
 * bind finds each required child by id and wraps the header view in its own ListStateBinding. If a
 * required view is missing, it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_car_brand_groups: the cars tab's brand groups, with the list state block
 * (list_state, under header) shown while they load or when loading failed.
 */
public final class FragmentCarBrandGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ListStateBinding header;

  public FragmentCarBrandGroupsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ListStateBinding header) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBrandGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarBrandGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching; the attach happens just below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_car_brand_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBrandGroupsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, if recyclerView is found but header is not, id is R.id.header when the
    // code after the block builds the message.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view is found as a plain View first, so a missing include is reported under
      // R.id.header before ListStateBinding.bind ever sees it.
      ListStateBinding header = ListStateBinding.bind(headerView);
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCarBrandGroupsBinding((FrameLayout) rootView, recyclerView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
