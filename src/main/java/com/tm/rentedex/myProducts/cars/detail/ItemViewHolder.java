/*
 * RecyclerView holder whose item view is the labelText view of the given LabelBinding; it keeps
 * that binding and the given MultiTypeAdapter in final fields.
 */
package com.tm.rentedex.myProducts.cars.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.common.bankCard.MultiTypeAdapter;

import app.ui.binding.LabelBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter bankCard;
    public final LabelBinding productItem;

    public ItemViewHolder(MultiTypeAdapter multiTypeAdapter, LabelBinding labelBinding) {
        super(labelBinding.labelText);
        this.bankCard = multiTypeAdapter;
        this.productItem = labelBinding;
    }
}
