/*
 * Declares the typed binding for the item_review_my_product layout, holding a Review and a
 * ReviewListAdapter in bindable fields with getters, while the setters stay abstract for the
 * concrete subclass that updates the views. The static factories either inflate
 * R.layout.item_review_my_product or wrap a view already inflated from it, and the overloads
 * without a component pass the default binding component.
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
import com.tm.rentedex.common.Review;
import com.tm.rentedex.common.ReviewListAdapter;

public abstract class ItemReviewMyProductBinding extends ViewDataBinding {
  
  /**
   * Target of the row's click callbacks in the subclass; null until setAdapter is called.
   */
  @Bindable
  protected ReviewListAdapter mAdapter;
  
  @Bindable
  protected Review mReview;
  
  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected ItemReviewMyProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  public abstract void setReview(@Nullable Review review);
  
  @Nullable
  public Review getReview() {
    return mReview;
  }
  
  public abstract void setAdapter(@Nullable ReviewListAdapter adapter);
  
  @Nullable
  public ReviewListAdapter getAdapter() {
    return mAdapter;
  }
  
  @NonNull
  public static ItemReviewMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ItemReviewMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReviewMyProductBinding>inflateInternal(inflater, R.layout.item_review_my_product, root, attachToRoot, component);
  }
  
  @NonNull
  public static ItemReviewMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ItemReviewMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back unattached, with no parent layout params, because the parent is
    // null and attachToRoot is false.
    return ViewDataBinding.<ItemReviewMyProductBinding>inflateInternal(inflater, R.layout.item_review_my_product, null, false, component);
  }
  
  public static ItemReviewMyProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ItemReviewMyProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an item_review_my_product layout.
    return (ItemReviewMyProductBinding)bind(component, view, R.layout.item_review_my_product);
  }
}
