package com.tm.rentedex.payment;

import android.widget.LinearLayout;

import androidx.appcompat.widget.z_2;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

public final class PaymentItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final z_2 binding;

    public PaymentItemViewHolder(MultiTypeAdapter adapter, z_2 binding) {
        super((LinearLayout) binding.c);
        this.adapter = adapter;
        this.binding = binding;
    }
}
