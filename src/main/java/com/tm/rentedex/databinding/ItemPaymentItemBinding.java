/*
 * Exposes the payment row layout as a typed object: five TextViews for amount, description, order
 * date, success status and title, plus bindable PaymentItem and PaymentItemAdapter variables.
 * Instances come from the static inflate or bind methods for R.layout.item_payment_item. The
 * non-deprecated overloads fill in the library's default binding component. The setters are
 * abstract, so a concrete subclass decides how a new item or adapter updates the views.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.payment.PaymentItem;
import com.tm.rentedex.payment.PaymentItemAdapter;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ItemPaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView successStatus;

  @NonNull
  public final TextView title;

  // PaymentItem last stored through setItem; getItem returns it, and it is null until set.
  @Bindable
  protected PaymentItem mItem;

  // Adapter variable, null until setAdapter stores one; getAdapter returns it as is.
  @Bindable
  protected PaymentItemAdapter mAdapter;

  // All five views arrive already resolved and stay fixed for the life of the binding.
  protected ItemPaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView description, TextView orderDate, TextView successStatus,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.description = description;
    this.orderDate = orderDate;
    this.successStatus = successStatus;
    this.title = title;
  }

  public abstract void setItem(@Nullable PaymentItem item);

  @Nullable
  public PaymentItem getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable PaymentItemAdapter adapter);

  @Nullable
  public PaymentItemAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentItemBinding>inflateInternal(inflater, R.layout.item_payment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentItemBinding>inflateInternal(inflater, R.layout.item_payment_item, null, false, component);
  }

  public static ItemPaymentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_payment_item.
    return (ItemPaymentItemBinding)bind(component, view, R.layout.item_payment_item);
  }
}
