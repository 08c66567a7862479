/*
 * RecyclerView holder that keeps an ImageTextBinding and uses its root as the item view. It also
 * holds its SubCityAdapter, so the item code can reach both.
 */
package com.tm.rentedex.common.city;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

public final class CityListViewHolder extends RecyclerView.ViewHolder {
    public final SubCityAdapter owner;
    public final ImageTextBinding item;

    public CityListViewHolder(SubCityAdapter subCityAdapter, ImageTextBinding binding) {
        super(binding.getRoot());
        this.owner = subCityAdapter;
        this.item = binding;
    }
}
