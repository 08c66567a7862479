/*
 * Row holder for CarProductAdapter built on a HeaderBinding; it keeps the adapter and the binding.
 */
package com.tm.rentedex.carProductPart.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.tm.rentedex.databinding.HeaderBinding;

import com.tm.rentedex.carProduct.detail.CarProductAdapter;

public final class CarProductDetailViewHolder extends RecyclerView.ViewHolder {

    public final CarProductAdapter owner;
    public final HeaderBinding binding;

    public CarProductDetailViewHolder(CarProductAdapter owner, HeaderBinding b_detail) {
        // Casting to FrameLayout means a binding whose root is another view type fails with
        // ClassCastException during construction.
        super((FrameLayout) b_detail.getRoot());
        // The card inside the root is clipped to its outline.

        this.owner = owner;
        this.binding = b_detail;
        // The clip applies to itemLayout, not to the row root given to super.
        b_detail.itemLayout.setClipToOutline(true);
    }
}
