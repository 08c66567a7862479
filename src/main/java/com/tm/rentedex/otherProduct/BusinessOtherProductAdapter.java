/*
 * Feeds a grid RecyclerView of OtherProduct cards with endless scrolling. A scroll listener asks
 * the OnLoadMoreListener for the next page when the user nears the end, and a null entry appended
 * to the shared list stands for the loading footer row. The view type, item id and binding all
 * branch on whether an entry is null. The loading, hasMoreData and no_internet flags are set from
 * outside through their setters; they decide whether another page may be requested and how the
 * footer looks.
 */
package com.tm.rentedex.otherProduct;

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

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemBusinessOtherProductBinding;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class BusinessOtherProductAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list, kept by reference; a null element is the footer row, not a
     * product.
     */
    private final List<OtherProduct> items_list;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private final int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * While true, scrolling never starts another page request; it stays true until
     * setLoading(false) is called from outside.
     */
    private boolean loading;
    private boolean hasMoreData;
    private boolean no_internet;
    private final Context context;
    private SharedPreferences myLang;
    private String mode;
    private LayoutInflater layoutInflater;
    private boolean orderMode = false;


    public BusinessOtherProductAdapter(Context context, ArrayList<OtherProduct> otherProducts, RecyclerView recyclerView) {

        this.context = context;

        items_list = otherProducts;
        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        // Read once here; only the "standart" mode lets cards fetch images over the network.
        mode = myLang.getString("data_mode", "standart");

        // The RecyclerView must already have a GridLayoutManager; any other manager fails this
        // cast, and a missing one fails on the first scroll.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();


                // Example: with 20 items and the last visible item at position 15, 20 <= 15 + 5
                // holds and a page is requested; at position 14 it does not. Lists of five or
                // fewer items never trigger a request, and none is made once hasMoreData is false.
                if (!loading
                        && totalItemCount > visibleThreshold
                        && (totalItemCount <= (lastVisibleItem + visibleThreshold))
                        && hasMoreData) {
                    // Set before posting so further scroll events in the same frame do not queue a
                    // second request.
                    setLoading(true);

                    // The footer insert is posted rather than done inside onScrolled, because
                    // RecyclerView rejects adapter change notifications made during a scroll
                    // callback.
                    recyclerView.post(() -> {

                        Utils.log("trying to load more: " + totalItemCount + " " + lastVisibleItem + " " + loading);
                        if (onLoadMoreListener != null) {
                            Utils.log("item count 1: " + getItemCount());
                            // Appending null adds the footer at the new last index, which
                            // notifyItemInserted receives as getItemCount() - 1.
                            items_list.add(null);
                            Utils.log("item count: " + getItemCount());
                            notifyItemInserted(getItemCount() - 1);
                            onLoadMoreListener.onLoadMore();
                        }
                    });
                    setLoading(true);
                }

            }
        });


        this.setHasStableIds(true);

    }

    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    public void setOrderMode(boolean orderMode) {
        this.orderMode = orderMode;
    }

    // Providing a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final ItemBusinessOtherProductBinding binding;

        public ProductViewHolder(ItemBusinessOtherProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View progressView) {

            super(progressView);
        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_ITEM) {
            ItemBusinessOtherProductBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_business_other_product,
                    parent, false);
            binding.setAdapter(this);
            return new ProductViewHolder(binding);

        } else {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_footer, parent, false);
            return new ProgressViewHolder(v);
        }

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProductViewHolder) {
            final OtherProduct oProduct = items_list.get(position);
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            productHolder.binding.setProduct(oProduct);
            // The placeholder is set first because a recycled holder still shows the previous
            // product's image.
            productHolder.binding.image.setImageResource(R.drawable.no_img_2);

            // The view is tagged with its position, and the same position is passed to
            // VolleyImageTask.
            productHolder.binding.image.setTag(position);
            productHolder.binding.orderEnabledIv.setVisibility(orderMode ? View.VISIBLE : View.GONE);

            // Image lookup goes in order: a bitmap already cached on the product, then a file in
            // the "thumbnails" disk folder keyed by the imgSmall URI, and only then a network
            // load. An imgSmall of length 1 or less counts as no image.
            if (oProduct.getThumbnail() != null) {
                productHolder.binding.image.setImageBitmap(oProduct.getThumbnail());
            }
            else {

                if (oProduct.getImgSmall() != null && oProduct.getImgSmall().length() > 1) {
                    // The context must be an Activity, both for this call and for VolleyImageTask.
                    FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(oProduct.getImgSmall()), "thumbnails");
                    if (fis != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        if (bitmap != null) {
                            productHolder.binding.image.setImageBitmap(bitmap);
                            // The decoded bitmap is stored on the product so the next bind skips
                            // the disk read.
                            oProduct.setThumbnail(bitmap);
                        }
                    } else {
                        if (mode.equalsIgnoreCase("standart"))
                            new VolleyImageTask(productHolder.binding.image,
                                    oProduct.getImgSmall(), (Activity) context, oProduct.getImgSmall(),
                                    position);
                    }
                }
            }

        } else if (holder instanceof ProgressViewHolder) {

            TextView noInternet = holder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView textView = holder.itemView.findViewById(R.id.text_listview_footer);
            ImageView imageViewTryAgain = holder.itemView.findViewById(R.id.try_again);
            ProgressBar progressBar = holder.itemView.findViewById(R.id.progressbar_listview_footer);

            // With no connection problem the footer shows its text and progress bar. Otherwise it
            // shows the no-internet text and a try-again image, and tapping the row retries.
            if (!no_internet) {
                textView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                noInternet.setVisibility(View.GONE);
                imageViewTryAgain.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
                imageViewTryAgain.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v -> {

                    if (onLoadMoreListener != null) {
                        // The flags are reset before the last row is rebound, so it redraws as the
                        // progress footer; then the page is requested again.
                        setNo_internet(false);
                        setLoading(true);
                        notifyItemChanged(getItemCount()-1);
                        onLoadMoreListener.onLoadMore();
                    }
                });
            }
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {

        if (items_list == null)
            return 0;

        return items_list.size();
    }

    @Override
    public long getItemId(int position) {

        // Footer rows use their position as id and product rows use their product id, as
        // setHasStableIds(true) requires.
        if (items_list.get(position) == null) {
            return position;
        } else {
            return items_list.get(position).getId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become the footer type, matching the null check that onBindViewHolder
        // relies on.
        return items_list.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    /**
     * Called from the card layout through the binding. Opens the details screen with the id passed
     * as a string and similar products enabled.
     */
    public void onProductClick(OtherProduct oProduct) {

        Intent intent = new Intent(context, OtherProductDetails.class);
        intent.putExtra("id", oProduct.getId().toString()); // oProduct Id
        intent.putExtra("showSimilars", true);
        context.startActivity(intent);
    }


}
