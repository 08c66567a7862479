package com.tm.rentedex.myProducts.other;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.K0_2;

import com.tm.rentedex.businessAccount.BusinessAccountAdapter;

import app.ui.binding.HeaderBarBinding;

public final class OtherProductViewHolder extends K0_2 {
    public final BusinessAccountAdapter accountInfo;

    public final HeaderBarBinding binding;

    public OtherProductViewHolder(BusinessAccountAdapter accountInfo, HeaderBarBinding binding) {
        // The binding's pager container becomes the item view, so it must be a FrameLayout or this
        // cast fails.
        super((FrameLayout) binding.pagerContainer);
        this.accountInfo = accountInfo;
        this.binding = binding;
        // Children are clipped to the root layout's outline.
        binding.rootLayout.setClipToOutline(true);
    }
}
