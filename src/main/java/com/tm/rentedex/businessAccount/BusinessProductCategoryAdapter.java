/*
 * Shows a row of single-choice filter buttons, one per BusinessProductCategory. Each binding is
 * given the adapter, so a button click calls onFilterClick. That method clears every category's
 * selected flag, marks the clicked one unless it was already selected, and reports the chosen
 * category, or null, to the listener. onBindViewHolder restores each button's selected state from
 * the model and can recolour its background. While order mode is on, clicks only show a toast.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemFilterCategoryBtnBinding;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;

public class BusinessProductCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * 0 means keep the layout's background colour; any other value is an ARGB colour applied on
     * bind.
     */
    private int selectedColour = 0;
    private final ArrayList<BusinessProductCategory> items;
    /**
     * When true, onFilterClick refuses to change the filter and shows a toast instead.
     */
    private boolean orderMode = false;
    private LayoutInflater layoutInflater;
    private BusinessProductCategoryClickListener onFilterClickListener;

    public BusinessProductCategoryAdapter(Context context, ArrayList<BusinessProductCategory> items, BusinessProductCategoryClickListener onFilterClickListener) {
        this.items = items;
        this.context = context;
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOrderMode(boolean orderMode) {
        this.orderMode = orderMode;
    }

    public void setSelectedColour(int selectedColour) {
        this.selectedColour = selectedColour;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        ItemFilterCategoryBtnBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_filter_category_btn,
                parent, false);

        binding.setAdapter(this);


        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CategoryViewHolder) {
            BusinessProductCategory category = items.get(position);

            // Expects the button background to be a StateListDrawable whose first state is a
            // LayerDrawable whose first layer is a GradientDrawable; any other background
            // structure throws ClassCastException. Only that layer's fill colour changes.
            if (selectedColour != 0) {
                Utils.log("selected colour changed");
                StateListDrawable background = ((StateListDrawable) holder.itemView.getBackground());
                DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) background.getConstantState();
                Drawable[] children = drawableContainerState.getChildren();
                LayerDrawable layerDrawable = ((LayerDrawable) children[0]);
                GradientDrawable targetDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
                targetDrawable.setColor(selectedColour);
            }

            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.binding.setItem(category);
            // The button's selected state is driven by the model flag, which setAllDeSelected and
            // onFilterClick update.
            categoryViewHolder.binding.categoryBtn.setSelected(category.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemFilterCategoryBtnBinding binding;

        CategoryViewHolder(ItemFilterCategoryBtnBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

        }
    }

    public void onFilterClick(View view, BusinessProductCategory category) {
        if (orderMode) {
            Toast.makeText(context, context.getString(R.string.filter_disabled_while_ordering_text), Toast.LENGTH_LONG).show();
            return;
        }
        Button item = (Button) view;
        // Clears every model flag and schedules a rebind; the clicked view has not been rebound
        // yet, so the check below still reads its state from before the click.
        setAllDeSelected();
        // Clicking the already selected button clears the filter and reports null; clicking any
        // other button selects that category and reports it.
        if (item.isSelected()) {
            category.setSelected(false);
            item.setTextColor(context.getResources().getColor(R.color.grey_80));
            if (onFilterClickListener != null) {
                onFilterClickListener.onFilterClick(null);
            }
        } else {
            item.setTextColor(Color.WHITE);
            Utils.log("set selected");
            category.setSelected(true);
            if (onFilterClickListener != null) {
                onFilterClickListener.onFilterClick(category);
            }
        }
        // Toggles the view itself so it matches the model right away, without waiting for the
        // rebind.
        item.setSelected(!item.isSelected());
    }

    public void setAllDeSelected() {
        for (BusinessProductCategory category : items) {
            category.setSelected(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Scans the model flags, not the button views.
     */
    public boolean hasAnySelection() {
        for (BusinessProductCategory category : items) {
            if (category.isSelected()) {
                return true;
            }
        }

        return false;
    }
}
