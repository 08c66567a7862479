/*
 * Abstract data-binding class for the item_filter_category_btn layout, which exposes its button as
 * categoryBtn and takes a BusinessProductCategory item and a BusinessProductCategoryAdapter as
 * bindable variables. The getters return the protected fields, while the setters are abstract and
 * are implemented by ItemFilterCategoryBtnBindingImpl, which flags the change and schedules a
 * rebind. Every inflate or bind overload without a component supplies DataBindingUtil's default
 * component and delegates to a deprecated overload. That overload hands the layout id to
 * ViewDataBinding.inflateInternal or bind, which build the concrete binding.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.BusinessProductCategory;
import com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter;

public abstract class ItemFilterCategoryBtnBinding extends ViewDataBinding {
  /**
   * The button is also the layout's root view; the implementation receives it as bindings[0] and
   * sets its text, colour and click listener.
   */
  @NonNull
  public final Button categoryBtn;

  /**
   * Category whose locale name and selected state drive the button's text and colour; it changes
   * only through setItem and may be null.
   */
  @Bindable
  protected BusinessProductCategory mItem;

  /**
   * Handler for filter clicks; it is read at click time, so it can be set or replaced after
   * binding.
   */
  @Bindable
  protected BusinessProductCategoryAdapter mAdapter;

  /**
   * The implementation passes 0 as _localFieldCount, meaning no observable fields are watched,
   * together with the button taken from the mapped views.
   */
  protected ItemFilterCategoryBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button categoryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryBtn = categoryBtn;
  }

  public abstract void setItem(@Nullable BusinessProductCategory item);

  @Nullable
  public BusinessProductCategory getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable BusinessProductCategoryAdapter adapter);

  @Nullable
  public BusinessProductCategoryAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Inflates with the default component; when attachToRoot is true the button is added to root as
   * part of inflation.
   */
  @NonNull
  public static ItemFilterCategoryBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, layoutId, root, attachToRoot, component)
   *  instead.
   */
  @Deprecated
  @NonNull
  public static ItemFilterCategoryBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterCategoryBtnBinding>inflateInternal(inflater, R.layout.item_filter_category_btn, root, attachToRoot, component);
  }

  /**
   * Produces a detached binding with a null root, so the caller has to place getRoot() into a
   * parent itself.
   */
  @NonNull
  public static ItemFilterCategoryBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, layoutId, root, attachToRoot, component)
   *  instead.
   */
  @Deprecated
  @NonNull
  public static ItemFilterCategoryBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterCategoryBtnBinding>inflateInternal(inflater, R.layout.item_filter_category_btn, null, false, component);
  }

  /**
   * Wraps an existing view from item_filter_category_btn with the default component instead of
   * inflating a new one.
   */
  @NonNull
  public static ItemFilterCategoryBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *  instead.
   */
  @Deprecated
  @NonNull
  public static ItemFilterCategoryBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id determines which binding class is created; the cast is valid only for views
    // inflated from this layout.
    return (ItemFilterCategoryBtnBinding)bind(component, view, R.layout.item_filter_category_btn);
  }
}
