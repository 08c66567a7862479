package com.tm.rentedex.user;

import android.widget.LinearLayout;

import androidx.media3.effect.n0_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final n0_2 binding;

    public ItemViewHolder(n0_2 binding) {
        // Throws ClassCastException unless binding.c holds a LinearLayout, which becomes the item
        // view.
        super((LinearLayout) binding.c);
        this.binding = binding;
    }
}
