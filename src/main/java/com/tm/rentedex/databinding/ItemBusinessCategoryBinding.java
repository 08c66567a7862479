/*
 * Declares the binding for the item_business_category layout. It exposes no view fields and holds
 * a BusinessCategory item and a BusinessCategoryAdapter, whose setters a subclass implements. The
 * static inflate and bind methods create the binding through ViewDataBinding, with the default
 * DataBindingUtil component unless one is given.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.BusinessCategory;
import com.tm.rentedex.businessAccount.BusinessCategoryAdapter;

public abstract class ItemBusinessCategoryBinding extends ViewDataBinding {

    /**
     * The subclass setters write these and request a rebind, while the getters here only return
     * them.
     */
    @Bindable
    protected BusinessCategory mItem;
    @Bindable
    protected BusinessCategoryAdapter mAdapter;

    /**
     * No view is passed up because the layout has no id-bearing view exposed here.
     */
    protected ItemBusinessCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable BusinessCategory Item);

    @Nullable
    public BusinessCategory getItem() {
        return mItem;
    }

    public abstract void setAdapter(@Nullable BusinessCategoryAdapter Adapter);

    @Nullable
    public BusinessCategoryAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The given root is used as the parent for inflation, and the inflated tree is added to it
        // only when attachToRoot is true.
        return (ItemBusinessCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_business_category, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return (ItemBusinessCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_business_category, null, false, component);
    }
    @NonNull
    public static ItemBusinessCategoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBusinessCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must have been inflated from item_business_category.
        return (ItemBusinessCategoryBinding) bind(component, view, R.layout.item_business_category);
    }
}
