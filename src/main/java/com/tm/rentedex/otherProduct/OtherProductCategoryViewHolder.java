/*
 * Holds a category row's binding and its list adapter together, so code that has the holder
 * reaches both.
 */
package com.tm.rentedex.otherProduct;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualImageBinding;
import com.tm.rentedex.businessAccount.MultiTypeAdapter;

/**
 * Category row holder of the other-product category list, rooted at rowLayout. It keeps its
 * MultiTypeAdapter, which the row's click listener reads.
 */
public final class OtherProductCategoryViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final DualImageBinding binding;

    public OtherProductCategoryViewHolder(MultiTypeAdapter adapter, DualImageBinding binding) {
        // rowLayout becomes itemView, the view the list measures and recycles.
        super(binding.rowLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
