/*
 * RecyclerView holder whose item view is the root of a SelectedImageItemViewBinding. It keeps that
 * binding and the owning MultiTypeAdapter, so code holding the view holder can reach both.
 */
package com.tm.rentedex.story.edit;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.common.bankCard.MultiTypeAdapter;

import com.tm.rentedex.databinding.SelectedImageItemViewBinding;

public final class BankCardViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final SelectedImageItemViewBinding binding;

    public BankCardViewHolder(MultiTypeAdapter adapter, SelectedImageItemViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
