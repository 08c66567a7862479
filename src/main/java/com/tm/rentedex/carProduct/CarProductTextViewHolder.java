/*
 * Holds one category row of a CarFilterAdapter and sets it up once in the constructor. The root
 * frame is clipped to its outline, and taps on the action text go to a ClickDispatcher built with
 * this holder, 12 and the adapter.
 */
package com.tm.rentedex.carProduct;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemCarProductCategoryBinding;

import com.tm.rentedex.ClickDispatcher;

public final class CarProductTextViewHolder extends RecyclerView.ViewHolder {
    public final ItemCarProductCategoryBinding binding;

    public CarProductTextViewHolder(CarFilterAdapter carFilterAdapter, ItemCarProductCategoryBinding carDriveBinding) {
        super(carDriveBinding.frameRoot);
        this.binding = carDriveBinding;
        ((FrameLayout) carDriveBinding.frameRoot).setClipToOutline(true);
        // Made once per holder, so the same listener serves every item this holder later shows.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 12, carFilterAdapter);
        ((TextView) carDriveBinding.actionText).setOnClickListener(clickDispatcher);
    }
}
