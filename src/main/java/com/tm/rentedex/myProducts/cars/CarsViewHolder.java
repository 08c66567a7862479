/*
 * RecyclerView holder for one car row. It keeps the row's CarProductLinearBinding and the
 * BusinessAccountAdapter passed in by whoever creates it.
 */
package com.tm.rentedex.myProducts.cars;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.BusinessAccountAdapter;

import com.tm.rentedex.databinding.CarProductLinearBinding;

public final class CarsViewHolder extends RecyclerView.ViewHolder {
    public final BusinessAccountAdapter businessAccount;
    public final CarProductLinearBinding binding;

    public CarsViewHolder(BusinessAccountAdapter businessAccount, CarProductLinearBinding binding) {
        super(binding.getRoot());
        this.businessAccount = businessAccount;
        this.binding = binding;
        // Clipping the container to its outline keeps child views inside the shape its background
        // draws.
        binding.container.setClipToOutline(true);
    }
}
