/*
 * Declares the abstract binding for the item_business_profile_ad_cars layout, keeping a
 * BusinessProfileAdv item and a CarProductAdapter in @Bindable fields and exposing no views
 * publicly. A subclass implements setItem and setAdapter to store the values and schedule a
 * refresh; getItem and getAdapter return the stored fields, null until set. The static inflate
 * overloads create R.layout.item_business_profile_ad_cars, and bind wraps a view already inflated
 * from it, falling back to DataBindingUtil's default component when none is given.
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
import com.tm.rentedex.ad.BusinessProfileAdv;
import com.tm.rentedex.carProduct.CarProductAdapter;

public abstract class ItemBusinessProfileAdCarsBinding extends ViewDataBinding {
  @Bindable
  protected BusinessProfileAdv mItem;

  @Bindable
  protected CarProductAdapter mAdapter;

  /**
   * Only the root and local field count are passed up; the layout's views stay private to the
   * implementing class.
   */
  protected ItemBusinessProfileAdCarsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BusinessProfileAdv item);

  @Nullable
  public BusinessProfileAdv getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable CarProductAdapter adapter);

  @Nullable
  public CarProductAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemBusinessProfileAdCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessProfileAdCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessProfileAdCarsBinding>inflateInternal(inflater, R.layout.item_business_profile_ad_cars, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBusinessProfileAdCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessProfileAdCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessProfileAdCarsBinding>inflateInternal(inflater, R.layout.item_business_profile_ad_cars, null, false, component);
  }

  /**
   * The view must have been inflated from item_business_profile_ad_cars, since bind resolves it by
   * that layout id.
   */
  public static ItemBusinessProfileAdCarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusinessProfileAdCarsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBusinessProfileAdCarsBinding)bind(component, view, R.layout.item_business_profile_ad_cars);
  }
}
