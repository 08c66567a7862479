/*
 * Gives typed access to the select_brand_item_layout views: a LinearLayout root holding an
 * ImageView, a RelativeLayout and a TextView. inflate builds the tree and passes it to bind, and
 * bind can also be called on a tree inflated elsewhere. All three children are required. bind
 * looks them up in field order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class SelectBrandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconCategorySelect;

  @NonNull
  public final RelativeLayout layoutCategoryIcon;

  @NonNull
  public final TextView nameTxtBrandSelect;

  private SelectBrandItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconCategorySelect, @NonNull RelativeLayout layoutCategoryIcon,
      @NonNull TextView nameTxtBrandSelect) {
    this.rootView = rootView;
    this.iconCategorySelect = iconCategorySelect;
    this.layoutCategoryIcon = layoutCategoryIcon;
    this.nameTxtBrandSelect = nameTxtBrandSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, then added by hand if asked. The returned binding
    // therefore always wraps this item's LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.select_brand_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBrandItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // icon_CategorySelect and layout_CategoryIcon are the same id constants that
      // SelectCategoryItemLayoutBinding looks up. The search covers only this root's subtree, so
      // views with those ids in the other layout are not matched.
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

      // Checked last, so if the icon views are also missing, the exception names
      // icon_CategorySelect instead.
      id = R.id.nameTxt_BrandSelect;
      TextView nameTxtBrandSelect = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtBrandSelect == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SelectBrandItemLayoutBinding((LinearLayout) rootView, iconCategorySelect,
          layoutCategoryIcon, nameTxtBrandSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
