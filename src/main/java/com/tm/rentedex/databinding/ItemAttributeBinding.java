/*
 * Declares the data-binding type for the item_attribute layout, holding an Attribute item and an
 * AttributesAdapter as bindable variables. Its setters are abstract, and ItemAttributeBindingImpl
 * implements them. Getters return the last stored value, which is null until a setter runs. The
 * static inflate and bind methods delegate to ViewDataBinding with this layout's ID and cast the
 * result. The overloads without a component fill in DataBindingUtil's default component.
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
import com.tm.rentedex.otherProduct.Attribute;
import com.tm.rentedex.otherProduct.AttributesAdapter;

public abstract class ItemAttributeBinding extends ViewDataBinding {
  /**
   * Written by setItem in the implementation and read during its binding pass to fill the row's
   * two text views.
   */
  @Bindable
  protected Attribute mItem;

  /**
   * Stored by setAdapter; the implementation does not request a rebind when it changes.
   */
  @Bindable
  protected AttributesAdapter mAdapter;

  protected ItemAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Attribute item);

  @Nullable
  public Attribute getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable AttributesAdapter adapter);

  @Nullable
  public AttributesAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout ID ties this binding to item_attribute; if attachToRoot is true, root must
    // be non-null.
    return ViewDataBinding.<ItemAttributeBinding>inflateInternal(inflater, R.layout.item_attribute, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemAttributeBinding>inflateInternal(inflater, R.layout.item_attribute, null, false, component);
  }

  public static ItemAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttributeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID and casts the returned binding to
    // this type.
    return (ItemAttributeBinding)bind(component, view, R.layout.item_attribute);
  }
}
