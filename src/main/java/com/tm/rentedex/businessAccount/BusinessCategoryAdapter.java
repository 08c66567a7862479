/*
 * Shows BusinessCategory rows from a list it shares with its owner, binding each row through data
 * binding and loading the category image with Glide. Each binding is given the adapter itself, so
 * the row layout can call onClickItem, which opens the business account list for that category's
 * subcategories.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemBusinessTypeBinding;
import com.tm.rentedex.utils.GlideApp;

import java.util.ArrayList;

public class BusinessCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is held directly, so the caller must call a notify method after changing
     * it.
     */
    private ArrayList<BusinessCategory> items;
    private LayoutInflater layoutInflater;

    public BusinessCategoryAdapter(ArrayList<BusinessCategory> items, Context context) {
        this.items = items;
        this.context = context;
        // Stable ids are the row positions (see getItemId), so an id follows the position rather
        // than the category.
        this.setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemBusinessTypeBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_business_type,
                parent, false);
        binding.setAdapter(this);
        return new CategoryViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            BusinessCategory businessCategory = items.get(position);
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.binding.setItem(businessCategory);
            // The image is loaded with the adapter's context, which BusinessCategoriesListFragment
            // passes as its activity.
            GlideApp.with(context).load(businessCategory.getImgUrl()).into(categoryViewHolder.binding.image);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemBusinessTypeBinding binding;

        public CategoryViewHolder(final ItemBusinessTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Opens the profile list of the category: its subcategories are the category the list asks for,
     * and its name the list's title.
     */
    public void onClickItem(BusinessCategory item) {
        context.startActivity(BusinessAccountListActivity.Companion.newIntent(context, item.getSubCategories(), item.getLocaleName()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
