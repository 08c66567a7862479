/*
 * Holder whose item view is the binding's labelText. It keeps the FaceletChipsAdapter in
 * playerView alongside the binding.
 */
package com.tm.rentedex.businessAccount;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LabelBinding;

public final class VideoItemViewHolder extends RecyclerView.ViewHolder {

    public final LabelBinding binding;
    public final FaceletChipsAdapter playerView;

    public VideoItemViewHolder(FaceletChipsAdapter player, LabelBinding labelBinding) {
        super(labelBinding.labelText);
        this.playerView = player;
        this.binding = labelBinding;
    }
}
