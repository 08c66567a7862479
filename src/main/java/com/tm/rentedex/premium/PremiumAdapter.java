/*
 * Shows each PremiumFeature's title in a row inflated through ItemPremiumFeatureBinding. The
 * adapter keeps the list it is given and reads its size and entries live, so changes the dialog
 * makes to that list appear once the adapter is notified.
 */
package com.tm.rentedex.premium;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemPremiumFeatureBinding;

import java.util.List;

/**
 * The premium dialog's list of what premium gives: one row per feature, its title beside a check
 * mark. The list is the dialog's own and is filled in place; the dialog notifies this adapter.
 */
public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.ViewHolder> {

    /**
     * This is the caller's own list object, held by reference.
     */
    private final List<PremiumFeature> features;

    public PremiumAdapter(List<PremiumFeature> features) {
        this.features = features;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches the row itself.
        return new ViewHolder(ItemPremiumFeatureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvFeatureTitle.setText(features.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept on the holder so each bind reaches the title view without a new lookup.
         */
        final ItemPremiumFeatureBinding binding;

        ViewHolder(ItemPremiumFeatureBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
