/*
 * Shows news items in a grid through data binding, setting each row's NewsModel on bind. The
 * adapter puts itself on every binding, so the layout can reach onClickItem, which opens
 * NewsDetailsActivity for that item. Item ids are positions.
 */
package com.tm.rentedex.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemNewsGridBinding;

import java.util.ArrayList;
import java.util.List;

public class NearestNewsAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;

    private final Context context;
    private final List<NewsModel> news_list;

    public NearestNewsAdapter(Context context,ArrayList<NewsModel> news){
        this.context = context;
        this.news_list = news;
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent and reused for every later row.
        if(layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemNewsGridBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_news_grid, parent,false);
        binding.setAdapter(this);
        return new NewsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NewsViewHolder) {
            NewsModel model = news_list.get(position);
            ((NewsViewHolder) holder).binding.setNews(model);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of an exception.
        if(news_list == null) return 0;
        return news_list.size();
    }

    public void onClickItem(NewsModel model) {
        // Passes id, openUrl and title as extras, the same keys NewsAdapter uses when opening
        // NewsDetailsActivity.
        Intent i = new Intent(context, NewsDetailsActivity.class);
        i.putExtra("id", model.getId());
        i.putExtra("openUrl", model.getOpenUrl());
        i.putExtra("title", model.getTitle());
        context.startActivity(i);
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private final ItemNewsGridBinding binding;

        public NewsViewHolder(ItemNewsGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
