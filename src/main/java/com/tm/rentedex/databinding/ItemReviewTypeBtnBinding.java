/*
 * Declares the binding for the item_review_type_btn layout: it exposes the layout's one Button and
 * holds the ReviewType item and ReviewTypeAdapter that the layout's expressions read. The setters
 * are abstract, so the concrete subclass decides how a change marks the binding for refresh, while
 * the getters return the fields as last set. All inflate and bind overloads resolve against the
 * item_review_type_btn layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.tm.rentedex.reviews.ReviewType;
import com.tm.rentedex.reviews.ReviewTypeAdapter;

public abstract class ItemReviewTypeBtnBinding extends ViewDataBinding {
  @NonNull
  public final Button itemBtn;

  /**
   * Null until setItem runs; the subclass reads it both when binding and when the button is
   * clicked.
   */
  @Bindable
  protected ReviewType mItem;

  @Bindable
  protected ReviewTypeAdapter mAdapter;

  /**
   * The subclass passes in the Button it already found in the inflated layout; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ItemReviewTypeBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button itemBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBtn = itemBtn;
  }

  public abstract void setItem(@Nullable ReviewType item);

  @Nullable
  public ReviewType getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable ReviewTypeAdapter adapter);

  @Nullable
  public ReviewTypeAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemReviewTypeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewTypeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReviewTypeBtnBinding>inflateInternal(inflater, R.layout.item_review_type_btn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReviewTypeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewTypeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no parent layout params until it is attached
    // somewhere.
    return ViewDataBinding.<ItemReviewTypeBtnBinding>inflateInternal(inflater, R.layout.item_review_type_btn, null, false, component);
  }

  public static ItemReviewTypeBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReviewTypeBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves a binding for view against the item_review_type_btn layout id, and the result
    // is cast to this type.
    return (ItemReviewTypeBtnBinding)bind(component, view, R.layout.item_review_type_btn);
  }
}
