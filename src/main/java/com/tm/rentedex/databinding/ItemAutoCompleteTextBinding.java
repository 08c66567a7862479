/*
 * Declares the data-binding type for the item_auto_complete_text layout. It exposes the arrow
 * icon, text, search icon and type views as public fields. It holds an AutoCompleteItem and a
 * ProductAutoCompleteAdapter as bindable variables. Setters are abstract and implemented by
 * ItemAutoCompleteTextBindingImpl, which updates the views from the item; getters return the
 * stored values, null until set. The static inflate and bind methods hand the layout ID to
 * ViewDataBinding, supplying DataBindingUtil's default component when none is given, and cast the
 * result.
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
import com.tm.rentedex.common.AutoCompleteItem;
import com.tm.rentedex.common.ProductAutoCompleteAdapter;

public abstract class ItemAutoCompleteTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView autoCompleteText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView type;

  /**
   * Read by the implementation's binding pass to set the text and to show or hide the arrow and
   * type views.
   */
  @Bindable
  protected AutoCompleteItem mAutoCompleteItem;

  @Bindable
  protected ProductAutoCompleteAdapter mAdapter;

  /**
   * The child views arrive already located by the implementation; the base constructor receives
   * the component, the root and the number of observed fields.
   */
  protected ItemAutoCompleteTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, TextView autoCompleteText, ImageView searchIcon, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.autoCompleteText = autoCompleteText;
    this.searchIcon = searchIcon;
    this.type = type;
  }

  public abstract void setAutoCompleteItem(@Nullable AutoCompleteItem autoCompleteItem);

  @Nullable
  public AutoCompleteItem getAutoCompleteItem() {
    return mAutoCompleteItem;
  }

  public abstract void setAdapter(@Nullable ProductAutoCompleteAdapter adapter);

  @Nullable
  public ProductAutoCompleteAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null; the binding for the inflated layout is
    // returned either way.
    return ViewDataBinding.<ItemAutoCompleteTextBinding>inflateInternal(inflater, R.layout.item_auto_complete_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemAutoCompleteTextBinding>inflateInternal(inflater, R.layout.item_auto_complete_text, null, false, component);
  }

  public static ItemAutoCompleteTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAutoCompleteTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's ID and casts the returned binding to
    // this type.
    return (ItemAutoCompleteTextBinding)bind(component, view, R.layout.item_auto_complete_text);
  }
}
