/*
 * RecyclerView holder that roots its item view at the row binding and keeps that binding for later
 * updates.
 */
package com.tm.rentedex.user;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoRowBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final InfoRowBinding binding;

    public DeviceViewHolder(InfoRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
