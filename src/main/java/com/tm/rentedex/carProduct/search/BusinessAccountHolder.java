/*
 * ViewHolder for one label row in a RecyclerView. It keeps the adapter and the binding, and the
 * binding's labelText view becomes the item view.
 */
package com.tm.rentedex.carProduct.search;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;

import app.ui.binding.LabelBinding;

public final class BusinessAccountHolder extends RecyclerView.ViewHolder {
  public final MultiTypeAdapter business;

  public final LabelBinding binding;

  public BusinessAccountHolder(MultiTypeAdapter business, LabelBinding binding) {
    super(binding.labelText);
    this.business = business;
    this.binding = binding;
  }
}
