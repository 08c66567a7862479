/*
 * Declares the typed binding for the item_review_in_list layout: it holds a Review and a
 * ReviewAdapter in bindable fields, exposes getters for both, and leaves the setters abstract for
 * a concrete subclass that refreshes the views. Every static inflate and bind factory ends in a
 * ViewDataBinding call with R.layout.item_review_in_list, either inflating the layout or wrapping
 * a view that is already inflated.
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
import com.tm.rentedex.reviews.ReviewAdapter;

public abstract class ItemReviewInListBinding extends ViewDataBinding {
  
  /**
   * Receives the row's click callbacks in the concrete subclass; it may stay null until setAdapter
   * supplies it.
   */
  @Bindable
  protected ReviewAdapter mAdapter;
  
  @Bindable
  protected Review mReview;
  
  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ItemReviewInListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  public abstract void setReview(@Nullable Review review);
  
  @Nullable
  public Review getReview() {
    return mReview;
  }
  
  public abstract void setAdapter(@Nullable ReviewAdapter adapter);
  
  @Nullable
  public ReviewAdapter getAdapter() {
    return mAdapter;
  }
  
  @NonNull
  public static ItemReviewInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ItemReviewInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReviewInListBinding>inflateInternal(inflater, R.layout.item_review_in_list, root, attachToRoot, component);
  }
  
  @NonNull
  public static ItemReviewInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ItemReviewInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that has no parent layout
    // params.
    return ViewDataBinding.<ItemReviewInListBinding>inflateInternal(inflater, R.layout.item_review_in_list, null, false, component);
  }
  
  public static ItemReviewInListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ItemReviewInListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_review_in_list layout.
    return (ItemReviewInListBinding)bind(component, view, R.layout.item_review_in_list);
  }
}
