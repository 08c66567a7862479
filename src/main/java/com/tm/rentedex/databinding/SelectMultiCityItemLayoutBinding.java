/*
 * Declares the data-binding contract for a city row: a parent LinearLayout, a selection checkbox,
 * and a bindable City variable exposed through getCity and an abstract setCity. The city-name text
 * has no public field here, so only the binding itself writes it. Every static inflate and bind
 * overload ends in ViewDataBinding with the select_multi_city_item_layout id. When no component is
 * given, DataBindingUtil's default component is used.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.City;

public abstract class SelectMultiCityItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cityParentLayout;

  @NonNull
  public final AppCompatCheckBox isCitySelected;

  /**
   * Read by getCity; assigning it and scheduling the rebind happen in the subclass setter.
   */
  @Bindable
  protected City mCity;

  protected SelectMultiCityItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cityParentLayout, AppCompatCheckBox isCitySelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityParentLayout = cityParentLayout;
    this.isCitySelected = isCitySelected;
  }

  /**
   * Implementations must store the city and schedule a rebind so the checkbox and the name follow
   * it.
   */
  public abstract void setCity(@Nullable City city);

  @Nullable
  public City getCity() {
    return mCity;
  }

  @NonNull
  public static SelectMultiCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMultiCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectMultiCityItemLayoutBinding>inflateInternal(inflater, R.layout.select_multi_city_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectMultiCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and receives no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectMultiCityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectMultiCityItemLayoutBinding>inflateInternal(inflater, R.layout.select_multi_city_item_layout, null, false, component);
  }

  public static SelectMultiCityItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectMultiCityItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SelectMultiCityItemLayoutBinding)bind(component, view, R.layout.select_multi_city_item_layout);
  }
}
