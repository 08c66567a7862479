package com.tm.rentedex.dashboard.featuredProduct;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.K0_2;

import com.google.android.gms.internal.mlkit_code_scanner.h5;

public final class FeaturedProductViewHolder2 extends K0_2 {
    public final h5 binding;

    /**
     * Uses binding.c as the item root. binding.v clips its children to its outline.
     */
    public FeaturedProductViewHolder2(h5 binding) {
        super((FrameLayout) binding.c);
        this.binding = binding;
        ((LinearLayout) binding.v).setClipToOutline(true);
    }
}
