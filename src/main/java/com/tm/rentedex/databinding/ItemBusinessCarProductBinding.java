/*
 * Declares the binding for the item_business_car_product layout. It exposes three views found in
 * that layout and holds the CarProduct and BusinessCarProductAdapter variables, whose setters a
 * subclass must implement. The static inflate and bind methods create or attach the binding
 * through ViewDataBinding, using the default component from DataBindingUtil unless one is passed
 * in.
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
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.BusinessCarProductAdapter;
import com.tm.rentedex.carProduct.CarProduct;

public abstract class ItemBusinessCarProductBinding extends ViewDataBinding {

    /**
     * These view references are fixed once by the constructor from the slots the subclass maps.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView orderEnabledIv;

    /**
     * These are read here but written only by the subclass setters, which also flag a rebind.
     */
    @Bindable
    protected CarProduct mProduct;
    @Bindable
    protected BusinessCarProductAdapter mAdapter;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
     * ItemBusinessCarProductBindingImpl passes 1.
     */
    protected ItemBusinessCarProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView name
        , ImageView orderEnabledIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
        this.orderEnabledIv = orderEnabledIv;
    }

    public abstract void setProduct(@Nullable CarProduct Product);

    @Nullable
    public CarProduct getProduct() {
        return mProduct;
    }

    public abstract void setAdapter(@Nullable BusinessCarProductAdapter Adapter);

    @Nullable
    public BusinessCarProductAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemBusinessCarProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBusinessCarProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; root may be null, in which
        // case nothing is attached.
        return (ItemBusinessCarProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_business_car_product, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBusinessCarProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBusinessCarProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view.
        return (ItemBusinessCarProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_business_car_product, null, false, component);
    }
    @NonNull
    public static ItemBusinessCarProductBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBusinessCarProductBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the item_business_car_product layout, since the layout id given
        // here selects the binding.
        return (ItemBusinessCarProductBinding) bind(component, view, R.layout.item_business_car_product);
    }
}
