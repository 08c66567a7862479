package com.tm.rentedex.myProducts.parts;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.K0_2;

import com.tm.rentedex.businessAccount.BusinessAccountAdapter;

public final class PartViewHolder extends K0_2 {
    public final androidx.work.impl.model.q_2 binding;
    public final BusinessAccountAdapter account;

    public PartViewHolder(BusinessAccountAdapter businessAccountAdapter, androidx.work.impl.model.q_2 headerBinding) {
        // The binding's root must be a FrameLayout, or this cast throws ClassCastException.
        super((FrameLayout) headerBinding.c);
        this.account = businessAccountAdapter;
        this.binding = headerBinding;
        LinearLayout linearLayout = (LinearLayout) headerBinding.x;
        // Clipping to the outline makes children follow the layout's background shape.
        linearLayout.setClipToOutline(true);
    }
}
