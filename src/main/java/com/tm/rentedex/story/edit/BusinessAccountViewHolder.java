/*
 * View holder built on K0_2 whose item view is the binding's root, cast to LinearLayout. It stores
 * the CarDriveBinding and its BusinessAccountAdapter.
 */
package com.tm.rentedex.story.edit;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.K0_2;

import app.ui.binding.CarDriveBinding;

import com.tm.rentedex.businessAccount.BusinessAccountAdapter;

public final class BusinessAccountViewHolder extends K0_2 {
    public final BusinessAccountAdapter adapter;
    public final CarDriveBinding binding;

    public BusinessAccountViewHolder(BusinessAccountAdapter adapter, CarDriveBinding binding) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.adapter = adapter;
    }
}
