/*
 * Data-binding holder for the car_product layout, with ten final view fields plus two observable
 * variables, a CarProduct and a CarProductAdapter, that layout expressions can read. The class is
 * abstract, so a subclass supplies the setters, while the getters here simply return the stored
 * fields. Every inflate and bind overload ends in ViewDataBinding's internal machinery. That
 * machinery chooses the concrete binding for R.layout.car_product and the given binding component.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.carProduct.CarProductAdapter;

@SuppressWarnings("deprecation")
public abstract class CarProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView carProductBrandDetails;

  @NonNull
  public final TextView carProductCityAndDate;

  @NonNull
  public final TextView carProductCreditLabel;

  @NonNull
  public final AppCompatImageView carProductIsSold;

  @NonNull
  public final TextView carProductPrice;

  @NonNull
  public final TextView carProductSwapLabel;

  @NonNull
  public final ImageView carProductThumbnail;

  @NonNull
  public final RelativeLayout carProductView;

  @NonNull
  public final ImageView carProductViewLabel;

  @NonNull
  public final TextView myCarProductStatus;

  @Bindable
  protected CarProduct mCarProduct;

  @Bindable
  protected CarProductAdapter mAdapter;

  /**
   * The first three arguments go straight to ViewDataBinding. The view arguments are stored
   * unchanged, and the class adds no null checks of its own.
   */
  protected CarProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carProductBrandDetails, TextView carProductCityAndDate,
      TextView carProductCreditLabel, AppCompatImageView carProductIsSold,
      TextView carProductPrice, TextView carProductSwapLabel, ImageView carProductThumbnail,
      RelativeLayout carProductView, ImageView carProductViewLabel, TextView myCarProductStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carProductBrandDetails = carProductBrandDetails;
    this.carProductCityAndDate = carProductCityAndDate;
    this.carProductCreditLabel = carProductCreditLabel;
    this.carProductIsSold = carProductIsSold;
    this.carProductPrice = carProductPrice;
    this.carProductSwapLabel = carProductSwapLabel;
    this.carProductThumbnail = carProductThumbnail;
    this.carProductView = carProductView;
    this.carProductViewLabel = carProductViewLabel;
    this.myCarProductStatus = myCarProductStatus;
  }

  /**
   * Left abstract, so storing the value in mCarProduct is up to the subclass. getCarProduct only
   * reflects what that implementation writes.
   */
  public abstract void setCarProduct(@Nullable CarProduct carProduct);

  @Nullable
  public CarProduct getCarProduct() {
    return mCarProduct;
  }

  public abstract void setAdapter(@Nullable CarProductAdapter adapter);

  @Nullable
  public CarProductAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static CarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one. The deprecated
    // overload below does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.car_product and returns the binding registered for that
    // layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<CarProductBinding>inflateInternal(inflater, R.layout.car_product, root, attachToRoot, component);
  }

  @NonNull
  public static CarProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the view comes back
    // detached.
    return ViewDataBinding.<CarProductBinding>inflateInternal(inflater, R.layout.car_product, null, false, component);
  }

  @NonNull
  public static CarProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding looks up the binding class for R.layout.car_product. The
    // cast assumes that layout maps to a subclass of this type.
    return (CarProductBinding)bind(component, view, R.layout.car_product);
  }
}
