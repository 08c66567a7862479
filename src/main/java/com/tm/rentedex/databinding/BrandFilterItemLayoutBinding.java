/*
 * Exposes the views of brand_filter_item_layout as final fields: a LinearLayout root with an inner
 * RelativeLayout, an icon and two text labels. Callers either inflate the layout through one of
 * the two inflate overloads or wrap an existing view with bind. Both routes end in bind, which
 * resolves the four children by ID and throws when any one is absent.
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

public final class BrandFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterIdBrandFilter;

  @NonNull
  public final ImageView iconBrandFilter;

  @NonNull
  public final RelativeLayout layoutBrandFilter;

  @NonNull
  public final TextView nameTxtBrandFilter;

  private BrandFilterItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterIdBrandFilter, @NonNull ImageView iconBrandFilter,
      @NonNull RelativeLayout layoutBrandFilter, @NonNull TextView nameTxtBrandFilter) {
    this.rootView = rootView;
    this.filterIdBrandFilter = filterIdBrandFilter;
    this.iconBrandFilter = iconBrandFilter;
    this.layoutBrandFilter = layoutBrandFilter;
    this.nameTxtBrandFilter = nameTxtBrandFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the parent only shapes the layout params, and the view
   * is returned unattached.
   */
  @NonNull
  public static BrandFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandFilterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order filterId, icon, layout, nameTxt. id is overwritten before each
    // lookup, so the error path below reports exactly the first one that came back null.
    missingId: {
      id = R.id.filterId_BrandFilter;
      TextView filterIdBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (filterIdBrandFilter == null) {
        break missingId;
      }

      id = R.id.icon_BrandFilter;
      ImageView iconBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconBrandFilter == null) {
        break missingId;
      }

      id = R.id.layout_BrandFilter;
      RelativeLayout layoutBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandFilter == null) {
        break missingId;
      }

      id = R.id.nameTxt_BrandFilter;
      TextView nameTxtBrandFilter = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtBrandFilter == null) {
        break missingId;
      }

      return new BrandFilterItemLayoutBinding((LinearLayout) rootView, filterIdBrandFilter,
          iconBrandFilter, layoutBrandFilter, nameTxtBrandFilter);
    }
    // The thrown NullPointerException carries the full resource name. For example, when that view
    // is absent the name ends in id/icon_BrandFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
