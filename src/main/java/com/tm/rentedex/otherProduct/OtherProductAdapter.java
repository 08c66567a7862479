/*
 * Feeds a RecyclerView with products from a shared list, mixing in banner ads, business-profile
 * cards and a loading footer at adapter rows listed in adPositions. Row-to-list mapping goes
 * through getRealItemPosition, getItemCount and getAdapterRow, which all count the slots in
 * adPositions that sit at or below a row. A scroll listener set up in the constructor asks the
 * host for more products and fetches more business profiles, which manageResponseProfiles turns
 * into new slots. View and click counts for those profiles are kept in Realm. The overflow-menu
 * actions (archive, restore, republish, edit) send authorized Volley requests and retry once
 * against another server URL.
 */
package com.tm.rentedex.otherProduct;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.ad.BusinessProfileAdv;
import com.tm.rentedex.businessAccount.BusinessAdvStatistic;
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity;
import com.tm.rentedex.common.ProductOption;
import com.tm.rentedex.databinding.ItemBusinessProfileAdBinding;
import com.tm.rentedex.databinding.OtherProductBinding;
import com.tm.rentedex.myProducts.EditMyProductActivity;
import com.tm.rentedex.myProducts.MyOtherProductDetailsActivity;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.tm.rentedex.volley.VolleyImageTask;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherProductAdapter extends RecyclerView.Adapter {

    /**
     * Menu item ids given to PopupMenu in onMenuClicked and matched back in its click listener;
     * they only need to differ from each other.
     */
    private static final int ARCHIVE_OPTION = 0;
    private static final int RESTORE_OPTION=1;
    private static final int REPUBLISH_OPTION = 2;
    private static final int EDIT_OPTION = 3;
    private static final int MAX_PROFILES = 20;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; VIEW_AD
     * and VIEW_PROFILE_ADV share the banner layout and holder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_AD = 3;
    private final int VIEW_BUSINESS_PROFILE = 2;
    private final int VIEW_PROFILE_ADV = 4;
    private final ArrayList<BusinessProfileAdv> businessProfileAdvs;
    /**
     * When true, the footer row shows the no-connection text and a retry tap instead of the
     * progress bar.
     */
    boolean no_internet;
    /**
     * Data mode read from preferences; network thumbnail loading in onBindViewHolder runs only
     * when it equals "standart" (case ignored).
     */
    String mode;
    /**
     * Set as soon as a load-more is triggered so later scroll events don't trigger it again; the
     * host resets it through setLoading.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    private boolean hasMoreData;
    /**
     * Number of rows before the end at which more products or more business profiles are
     * requested.
     */
    private final int visibleThreshold = 10;

    private final Context context;
    private final List<OtherProduct> items_list;
    private LayoutInflater layoutInflater;
    private OnLoadMoreListener onLoadMoreListener;
    SharedPreferences myLang;
    private boolean isPrivate;
    /**
     * Adapter rows (not list indexes) that hold an ad or business-profile slot; products and the
     * footer fill every other row, and new profile slots are added to this set.
     */
    private HashSet<Integer> adPositions = new HashSet<>();
    private Realm realm;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Slots whose business profile has an image URL; getItemViewType shows these as image banners
     * instead of profile cards.
     */
    private final HashSet<Integer> profile_ad_positions = new HashSet<>();
    private boolean showSimilars = true;
    /**
     * Paging offset sent to the profile endpoint, advanced by the number of profiles each response
     * returns.
     */
    private int offset_profiles = 0;
    private boolean business_profiles_loading = false;
    /**
     * lastPosition is the highest slot so far and the base for placing newly fetched profiles;
     * lastStandardAdvPosition stays at the highest slot passed in, so slots above it are business
     * profiles and slots up to it are standard ads.
     */
    private int lastPosition, lastStandardAdvPosition;
    /**
     * Row spacing between profile slots, replaced by the server's "step" value when a response
     * carries one.
     */
    private int step = 10;
    /**
     * Cleared once a profile page comes back with fewer than MAX_PROFILES entries, which stops
     * further profile requests.
     */
    private boolean businessProfileExists = true;
    private String categoryId, subCategoryId;

    /**
     * The layout manager must be a LinearLayoutManager since the scroll listener casts it; a null
     * adPositions keeps the empty set, and a null realm leaves the field unset, which disables
     * profile fetching in the listener.
     */
    public OtherProductAdapter(Context context, ArrayList<OtherProduct> items_list, RecyclerView recyclerView, FloatingActionButton goToTop, Realm realm, HashSet<Integer> adPositions) {
        this.context = context;
        this.items_list = items_list;
        if (adPositions != null) {
            this.adPositions = adPositions;
        }
        if (realm != null) {
            this.realm = realm;
        }
        this.businessProfileAdvs = new ArrayList<>();
        // Both markers start at the highest slot passed in; for slots {5, 10, 15} they start at
        // 15, so rows 5, 10 and 15 stay standard ads and later profile slots are placed after 15.
        lastPosition = lastAdPosition();
        lastStandardAdvPosition = lastPosition;
        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        mode = myLang.getString("data_mode", "standart");
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // lastVisibleItem here still holds the value stored on the previous scroll event,
                // since it is refreshed just below; the button appears only when scrolling up (dy
                // < 0) past row 15.
                if (goToTop != null) {
                    if (lastVisibleItem > 15) {
                        if (dy < 0) {
                            goToTop.show();
                        } else {
                            goToTop.hide();
                        }
                    } else {
                        goToTop.hide();
                    }
                }
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Triggers when more than 10 rows exist and the last visible row is within 10 of
                // the end; e.g. with 40 rows it fires once the last visible row reaches 30,
                // provided no load is running and hasMoreData is set.
                if (!loading && totalItemCount > visibleThreshold && totalItemCount <= (lastVisibleItem + visibleThreshold) && hasMoreData) {
                    // End has been reached
                    recyclerView.post(new Runnable() {
                        // Adapter changes are posted to run after the scroll callback because
                        // RecyclerView rejects notify calls made during a scroll callback.
                        public void run() {

                            Utils.log("trying to load more");

                            if (onLoadMoreListener != null) {
                                Utils.log("item count 1: " + getItemCount());
                                // A null entry is the loading footer; getItemViewType maps a null
                                // product to VIEW_PROG, so the host must remove it when the next
                                // page arrives.
                                items_list.add(null);
                                Utils.log("item count: " + getItemCount());
                                notifyItemInserted(getItemCount() - 1);
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    });
                    // Set before the posted runnable runs, so scroll events arriving in the
                    // meantime don't post a second load.
                    setLoading(true);
                }

                if (realm != null) {
                    // Requests the next profile page when the highest slot is less than 10 rows
                    // past the last visible row, and only when no request is running and the last
                    // page was full.
                    if (!business_profiles_loading && businessProfileExists && lastPosition < lastVisibleItem + visibleThreshold) {
                        Utils.log("last pos: " + lastPosition + " " + lastVisibleItem);
                        getBusinessProfiles();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        // Ids come from getItemId, which returns the row position itself.
        setHasStableIds(true);
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    /**
     * Largest value in adPositions, or 0 when the set is empty or null; used to place the next
     * batch of profile slots after every existing one.
     */
    private int lastAdPosition() {
        int pos = 0;
        if (adPositions != null) {
            for (Integer itemPos : adPositions) {
                pos = Math.max(pos, itemPos);
            }
        }
        return pos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflater is created once from the first parent and reused; the banner and footer
        // branches below create their own inflater instead.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        if(viewType==VIEW_ITEM){
            OtherProductBinding binding= DataBindingUtil.inflate(layoutInflater, R.layout.other_product,parent,false);
            binding.setAdapter(this);
            return new OtherProductAdapter.ProductViewHolder(binding);
        } else if(viewType==VIEW_BUSINESS_PROFILE){
            ItemBusinessProfileAdBinding binding= DataBindingUtil.inflate(layoutInflater, R.layout.item_business_profile_ad,parent,false);
            binding.setAdapter(this);
            return new OtherProductAdapter.ProfileViewHolder(binding);

        } else if(viewType==VIEW_AD||viewType == VIEW_PROFILE_ADV){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_product_item, parent, false);
            return new OtherProductAdapter.AdsViewHolder(itemView);

        }else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
            return new OtherProductAdapter.ProgressViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof OtherProductAdapter.ProductViewHolder) {
            // Converts the adapter row to a list index by subtracting the slots at or below it;
            // e.g. with slots {5, 10}, row 12 maps to index 10.
            int realItemPosition=getRealItemPosition(position);
            OtherProduct product=items_list.get(realItemPosition);
            ProductViewHolder productViewHolder=(ProductViewHolder)viewHolder;
            productViewHolder.binding.setProduct(product);
            // The placeholder is set first so a recycled holder doesn't keep showing the previous
            // product's image while the new one loads.
            productViewHolder.binding.otherProductThumbnail.setImageResource(R.drawable.no_img_2);
            // The row position is stored as a tag on the image view, presumably for the image task
            // to check the view still belongs to this row.
            productViewHolder.binding.otherProductThumbnail.setTag(position);

            // Bitmaps are cached on the product itself; the order is in-memory bitmap, then the
            // file in the "thumbnails" disk folder, then a network load.
            if (product.getThumbnail() != null) {
                productViewHolder.binding.otherProductThumbnail.setImageBitmap(product.getThumbnail());
            } else if (product.getImgSmall() != null && product.getImgSmall().length() > 1) {
                // The context is cast to Activity here, so the adapter must be created with an
                // Activity context.
                FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(product.getImgSmall()), "thumbnails");
                if (fis != null) {
                    Bitmap bmp = BitmapFactory.decodeStream(fis);
                    if (bmp != null) {
                        productViewHolder.binding.otherProductThumbnail.setImageBitmap(bmp);
                        product.setThumbnail(bmp);
                    }
                } else {
                    if (mode.equalsIgnoreCase("standart")) {
                        // The task is built with the image view, URL, Activity and row position
                        // and is not kept; nothing is loaded from the network in any other data
                        // mode.
                        VolleyImageTask imageTask = new VolleyImageTask(productViewHolder.binding.otherProductThumbnail, product.getImgSmall(), (Activity) context, product.getImgSmall(), position);
                    }
                }
            }

        } else if (viewHolder instanceof OtherProductAdapter.AdsViewHolder) {
            // A banner row first tries the standard ad stored in Realm for this row with the
            // fewest views; if none exists it falls back to the least-viewed business profile
            // placed at the same row.
            AdProduct adProduct = getLeastViewedAdProduct(position);
            if (adProduct != null) {
                loadAdview(((AdsViewHolder) viewHolder).adView, adProduct);
            } else {
                BusinessProfileAdv businessProfileAdv = getSmallestBusinessAdv(position);
                if (businessProfileAdv != null) {
                    Utils.log("loading: " + position + "  " + businessProfileAdv.getImageUrl());
                    loadProfileAdview(((AdsViewHolder) viewHolder).adView, businessProfileAdv);
                }
            }
        } else if (viewHolder instanceof OtherProductAdapter.ProfileViewHolder) {
            Utils.log("binding profile: " + position);
            // The profile shown at this row is the least-viewed one assigned to it, and its
            // in-memory view count rises on every bind, so rebinding the same row counts again.
            BusinessProfileAdv businessProfileAdv = getSmallestBusinessAdv(position);
            if (businessProfileAdv != null) {
                businessProfileAdv.setViewCount(businessProfileAdv.getViewCount() + 1);
                ((ProfileViewHolder) viewHolder).binding.setItem(businessProfileAdv);
                // The Realm statistic is keyed by profile id, row and the "PRODUCTS" placement;
                // its view count is overwritten with the in-memory value rather than incremented.
                BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class)
                        .equalTo("pId", businessProfileAdv.getId())
                        .equalTo("positionInList", businessProfileAdv.getP())
                        .equalTo("position", "PRODUCTS").findFirst();
                realm.beginTransaction();
                if (advStatistic != null) {
                    advStatistic.setViewCount(businessProfileAdv.getViewCount());
                }
                realm.commitTransaction();

            }
        } else if (viewHolder instanceof OtherProductAdapter.ProgressViewHolder) {
            TextView no_internet_textView = viewHolder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView no_more_data_textView = viewHolder.itemView.findViewById(R.id.text_listview_footer);
            ImageView try_again_button = viewHolder.itemView.findViewById(R.id.try_again);
            ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.progressbar_listview_footer);
            // Online, the footer shows the progress bar and its text; offline, it shows the retry
            // button and a tap that clears the offline flag, marks loading and asks the host for
            // the page again.
            if (!no_internet) {
                no_more_data_textView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                no_internet_textView.setVisibility(View.GONE);
                try_again_button.setVisibility(View.GONE);
            } else {
                no_more_data_textView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                no_internet_textView.setVisibility(View.VISIBLE);
                try_again_button.setVisibility(View.VISIBLE);
                viewHolder.itemView.setOnClickListener((view) ->{
                    if (onLoadMoreListener != null) {
                        setNo_internet(false);
                        setLoading(true);
                        // Rebinds the footer, the last row, so it switches back to the progress
                        // state before the request starts.
                        notifyItemChanged(getItemCount() - 1);
                        onLoadMoreListener.onLoadMore();
                    }
                });
            }
        }
    }

    /**
     * Picks, among profiles whose slot row equals position, the one with the lowest view count;
     * ties go to the later one because of the <= check, e.g. counts 3, 1, 1 choose the third
     * profile.
     */
    private BusinessProfileAdv getSmallestBusinessAdv(int position) {
        BusinessProfileAdv businessProfileAdv = null;
        int min = 0;
        for (BusinessProfileAdv businessProfileAdv1 : businessProfileAdvs) {
            if (businessProfileAdv1.getP() == position) {
                if (businessProfileAdv == null) {
                    min = businessProfileAdv1.getViewCount();
                    businessProfileAdv = businessProfileAdv1;
                } else {
                    if (businessProfileAdv1.getViewCount() <= min) {
                        min = businessProfileAdv1.getViewCount();
                        businessProfileAdv = businessProfileAdv1;
                    }
                }
            }
        }
        return businessProfileAdv;
    }

    /**
     * Nothing happens when the profile has no image URL, so the banner keeps whatever image and
     * click listener the recycled view had before.
     */
    private void loadProfileAdview(ImageView imageView, BusinessProfileAdv businessProfileAdv) {
        if (businessProfileAdv != null && businessProfileAdv.getImageUrl() != null) {
            Utils.log("loaded new profile ad with title: " + businessProfileAdv.getName());

            // GIF banners must be decoded with asGif to animate; both branches cache the source
            // data on disk and prefer RGB_565 to halve bitmap memory.
            if (businessProfileAdv.isGif()) {
                GlideApp.with(context)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(businessProfileAdv.getImageUrl())
                        .into(imageView);
            } else {
                GlideApp.with(context)
                        .asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(businessProfileAdv.getImageUrl())
                        .into(imageView);
            }

            // Counts one view per bind and mirrors it into the Realm statistic, as the
            // profile-card branch of onBindViewHolder does.
            businessProfileAdv.setViewCount(businessProfileAdv.getViewCount() + 1);

            BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class)
                    .equalTo("pId", businessProfileAdv.getId())
                    .equalTo("positionInList", businessProfileAdv.getP())
                    .equalTo("position", "PRODUCTS").findFirst();
            realm.beginTransaction();
            if (advStatistic != null) {
                advStatistic.setViewCount(businessProfileAdv.getViewCount());
            }
            realm.commitTransaction();

            // The click handler captures the statistic found at bind time; profiles without a
            // pType ignore clicks and record no click.
            imageView.setOnClickListener(view -> {
                if (businessProfileAdv.getpType() == null) return;

                if (advStatistic != null) {
                    realm.beginTransaction();
                    advStatistic.setClickCount(advStatistic.getClickCount() + 1);
                    realm.commitTransaction();
                }

                Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
                intent.putExtra("profileId", businessProfileAdv.getId());
                intent.putExtra("name", businessProfileAdv.getName());
                intent.putExtra("type", businessProfileAdv.getpType());
                context.startActivity(intent);
            });
        }
    }

    /**
     * Builds an AdProduct from the least-viewed stored ad for this row, or returns null when there
     * is none, its id is missing or the text "null", or parsing throws.
     */
    private AdProduct getLeastViewedAdProduct(int position) {
        JSONObject object = Utils.getSmallestViewCountAdByPositionInList(position, "PRODUCTS", realm);
        if (object != null) {
            try {
                if (object.has("id") && !object.getString("id").equalsIgnoreCase("null")) {
                    AdProduct adProduct = new AdProduct();
                    // bannerUrl is read with getString, so an entry without it throws, is caught
                    // below, and the row falls back to a business profile.
                    adProduct.setBannerUrl(object.getString("bannerUrl"));
                    if (object.has("url")) {
                        adProduct.setUrl(object.getString("url"));
                    }
                    if (object.has("webview")) {
                        adProduct.setWebview(object.getBoolean("webview"));
                    }
                    if (object.has("title")) {
                        adProduct.setTitle(object.getString("title"));
                    }

                    Utils.log("title is: " + object.optString("title"));

                    if (object.has("id") && !object.isNull("id")) {
                        adProduct.setId(object.getLong("id"));
                    }

                    // A missing "gif" key counts as false.
                    boolean gif=(object.has("gif")&& object.getBoolean("gif"));
                    adProduct.setGif(gif);

                    return adProduct;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Every bind records one view for the ad through Utils when the ad has an id.
     */
    private void loadAdview(ImageView imageView, AdProduct adProduct) {
        Utils.log("loaded new ad with title: " + adProduct.getTitle());
        if(adProduct.isGif()){
            GlideApp.with(context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(adProduct.getBannerUrl())
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(adProduct.getBannerUrl())
                    .into(imageView);
        }

        if(adProduct.getId()!=null){
            Utils.increaseViewCount(adProduct.getId().toString(),realm);
        }

        // Ads without a URL don't respond to clicks and record no click.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adProduct.getUrl()!=null){

                    if (adProduct.getId() != null) Utils.increaseClickCount(adProduct.getId().toString(),realm);

                    String url = adProduct.getUrl();
                    // Ads not flagged as webview open in a Custom Tab with a share item and page
                    // title; a failure to launch is only logged.
                    if(!adProduct.isWebview()){
                        try {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.addDefaultShareMenuItem();
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(context, Uri.parse(url));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else {
                        // Webview ads open inside the app's AdViewActivity with the URL and title.
                        Intent intent =new Intent(context, AdViewActivity.class);
                        intent.putExtra("url",adProduct.getUrl());
                        intent.putExtra("title",adProduct.getTitle());
                        context.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Called by the host once a page has arrived (or failed) so the scroll listener may request
     * the next one.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    @Override
    public int getItemCount() {
        // Row count is the list size plus the slots that fit inside it, counted twice so slots
        // pushed down by earlier slots are included; e.g. 12 items with slots {5, 10, 15} give 12
        // + 2 = 14 rows, since slot 15 falls past row 13. An empty list shows no rows at all,
        // slots included.
        int itemCount = 0;
        if (items_list.size() > 0) {
            itemCount = items_list.size();
            itemCount = itemCount + getAdvCountOver(itemCount + getAdvCountOver(itemCount));
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A slot row also maps to a list index, and a null entry there (the footer) wins over the
        // slot check.
        int realPosition=getRealItemPosition(position);
        OtherProduct otherProduct=items_list.get(realPosition);
        if(otherProduct==null){
            return VIEW_PROG;
        }else {
            if(adPositions!=null){
                if(adPositions.contains(position)){
                    // Slots up to the constructor's highest slot are standard ads; higher slots
                    // came from profile responses and become either an image banner or a profile
                    // card.
                    if(position > lastStandardAdvPosition){
                        if(profile_ad_positions.contains(position)){
                            return VIEW_PROFILE_ADV;
                        }else {
                            return VIEW_BUSINESS_PROFILE;
                        }
                    }else {
                        return VIEW_AD;
                    }
                }else {
                    return VIEW_ITEM;
                }
            }else {
                return VIEW_ITEM;
            }
        }
    }

    /**
     * Counts slots at or below the row, including the row itself, so a slot row maps to the same
     * index as the product row just before it.
     */
    private int getRealItemPosition(int position) {
        int pos=0;
        if(adPositions!=null){
            for(int adPos:adPositions){
                if(adPos<=position){
                    pos++;
                }
            }
        }
        return position-pos;
    }

    /**
     * Maps a list index to its adapter row. Each pass counts the ad slots up to the index shifted
     * by the previous count, so ads pushed in by earlier ads are included. For list index 13 with
     * slots {5, 10, 15}: 2 slots up to 13, then 3 up to 15, then 3 up to 16, so the row is 16.
     */
    private int getAdapterRow(int index) {
        int advCount = getAdvCountOver(index);
        advCount = getAdvCountOver(index + advCount);
        return index + getAdvCountOver(index + advCount);
    }

    /**
     * Number of slots at or below the given row; 0 when there are none.
     */
    private int getAdvCountOver(int position){
        int advCount = 0;
        if (adPositions != null) {
            for (int pos : adPositions) {
                if (pos <= position) {
                    advCount++;
                }
            }
        }
        return advCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setShowSimilars(boolean showSimilars) {
        this.showSimilars = showSimilars;
    }

    public void setLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    /**
     * Finds the first product whose id equals the numeric id and rebinds its row; a non-numeric id
     * throws NumberFormatException, which is caught and logged.
     */
    public void notifyItemById(String id) {
        try{
            for (OtherProduct otherProduct : items_list) {
                if (otherProduct != null && otherProduct.getId().equals(Long.valueOf(id))) {
                    notifyItemChanged(getAdapterRow(items_list.indexOf(otherProduct)));
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Public lists open the product details, through the launcher when the host set one so it can
     * receive a result; private lists open the owner's details view, which needs a stored
     * username.
     */
    public void onProductClick(OtherProduct product) {
        if (!isPrivate) {
            Intent intent = new Intent(context, OtherProductDetails.class);
            intent.putExtra("id", product.getId().toString());
            intent.putExtra("showSimilars", showSimilars);
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                context.startActivity(intent);
            }
        } else {
            String username = myLang.getString("username", null);
            if (username != null) {
                Intent intent = new Intent(context, MyOtherProductDetailsActivity.class);
                intent.putExtra("id", product.getId().toString());
                intent.putExtra("ignoreReason", product.getIgnoreReason());
                intent.putExtra("title", product.getTitle());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getString(R.string.not_sign_in), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The menu lists only the options the product carries, in the order given, and isn't shown
     * when the product has none; options with a null name are skipped.
     */
    public void onMenuClicked(View view, OtherProduct product){
        if (product.getOptions() != null && product.getOptions().size() != 0) {

            // The theme wrapper makes the popup use the app's dialog style.
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.AlertDialogCustom), view);
            popupMenu.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();

                // Archiving a VIP product asks for confirmation first; other products are archived
                // at once.
                if (id == ARCHIVE_OPTION) {
                    if (product.getVip()) {
                        validateArchive(product);
                    } else {
                        sendToArchive(product, Utils.getAvailableServerUrl(null), true);
                    }
                }

                if(id == RESTORE_OPTION){
                    restoreArchive(product,Utils.getAvailableServerUrl(null),true);
                }

                if (id == REPUBLISH_OPTION) {
                    republishProduct(product, Utils.getAvailableServerUrl(null), true);
                }

                if (id == EDIT_OPTION) {
                    Intent intent = new Intent(context, EditMyProductActivity.class);
                    intent.putExtra("id", product.getId().toString());
                    intent.putExtra("productDetails", product.getTitle());
                    context.startActivity(intent);
                }
                return true;
            });
            for (ProductOption productOption : product.getOptions()) {
                if (productOption.getOption() == null) continue;
                if (productOption.getOption().equalsIgnoreCase("ARCHIVE")) {
                    popupMenu.getMenu().add(0, ARCHIVE_OPTION, 0, productOption.getLocaleTitle());
                }
                if(productOption.getOption().equalsIgnoreCase("REPUBLISH")){
                    popupMenu.getMenu().add(0, REPUBLISH_OPTION, 0, productOption.getLocaleTitle());
                }
                if(productOption.getOption().equalsIgnoreCase("EDIT")){
                    popupMenu.getMenu().add(0, EDIT_OPTION, 0, productOption.getLocaleTitle());
                }
                if(productOption.getOption().equalsIgnoreCase("RESTORE")){
                    popupMenu.getMenu().add(0, RESTORE_OPTION, 0, productOption.getLocaleTitle());
                }
            }
            popupMenu.show();
        }
    }

    private void sendToArchive(OtherProduct otherProduct, String baseUrl, boolean rty) {

        // A non-cancelable progress dialog blocks the screen until the request answers; every
        // response and error path dismisses it.
        ProgressDialog pr = new ProgressDialog(context, R.style.AlertDialogCustom);
        pr.setTitle(context.getString(R.string.waiting_save));
        pr.setMessage(context.getString(R.string.waiting_save_messsage));
        pr.setCancelable(false);
        pr.show();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String url;
        // Accounts with stored "businessData" use the business archive endpoint; all others use
        // the premium one; the product id is appended to the path.
        if (sharedPreferences.contains("businessData")) {
            url = baseUrl + context.getString(R.string.archiveProductUrl) + otherProduct.getId();
        } else {
            url = baseUrl + context.getString(R.string.archiveProductUrlPremium) + otherProduct.getId();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        Utils.log("response product archive: " + jsonObject);

                        if (pr.isShowing()) {
                            pr.dismiss();
                        }

                        // On success the product is removed from the list; removal at index 0
                        // refreshes everything, other indexes are mapped to their adapter row
                        // before notifyItemRemoved.
                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {
                                int index = items_list.indexOf(otherProduct);
                                items_list.remove(otherProduct);

                                if (index == 0) {
                                    notifyDataSetChanged();
                                } else {
                                    notifyItemRemoved(getAdapterRow(index));
                                }
                            } else {
                                if (jsonObject.has("error")) {
                                    Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                                }
                            }

                        } else {
                            if(jsonObject.has("error")){
                                Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                       if (pr.isShowing()) {
                            pr.dismiss();
                        }
                    }
                }, error -> {
            if (pr.isShowing()) {
                pr.dismiss();
            }
            error.printStackTrace();
            // An authorization failure clears the stored tokens and isn't retried; other errors
            // retry once against another server URL when a network is connected, since the retry
            // passes rty = false.
            if (error instanceof AuthFailureError) {
                Utils.clearUserTokens((Activity) context);
            } else {
                if (rty) {
                    if (Utils.isNetworkConnected()) {
                        sendToArchive(otherProduct, Utils.getAvailableServerUrl(baseUrl), false);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }
            }

        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map getHeaders() {
                // The authorization header is sent only when username, access token and token type
                // are all stored, as "<token_type> <access_token>".
                HashMap headers = new HashMap();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        stringRequest.setTag(context);
        // Arguments are initial timeout 0 ms, one Volley retry and backoff multiplier 1; the
        // server switch in the error handler is a separate, manual retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Same request flow as sendToArchive but against the restore endpoints; a restored product is
     * also removed from this list on success.
     */
    private void restoreArchive(OtherProduct otherProduct, String baseUrl, boolean rty) {

        ProgressDialog pr = new ProgressDialog(context, R.style.AlertDialogCustom);
        pr.setTitle(context.getString(R.string.waiting_save));
        pr.setMessage(context.getString(R.string.waiting_save_messsage));
        pr.setCancelable(false);
        pr.show();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String url;
        if (sharedPreferences.contains("businessData")) {
            url = baseUrl + context.getString(R.string.restoreProductUrl) + otherProduct.getId();
        } else {
            url = baseUrl + context.getString(R.string.restoreProductUrlPremium) + otherProduct.getId();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        Utils.log("restore product archive: " + jsonObject);

                        if (pr.isShowing()) {
                            pr.dismiss();
                        }

                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {
                                int index = items_list.indexOf(otherProduct);
                                items_list.remove(otherProduct);

                                if (index == 0) {
                                    notifyDataSetChanged();
                                } else {
                                    notifyItemRemoved(getAdapterRow(index));
                                }
                            } else {
                                if (jsonObject.has("error")) {
                                    Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                                }
                            }

                        } else {
                            if(jsonObject.has("error")){
                                Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pr.isShowing()) {
                            pr.dismiss();
                        }
                    }
                }, error -> {
            if (pr.isShowing()) {
                pr.dismiss();
            }
            error.printStackTrace();
            if (error instanceof AuthFailureError) {
                Utils.clearUserTokens((Activity) context);
            } else {
                if (rty) {
                    if (Utils.isNetworkConnected()) {
                        restoreArchive(otherProduct, Utils.getAvailableServerUrl(baseUrl), false);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }
            }

        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map getHeaders() {
                HashMap headers = new HashMap();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        stringRequest.setTag(context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * POSTs the product id to the republish endpoint with the same dialog, header and one-retry
     * flow as the archive requests; the list isn't changed, only a message is shown.
     */
    private void republishProduct(OtherProduct otherProduct, String baseUrl, boolean rty) {
        ProgressDialog pr = new ProgressDialog(context, R.style.AlertDialogCustom);
        pr.setTitle(context.getString(R.string.waiting_save));
        pr.setMessage(context.getString(R.string.waiting_save_messsage));
        pr.setCancelable(false);
        pr.show();

        String url = baseUrl + context.getString(R.string.republishOtherProductUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        Utils.log("republish product: " + jsonObject);

                        if (pr.isShowing()) {
                            pr.dismiss();
                        }

                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {
                                Toast.makeText(context, context.getString(R.string.product_republished), Toast.LENGTH_LONG).show();
                            } else {
                                if (jsonObject.has("error")) {
                                    Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                                } else {
                                    // A refusal without an "error" field is shown in a dialog,
                                    // using "text" for English and "textRu" for any other app
                                    // language, or the generic error string when the matching
                                    // field is absent.
                                    String lang = Lingver.getInstance().getLanguage();
                                    String errorText = context.getString(R.string.error_title);
                                    if (lang.equalsIgnoreCase("en")) {
                                        if (jsonObject.has("text")) {
                                            errorText = jsonObject.getString("text");
                                        }
                                    } else {
                                        if (jsonObject.has("textRu")) {
                                            errorText = jsonObject.getString("textRu");
                                        }
                                    }

                                    new AlertDialog.Builder(context)
                                            .setIcon(android.R.drawable.ic_dialog_info)
                                            .setTitle(context.getString(R.string.dialog_title_info))
                                            .setMessage(errorText)
                                            .setPositiveButton(context.getString(R.string.okT), (dialog, which) -> {
                                            })
                                            .show();
                                }
                            }

                        } else {
                            if(jsonObject.has("error")){
                                Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }

                        }

                    } catch (Exception e) {
                        if (pr.isShowing()) {
                            pr.dismiss();
                        }
                        e.printStackTrace();
                    }
                }, error -> {
            if (pr.isShowing()) {
                pr.dismiss();
            }
            error.printStackTrace();
            if (error instanceof AuthFailureError) {
                Utils.clearUserTokens((Activity) context);
            } else {
                if (rty) {
                    if (Utils.isNetworkConnected()) {
                        republishProduct(otherProduct, Utils.getAvailableServerUrl(baseUrl), false);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }
            }

        }) {
            /**
             * Passing some parameters in body request
             */
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", otherProduct.getId().toString());

                return params;
            }

            /**
             * Passing some request headers
             */
            @Override
            public Map getHeaders() {
                HashMap headers = new HashMap();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        stringRequest.setTag(context);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Confirmation dialog shown before archiving a VIP product; OK starts sendToArchive with the
     * first available server and one retry allowed.
     */
    private void validateArchive(OtherProduct otherProduct){
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
        alertDialog.setTitle(context.getString(R.string.approve));
        alertDialog.setMessage(context.getString(R.string.approve_archive_message));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> {
            sendToArchive(otherProduct, Utils.getAvailableServerUrl(null), true);
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * Requests the next page of up to MAX_PROFILES business profiles of type "OTHER" for this
     * device and language, filtered by category and, only when a category is set, also by
     * sub-category.
     */
    private void getBusinessProfiles() {

        String baseUrl = Utils.getAvailableServerUrl(null);

        String url = baseUrl + context.getString(R.string.listBusinessProfilesInList);

        String lang = Lingver.getInstance().getLanguage();

        HashMap<String, String> params = new HashMap<>();

        // The device's ANDROID_ID is sent as devId.
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        params.put("max", String.valueOf(MAX_PROFILES));
        params.put("offset", String.valueOf(offset_profiles));
        params.put("devId", deviceId);
        params.put("lang", lang);

        if(categoryId!=null){
            params.put("categoryId",categoryId);
            if(subCategoryId!=null){
                params.put("subCategoryId",subCategoryId);
            }
        }

        params.put("pType","OTHER");

        // Set before the request is queued so the scroll listener doesn't start a second one;
        // manageResponseProfiles or the error handler clears it.
        business_profiles_loading = true;

        try {
            String data = Utils.getParamsDataString(params);
            Utils.log("getbusiness profiles: " + url + data);

            // The parameters are appended to the URL as a query string because the request is a
            // GET.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("response business profiles: " + response);

                        JSONObject jsonObject = Utils.getJsonFromString(response);

                        manageResponseProfiles(jsonObject);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                    business_profiles_loading = false;
                }
            });
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a profile page into new slots: each profile with server index p is placed at
     * lastPosition + (p + 1) * step, so with lastPosition 15 and step 10, p = 0 lands at row 25
     * and p = 1 at row 35. Profiles sharing a p share a row, where getSmallestBusinessAdv shows
     * the least-viewed one.
     */
    private void manageResponseProfiles(JSONObject jsonObject) {
        try {
            // A null or missing "step" keeps the previous spacing, starting at 10.
            if (!jsonObject.isNull("step")) {
                step = jsonObject.getInt("step");
            }

            // One transaction covers every statistic created for the page; any exception cancels
            // it below so Realm isn't left inside a transaction.
            realm.beginTransaction();
            if (jsonObject.has("profiles")) {
                JSONArray jsonArray = jsonObject.getJSONArray("profiles");
                for (int i = 0; i < jsonArray.length(); i++) {

                    BusinessProfileAdv businessProfileAdv = new BusinessProfileAdv(jsonArray.getJSONObject(i));
                    // Both lines compute the same row from the server's p, so the slot is added
                    // before p is overwritten with the row it now stands for.
                    adPositions.add(lastPosition + ((businessProfileAdv.getP() + 1) * step));
                    businessProfileAdv.setP(lastPosition + ((businessProfileAdv.getP() + 1) * step));

                    BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class)
                            .equalTo("pId", businessProfileAdv.getId())
                            .equalTo("positionInList", businessProfileAdv.getP())
                            .equalTo("position", "PRODUCTS").findFirst();

                    // A statistic is created with zero counts the first time a profile appears at
                    // a row; otherwise its stored view count seeds the in-memory one so
                    // least-viewed selection continues across sessions.
                    if (advStatistic == null) {
                        advStatistic = realm.createObject(BusinessAdvStatistic.class);
                        advStatistic.setPosition("PRODUCTS");
                        advStatistic.setpId(businessProfileAdv.getId());
                        advStatistic.setPositionInList(businessProfileAdv.getP());
                        advStatistic.setViewCount(0);
                        advStatistic.setClickCount(0);
                    } else {
                        businessProfileAdv.setViewCount(advStatistic.getViewCount());
                    }

                    businessProfileAdvs.add(businessProfileAdv);
                    // Only profiles with an image become banner rows; the rest are shown as
                    // profile cards.
                    if (businessProfileAdv.getImageUrl() != null) {
                        profile_ad_positions.add(businessProfileAdv.getP());
                    }
                }

                offset_profiles = offset_profiles + jsonArray.length();
                lastPosition = lastAdPosition();
                // Paging continues only while the server returns a full page of MAX_PROFILES; an
                // empty or short page ends profile requests.
                businessProfileExists = (jsonArray.length() >= MAX_PROFILES);
            }

            realm.commitTransaction();

            business_profiles_loading = false;
            // A full refresh is needed because each new slot shifts the rows of everything after
            // it.
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the open transaction is cancelled and the loading flag cleared so a later
            // scroll can try again.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            business_profiles_loading = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the data-bound product row; the binding also receives this adapter so the layout can
     * call its click handlers.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final OtherProductBinding binding;

        public ProductViewHolder(OtherProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Holds the data-bound business-profile card whose binding calls onClickItem.
     */
    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        private final ItemBusinessProfileAdBinding binding;

        public ProfileViewHolder(ItemBusinessProfileAdBinding itemView) {
            super(itemView.getRoot());
            binding=itemView;
        }
    }

    /**
     * Footer row; onBindViewHolder looks up its views on each bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by standard ads and image-banner profiles; the single ImageView receives both the
     * image and the click handler.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        private ImageView adView;

        public AdsViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_product_view);
        }
    }

    /**
     * Click handler for profile cards: profiles without a pType are ignored; otherwise the Realm
     * click count for this profile, row and "PRODUCTS" placement goes up by one before the profile
     * details open.
     */
    public void onClickItem(BusinessProfileAdv businessProfileAdv) {
        Utils.log("clicked business");
        if (businessProfileAdv.getpType() == null) return;

        BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class)
                .equalTo("pId", businessProfileAdv.getId())
                .equalTo("positionInList", businessProfileAdv.getP())
                .equalTo("position", "PRODUCTS").findFirst();
        realm.beginTransaction();
        if (advStatistic != null) {
            advStatistic.setClickCount(advStatistic.getClickCount() + 1);
        }
        realm.commitTransaction();

        Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
        intent.putExtra("profileId", businessProfileAdv.getId());
        intent.putExtra("name", businessProfileAdv.getName());
        intent.putExtra("type", businessProfileAdv.getpType());
        intent.putExtra("imageUrl", businessProfileAdv.getImageUrl());
        context.startActivity(intent);
    }

    /**
     * Ids equal row positions, so a row keeps its id while the product or slot shown there
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
