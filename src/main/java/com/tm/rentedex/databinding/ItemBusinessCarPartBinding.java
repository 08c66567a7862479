/*
 * Declares the data-binding type for the item_business_car_part layout. It exposes the image, name
 * and orderEnabledIv views and holds a Part and a BusinessCarPartAdapter as bindable variables.
 * The setters are abstract, left to a concrete subclass that decides how the variables reach the
 * views. The getters return whatever was last stored. The static inflate and bind overloads pass
 * the layout ID to ViewDataBinding, supply DataBindingUtil's default component when none is given,
 * and cast the result.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.BusinessCarPartAdapter;
import com.tm.rentedex.carProductPart.Part;

public abstract class ItemBusinessCarPartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView orderEnabledIv;

  /**
   * Read back by getProduct; null until setProduct runs.
   */
  @Bindable
  protected Part mProduct;

  @Bindable
  protected BusinessCarPartAdapter mAdapter;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected ItemBusinessCarPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView name, ImageView orderEnabledIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.orderEnabledIv = orderEnabledIv;
  }

  public abstract void setProduct(@Nullable Part product);

  @Nullable
  public Part getProduct() {
    return mProduct;
  }

  public abstract void setAdapter(@Nullable BusinessCarPartAdapter adapter);

  @Nullable
  public BusinessCarPartAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemBusinessCarPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessCarPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null; the layout ID fixes which layout is
    // inflated.
    return ViewDataBinding.<ItemBusinessCarPartBinding>inflateInternal(inflater, R.layout.item_business_car_part, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBusinessCarPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessCarPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemBusinessCarPartBinding>inflateInternal(inflater, R.layout.item_business_car_part, null, false, component);
  }

  public static ItemBusinessCarPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusinessCarPartBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID and casts the returned binding to
    // this type.
    return (ItemBusinessCarPartBinding)bind(component, view, R.layout.item_business_car_part);
  }
}
