/*
 * Declares the abstract binding for the item_business_profile_ad layout, holding a
 * BusinessProfileAdv item and an OtherProductAdapter in @Bindable fields without exposing any
 * views publicly. A subclass implements setItem and setAdapter to store the values and refresh the
 * layout, while the getters return the stored fields, null until set. The static inflate overloads
 * create the layout from R.layout.item_business_profile_ad, and bind wraps a view already inflated
 * from it, using DataBindingUtil's default component when none is given.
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
import com.tm.rentedex.otherProduct.OtherProductAdapter;

public abstract class ItemBusinessProfileAdBinding extends ViewDataBinding {
  @Bindable
  protected BusinessProfileAdv mItem;

  @Bindable
  protected OtherProductAdapter mAdapter;

  /**
   * No view references are passed up; the implementing class keeps the layout's views privately.
   */
  protected ItemBusinessProfileAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BusinessProfileAdv item);

  @Nullable
  public BusinessProfileAdv getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable OtherProductAdapter adapter);

  @Nullable
  public OtherProductAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemBusinessProfileAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessProfileAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessProfileAdBinding>inflateInternal(inflater, R.layout.item_business_profile_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBusinessProfileAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessProfileAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessProfileAdBinding>inflateInternal(inflater, R.layout.item_business_profile_ad, null, false, component);
  }

  /**
   * The view must have been inflated from item_business_profile_ad, since bind resolves it by that
   * layout id.
   */
  public static ItemBusinessProfileAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusinessProfileAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBusinessProfileAdBinding)bind(component, view, R.layout.item_business_profile_ad);
  }
}
