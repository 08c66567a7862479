/*
 * Holds one payment-order row for a RecyclerView. The root of an ItemPaymentOrderBinding becomes
 * the item view, and both that binding and the owning MultiTypeAdapter are kept.
 */
package com.tm.rentedex.payment;

import android.widget.LinearLayout;

import com.tm.rentedex.databinding.ItemPaymentOrderBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

public final class PaymentItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ItemPaymentOrderBinding binding;

    public PaymentItemViewHolder(MultiTypeAdapter adapter, ItemPaymentOrderBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
