/*
 * Shows a list of Attribute objects in a RecyclerView, one data-bound item_attribute row each. The
 * list is held by reference, so the caller's changes appear only after the adapter is notified.
 */
package com.tm.rentedex.otherProduct;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemAttributeBinding;

import java.util.ArrayList;
import java.util.List;

public class AttributesAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    private final List<Attribute> items;

    public AttributesAdapter(ArrayList<Attribute> productsParam){
        this.items = productsParam;
        // Stable ids are just positions (see getItemId), so an id follows the slot, not the
        // attribute in it.
        setHasStableIds(true);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created from the first parent's context and reused for every later row.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        ItemAttributeBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_attribute,
                parent, false);
        // Passing the adapter into the binding lets the row layout reach onProductClick.
        binding.setAdapter(this);
        return new ItemViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ItemViewHolder){
            Attribute attribute = items.get(position);
            ((ItemViewHolder) holder).binding.setItem(attribute);

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row from it.
        if (items == null)
            return 0;
        return items.size();
    }

    public void onProductClick(Attribute product) {

    }

    @Override
    public long getItemId(int position){
        return position;
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemAttributeBinding binding;

        public ItemViewHolder(@NonNull ItemAttributeBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

}
