/*
 * Declares the data-binding contract for a category row: the views the layout exposes and a
 * bindable Category variable whose setter subclasses must implement. Every static inflate and bind
 * overload delegates to ViewDataBinding with the select_multi_category_item_layout id. Overloads
 * without a component argument use DataBindingUtil's default component, so the concrete binding
 * class is chosen by the library rather than named here.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.Category;

public abstract class SelectMultiCategoryItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryParentLayout;

  @NonNull
  public final AppCompatCheckBox isCategorySelected;

  @NonNull
  public final TextView nameTxtCategorySelect;

  /**
   * Stored here so getCategory can read it, but only the subclass setter assigns it and schedules
   * the views to refresh.
   */
  @Bindable
  protected Category mCategory;

  protected SelectMultiCategoryItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout categoryParentLayout, AppCompatCheckBox isCategorySelected,
      TextView nameTxtCategorySelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryParentLayout = categoryParentLayout;
    this.isCategorySelected = isCategorySelected;
    this.nameTxtCategorySelect = nameTxtCategorySelect;
  }

  /**
   * SelectMultiCategoryItemLayoutBindingImpl stores the value and requests a rebind. Passing null
   * makes the next pass push an unchecked state and a null name to the views.
   */
  public abstract void setCategory(@Nullable Category category);

  @Nullable
  public Category getCategory() {
    return mCategory;
  }

  @NonNull
  public static SelectMultiCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMultiCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectMultiCategoryItemLayoutBinding>inflateInternal(inflater, R.layout.select_multi_category_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectMultiCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMultiCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectMultiCategoryItemLayoutBinding>inflateInternal(inflater, R.layout.select_multi_category_item_layout, null, false, component);
  }

  public static SelectMultiCategoryItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectMultiCategoryItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind(Object, View, int) is the inherited ViewDataBinding helper; the cast narrows its result
    // to this type.
    return (SelectMultiCategoryItemLayoutBinding)bind(component, view, R.layout.select_multi_category_item_layout);
  }
}
