/*
 * Shows each ReviewType as a data-bound button and keeps at most one of them selected. The
 * selection flag lives on the ReviewType items, not on the views, so onBindViewHolder copies it
 * back onto each recycled button. onFilterClick clears every flag, toggles the tapped button, and
 * reports the chosen type to the listener from setOnTypeClickedListener, or null when the tap
 * deselects it. onItemClick writes saved-search preferences and finishes the host, so the context
 * passed in must be an Activity.
 */
package com.tm.rentedex.reviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.search.SavedSearchItem;
import com.tm.rentedex.databinding.ItemReviewTypeBtnBinding;

import java.util.ArrayList;

public class ReviewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private final ArrayList<ReviewType> items;
    private final Context context;
    private ReviewsListFragment.OnTypeClickedListener onTypeClickedListener;

    public ReviewTypeAdapter(Context context, ArrayList<ReviewType> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on first use from the parent's context and reused for later
        // rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemReviewTypeBtnBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_review_type_btn, parent, false);
        // Gives the layout binding a reference to this adapter, so the layout can reach its public
        // click methods.
        binding.setAdapter(this);
        return new ItemViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ReviewType item = items.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.binding.setItem(item);
            // Rows are recycled, so the selected state must be set from the item on every bind, or
            // a reused button would keep an old row's selection.
            itemViewHolder.binding.itemBtn.setSelected(item.isSelected());

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the search name, sets isClearCars and isFilter to true, and drops any filterId and
     * filterName. apply() saves asynchronously. It then returns RESULT_OK with an empty intent and
     * closes the Activity; a context that is not an Activity makes the casts throw
     * ClassCastException.
     */
    public void onItemClick(SavedSearchItem item) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("saved_search_name", item.getName()).putBoolean("isClearCars", true).putBoolean("isFilter", true).remove("filterId").remove("filterName").apply();
        Intent resultIntent = new Intent();
        ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
        ((Activity) context).finish();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemReviewTypeBtnBinding binding;

        ItemViewHolder(ItemReviewTypeBtnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * setAllDeSelected only posts a rebind, so button.isSelected() below still reads the state
     * before this tap. Tapping a selected button greys its text and sends null. Tapping an
     * unselected one whitens its text, marks its item and sends that item. The last line flips the
     * view to match.
     */
    public void onFilterClick(View view, ReviewType reviewType) {
        Button button = (Button) view;
        setAllDeSelected();
        if (button.isSelected()) {
            reviewType.setSelected(false);
            button.setTextColor(context.getResources().getColor(R.color.grey_80));
            if (onTypeClickedListener != null) {
                onTypeClickedListener.onTypeClick(null);
            }
        } else {
            button.setTextColor(Color.WHITE);
            reviewType.setSelected(true);
            if (onTypeClickedListener != null) {
                onTypeClickedListener.onTypeClick(reviewType);
            }
        }
        button.setSelected(!button.isSelected());
    }

    public void setOnTypeClickedListener(ReviewsListFragment.OnTypeClickedListener onTypeClickedListener) {
        this.onTypeClickedListener = onTypeClickedListener;
    }

    /**
     * Clears every item's flag and requests a full rebind, so all buttons are drawn unselected on
     * the next layout pass.
     */
    public void setAllDeSelected() {
        for (ReviewType item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
