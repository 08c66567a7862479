/*
 * Row holder for a RecyclerView that keeps the inflated header binding and the
 * BusinessAccountAdapter it belongs to, so binding code can reach both the views and the adapter.
 */
package com.tm.rentedex.myProducts.parts;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.BusinessAccountAdapter;

public final class PartViewHolder extends RecyclerView.ViewHolder {
    public final com.tm.rentedex.databinding.HeaderBinding binding;
    public final BusinessAccountAdapter account;

    public PartViewHolder(BusinessAccountAdapter businessAccountAdapter, com.tm.rentedex.databinding.HeaderBinding headerBinding) {
        super(headerBinding.getRoot());
        this.account = businessAccountAdapter;
        this.binding = headerBinding;
        LinearLayout linearLayout = headerBinding.itemLayout;
        // Clips the row's children to the outline of itemLayout, so content drawn inside follows
        // the shape of the layout's background.
        linearLayout.setClipToOutline(true);
    }
}
