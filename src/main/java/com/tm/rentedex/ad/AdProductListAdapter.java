/*
 * Shows ad banners as list rows, one for each entry in a shared set of ad positions. For each row,
 * getView fetches a JSON ad from Utils by row and delegate key and copies it into a fresh
 * AdProduct. It then records a view in Realm and lets Glide load the banner into a newly inflated
 * image view. A tap records a click and opens the ad URL in AdViewActivity or a Custom Tab, while
 * getVisibleCount and isItemAdd query the same position set.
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

import org.json.JSONObject;

public class AdProductListAdapter extends ArrayAdapter<AdProduct> {

    private Context context;
    private LayoutInflater inflater;
    private HashSet<Integer> adPositions = new HashSet<>();
    private Realm realm;
    private String delegatePosition;

    public AdProductListAdapter(@NonNull Context context, int resource, @NonNull ArrayList<AdProduct> objects, Realm realm, String delegatePosition, HashSet<Integer> adPositionsArray) {
        super(context, resource, objects);

        this.context = context;
        this.realm = realm;
        this.delegatePosition = delegatePosition;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        adPositions = adPositionsArray;
    }

    @Override
    public int getCount() {
        // The row count follows the ad-position set, so three positions give three rows whatever
        // the size of the list handed to the ArrayAdapter.
        return adPositions.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // The item layout's root is the image view itself
        ImageView imageView = (ImageView)inflater.inflate(R.layout.ad_product_item, null,false);

        // Inflating without a parent and ignoring convertView builds a new view on every call, so
        // rows are not recycled; a null view falls back to convertView.
        if (imageView == null) {
            return convertView;
        }

        AdProduct item = new AdProduct();

        // The listener reads item only when tapped, after the code below has filled it. With no
        // url set, for example when bannerUrl is missing, a tap does nothing.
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
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.addDefaultShareMenuItem();
                    builder.setShowTitle(true);
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(context, Uri.parse(url));
                }
            }
        });

        JSONObject ad = Utils.getSmallestViewCountAdByPositionInList(position, delegatePosition, realm);

        if (ad != null) {
            try {
                // This is read first, so a missing bannerUrl throws before any other field is
                // copied, leaving the row blank and a tap inert. The value goes straight to Glide
                // rather than through setBannerUrl, so no host rewrite applies to it.
                String bannerUrl = ad.getString("bannerUrl");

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

                // This must run after setId, since getId() supplies the counted id. A JSON null id
                // reads back as the string null and is skipped, and a view is counted on every
                // getView call for the row.
                if (ad.has("id") && !ad.getString("id").equalsIgnoreCase("null")) {
                    Utils.increaseViewCount(item.getId().toString(), realm);
                }

                if (ad.has("gif") && ad.getBoolean("gif")) {
                    // GIF ads take the animated path. DATA caches the downloaded source bytes, and
                    // RGB_565 decoding uses two bytes per pixel instead of four by dropping alpha.
                    GlideApp.with(context).asGif().diskCacheStrategy(
                            DiskCacheStrategy.DATA).load(bannerUrl).centerInside().format(DecodeFormat.PREFER_RGB_565).into(
                            imageView);
                } else {
                    GlideApp.with(context).asDrawable().diskCacheStrategy(
                            DiskCacheStrategy.DATA).load(bannerUrl).centerInside().format(DecodeFormat.PREFER_RGB_565).into(
                            imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return imageView;
    }

    public int getVisibleCount(int position) {
        int count = 0;
        // Counts ad positions at or before position: with {3, 8, 15} and position 10 the result is
        // 2.
        for (Integer index : adPositions) {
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

}
