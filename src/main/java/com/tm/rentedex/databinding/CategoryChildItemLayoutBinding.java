/*
 * Wraps the category_child_item_layout view tree, whose root is a MaterialRippleLayout, and
 * exposes its one required TextView as a typed field. A caller either uses inflate, which builds
 * the tree and passes its root to bind, or calls bind on a tree it already has. bind finds the
 * text view by id and throws a NullPointerException naming that id when it is absent.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class CategoryChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final TextView nameTxtSubCategorySelect;

  private CategoryChildItemLayoutBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull TextView nameTxtSubCategorySelect) {
    this.rootView = rootView;
    this.nameTxtSubCategorySelect = nameTxtSubCategorySelect;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout params. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.category_child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryChildItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nameTxt_SubCategorySelect;
      TextView nameTxtSubCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtSubCategorySelect == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialRippleLayout; a root of any other type
      // fails here with a ClassCastException.
      return new CategoryChildItemLayoutBinding((MaterialRippleLayout) rootView,
          nameTxtSubCategorySelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
