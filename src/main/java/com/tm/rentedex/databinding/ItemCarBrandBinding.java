/*
 * Declares the data-binding holder for the item_car_brand layout, with two bindable variables: a
 * CarBrand item and a CarBrandAdapter. A concrete subclass implements their setters. Every static
 * inflate and bind overload ends in ViewDataBinding with this layout id. The overloads without a
 * component pass the default one that DataBindingUtil currently holds, and the deprecated ones
 * take it explicitly. The getters return whatever was last assigned, which is null until a setter
 * runs.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarBrandAdapter;
import com.tm.rentedex.carProductFilter.CarBrand;

public abstract class ItemCarBrandBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected CarBrandAdapter mAdapter;

  @Bindable
  protected CarBrand mItem;

  /**
   * _localFieldCount tells the base class how many observable slots to keep for change tracking of
   * bound objects.
   */
  protected ItemCarBrandBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  @Nullable
  public CarBrand getItem() {
    return mItem;
  }

  @Nullable
  public CarBrandAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItem(@Nullable CarBrand carBrand);

  public abstract void setAdapter(@Nullable CarBrandAdapter carBrandAdapter);

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot through so the inflater itself decides whether to add the new tree to
    // root.
    return ViewDataBinding.<ItemCarBrandBinding>inflateInternal(inflater, R.layout.item_car_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with no parent, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ItemCarBrandBinding>inflateInternal(inflater, R.layout.item_car_brand, null, false, component);
  }

  @NonNull
  public static ItemCarBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base class creates for this layout to this type, so the view must
    // have been inflated from item_car_brand.
    return (ItemCarBrandBinding) ViewDataBinding.bind(component, view, R.layout.item_car_brand);
  }
}
