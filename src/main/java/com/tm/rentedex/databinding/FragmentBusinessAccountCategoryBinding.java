/*
 * Builds access to the fragment_business_account_category layout: a root FrameLayout with a
 * RecyclerView and a nested binding for the view with id business_account_category_state. bind
 * finds both views by id, wraps the second with ListStateBinding.bind, and only then builds the
 * instance. inflate inflates the layout and goes through bind.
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
 * Binds fragment_business_account_category: the grid of business categories, with its list state.
 */
public final class FragmentBusinessAccountCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * A binding of its own, built from a child view, rather than a view itself.
   */
  @NonNull
  public final ListStateBinding stateHolder;

  public FragmentBusinessAccountCategoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView categoryList, @NonNull ListStateBinding stateHolder) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.stateHolder = stateHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessAccountCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessAccountCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached, using parent only for layout params. Attaching happens through
    // addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_account_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessAccountCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.business_account_category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.business_account_category_state;
      // Found as a plain View; only its presence is checked here before it is handed to
      // ListStateBinding.bind.
      View stateHolderView = ViewBindings.findChildViewById(rootView, id);
      if (stateHolderView == null) {
        break missingId;
      }
      ListStateBinding stateHolder = ListStateBinding.bind(stateHolderView);
      return new FragmentBusinessAccountCategoryBinding((FrameLayout) rootView, categoryList, stateHolder);
    }
    // Reached only after a break, with id set to whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
