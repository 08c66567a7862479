/*
 * Feeds a grid RecyclerView of parts and grows it page by page. A scroll listener on the grid's
 * layout manager tracks how close the last visible item is to the end of the list. When more data
 * is flagged and no load is running, it appends a null entry to the shared list and asks the
 * OnLoadMoreListener for the next page; getItemViewType turns that entry into a footer row. The
 * loading flag stays true until setLoading(false) is called from outside, and hasMoreData must be
 * set true from outside before any load starts. Item rows take their image from the part's cached
 * thumbnail, then from a thumbnail file on disk, then from the network in "standart" data mode.
 */
package com.tm.rentedex.carProductPart;

import app.util.AppHelpers;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemBusinessCarPartBinding;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class BusinessCarPartAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The caller's list is kept as passed, so null footer entries added here appear in the
     * caller's list, and pages the caller appends appear here.
     */
    private final List<Part> items_list;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final SharedPreferences myLang;
    private final String mode;
    boolean no_internet;
    private boolean loading;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasMoreData;
    private LayoutInflater layoutInflater;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private final int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean orderMode = false;

    public BusinessCarPartAdapter(Context activity, ArrayList<Part> items_list, RecyclerView recyclerView) {
        this.context = activity;
        this.items_list = items_list;
        myLang = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read once here, so a change to data_mode only takes effect in a newly built adapter.
        mode = myLang.getString("data_mode", "standart");

        // The RecyclerView must already have a GridLayoutManager set; another manager type fails
        // this cast, and a missing one fails on the first scroll.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                // request the next page when the end of the list comes within the threshold
                if (!loading && totalItemCount > visibleThreshold && totalItemCount <= (lastVisibleItem + visibleThreshold) && hasMoreData) {
                    // Example: with 20 items loaded and item 15 the last visible, 20 <= 15 + 5
                    // holds and a page is requested; a list of 5 or fewer items never triggers a
                    // load. Setting loading first stops later scroll events from queuing more
                    // requests.
                    setLoading(true);
                    // The insert is posted instead of done here because RecyclerView does not
                    // allow adapter changes from inside a scroll callback.
                    recyclerView.post(() -> {
                        Utils.log("trying to load more: " + totalItemCount + " " + lastVisibleItem + " " + loading);
                        if (onLoadMoreListener != null) {
                            Utils.log("item count 1: " + getItemCount());
                            // The null entry is the footer marker; getItemViewType maps it to
                            // VIEW_PROG, and getItemId uses its position as its id.
                            items_list.add(null);
                            Utils.log("item count: " + getItemCount());
                            BusinessCarPartAdapter.this.notifyItemInserted(BusinessCarPartAdapter.this.getItemCount() - 1);
                            onLoadMoreListener.onLoadMore();
                        }
                    });
                    setLoading(true);
                }
            }
        });
        // Ids come from getItemId, which lets RecyclerView match rows across data changes; this
        // must be set before the adapter is attached to a RecyclerView.
        setHasStableIds(true);
    }


    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    public void setOrderMode(boolean orderMode) {
        this.orderMode = orderMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent and reused for later rows of either type.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == VIEW_ITEM) {
            ItemBusinessCarPartBinding productBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_business_car_part, parent, false);
            // Gives the row binding this adapter so the layout's expressions can call back into
            // it, such as onProductClick.
            productBinding.setAdapter(this);
            return new ProductViewHolder(productBinding);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
            return new ProgressViewHolder(view);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            final Part part = items_list.get(position);
            ProductViewHolder productHolder = (ProductViewHolder) holder;

            productHolder.binding.setProduct(part);
            // Resetting the image and tag first keeps a recycled row from showing the previous
            // part's picture while this one loads.
            productHolder.binding.image.setImageResource(R.drawable.no_img_2);
            productHolder.binding.image.setTag(position);

            productHolder.binding.orderEnabledIv.setVisibility(orderMode ? View.VISIBLE : View.GONE);


            // A bitmap cached on the Part skips both the disk read and the network request on
            // later binds.
            if (part.getThumbnail() != null) {
                productHolder.binding.image.setImageBitmap(part.getThumbnail());
                return;
            }

            if (part.getImgSmall() != null && part.getImgSmall().length() > 1) {
                // The context must be an Activity here; a plain Context fails this cast.
                FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(part.getImgSmall()), "thumbnails");
                if (fis != null) {

                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    // The stream is closed right after decoding; a failed decode leaves the
                    // placeholder and caches nothing, so the next bind tries the disk again.
                    AppHelpers.closeQuietly(fis);
                    if (bitmap != null) {
                        productHolder.binding.image.setImageBitmap(bitmap);
                        part.setThumbnail(bitmap);
                    }
                } else {

                    // Outside "standart" mode no network fetch happens and the placeholder stays.
                    if (mode.equalsIgnoreCase("standart")) {
                        new VolleyImageTask(productHolder.binding.image, part.getImgSmall(), (Activity) context, part.getImgSmall(), position);
                    }

                }
            }
        } else if (holder instanceof ProgressViewHolder) {
            TextView no_internet_text = holder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView continue_text = holder.itemView.findViewById(R.id.text_listview_footer);
            ImageView try_again = (ImageView) holder.itemView.findViewById(R.id.try_again);

            ProgressBar progress = (ProgressBar) holder.itemView.findViewById(R.id.progressbar_listview_footer);
            // The footer shows either a loading spinner or a no-internet message with a retry
            // icon, chosen by no_internet, which the owner sets through setNo_internet.
            if (!no_internet) {

                continue_text.setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);

                no_internet_text.setVisibility(View.GONE);
                try_again.setVisibility(View.GONE);
            } else {
                continue_text.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);

                no_internet_text.setVisibility(View.VISIBLE);
                try_again.setVisibility(View.VISIBLE);

                // Tapping retry clears the no-internet state, redraws the last row (the footer) as
                // a spinner, and asks for the page again.
                holder.itemView.setOnClickListener(v -> {
                    if (onLoadMoreListener != null) {
                        setNo_internet(false);
                        setLoading(true);
                        notifyItemChanged(getItemCount() - 1);
                        onLoadMoreListener.onLoadMore();

                    }
                });
            }
        }
    }


    public void setLoading(boolean value) {
        this.loading = value;
    }


    public void setHasMoreData(boolean value) {
        this.hasMoreData = value;
    }


    @Override
    public int getItemCount() {
        return items_list == null ? 0 : items_list.size();
    }


    @Override
    public long getItemId(int position) {
        // Footer rows have no Part, so their position serves as the id.
        if (items_list.get(position) == null) {
            return position;
        }
        return items_list.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items_list.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Opens the details screen, sending the part id as a string and turning similar parts on.
     */
    public void onProductClick(Part part) {
        Intent intent = new Intent(context, CarProductPartDetails.class);
        intent.putExtra("id", part.getId().toString());
        intent.putExtra("showSimilars", true);
        context.startActivity(intent);
    }


    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ItemBusinessCarPartBinding binding;

        public ProductViewHolder(@NonNull ItemBusinessCarPartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);

        }
    }


}
