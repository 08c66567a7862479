/*
 * Declares the data binding for the other_product layout: eight view references plus two bindable
 * variables, an OtherProduct and an OtherProductAdapter, for a concrete subclass to apply to the
 * views. Instances come only from the static factories, which hand the layout id to
 * ViewDataBinding so it can inflate or wrap the view and pick the matching binding class. Callers
 * supply data through setProduct and setAdapter. The getters return whatever is held in mProduct
 * and mAdapter, which this class never assigns itself.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.otherProduct.OtherProductAdapter;

public abstract class OtherProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView myCarProductStatus;

  @NonNull
  public final TextView otherProductCityAndDate;

  @NonNull
  public final TextView otherProductDescription;

  @NonNull
  public final ImageView otherProductIsSold;

  @NonNull
  public final LinearLayout otherProductLayout;

  @NonNull
  public final ImageView otherProductThumbnail;

  @NonNull
  public final TextView otherProductTitle;

  @NonNull
  public final TextView priceOtherProduct;

  @Bindable
  protected OtherProduct mProduct;

  @Bindable
  protected OtherProductAdapter mAdapter;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its per-field observer
   * storage from it.
   */
  protected OtherProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView myCarProductStatus, TextView otherProductCityAndDate,
      TextView otherProductDescription, ImageView otherProductIsSold,
      LinearLayout otherProductLayout, ImageView otherProductThumbnail,
      TextView otherProductTitle, TextView priceOtherProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCarProductStatus = myCarProductStatus;
    this.otherProductCityAndDate = otherProductCityAndDate;
    this.otherProductDescription = otherProductDescription;
    this.otherProductIsSold = otherProductIsSold;
    this.otherProductLayout = otherProductLayout;
    this.otherProductThumbnail = otherProductThumbnail;
    this.otherProductTitle = otherProductTitle;
    this.priceOtherProduct = priceOtherProduct;
  }

  /**
   * Abstract, so the concrete binding decides how the product is stored and applied; null is
   * accepted.
   */
  public abstract void setProduct(@Nullable OtherProduct product);

  @Nullable
  public OtherProduct getProduct() {
    return mProduct;
  }

  public abstract void setAdapter(@Nullable OtherProductAdapter adapter);

  @Nullable
  public OtherProductAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static OtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered through DataBindingUtil.setDefaultComponent, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.other_product through DataBindingUtil, honouring root and
    // attachToRoot, and returns the binding created for it.
    return ViewDataBinding.<OtherProductBinding>inflateInternal(inflater, R.layout.other_product, root, attachToRoot, component);
  }

  @NonNull
  public static OtherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated tree is left detached for the caller to
    // add.
    return ViewDataBinding.<OtherProductBinding>inflateInternal(inflater, R.layout.other_product, null, false, component);
  }

  public static OtherProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtherProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the existing view, and the
    // result is cast to this type.
    return (OtherProductBinding)bind(component, view, R.layout.other_product);
  }
}
