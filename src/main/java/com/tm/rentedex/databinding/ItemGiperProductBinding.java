/*
 * Declares the data-binding contract for the product item layout: three view references plus two
 * bindable variables, the product to show and the adapter that receives clicks. The setters are
 * abstract, so the concrete subclass decides how assigning a variable marks state dirty and
 * schedules a rebind, while the getters return the stored fields. Every inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.item_giper_product, and uses
 * DataBindingUtil's default component when none is passed.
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

import com.tm.rentedex.GiperProduct;
import com.tm.rentedex.GiperProductAdapter;
import com.tm.rentedex.R;

public abstract class ItemGiperProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * The product whose name, description and price fill the text views; null is allowed and leaves
   * those texts empty.
   */
  @Bindable
  protected GiperProduct mItem;

  /**
   * Receives product clicks; it is read when a click arrives, so it may be null until set.
   */
  @Bindable
  protected GiperProductAdapter mAdapter;

  protected ItemGiperProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mainImg, TextView price, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainImg = mainImg;
    this.price = price;
    this.title = title;
  }

  public abstract void setItem(@Nullable GiperProduct item);

  @Nullable
  public GiperProduct getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable GiperProductAdapter adapter);

  @Nullable
  public GiperProductAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemGiperProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiperProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGiperProductBinding>inflateInternal(inflater, R.layout.item_giper_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiperProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiperProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's layout params come only from the layout itself.
    return ViewDataBinding.<ItemGiperProductBinding>inflateInternal(inflater, R.layout.item_giper_product, null, false, component);
  }

  public static ItemGiperProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiperProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id, and the result is cast to this
    // abstract type.
    return (ItemGiperProductBinding)bind(component, view, R.layout.item_giper_product);
  }
}
