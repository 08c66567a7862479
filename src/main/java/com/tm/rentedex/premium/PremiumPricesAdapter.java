/*
 * RecyclerView adapter that lists premium price plans with single selection. It reads the list it
 * is given, which the dialog fills later. The chosen row gets a checked radio button and a thicker
 * card stroke, and the dialog reads the choice through getSelectedPosition and getSelectedType.
 */
package com.tm.rentedex.premium;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemPremiumPlanBinding;

import java.util.List;

public class PremiumPricesAdapter extends RecyclerView.Adapter<PremiumPricesAdapter.ViewHolder> {

    private List<PremiumProfile> premiumPlans;
    /**
     * -1 means no plan chosen yet. getSelectedType returns null in that case.
     */
    private int selectedPosition = -1;

    public PremiumPricesAdapter(List<PremiumProfile> premiumPlans) {
        this.premiumPlans = premiumPlans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPremiumPlanBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_premium_plan, parent, false);
        // The item layout gets a reference to this adapter through data binding.
        binding.setAdapter(this);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder != null) { ViewHolder vh = holder;
            vh.binding.setItem(premiumPlans.get(position));

            boolean isSelected = position == selectedPosition;
            vh.binding.rbSelect.setChecked(isSelected);
            // The selected card has stroke width 6 and the others have 2.
            if (isSelected) {
                vh.binding.planCard.setStrokeWidth(6);
            } else
                vh.binding.planCard.setStrokeWidth(2);

            // A tap stores the holder's current adapter position and rebinds every row, so the old
            // row is unchecked. Tapping row 2 after row 0 clears row 0 and checks row 2.
            vh.itemView.setOnClickListener(view -> {
                selectedPosition = vh.getBindingAdapterPosition();
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return premiumPlans.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Nullable
    public String getSelectedType() {
        // Any other value indexes the plan list and returns that plan's type.
        if (selectedPosition == -1) return null;
        else return premiumPlans.get(selectedPosition).getType();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemPremiumPlanBinding binding;

        public ViewHolder(ItemPremiumPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
