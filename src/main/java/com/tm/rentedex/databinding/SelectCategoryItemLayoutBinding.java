/*
 * Gives typed access to the select_category_item_layout views: a RelativeLayout root holding an
 * ImageView, a nested RelativeLayout, a TextView and an ImageButton. inflate builds the tree and
 * passes it to bind, and bind also accepts a tree inflated elsewhere. All four children are
 * required. bind looks them up in field order and throws a NullPointerException naming the first
 * one missing.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconCategorySelect;

  @NonNull
  public final RelativeLayout layoutCategoryIcon;

  @NonNull
  public final TextView nameTxtCategorySelect;

  @NonNull
  public final ImageButton rightIcon;

  private SelectCategoryItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconCategorySelect, @NonNull RelativeLayout layoutCategoryIcon,
      @NonNull TextView nameTxtCategorySelect, @NonNull ImageButton rightIcon) {
    this.rootView = rootView;
    this.iconCategorySelect = iconCategorySelect;
    this.layoutCategoryIcon = layoutCategoryIcon;
    this.nameTxtCategorySelect = nameTxtCategorySelect;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added by hand if asked, so the returned binding
    // always wraps this item's RelativeLayout, not the parent.
    View root = inflater.inflate(R.layout.select_category_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCategoryItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup overwrites id before searching, so id always names the view that failed. For
    // example, if the icon, the icon layout and the name text are found but right_icon is not, the
    // message ends with right_icon's full resource name.
    missingId: {
      // icon_CategorySelect and layout_CategoryIcon are the same id constants used by
      // SelectBrandItemLayoutBinding. The lookup covers only this root's subtree, so it finds this
      // layout's views alone.
      id = R.id.icon_CategorySelect;
      ImageView iconCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (iconCategorySelect == null) {
        break missingId;
      }

      id = R.id.layout_CategoryIcon;
      RelativeLayout layoutCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryIcon == null) {
        break missingId;
      }

      id = R.id.nameTxt_CategorySelect;
      TextView nameTxtCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtCategorySelect == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageButton rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // Reached only when all four children are found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SelectCategoryItemLayoutBinding((RelativeLayout) rootView, iconCategorySelect,
          layoutCategoryIcon, nameTxtCategorySelect, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
