/*
 * Adapter for a dashboard list of news that shows three loading placeholders while the list is
 * empty and one data-bound row per NewsModel otherwise. Each row's binding receives its model and
 * this adapter, so the layout can call onClickArticle to open the details screen. A row's image
 * comes from the model's cached bitmap, else from a file in the thumbnails folder on disk, else
 * from a VolleyImageTask download. A bitmap read from disk is stored back on the model so later
 * binds skip the file.
 */
package com.tm.rentedex.news;

import app.util.AppHelpers;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemNewsDashboardBinding;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class NewsDashboardAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Held by reference, so the caller's changes to the list show up after a notify call.
     */
    private final List<NewsModel> news_list;
    private static final int LOADING_TYPE = 0;
    private static final int ITEM_TYPE = 1;
    private LayoutInflater layoutInflater;

    /**
     * context is later cast to Activity for image loading, so it must be an Activity.
     */
    public NewsDashboardAdapter(Context context, ArrayList<NewsModel> news) {
        this.context = context;
        this.news_list = news;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the first parent and reused for every later holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == ITEM_TYPE) {
            ItemNewsDashboardBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_news_dashboard, parent, false);
            binding.setAdapter(this);
            return new NewsViewHolder(binding);
        } else {
            View loading_view = layoutInflater.inflate(R.layout.item_news_dashboard_loading, parent, false);
            return new LoadingViewHolder(loading_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof NewsViewHolder) {
            NewsModel news = news_list.get(pos);
            NewsViewHolder view_holder = (NewsViewHolder) holder;
            view_holder.binding.setNews(news);
            // Reset to the placeholder first, because a recycled row may still show another item's
            // image.
            view_holder.binding.newsImg.setImageResource(R.drawable.news_img);
            // The row position is stored on the image view; VolleyImageTask receives the same
            // position.
            view_holder.binding.newsImg.setTag(pos);
            if (news.getThumbnail() != null) {
                view_holder.binding.newsImg.setImageBitmap(news.getThumbnail());
            } else {
                if (news.getMainImgUrl() != null) {
                    FileInputStream is = Utils.loadBitmapInDiskFolder((Activity) this.context, Uri.parse(news.getMainImgUrl()), "thumbnails");
                    if (is != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        // The stream is closed right after decoding, whether or not a bitmap came
                        // out of it.
                        AppHelpers.closeQuietly(is);
                        if (bitmap != null) {
                            view_holder.binding.newsImg.setImageBitmap(bitmap);
                            news.setThumbnail(bitmap);
                        }
                    } else {
                        new VolleyImageTask(view_holder.binding.newsImg, news.getMainImgUrl(), (Activity) context, news.getMainImgUrl(), pos);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 3 rows, and getItemViewType then returns LOADING_TYPE for
        // each, so three placeholders are shown.
        if (news_list != null && news_list.size() != 0) {
            return news_list.size();
        } else {
            return 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (news_list != null && news_list.size() != 0) {
            return ITEM_TYPE;
        } else {
            return LOADING_TYPE;
        }
    }

    @Override
    public long getItemId(int position) {
        // The model's string id is parsed, so ids must be numeric.
        return Long.parseLong(news_list.get(position).getId());
    }

    /**
     * Opens NewsDetailsActivity with the article id, open URL and title as extras.
     */
    public void onClickArticle(NewsModel model) {
        Utils.log("clicked article: " + model.getTitle());
        Intent intent = new Intent(this.context, com.tm.rentedex.news.detail.NewsDetailsActivity.class);
        intent.putExtra("extra_article_id", model.getId());
        intent.putExtra("openUrl", model.getOpenUrl());
        intent.putExtra("title", model.getTitle());
        context.startActivity(intent);
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private final ItemNewsDashboardBinding binding;

        public NewsViewHolder(ItemNewsDashboardBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
