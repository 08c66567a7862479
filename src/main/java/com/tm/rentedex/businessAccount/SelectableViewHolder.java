package com.tm.rentedex.businessAccount;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.K0_2;

public final class SelectableViewHolder extends K0_2 {

    public final androidx.media3.effect.n0_2 binding;
    public final ProductListAdapter owner;
    /**
     * Unlike the other fields, position is mutable and set after construction.
     */
    public int position;

    public SelectableViewHolder(ProductListAdapter productListAdapter, androidx.media3.effect.n0_2 itemBinding) {
        // itemBinding.c must be a FrameLayout or the cast throws.
        super((FrameLayout) itemBinding.c);
        this.owner = productListAdapter;
        this.binding = itemBinding;
    }
}
