/*
 * Holder whose item view is the binding's rowLayout. It keeps the binding for direct access.
 */
package com.tm.rentedex.businessAccount;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowBinding;

public final class SimpleItemViewHolder extends RecyclerView.ViewHolder {

    public final RowBinding binding;

    public SimpleItemViewHolder(RowBinding rowBinding) {
        super(rowBinding.rowLayout);
        this.binding = rowBinding;
    }
}
