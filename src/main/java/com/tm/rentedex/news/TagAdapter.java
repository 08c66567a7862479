/*
 * Shows a list of tags as data-bound item views. Each item binding gets the adapter itself, so the
 * layout can call onTagClick with the clicked Button and its Tag. onTagClick only ever selects: it
 * marks an unselected tag and button as selected and turns the text white, then forwards every
 * click to the listener. setAllDeSelected clears the flag on every tag and rebinds all rows so the
 * buttons match the model.
 */
package com.tm.rentedex.news;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemTagBinding;

import java.util.ArrayList;

public class TagAdapter extends RecyclerView.Adapter {
    private ArrayList<Tag> tagArrayList;
    private OnTagClickListener onTagClickListener;
    private LayoutInflater layoutInflater;

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public TagAdapter(ArrayList<Tag> tags) {
        this.tagArrayList = tags;
    }

    public static class TagsViewHolder extends RecyclerView.ViewHolder {
        private final ItemTagBinding binding;

        public TagsViewHolder(ItemTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Returns null when the list is null or the position is past its end.
     */
    public Tag getItem(int position) {
        if (tagArrayList != null && tagArrayList.size() > position) {
            return tagArrayList.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        final ItemTagBinding bind = DataBindingUtil.inflate(layoutInflater, R.layout.item_tag, parent, false);
        // Gives the item layout a reference to this adapter, so its click binding reaches
        // onTagClick.
        bind.setAdapter(this);
        return new TagsViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagsViewHolder) {
            Tag tag = tagArrayList.get(position);
            ((TagsViewHolder) holder).binding.setItem(tag);
        }
    }

    /**
     * Assumes the view is a Button; a click on a tag that is already selected leaves it selected
     * and still notifies the listener.
     */
    public void onTagClick(View view, Tag tag) {
        Button info = (Button) view;
        if (!info.isSelected()) {
            info.setTextColor(Color.WHITE);
            tag.setSelected(true);
            info.setSelected(!info.isSelected());
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag);
        }
    }

    /**
     * Clears the flag on every tag, then notifyDataSetChanged rebinds each row so no button stays
     * shown as selected.
     */
    public void setAllDeSelected() {
        for (Tag tag : tagArrayList) {
            tag.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return tagArrayList == null ? 0 : tagArrayList.size();
    }
}
