/*
 * Declares the binding for the item_saved_search layout, exposing seven of its views as public
 * fields and holding the SavedSearchItem and SavedSearchAdapter that the layout reads. The setters
 * are abstract so the subclass controls how changes mark the binding for refresh; the getters
 * return the fields as last set. Every inflate and bind overload resolves against the
 * item_saved_search layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.search.SavedSearchAdapter;
import com.tm.rentedex.carProduct.search.SavedSearchItem;

public abstract class ItemSavedSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btExpand;

  @NonNull
  public final ImageButton clearBrandModelBtn;

  @NonNull
  public final ImageButton editBrandModelBtn;

  @NonNull
  public final ConstraintLayout lytExpand;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final ImageView notificationIv;

  @NonNull
  public final TextView paramsTv;

  /**
   * Null until setItem runs; the subclass reads it for the row's text and visibility and passes it
   * to the adapter on clicks.
   */
  @Bindable
  protected SavedSearchItem mItem;

  @Bindable
  protected SavedSearchAdapter mAdapter;

  /**
   * Views arrive in this parameter order from the subclass; the three ImageButton parameters share
   * a type, so swapping two of them would compile and wire a field to the wrong view.
   */
  protected ItemSavedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btExpand, ImageButton clearBrandModelBtn, ImageButton editBrandModelBtn,
      ConstraintLayout lytExpand, LinearLayout lytParent, ImageView notificationIv,
      TextView paramsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btExpand = btExpand;
    this.clearBrandModelBtn = clearBrandModelBtn;
    this.editBrandModelBtn = editBrandModelBtn;
    this.lytExpand = lytExpand;
    this.lytParent = lytParent;
    this.notificationIv = notificationIv;
    this.paramsTv = paramsTv;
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
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSavedSearchBinding>inflateInternal(inflater, R.layout.item_saved_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params until it is attached.
    return ViewDataBinding.<ItemSavedSearchBinding>inflateInternal(inflater, R.layout.item_saved_search, null, false, component);
  }

  public static ItemSavedSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSavedSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves a binding for view against the item_saved_search layout id and casts the
    // result to this type.
    return (ItemSavedSearchBinding)bind(component, view, R.layout.item_saved_search);
  }
}
