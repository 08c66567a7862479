/*
 * Declares the binding for the item_saved_search_btn layout: it exposes the layout's one Button as
 * categoryBtn and holds a SavedSearchItem and SavedSearchAdapter, the same types the saved-search
 * row binding takes. The setters are abstract so the subclass decides how a change marks the
 * binding for refresh, while the getters return the fields as last set. Every inflate and bind
 * overload resolves against the item_saved_search_btn layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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
import com.tm.rentedex.carProduct.search.SavedSearchAdapter;
import com.tm.rentedex.carProduct.search.SavedSearchItem;

public abstract class ItemSavedSearchBtnBinding extends ViewDataBinding {
  @NonNull
  public final Button categoryBtn;

  /**
   * Null until setItem runs; the subclass reads it for the button's text and color and passes it
   * to the adapter on click.
   */
  @Bindable
  protected SavedSearchItem mItem;

  @Bindable
  protected SavedSearchAdapter mAdapter;

  /**
   * The subclass passes in the Button it already found in the inflated layout; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ItemSavedSearchBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button categoryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryBtn = categoryBtn;
  }

  public abstract void setItem(@Nullable SavedSearchItem item);

  @Nullable
  public SavedSearchItem getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable SavedSearchAdapter adapter);

  @Nullable
  public SavedSearchAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemSavedSearchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedSearchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSavedSearchBtnBinding>inflateInternal(inflater, R.layout.item_saved_search_btn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSavedSearchBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedSearchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params until it is attached.
    return ViewDataBinding.<ItemSavedSearchBtnBinding>inflateInternal(inflater, R.layout.item_saved_search_btn, null, false, component);
  }

  public static ItemSavedSearchBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSavedSearchBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves a binding for view against the item_saved_search_btn layout id and casts the
    // result to this type.
    return (ItemSavedSearchBtnBinding)bind(component, view, R.layout.item_saved_search_btn);
  }
}
