/*
 * Shows ad banners for the filter list, one row for each entry in a shared set of ad positions.
 * getView inflates a filter item layout and fetches a JSON ad from Utils by row and delegate key.
 * It fills a fresh AdProduct through its setters, records a view in Realm and loads the banner
 * with Glide. A tap records a click and opens the URL in AdViewActivity or a Custom Tab. Besides
 * the position-set queries, two lookups search the list passed at construction by each product's
 * index value rather than by list order.
 */
package com.tm.rentedex.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class AdProductListFilterAdapter extends ArrayAdapter<AdProduct> {

    private Context context;
    /**
     * This is the same list the ArrayAdapter was given, kept so the index lookups can scan it.
     */
    private List<AdProduct> adProducts;
    private HashSet<Integer> adPositions = new HashSet<>();
    private String delegatePosition;
    private Realm realm;

    public AdProductListFilterAdapter(@NonNull Context context, int resource, @NonNull ArrayList<AdProduct> objects, Realm realm, String delegatePosition, HashSet<Integer> adPositionsArray) {
        super(context, resource, objects);

        this.context = context;
        this.adProducts = objects;

        this.delegatePosition = delegatePosition;

        this.adPositions = adPositionsArray;

        this.realm = realm;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.ad_product_filter_item, null,false);

        // The image view is a child found by id, and the whole inflated item is returned, not just
        // the image.
        ImageView imageView = (ImageView)itemView.findViewById(R.id.ad_product_filter_view);

        if (imageView == null) {
            return convertView;
        }

        AdProduct item = new AdProduct();

        imageView.setOnClickListener(v -> {
            if (item.getUrl() != null) {

                if (item.getId() != null) {
                    Utils.increaseClickCount(item.getId().toString(), realm);
                }

                String url = item.getUrl();
                if (item.isWebview()) {
                    Intent myIntent = new Intent(context, AdViewActivity.class);
                    myIntent.putExtra("url", item.getUrl());
                    myIntent.putExtra("title", item.getTitle());
                    context.startActivity(myIntent);
                }
                else {
                    // Launch failures, such as no app being able to open the URL, are printed
                    // instead of propagating out of the click handler.
                    try {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.addDefaultShareMenuItem();
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(context, Uri.parse(url));
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        JSONObject ad = Utils.getSmallestViewCountAdByPositionInList(position, delegatePosition, realm);

        if (ad != null) {
            try {
                String bannerUrl = ad.getString("bannerUrl");
                // Going through setBannerUrl applies the host rewrite before Glide loads the
                // banner. A missing bannerUrl throws here, leaving the row blank and a tap doing
                // nothing.
                item.setBannerUrl(bannerUrl);

                if (ad.has("url")) {
                    item.setUrl(ad.getString("url"));
                }

                if (ad.has("webview")) {
                    item.setWebview(ad.getBoolean("webview"));
                }

                if (ad.has("title")) {
                    item.setTitle(ad.getString("title"));
                }

                if (ad.has("id") && !ad.isNull("id")) {
                    item.setId(ad.getLong("id"));
                }

                // This must follow setId, since getId() supplies the counted id; a JSON null id
                // reads back as the string null and is skipped.
                if (ad.has("id") && !ad.getString("id").equalsIgnoreCase("null")) {
                    Utils.increaseViewCount(item.getId().toString(), realm);
                }

                if (ad.has("gif") && ad.getBoolean("gif")) {
                    // GIF ads use the animated path. DATA caches the fetched source, and RGB_565
                    // halves memory per pixel by dropping alpha.
                    GlideApp.with(context).asGif().diskCacheStrategy(
                            DiskCacheStrategy.DATA).load(item.getBannerUrl()).centerInside().format(DecodeFormat.PREFER_RGB_565).into(
                            imageView);
                } else {
                    GlideApp.with(context).asDrawable().diskCacheStrategy(
                            DiskCacheStrategy.DATA).load(item.getBannerUrl()).centerInside().format(DecodeFormat.PREFER_RGB_565).into(
                            imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return itemView;
    }

    @Override
    public int getCount() {
        return adPositions.size();
    }

    public int getVisibleCount(int position) {
        int count = 0;
        for (Integer index : adPositions) {
            // Counts ad positions up to and including position; for example {2, 6, 9} at position
            // 6 gives 2.
            if (index <= position) {
                count ++;
            }
        }
        return count;
    }

    public boolean isItemAdd(int position) {
        boolean isAdd = false;
        for (Integer index : adPositions) {
            // Integer is unboxed here, so values are compared, not references.
            if (index == position) {
                isAdd = true;
                break;
            }
        }
        return isAdd;
    }

    public int getIndexPosition(int productIndex) {
        // Returns the list offset of the first product whose getIndex() equals productIndex. It
        // returns 0 both when the first product matches and when none does.
        int index = 0;
        for (int i = 0; i < adProducts.size(); i ++) {
            if (adProducts.get(i).getIndex() == productIndex) {
                index = i;
                break;
            }
        }
        return index;
    }

    public AdProduct getItemWithPosition(int position) {
        // Stays null when no product has getIndex() equal to position, so callers must check for
        // null.
        AdProduct product = null;
        for (int i = 0; i < this.adProducts.size(); i ++) {
            if (this.adProducts.get(i).getIndex() == position) {
                product = this.adProducts.get(i);
                break;
            }
        }

        return product;
    }

}
