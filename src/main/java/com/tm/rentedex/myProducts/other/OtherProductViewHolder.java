/*
 * Recycler item holder that keeps a header bar binding, whose root is the item view, and a
 * BusinessAccountAdapter.
 */
package com.tm.rentedex.myProducts.other;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.BusinessAccountAdapter;

import app.ui.binding.HeaderBarBinding;

public final class OtherProductViewHolder extends RecyclerView.ViewHolder {
    public final BusinessAccountAdapter accountInfo;

    public final HeaderBarBinding binding;

    public OtherProductViewHolder(BusinessAccountAdapter accountInfo, HeaderBarBinding binding) {
        // The binding's root becomes the item view.
        super(binding.getRoot());
        this.accountInfo = accountInfo;
        this.binding = binding;
        // Clipping to the outline keeps children inside the root's shape, such as the rounded
        // corners of its background.
        binding.getRoot().setClipToOutline(true);
    }
}
