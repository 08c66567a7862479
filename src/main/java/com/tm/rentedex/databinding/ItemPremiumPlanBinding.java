/*
 * Declares the data-binding holder for an item_premium_plan card: six views plus two bindable
 * variables, a PremiumProfile item and a PremiumPricesAdapter. Subclasses supply setItem and
 * setAdapter and decide which views those variables drive; the getters here only return the stored
 * fields. Every inflate and bind overload resolves to ViewDataBinding inflation or binding with
 * the item_premium_plan layout. DataBindingUtil's default component is used unless a component is
 * passed in.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tm.rentedex.R;
import com.tm.rentedex.premium.PremiumPricesAdapter;
import com.tm.rentedex.premium.PremiumProfile;

public abstract class ItemPremiumPlanBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView planCard;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvPlanDescription;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected PremiumPricesAdapter mAdapter;

  @Bindable
  protected PremiumProfile mItem;

  /**
   * The views are stored exactly as passed. The subclass decides which slot of its bindings array
   * supplies each one.
   */
  protected ItemPremiumPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView planCard, RadioButton rbSelect, TextView tvBadge,
      TextView tvPlanDescription, TextView tvPlanName, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.planCard = planCard;
    this.rbSelect = rbSelect;
    this.tvBadge = tvBadge;
    this.tvPlanDescription = tvPlanDescription;
    this.tvPlanName = tvPlanName;
    this.tvPrice = tvPrice;
  }

  public abstract void setItem(@Nullable PremiumProfile item);

  @Nullable
  public PremiumProfile getItem() {
    return mItem;
  }

  public abstract void setAdapter(@Nullable PremiumPricesAdapter adapter);

  @Nullable
  public PremiumPricesAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so that both inflate paths end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPremiumPlanBinding>inflateInternal(inflater, R.layout.item_premium_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the card detached and without parent layout params.
    return ViewDataBinding.<ItemPremiumPlanBinding>inflateInternal(inflater, R.layout.item_premium_plan, null, false, component);
  }

  public static ItemPremiumPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_premium_plan. The component argument may be
    // null.
    return (ItemPremiumPlanBinding)bind(component, view, R.layout.item_premium_plan);
  }
}
