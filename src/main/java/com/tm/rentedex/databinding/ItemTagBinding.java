/*
 * Holds the single Button for the item_tag layout and two bindable variables: the Tag to show and
 * the TagAdapter that receives clicks. The static inflate and bind factories resolve
 * R.layout.item_tag through ViewDataBinding and return the concrete subclass; the overloads
 * without a component forward DataBindingUtil.getDefaultComponent(). Both setters are abstract so
 * the subclass can raise dirty bits and rebind, while the getters read the protected fields
 * directly.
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
import com.tm.rentedex.news.Tag;
import com.tm.rentedex.news.TagAdapter;

public abstract class ItemTagBinding extends ViewDataBinding {
  @NonNull
  public final Button tagBtn;

  @Bindable
  protected Tag mItem;

  @Bindable
  protected TagAdapter mAdapter;

  protected ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tagBtn) {
    // The base constructor runs before tagBtn is assigned; _localFieldCount is the number of
    // observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tagBtn = tagBtn;
  }

  public abstract void setItem(@Nullable Tag item);

  @Nullable
  public Tag getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable TagAdapter adapter);

  @Nullable
  public TagAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.item_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the button gets no layout params from a
    // container.
    return ViewDataBinding.<ItemTagBinding>inflateInternal(inflater, R.layout.item_tag, null, false, component);
  }

  public static ItemTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from item_tag; the cast assumes
    // that layout.
    return (ItemTagBinding)bind(component, view, R.layout.item_tag);
  }
}
