/*
 * Holds one CarProductLinearBinding row of a CarProductAdapter, with the binding's root as the
 * item view.
 */
package com.tm.rentedex.carProduct;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.CarProductLinearBinding;

public final class CarProductLinearViewHolder extends RecyclerView.ViewHolder {
    public final CarProductAdapter adapter;
    public final CarProductLinearBinding binding;

    public CarProductLinearViewHolder(CarProductAdapter carProductAdapter, CarProductLinearBinding carProductLinearBinding) {
        super(carProductLinearBinding.getRoot());
        this.adapter = carProductAdapter;
        this.binding = carProductLinearBinding;
        // Set once per holder, so child views are cut to the container's outline shape rather than
        // drawn past its edges.
        carProductLinearBinding.container.setClipToOutline(true);
    }
}
