/*
 * View binding for item_sorting_layout, which wraps a single Spinner in a LinearLayout root;
 * inflate builds the layout, and bind finds the spinner by id or throws with its resource name.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ItemSortingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner sortingSpinner;

  private ItemSortingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner sortingSpinner) {
    this.rootView = rootView;
    this.sortingSpinner = sortingSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the result can be added to a container later through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself rather than
    // the parent; attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sorting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent, the break leaves id set to it for the message.
      id = R.id.sorting_spinner;
      Spinner sortingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortingSpinner == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ItemSortingLayoutBinding((LinearLayout) rootView, sortingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
