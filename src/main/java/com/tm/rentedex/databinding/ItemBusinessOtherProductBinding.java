/*
 * Declares the abstract data-binding holder for the item_business_other_product layout. It exposes
 * one text view and two image views as public final fields, and keeps the bound OtherProduct and
 * BusinessOtherProductAdapter in @Bindable fields whose setters a subclass must implement. Callers
 * get an instance from the static inflate overloads, which create that layout, or from bind, which
 * wraps a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import com.tm.rentedex.otherProduct.BusinessOtherProductAdapter;
import com.tm.rentedex.otherProduct.OtherProduct;

public abstract class ItemBusinessOtherProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView orderEnabledIv;

  /**
   * Only the subclass's setProduct writes this, so getProduct returns null until a product is
   * bound.
   */
  @Bindable
  protected OtherProduct mProduct;

  @Bindable
  protected BusinessOtherProductAdapter mAdapter;

  /**
   * The subclass passes the views it found in the inflated layout, so these fields point at the
   * same objects the binding later updates.
   */
  protected ItemBusinessOtherProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView name, ImageView orderEnabledIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.orderEnabledIv = orderEnabledIv;
  }

  /**
   * Implementations store the value and schedule a rebind rather than touching views at once; null
   * is accepted.
   */
  public abstract void setProduct(@Nullable OtherProduct product);

  @Nullable
  public OtherProduct getProduct() {
    return mProduct;
  }

  public abstract void setAdapter(@Nullable BusinessOtherProductAdapter adapter);

  @Nullable
  public BusinessOtherProductAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * view itself.
   */
  @NonNull
  public static ItemBusinessOtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessOtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessOtherProductBinding>inflateInternal(inflater, R.layout.item_business_other_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBusinessOtherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusinessOtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBusinessOtherProductBinding>inflateInternal(inflater, R.layout.item_business_other_product, null, false, component);
  }

  /**
   * The view must come from item_business_other_product, because bind looks it up by that layout
   * id.
   */
  public static ItemBusinessOtherProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusinessOtherProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemBusinessOtherProductBinding)bind(component, view, R.layout.item_business_other_product);
  }
}
