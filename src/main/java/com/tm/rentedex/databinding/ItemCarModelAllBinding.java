/*
 * Declares the data-binding holder for the item_car_model_all layout, exposing a CarModel item and
 * a CarModelAdapter as bindable variables whose setters a concrete subclass implements. Each
 * static inflate or bind overload hands this layout id to ViewDataBinding. The overloads without a
 * component use DataBindingUtil's current default component, and the deprecated ones accept an
 * explicit component. The getters return the last assigned values, null until set.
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
import com.tm.rentedex.carProduct.CarModelAdapter;
import com.tm.rentedex.carProductFilter.CarModel;

public abstract class ItemCarModelAllBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected CarModelAdapter mAdapter;

  @Bindable
  protected CarModel mItem;

  /**
   * _localFieldCount sizes the base class's table of observed objects.
   */
  protected ItemCarModelAllBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  @Nullable
  public CarModel getItem() {
    return mItem;
  }

  @Nullable
  public CarModelAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItem(@Nullable CarModel carModel);

  public abstract void setAdapter(@Nullable CarModelAdapter carModelAdapter);

  @NonNull
  public static ItemCarModelAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarModelAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards attachToRoot so the inflater decides whether the new tree joins root.
    return ViewDataBinding.<ItemCarModelAllBinding>inflateInternal(inflater, R.layout.item_car_model_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarModelAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarModelAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and unattached, leaving placement to the caller.
    return ViewDataBinding.<ItemCarModelAllBinding>inflateInternal(inflater, R.layout.item_car_model_all, null, false, component);
  }

  @NonNull
  public static ItemCarModelAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarModelAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding the base class returns for this layout is cast here, so the view must have come
    // from item_car_model_all.
    return (ItemCarModelAllBinding) ViewDataBinding.bind(component, view, R.layout.item_car_model_all);
  }
}
