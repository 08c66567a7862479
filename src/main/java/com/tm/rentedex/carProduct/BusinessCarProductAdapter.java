/*
 * Shows car products in a grid with an endless-scroll footer. A null entry in items_list is the
 * footer row: getItemViewType maps it to the progress holder and getItemId gives it its position.
 * A scroll listener on the grid appends that null entry and calls the load-more listener when the
 * last visible item nears the end. After that, no further load starts until setLoading(false) is
 * called, and setHasMoreData(true) is needed as well. Product rows are data-bound and load a
 * thumbnail from the bitmap cached on the product, then from a disk folder, then through a
 * VolleyImageTask. onProductClick opens the detail screen.
 */
package com.tm.rentedex.carProduct;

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
import com.tm.rentedex.databinding.ItemBusinessCarProductBinding;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class BusinessCarProductAdapter extends RecyclerView.Adapter {

    /**
     * VIEW_PROG is the type of the footer row that a null entry stands for; every other entry is
     * VIEW_ITEM.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private final List<CarProduct> items_list;

    private LayoutInflater layoutInflater;
    /**
     * Both values are refreshed from the grid's layout manager on each scroll event.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Loading starts once the last visible position is within 5 of the item count. For example,
     * with 40 items it starts when position 35 is visible, since 40 <= 35 + 5. It also needs more
     * than 5 items.
     */
    private final int visibleThreshold = 5;
    private OnLoadMoreListener onLoadMoreListener;
    private final
    Context context;
    /**
     * Chooses the footer content: a spinner with text, or a no-internet message with a retry icon.
     */
    boolean no_internet;
    /**
     * hasMoreData starts false, so nothing loads until setHasMoreData(true). loading blocks
     * repeated triggers while a load is running.
     */
    private boolean hasMoreData,loading;
    SharedPreferences myLang;
    /**
     * Read once in the constructor from the default shared preferences, defaulting to "standart".
     * Only that mode fetches images that are not on disk.
     */
    String mode;

    private boolean orderMode = false;
    public BusinessCarProductAdapter(Context context, ArrayList<CarProduct> items_list, RecyclerView newsGrid) {
        this.context = context;
        this.items_list = items_list;

        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        mode = myLang.getString("data_mode", "standart");

        // The RecyclerView must already have a GridLayoutManager set before this adapter is built;
        // the listener relies on it.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) newsGrid.getLayoutManager();
        newsGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                if (!loading && totalItemCount > visibleThreshold && totalItemCount <= lastVisibleItem + visibleThreshold && hasMoreData) {
                    // The flag is set before posting, so further scroll events cannot queue a
                    // second footer before the runnable runs.
                    setLoading(true);
                    // Posting moves the insert out of the scroll callback, where RecyclerView does
                    // not allow adapter changes.
                    view.post(() -> {
                        Utils.log("trying to load more: " + totalItemCount + " " + lastVisibleItem + " " + loading);
                        if (onLoadMoreListener != null) {

                            Utils.log("item count 1: " + getItemCount());
                            // The appended null is the footer, so its position is getItemCount() -
                            // 1 once it is added.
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
        // Ids come from getItemId: the product id for items and the position for the footer.
        setHasStableIds(true);
    }

    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        if(viewType == VIEW_ITEM){
                ItemBusinessCarProductBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_business_car_product, parent, false);
                binding.setAdapter(this);
                return new ProductViewHolder(binding);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
            return new ProgressViewHolder(view);

        }
    }

    public void setOrderMode(boolean orderMode) {
        this.orderMode = orderMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The placeholder image, the position tag and the order icon are set before any image
        // lookup, so a recycled row never shows the previous product's picture.
        if(holder instanceof ProductViewHolder ) {
            CarProduct product = items_list.get(position);
            ((ProductViewHolder) holder).binding.setProduct(product);


            ((ProductViewHolder) holder).binding.image.setImageResource(R.drawable.no_img_2);
            ((ProductViewHolder) holder).binding.image.setTag(position);
            ((ProductViewHolder) holder).binding.orderEnabledIv.setVisibility(orderMode ? View.VISIBLE:View.GONE);
            // A bitmap already cached on the product is shown at once, and the disk and network
            // steps are skipped.
            if(product.getThumbnail() != null){
                ((ProductViewHolder) holder).binding.image.setImageBitmap(product.getThumbnail());
                return;
            }

            // Image strings of length 0 or 1 count as no image, and the no_img_2 placeholder
            // stays.
            if (product.getImgSmall() != null && product.getImgSmall().length() > 1) {

                // Looks for the image in the "thumbnails" disk folder. The context must be an
                // Activity for this cast to work.
                FileInputStream inputStream = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(product.getImgSmall()), "thumbnails");
                if (inputStream != null) {
                    Bitmap bit = BitmapFactory.decodeStream(inputStream);
                    if (bit != null) {
                        ((ProductViewHolder) holder).binding.image.setImageBitmap(bit);
                        // Caching the decoded bitmap on the product lets later binds of this row
                        // skip the disk read.
                        product.setThumbnail(bit);
                    }
                }else if (mode.equalsIgnoreCase("standart")) {
                    // Only in "standart" mode is an image fetched when it is not on disk; in other
                    // modes the placeholder stays.
                    VolleyImageTask volleyImg = new VolleyImageTask(((ProductViewHolder) holder).binding.image, product.getImgSmall(), (Activity) context, product.getImgSmall(), position);
                }
            }
        }else if(holder instanceof ProgressViewHolder){
            TextView no_internet_text = holder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView text = holder.itemView.findViewById(R.id.text_listview_footer);
            ImageView try_again = holder.itemView.findViewById(R.id.try_again);
            ProgressBar progressBar = holder.itemView.findViewById(R.id.progressbar_listview_footer);
            // With a connection the footer shows progress; without one it shows the message and
            // the retry icon.
            if (!no_internet) {
                text.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                no_internet_text.setVisibility(View.GONE);
                try_again.setVisibility(View.GONE);
            } else {
                text.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                no_internet_text.setVisibility(View.VISIBLE);
                try_again.setVisibility(View.VISIBLE);

                // Tapping the no-internet footer switches it back to the spinner, rebinds the last
                // row and asks for the same load again.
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

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public void setHasMoreData(boolean hasMoreData)
    {
        this.hasMoreData = hasMoreData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items_list == null ? 0 : items_list.size();
    }

    @Override
    public long getItemId(int position) {
        // Products use their own id, while the null footer entry uses its position.
        return items_list.get(position) == null ? position : items_list.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items_list.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void onProductClick(CarProduct product){
        Intent intent = new Intent(context, CarProductDetails.class);
        // The id is sent as a String extra, so the details screen reads "id" as text; showSimilars
        // is always true from here.
        intent.putExtra("id",product.getId().toString());
        intent.putExtra("showSimilars",true);
        context.startActivity(intent);
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final ItemBusinessCarProductBinding binding;

        public ProductViewHolder(ItemBusinessCarProductBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
