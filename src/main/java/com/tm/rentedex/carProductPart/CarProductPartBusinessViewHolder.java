/*
 * Row holder whose item view is the FrameLabelBinding root; it keeps that binding and the
 * ProductListAdapter passed in.
 */
package com.tm.rentedex.carProductPart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameLabelBinding;

import com.tm.rentedex.businessAccount.ProductListAdapter;

public final class CarProductPartBusinessViewHolder extends RecyclerView.ViewHolder {

    public final ProductListAdapter owner;
    public final FrameLabelBinding binding;

    public CarProductPartBusinessViewHolder(ProductListAdapter owner, FrameLabelBinding b_part) {
        // The root has to be taken inside the super call, because Java requires that call before
        // any field is set.
        super(b_part.getRoot());
        this.owner = owner;

        this.binding = b_part;
    }
}
