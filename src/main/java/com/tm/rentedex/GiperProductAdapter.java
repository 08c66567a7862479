/*
 * Binds a list of GiperProduct items into RecyclerView rows built from a data-bound layout, and
 * opens a product's share-site URL in a Custom Tab when asked to. Each row's image comes from the
 * item's cached thumbnail, else from a bitmap read out of the "thumbnails" disk folder through
 * Utils, else from a VolleyImageTask started for the image URL. A bitmap decoded from disk is
 * stored back on the item, so later binds of that item reuse it. Image loading casts the context
 * to Activity, so the adapter must be built with an Activity.
 */
package com.tm.rentedex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.databinding.ItemGiperProductBinding;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class GiperProductAdapter extends RecyclerView.Adapter {
    private List<GiperProduct> items;
    private Context context;
    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for every
     * later row.
     */
    private LayoutInflater layoutInflater;

    public GiperProductAdapter(Context context, ArrayList<GiperProduct> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemGiperProductBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_giper_product, parent, false);
        // Hands the adapter to the binding so expressions in the row layout can call back into it.
        binding.setAdapter(this);
        return new GiperItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GiperItemViewHolder) {
            final GiperProduct item = items.get(position);
            GiperItemViewHolder itemHolder = (GiperItemViewHolder) holder;
            itemHolder.binding.setItem(item);
            // Clears the image a recycled view still shows from its previous row, then tags the
            // view with this row's position.
            itemHolder.binding.mainImg.setImageResource(0);
            itemHolder.binding.mainImg.setTag(position);
            // A null URL, or one of three characters or fewer, counts as no image and leaves the
            // view blank.
            if (item.getImageUrl() != null && item.getImageUrl().length() > 3) {
                if (item.getThumbnail() != null) {
                    itemHolder.binding.mainImg.setImageBitmap(item.getThumbnail());

                } else {
                    FileInputStream fis = null;
                    // The cast to Activity fails at runtime if the adapter was built with another
                    // kind of Context.
                    fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(item.getImageUrl()), "thumbnails");
                    if (fis != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        if (bitmap != null) {
                            itemHolder.binding.mainImg.setImageBitmap(bitmap);
                            // Caching on the item sends the next bind of this item down the
                            // thumbnail branch above.
                            item.setThumbnail(bitmap);
                            return;
                        }
                    } else {
                        // The network load runs only when the disk folder has no file for this
                        // URL.
                        new VolleyImageTask(itemHolder.binding.mainImg, item.getImageUrl(), (Activity) context, item.getImageUrl(), position);
                    }
                }
            }
        }
    }

    public void onClickProduct(GiperProduct item) {
        Utils.log("url: " + item.getShareSiteUrl());
        // A null URL does nothing, and a failure to launch the tab is only printed.
        if (item.getShareSiteUrl() != null) {
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(context, Uri.parse(item.getShareSiteUrl()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    public class GiperItemViewHolder extends RecyclerView.ViewHolder {

        private final ItemGiperProductBinding binding;

        GiperItemViewHolder(final ItemGiperProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
