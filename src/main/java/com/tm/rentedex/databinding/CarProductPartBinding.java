/*
 * Base binding for the car_product_part layout. It exposes nine of the layout's views as public
 * fields and holds two bindable variables, a Part and a CarProductPartAdapter, whose setters a
 * concrete subclass implements. The inflate and bind helpers either use DataBindingUtil's default
 * component or take one explicitly, and they all resolve against R.layout.car_product_part through
 * ViewDataBinding.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.CarProductPartAdapter;
import com.tm.rentedex.carProductPart.Part;

public abstract class CarProductPartBinding extends ViewDataBinding {
  @NonNull
  public final TextView carProductPartBrandDetails;

  @NonNull
  public final TextView carProductPartCityAndDate;

  @NonNull
  public final AppCompatImageView carProductPartIsSold;

  @NonNull
  public final TextView carProductPartName;

  @NonNull
  public final TextView carProductPartPrice;

  @NonNull
  public final ImageView carProductPartThumbnail;

  @NonNull
  public final ImageView carProductPartTop;

  @NonNull
  public final ImageView carProductPartViewLabel;

  @NonNull
  public final TextView myCarProductStatus;

  /**
   * Read back unchanged by getPart and getAdapter; both are null until assigned.
   */
  @Bindable
  protected Part mPart;

  @Bindable
  protected CarProductPartAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable values the subclass tracks. The view arguments
   * are stored, in order, in the matching final fields.
   */
  protected CarProductPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carProductPartBrandDetails, TextView carProductPartCityAndDate,
      AppCompatImageView carProductPartIsSold, TextView carProductPartName,
      TextView carProductPartPrice, ImageView carProductPartThumbnail, ImageView carProductPartTop,
      ImageView carProductPartViewLabel, TextView myCarProductStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carProductPartBrandDetails = carProductPartBrandDetails;
    this.carProductPartCityAndDate = carProductPartCityAndDate;
    this.carProductPartIsSold = carProductPartIsSold;
    this.carProductPartName = carProductPartName;
    this.carProductPartPrice = carProductPartPrice;
    this.carProductPartThumbnail = carProductPartThumbnail;
    this.carProductPartTop = carProductPartTop;
    this.carProductPartViewLabel = carProductPartViewLabel;
    this.myCarProductStatus = myCarProductStatus;
  }

  /**
   * Left to the subclass; getPart only returns whatever mPart holds.
   */
  public abstract void setPart(@Nullable Part part);

  @Nullable
  public Part getPart() {
    return mPart;
  }

  public abstract void setAdapter(@Nullable CarProductPartAdapter adapter);

  @Nullable
  public CarProductPartAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static CarProductPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarProductPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<CarProductPartBinding>inflateInternal(inflater, R.layout.car_product_part, root, attachToRoot, component);
  }

  @NonNull
  public static CarProductPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarProductPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated unattached.
    return ViewDataBinding.<CarProductPartBinding>inflateInternal(inflater, R.layout.car_product_part, null, false, component);
  }

  @NonNull
  public static CarProductPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarProductPartBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding is chosen, and the cast assumes the view was
    // inflated from car_product_part.
    return (CarProductPartBinding)bind(component, view, R.layout.car_product_part);
  }
}
