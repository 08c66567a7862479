/*
 * Holds one RecyclerView row built from a TwoLineRowBinding, keeping that binding and the owning
 * MultiTypeAdapter so bind code can reach both.
 */
package com.tm.rentedex.notification;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TwoLineRowBinding;
import com.tm.rentedex.common.bankCard.MultiTypeAdapter;

public final class BankCardViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter bankCard;
    public final TwoLineRowBinding binding;

    public BankCardViewHolder(MultiTypeAdapter bankCard, TwoLineRowBinding binding) {
        // The binding's root view becomes this holder's itemView.
        super(binding.getRoot());
        this.bankCard = bankCard;
        this.binding = binding;
    }
}
