/*
 * Abstract data-binding class for the item_category_option layout, with a CategoryOption item and
 * a CategoryOptionAdapter as bindable variables. The getters read the protected fields directly,
 * while the setters are abstract and implemented by ItemCategoryOptionBindingImpl, which marks the
 * change and schedules a rebind. The inflate and bind overloads that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * pass the item_category_option layout id to ViewDataBinding.inflateInternal or bind, which return
 * the concrete binding.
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
import com.tm.rentedex.common.CategoryOptionAdapter;
import com.tm.rentedex.utils.CategoryOption;

public abstract class ItemCategoryOptionBinding extends ViewDataBinding {
  /**
   * Row data whose name and selected value the implementation shows; it is written only through
   * setItem, so the getter returns whatever was last set, possibly null.
   */
  @Bindable
  protected CategoryOption mItem;

  /**
   * Target for row clicks; the implementation reads it when the click happens, not when views are
   * bound.
   */
  @Bindable
  protected CategoryOptionAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0, so nothing here is observed for changes.
   */
  protected ItemCategoryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable CategoryOption item);

  @Nullable
  public CategoryOption getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable CategoryOptionAdapter adapter);

  @Nullable
  public CategoryOptionAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Inflates under the given root with the default binding component; when attachToRoot is true
   * the row is added to root as it is inflated.
   */
  @NonNull
  public static ItemCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryOptionBinding>inflateInternal(inflater, R.layout.item_category_option, root, attachToRoot, component);
  }

  /**
   * Inflates a detached row with no parent, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static ItemCategoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryOptionBinding>inflateInternal(inflater, R.layout.item_category_option, null, false, component);
  }

  /**
   * Binds a view that was already inflated from item_category_option, using the default component.
   */
  @NonNull
  public static ItemCategoryOptionBinding bind(@NonNull View view) {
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
  public static ItemCategoryOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built; the cast holds only if the view came
    // from this layout.
    return (ItemCategoryOptionBinding)bind(component, view, R.layout.item_category_option);
  }
}
