/*
 * Feeds a RecyclerView with car listings interleaved with two kinds of promoted rows: standard
 * banner ads at adapter positions supplied by the caller, and business-profile promotions fetched
 * page by page from the server as the user scrolls and placed after the last known ad slot. Each
 * adapter position maps back to a list index by subtracting the ad slots at or before it, so
 * adPositions, lastStandardAdvPosition and lastPosition must stay consistent with cars_list. A
 * scroll listener drives both paging of cars through OnLoadMoreListener, shown by a null footer
 * entry, and paging of profiles. Ad view and click counts are stored in Realm. A per-item popup
 * menu sends archive, restore and republish requests, each able to fall back once to another
 * server URL.
 */
package com.tm.rentedex.carProduct;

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
import com.tm.rentedex.databinding.CarProductBinding;
import com.tm.rentedex.databinding.ItemBusinessProfileAdCarsBinding;
import com.tm.rentedex.myProducts.EditMyCarProductActivity;
import com.tm.rentedex.myProducts.MyCarProductDetailsActivity;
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

/**
 * Uses the raw RecyclerView.Adapter type because it returns four holder classes; view types are
 * chosen in getItemViewType and matched again by instanceof in onBindViewHolder.
 */
public class CarProductAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType; VIEW_AD and VIEW_PROFILE_ADV share the banner
     * layout, and any other value falls through to the footer layout in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_AD = 3;
    private final int VIEW_BUSINESS_PROFILE = 2;
    private final int VIEW_PROFILE_ADV = 4;

    private final Context context;
    /**
     * Car rows in display order without ad slots; a trailing null stands for the loading footer.
     * The caller's list is held directly, so removals made here change it too.
     */
    private final List<CarProduct> cars_list;
    /**
     * When true, clicks open the owner's detail screen and require a signed-in user.
     */
    private boolean isPrivate;

    /**
     * Default shared preferences, read for the data mode and the signed-in username.
     */
    SharedPreferences myLang;
    /**
     * Menu item ids used both when building the popup in onMenuClicked and when dispatching its
     * clicks.
     */
    private final static int ARCHIVE_OPTION = 0;
    private final static int RESTORE_OPTION = 1;
    private final static int REPUBLISH_OPTION = 2;
    private final static int EDIT_OPTION = 3;

    private LayoutInflater layoutInflater;

    /**
     * Footer row; its child views are looked up again on each bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Chooses between the spinner state and the tap-to-retry state of the footer row.
     */
    private boolean no_internet;

    /**
     * Adapter positions of ad slots. The set passed to the constructor is stored, not copied, and
     * gains the business-profile slots as they arrive; without one an empty set is used.
     */
    private HashSet<Integer> adPositions = new HashSet<>();
    /**
     * Holds ad view and click statistics; business profiles are fetched only when it is set, and
     * profile binding uses it without a null check.
     */
    private Realm realm;
    /**
     * Thumbnails are downloaded only in the "standart" mode; in any other mode only images already
     * in memory or on disk are shown.
     */
    String mode;
    /**
     * Page size for business profiles; a shorter page means no more exist.
     */
    private static final int MAX_PROFILES = 20;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private final int visibleThreshold = 10;
    /**
     * Refreshed on each scroll event; lastVisibleItem also decides the go-to-top button.
     */
    private int lastVisibleItem, totalItemCount;
    private boolean hasMoreData;
    private ActivityResultLauncher<Intent> launcher;
    private boolean showSimilars = true;

    /**
     * lastStandardAdvPosition is the largest caller-supplied ad slot and never changes, so any
     * slot beyond it is a business-profile slot. lastPosition is the largest slot overall and is
     * the base from which the next page of profiles is placed.
     */
    private int lastStandardAdvPosition, lastPosition;
    /**
     * Business-profile slots whose profile has an image; these are shown as banners instead of
     * profile cards.
     */
    private final HashSet<Integer> profile_ad_positions = new HashSet<>();
    /**
     * Number of profiles already received, sent as the paging offset.
     */
    private int offset_profiles = 0;
    /**
     * Prevents overlapping profile requests; cleared on response or on error.
     */
    private boolean business_profiles_loading = false;
    /**
     * Spacing between profile slots, replaced by the server's "step" whenever the response carries
     * one.
     */
    private int step = 10;

    /**
     * A null adPositions keeps the empty set and a null realm disables profile loading. When a
     * RecyclerView is given it must use a LinearLayoutManager, because the scroll listener casts
     * its layout manager to that class.
     */
    public CarProductAdapter(Context context, ArrayList<CarProduct> cars_list, RecyclerView rv, final FloatingActionButton goToTop, Realm realm, HashSet<Integer> adPositions) {
        this.context = context;
        this.cars_list = cars_list;
        if (adPositions != null) {
            this.adPositions = adPositions;
        }
        if (realm != null) {
            this.realm = realm;
        }

        // Both start at the largest caller-supplied slot, or 0 when there are none, so profiles
        // are placed after every standard ad.
        lastStandardAdvPosition = lastPosition = lastAdPosition();

        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        mode = myLang.getString("data_mode", "standart");

        if (rv != null) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);


                    // The button appears only while scrolling up (dy < 0) past row 15;
                    // lastVisibleItem still holds the value from the previous scroll event at this
                    // point.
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

                    // Example: with 40 rows and the last visible at 31, 40 <= 41 requests a page,
                    // provided none is loading and more data is expected; lists of 10 rows or
                    // fewer never page.
                    if (!loading && totalItemCount > visibleThreshold && (totalItemCount <= (lastVisibleItem + visibleThreshold))
                            && hasMoreData) {
                        // The footer insert is posted instead of done inside the scroll callback,
                        // where RecyclerView does not allow adapter changes.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                Utils.log("trying to load more");
                                if (onLoadMoreListener != null) {
                                    Utils.log("item count 1: " + getItemCount());
                                    // A null entry becomes the progress footer through
                                    // getItemViewType.
                                    cars_list.add(null);
                                    Utils.log("item count: " + getItemCount());
                                    notifyItemInserted(getItemCount() - 1);
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        });
                        // Set at once, outside the posted runnable, so scroll events arriving
                        // before it runs do not queue a second page.
                        setLoading(true);
                    }

                    // Profiles are fetched when the last placed slot comes within visibleThreshold
                    // rows of the view; this stops once a short page has cleared
                    // businessProfileExists.
                    if (realm != null && !business_profiles_loading && businessProfileExists && (lastPosition < (lastVisibleItem + visibleThreshold))) {
                        Utils.log("last pos: " + lastPosition + " " + lastVisibleItem);
                        getBusinessProfiles();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });

        }

        // Ids are the positions themselves (see getItemId), so an id follows a slot rather than a
        // car.
        this.setHasStableIds(true);


    }


    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    /**
     * Takes effect when the footer is next bound.
     */
    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent and reused for the data-bound
        // layouts.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == VIEW_ITEM) {
            CarProductBinding productBinding = DataBindingUtil.inflate(layoutInflater, R.layout.car_product, parent, false);
            productBinding.setAdapter(this);
            return new CarViewHolder(productBinding);
        }

        if (viewType == VIEW_BUSINESS_PROFILE) {
            ItemBusinessProfileAdCarsBinding profileAdCarsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_business_profile_ad_cars, parent, false);
            profileAdCarsBinding.setAdapter(this);
            return new ProfileViewHolder(profileAdCarsBinding);
        }


        // The banner holder does not keep its view type, so onBindViewHolder decides between a
        // standard ad and a profile by what is stored for the position.
        if (viewType == VIEW_AD || viewType == VIEW_PROFILE_ADV) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_product_item, parent, false);
            return new AdsViewHolder(v);
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);

        return new ProgressViewHolder(v);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Car rows map the adapter position back to a list index by removing the ad slots in front
        // of it.
        if (holder instanceof CarViewHolder) {

            int realPosition = getRealNewsPosition(position);

            CarProduct product = cars_list.get(realPosition);


            CarViewHolder carViewHolder = (CarViewHolder) holder;

            carViewHolder.binding.setCarProduct(product);

            // The placeholder is set first because holders are recycled and would otherwise keep
            // the previous car's image.
            carViewHolder.binding.carProductThumbnail.setImageResource(R.drawable.no_img);

            // The tag records which adapter position this image view is bound to; the same
            // position is passed to the download task.
            carViewHolder.binding.carProductThumbnail.setTag(position);

            // Image sources in order: the bitmap already kept on the product, the file in the
            // "thumbnails" disk folder, then a network download in standard mode only. A disk hit
            // is cached on the product for later binds; an undecodable file leaves the
            // placeholder.
            if (product.getThumbnail() != null) {
                carViewHolder.binding.carProductThumbnail.setImageBitmap(product.getThumbnail());
            } else if (product.getImgSmall() != null) {
                // Requires the context to be an Activity.
                FileInputStream fis = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(product.getImgSmall()), "thumbnails");
                if (fis != null) {
                    Bitmap b = BitmapFactory.decodeStream(fis);
                    if (b != null) {
                        carViewHolder.binding.carProductThumbnail.setImageBitmap(b);
                        product.setThumbnail(b);
                    }
                } else if (mode.equalsIgnoreCase("standart")) {
                    new VolleyImageTask(carViewHolder.binding.carProductThumbnail, product.getImgSmall(), (Activity) context, product.getImgSmall(), position);
                }

            }
        }

        // Banner slots take a standard ad stored for this position first and fall back to a
        // business profile with an image placed here.
        if (holder instanceof AdsViewHolder) {
            int pos = position;
            AdProduct product = getLeastViewedAdProduct(pos);

            if (product != null) {
                loadAdview(((AdsViewHolder) holder).adView, product);
            } else {

                BusinessProfileAdv adv = getSmallestBusinessAdv(pos);

                if (adv != null) {
                    Utils.log("loading: " + pos + "  " + adv.getImageUrl());
                    loadProfileAdview(((AdsViewHolder) holder).adView, adv);
                }
            }
        }

        // Each bind of a profile card counts as a view, so rebinding while scrolling counts again.
        // The count is raised in memory and copied into the Realm statistic.
        if (holder instanceof ProfileViewHolder) {
            int pos = position;

            Utils.log("binding profile: " + pos);

            BusinessProfileAdv adv = getSmallestBusinessAdv(pos);
            if (adv != null) {
                adv.setViewCount(adv.getViewCount() + 1);
                ((ProfileViewHolder) holder).binding.setItem(adv);
                // Found by profile id, slot and list name, the same key manageResponseProfiles
                // creates.
                BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", adv.getId()).
                        equalTo("positionInList", adv.getP()).equalTo("position", "CARS").findFirst();
                // The transaction is opened even when no statistic exists, in which case the
                // commit writes nothing.
                realm.beginTransaction();
                if (advStatistic != null) {
                    advStatistic.setViewCount(adv.getViewCount());
                }
                realm.commitTransaction();
            }
        }


        if (holder instanceof ProgressViewHolder) {

            // The footer shows text and a spinner while loading, or the no-internet message and a
            // retry icon.
            TextView no_internet_text_listview_footer = holder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView text_listview_footer = holder.itemView.findViewById(R.id.text_listview_footer);
            ImageView try_again = holder.itemView.findViewById(R.id.try_again);
            ProgressBar progressbar_listview_footer = holder.itemView.findViewById(R.id.progressbar_listview_footer);

            if (!no_internet) {

                text_listview_footer.setVisibility(View.VISIBLE);
                progressbar_listview_footer.setVisibility(View.VISIBLE);

                no_internet_text_listview_footer.setVisibility(View.GONE);
                try_again.setVisibility(View.GONE);
            } else {

                text_listview_footer.setVisibility(View.GONE);
                progressbar_listview_footer.setVisibility(View.GONE);

                no_internet_text_listview_footer.setVisibility(View.VISIBLE);
                try_again.setVisibility(View.VISIBLE);

                // Tapping the offline footer retries: it clears the flag, marks loading so
                // scrolling does not add a second request, rebinds the footer to show the spinner,
                // then asks for the page again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onLoadMoreListener != null) {
                            CarProductAdapter.this.setNo_internet(false);
                            setLoading(true);

                            CarProductAdapter.this.notifyItemChanged(getItemCount() - 1);
                            onLoadMoreListener.onLoadMore();

                        }
                    }
                });
            }
        }


    }

    /**
     * Picks, among the profiles placed at this adapter position, the one with the fewest views; on
     * a tie the later one wins because of <=. Example: counts 3, 1, 1 at one slot select the
     * third. Several profiles can share a slot, so this rotates them as their counts grow. Returns
     * null when none is placed here.
     */
    private BusinessProfileAdv getSmallestBusinessAdv(int pos) {
        int smallestViewCount = 0;
        BusinessProfileAdv advProduct = null;
        for (BusinessProfileAdv adv : businessProfileAdvs) {
            if (adv.getP() == pos) {
                if (advProduct == null) {
                    advProduct = adv;
                    smallestViewCount = advProduct.getViewCount();
                } else {
                    if (adv.getViewCount() <= smallestViewCount) {
                        advProduct = adv;
                        smallestViewCount = advProduct.getViewCount();
                    }
                }
            }
        }

        return advProduct;
    }


    /**
     * When the profile has no image URL, nothing is loaded, counted or given a click listener.
     */
    private void loadProfileAdview(ImageView adView, BusinessProfileAdv product) {
        if (product != null) {
            final BusinessProfileAdv adv = product;

            if (adv.getImageUrl() != null) {
                Utils.log("loaded new profile ad with title: " + adv.getName());
                if (adv.isGif()) {
                    // GIFs are requested with asGif so they animate; both paths cache the source
                    // data on disk and prefer RGB_565 decoding, which uses less bitmap memory.
                    GlideApp
                            .with(context)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerInside()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .load(adv.getImageUrl())
                            .into(adView);
                } else {
                    GlideApp
                            .with(context)
                            .asDrawable()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerInside()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .load(adv.getImageUrl())
                            .into(adView);
                }


                // Same view counting as for profile cards, done each time the banner is bound.
                adv.setViewCount(adv.getViewCount() + 1);
                BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", adv.getId()).
                        equalTo("positionInList", adv.getP()).equalTo("position", "CARS").findFirst();

                realm.beginTransaction();
                if (advStatistic != null) {
                    advStatistic.setViewCount(adv.getViewCount());
                }
                realm.commitTransaction();


                // Clicks on profiles without a type do nothing; otherwise the click count is saved
                // before the profile screen opens with id, name and type.
                adView.setOnClickListener(view -> {

                    if (adv.getpType() == null) return;
                    if (advStatistic != null) {
                        realm.beginTransaction();
                        advStatistic.setClickCount(advStatistic.getClickCount() + 1);
                        realm.commitTransaction();
                    }
                    Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
                    intent.putExtra("profileId", adv.getId());
                    intent.putExtra("name", adv.getName());
                    intent.putExtra("type", adv.getpType());
                    context.startActivity(intent);

                });

            }
        }
    }

    /**
     * Turns the stored ad JSON for this position in the "CARS" list into an AdProduct. Returns
     * null when no ad is stored, when its id is missing or the text "null", or when a read fails,
     * for example a missing bannerUrl, which getString rejects with an exception.
     */
    private AdProduct getLeastViewedAdProduct(int pos) {

        JSONObject adObj = Utils.getSmallestViewCountAdByPositionInList(pos, "CARS", realm);

        if (adObj != null) {
            try {
                if (adObj.has("id") && !adObj.getString("id").equalsIgnoreCase("null")) {
                    AdProduct adProduct = new AdProduct();
                    adProduct.setBannerUrl(adObj.getString("bannerUrl"));

                    if (adObj.has("url")) adProduct.setUrl(adObj.getString("url"));
                    if (adObj.has("webview"))
                        adProduct.setWebview(adObj.getBoolean("webview"));
                    if (adObj.has("title")) {
                        adProduct.setTitle(adObj.getString("title"));
                    }
                    Utils.log("title is: " + adObj.optString("title"));
                    if (adObj.has("id") && !adObj.isNull("id")) adProduct.setId(adObj.getLong("id"));

                    // gif defaults to false when absent.
                    if (adObj.has("gif") && adObj.getBoolean("gif")) adProduct.setGif(true);
                    else adProduct.setGif(false);

                    return adProduct;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        return null;
    }


    /**
     * Shows a standard banner and counts a view when it has an id. On click it counts the click
     * and opens the URL in a Custom Tab, or in AdViewActivity when webview is set; clicks on
     * banners without a URL do nothing.
     */
    private void loadAdview(ImageView adView, AdProduct product) {
        final AdProduct adProduct = product;

        Utils.log("loaded new ad with title: " + adProduct.getTitle());

        if (adProduct.isGif()) {
            GlideApp
                    .with(context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(adProduct.getBannerUrl())
                    .into(adView);
        } else {
            GlideApp
                    .with(context)
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(adProduct.getBannerUrl())
                    .into(adView);
        }


        if (adProduct.getId() != null) Utils.increaseViewCount(adProduct.getId().toString(), realm);

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adProduct.getUrl() != null) {

                    if (adProduct.getId() != null) Utils.increaseClickCount(adProduct.getId().toString(), realm);

                    String url = adProduct.getUrl();

                    // Launch failures are printed and dropped, leaving the user on the list.
                    if (!adProduct.isWebview()) {
                        try {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(context, Uri.parse(url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(context, AdViewActivity.class);
                        intent.putExtra("url", adProduct.getUrl());
                        intent.putExtra("title", adProduct.getTitle());
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Largest ad slot, or 0 when the set is empty.
     */
    private int lastAdPosition() {

        int m = 0;

        if (adPositions != null) {
            for (int n : adPositions) {

                m = Math.max(m, n);
            }
        }

        return m;
    }

    /**
     * Only this class sets it to true, so the owner must clear it when a page arrives, or
     * scrolling never requests another.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Starts false and must be set true for the scroll listener to request any page.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }


    /**
     * Counts ad slots in two passes because slots push cars further down. Example: 20 cars and
     * slots {5, 15, 21}: 2 slots lie at or before 20, then 3 at or before 22, giving 23 rows.
     * Slots beyond the end of the cars are not shown, and an empty list shows nothing, not even
     * ads.
     */
    @Override
    public int getItemCount() {
        if (!cars_list.isEmpty()) {
            return cars_list.size() + getAdvCountOver(cars_list.size() + getAdvCountOver(cars_list.size()));
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {

        // The null footer is tested before ad slots, so a slot that maps onto the footer index
        // renders as the footer.
        if (cars_list.get(getRealNewsPosition(position)) == null) {
            Utils.log("progress bar");
            return VIEW_PROG;
        }

        if (adPositions != null) {
            if (adPositions.contains(position)) {

                // Slots past the last caller-supplied one belong to business profiles: banners
                // when the profile has an image, cards otherwise.
                if (position > lastStandardAdvPosition) {

                    if (profile_ad_positions.contains(position)) {
                        return VIEW_PROFILE_ADV;
                    }
                    return VIEW_BUSINESS_PROFILE;
                }

                return VIEW_AD;
            } else {
                return VIEW_ITEM;
            }
        } else {
            return VIEW_ITEM;
        }
    }

    /**
     * Subtracts every slot at or before the position, the slot itself included. Example: slots {3,
     * 11} and position 12 give 12 - 2 = 10. For a slot position the result is the index of the car
     * that follows it.
     */
    private int getRealNewsPosition(int position) {

        int m = 0;

        if (adPositions != null) {
            for (int n : adPositions) {
                if (n <= position) {
                    m++;
                }
            }

            return position - m;
        } else {
            return position;
        }
    }

    /**
     * Number of slots at or before the given position; used to turn list indexes into adapter
     * positions.
     */
    private int getAdvCountOver(int position) {

        int m = 0;

        if (adPositions != null) {
            for (int n : adPositions) {
                if (n <= position) {
                    m++;
                }
            }

        }

        return m;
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
     * Refreshes the row of the car with this id, turning its list index into an adapter position
     * by repeatedly adding the slots before it. Example: index 10 with slots {3, 11}: 10 + 1 = 11
     * gives 2 slots, 10 + 2 = 12 gives 2 again, so row 12 is refreshed. A non-numeric id throws,
     * which is printed and ignored; unknown ids change nothing.
     */
    public void notifyItemById(String id) {

        try {
            for (CarProduct product : cars_list) {
                if (product != null) {
                    if (product.getId().equals(Long.valueOf(id))) {

                        int index = cars_list.indexOf(product);

                        int advCounter1 = getAdvCountOver(index);

                        int advConter2 = getAdvCountOver(index + advCounter1);

                        int advCounter3 = getAdvCountOver(index + advConter2);

                        Utils.log("index: " + index + " advCounter1: " + advCounter1 + " advConter2: " + advConter2 + " advCounter3: " + advCounter3);

                        notifyItemChanged(index + advCounter3);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public listings open CarProductDetails, through the result launcher when one is set so its
     * owner receives the result. Own listings open the owner's details only for a signed-in user,
     * judged by a stored username, and otherwise show a toast.
     */
    public void onProductClick(CarProduct product) {

        if (!isPrivate) {
            Intent intent = new Intent(context, CarProductDetails.class);
            intent.putExtra("id", product.getId().toString());
            intent.putExtra("showSimilars", showSimilars);
            if (launcher != null) {
                launcher.launch(intent);
            } else
                context.startActivity(intent);

        } else {
            if (myLang.getString("username", null) != null) {
                Intent intent = new Intent(context, MyCarProductDetailsActivity.class);
                intent.putExtra("id", product.getId().toString());
                intent.putExtra("productDetails", product.getBrandModelDetails());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getString(R.string.not_sign_in), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the popup from the product's options; only ARCHIVE, REPUBLISH, EDIT and RESTORE are
     * recognised, case-insensitively, and others are skipped. Products without options get no
     * menu.
     */
    public void onMenuClicked(View view, CarProduct product) {

        if (product.getOptions() == null || product.getOptions().size() == 0) {
            // no menu
        } else {
            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(context, R.style.AlertDialogCustom), view);
            popup.setOnMenuItemClickListener(item -> {

                if (item.getItemId() == ARCHIVE_OPTION) {
                    // Archiving a VIP product asks for confirmation first. Each request starts
                    // with Utils.getAvailableServerUrl(null) and may fall back once.
                    if (product.getVip()) {

                        validateArchive(product);

                    } else {
                        sendToArchive(product, Utils.getAvailableServerUrl(null), true);
                    }
                }

                if (item.getItemId() == RESTORE_OPTION) {
                    restoreArchive(product, Utils.getAvailableServerUrl(null), true);
                }

                if (item.getItemId() == REPUBLISH_OPTION) {
                    republishProduct(product, Utils.getAvailableServerUrl(null), true);
                }
                if (item.getItemId() == EDIT_OPTION) {
                    Intent intent = new Intent(context, EditMyCarProductActivity.class);
                    intent.putExtra("id", product.getId().toString());
                    intent.putExtra("productDetails", product.getBrandModelDetails());
                    context.startActivity(intent);
                }
                return true;
            });

            for (ProductOption option : product.getOptions()) {
                if (option.getOption() != null) {
                    if (option.getOption().equalsIgnoreCase("ARCHIVE"))
                        popup.getMenu().add(0, ARCHIVE_OPTION, 0, option.getLocaleTitle());
                    if (option.getOption().equalsIgnoreCase("REPUBLISH"))
                        popup.getMenu().add(0, REPUBLISH_OPTION, 0, option.getLocaleTitle());
                    if (option.getOption().equalsIgnoreCase("EDIT"))
                        popup.getMenu().add(0, EDIT_OPTION, 0, option.getLocaleTitle());
                    if (option.getOption().equalsIgnoreCase("RESTORE"))
                        popup.getMenu().add(0, RESTORE_OPTION, 0, option.getLocaleTitle());
                }

            }

            popup.show();//showing popup menu
        }
    }

    /**
     * Position-based ids match setHasStableIds in the constructor; they stay stable only while
     * rows keep their positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * status marks the first attempt. Accounts with stored "businessData" use the plain archive
     * path, others the premium one.
     */
    private void sendToArchive(final CarProduct product, final String url, final boolean status) {

        final ProgressDialog pd = new ProgressDialog(context, R.style.AlertDialogCustom);

        pd.setTitle(context.getString(R.string.waiting_save));
        pd.setMessage(context.getString(R.string.waiting_save_messsage));
        pd.setCancelable(false);
        pd.show();

        String product_url = PreferenceManager.getDefaultSharedPreferences(context).contains("businessData") ? url + context.getString(R.string.archiveCarUrl) + product.getId()
                : url + context.getString(R.string.archiveCarUrlPremium) + product.getId();

        // The dialog is dismissed only after the response parses. Any outcome other than status
        // true shows the server's error text; a reply without status and without error shows a
        // generic error.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, product_url, response -> {
            try {
                JSONObject jsonObject = Utils.getJsonFromString(response);

                Utils.log("response car archive: " + jsonObject);

                if (pd.isShowing()) {
                    pd.dismiss();
                }

                if (jsonObject.has("status")) {
                    if (jsonObject.getBoolean("status")) {
                        // On success the archived product leaves this list. The whole list is
                        // refreshed, because ad rows keep fixed adapter positions.
                        cars_list.remove(product);
                        notifyDataSetChanged();

                    } else {
                        if (jsonObject.has("error"))
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (jsonObject.has("error"))
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {


            if (pd.isShowing()) {
                pd.dismiss();
            }
            error.printStackTrace();


            // Auth failures clear the stored tokens without retrying. Other failures on the first
            // attempt retry once with the URL Utils returns for the failed one when online;
            // otherwise they report no connection.
            if (error instanceof AuthFailureError) {

                Utils.clearUserTokens((Activity) context);

            } else {

                if (status) {
                    if (Utils.isNetworkConnected()) {

                        String newUrl = Utils.getAvailableServerUrl(url);

                        sendToArchive(product, newUrl, false);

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
                // The header is sent only when username, token and token type are all stored, in
                // the form "<type> <token>".
                Map<String, String> params = new HashMap<>();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                    params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }

                return params;
            }
        };


        // Tagging with the context lets the queue cancel this screen's requests together.
        stringRequest.setTag(context);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Same flow as sendToArchive with the restore paths; a restored product also leaves this list,
     * followed by a full refresh.
     */
    private void restoreArchive(final CarProduct product, final String url, final boolean status) {

        final ProgressDialog pd = new ProgressDialog(context, R.style.AlertDialogCustom);

        pd.setTitle(context.getString(R.string.waiting_save));
        pd.setMessage(context.getString(R.string.waiting_save_messsage));
        pd.setCancelable(false);
        pd.show();

        String product_url = PreferenceManager.getDefaultSharedPreferences(context).contains("businessData") ? url + context.getString(R.string.restoreCarUrl) + product.getId()
                : url + context.getString(R.string.restoreCarUrlPremium) + product.getId();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, product_url, response -> {
            try {

                JSONObject jsonObject = Utils.getJsonFromString(response);

                Utils.log("restore car archive: " + jsonObject);

                if (pd.isShowing()) {
                    pd.dismiss();
                }

                if (jsonObject.has("status")) {
                    if (jsonObject.getBoolean("status")) {
                        cars_list.remove(product);
                        notifyDataSetChanged();


                    } else {
                        if (jsonObject.has("error"))
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (jsonObject.has("error"))
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

            if (pd.isShowing()) {
                pd.dismiss();
            }
            error.printStackTrace();


            if (error instanceof AuthFailureError) {

                Utils.clearUserTokens((Activity) context);

            } else {

                if (status) {
                    if (Utils.isNetworkConnected()) {

                        String newUrl = Utils.getAvailableServerUrl(url);

                        restoreArchive(product, newUrl, false);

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
                Map<String, String> params = new HashMap<>();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                    params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }

                return params;
            }
        };


        stringRequest.setTag(context);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Posts the product id as a form parameter; on success the list is left unchanged and only a
     * toast is shown.
     */
    private void republishProduct(final CarProduct product, final String url, final boolean status) {

        final ProgressDialog pd = new ProgressDialog(context, R.style.AlertDialogCustom);

        pd.setTitle(context.getString(R.string.waiting_save));
        pd.setMessage(context.getString(R.string.waiting_save_messsage));
        pd.setCancelable(false);
        pd.show();

        String product_url = url + context.getString(R.string.republishCarProductUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, product_url, response -> {
            try {

                JSONObject jsonObject = Utils.getJsonFromString(response);

                Utils.log("republish car archive: " + jsonObject);

                if (pd.isShowing()) {
                    pd.dismiss();
                }

                if (jsonObject.has("status")) {
                    if (jsonObject.getBoolean("status")) {
                        Toast.makeText(context, context.getString(R.string.product_republished), Toast.LENGTH_LONG).show();

                    } else {
                        if (jsonObject.has("error"))
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        else {
                            // When the refusal carries no "error", the message comes from "text"
                            // for English and from "textRu" for any other app language, falling
                            // back to a generic error.
                            String lang = Lingver.getInstance().getLanguage();

                            String errMessage = context.getString(R.string.error_title);

                            if (lang.equalsIgnoreCase("en")) {
                                if (jsonObject.has("text")) errMessage = jsonObject.getString("text");
                            } else {
                                if (jsonObject.has("textRu"))
                                    errMessage = jsonObject.getString("textRu");
                            }

                            new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(context.getString(R.string.dialog_title_info))
                                    .setMessage(errMessage)
                                    .setPositiveButton(context.getString(R.string.okT), (dialogInterface, i) -> {

                                    }).show();
                        }
                    }
                } else {
                    if (jsonObject.has("error"))
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                // A parse failure here still dismisses the dialog.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                e.printStackTrace();
            }
        }, error -> {

            if (pd.isShowing()) {
                pd.dismiss();
            }
            error.printStackTrace();


            if (error instanceof AuthFailureError) {

                Utils.clearUserTokens((Activity) context);

            } else {

                if (status) {
                    if (Utils.isNetworkConnected()) {

                        String newUrl = Utils.getAvailableServerUrl(url);

                        republishProduct(product, newUrl, false);

                    } else {
                        Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }
            }


        }) {

            /**
             * Passing some request parameters
             */
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("id", product.getId().toString());

                return params;
            }

            /**
             * Passing some request headers
             */
            @Override
            public Map getHeaders() {
                Map<String, String> params = new HashMap<>();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                    params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }

                return params;
            }
        };


        stringRequest.setTag(context);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Confirmation before archiving; only OK sends the request.
     */
    private void validateArchive(final CarProduct product) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
        alertDialog.setTitle(context.getString(R.string.approve));
        alertDialog.setMessage(context.getString(R.string.approve_archive_message));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok),
                (dialog, which) -> {
                    sendToArchive(product, Utils.getAvailableServerUrl(null), true);
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }


    /**
     * Every business profile received so far, with p rewritten to its adapter slot; searched by
     * slot when binding.
     */
    private final ArrayList<BusinessProfileAdv> businessProfileAdvs = new ArrayList<>();
    /**
     * Starts true and turns false after a page with fewer than MAX_PROFILES profiles.
     */
    private boolean businessProfileExists = true;

    /**
     * Requests the next page of car business profiles, sending page size, offset, device id and
     * app language as query parameters. The loading flag is set before sending and cleared by
     * manageResponseProfiles or the error listener. On an error the offset is unchanged, so the
     * same page is requested on a later scroll.
     */
    private void getBusinessProfiles() {

        String url = Utils.getAvailableServerUrl(null) + context.getString(R.string.listBusinessProfilesInList);

        String lang = Lingver.getInstance().getLanguage();

        HashMap<String, String> params = new HashMap<>();

        final String DEVICE_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        params.put("max", String.valueOf(MAX_PROFILES));
        params.put("offset", String.valueOf(offset_profiles));

        params.put("devId", DEVICE_ID);
        params.put("lang", lang);
        params.put("pType", "CAR");

        business_profiles_loading = true;
        try {
            String paramsData = Utils.getParamsDataString(params);

            Utils.log("getbusiness profiles: " + url + paramsData);


            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + paramsData, new Response.Listener<String>() {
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
     * Places each profile on a new adapter slot, loads or creates its Realm statistic, then
     * refreshes the whole list.
     */
    private void manageResponseProfiles(JSONObject jsonObject) {
        try {

            // isNull is also true for a missing key, so step then keeps its previous value.
            if (!jsonObject.isNull("step")) {
                step = jsonObject.getInt("step");
            }

            realm.beginTransaction();


            if (jsonObject.has("profiles")) {
                JSONArray profiles = jsonObject.getJSONArray("profiles");


                for (int i = 0; i < profiles.length(); i++) {

                    JSONObject profile = profiles.getJSONObject(i);

                    BusinessProfileAdv adv = new BusinessProfileAdv(profile);


                    // The server's p is a relative index, turned into an adapter slot after
                    // lastPosition. Example: lastPosition 30 and step 10 put p 0 at 40 and p 2 at
                    // 60. Profiles with equal p share one slot.
                    int position = lastPosition + (adv.getP() + 1) * step;

                    adPositions.add(position);


                    adv.setP(position);

                    // Statistics are keyed by profile id, slot and the "CARS" list. An existing
                    // one restores the saved view count, so rotation in getSmallestBusinessAdv
                    // continues from it.
                    BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", adv.getId()).
                            equalTo("positionInList", adv.getP()).equalTo("position", "CARS").findFirst();

                    if (advStatistic == null) {
                        advStatistic = realm.createObject(BusinessAdvStatistic.class);
                        advStatistic.setPosition("CARS");
                        advStatistic.setpId(adv.getId());
                        advStatistic.setPositionInList(adv.getP());
                        advStatistic.setViewCount(0);
                        advStatistic.setClickCount(0);
                    } else {
                        adv.setViewCount(advStatistic.getViewCount());
                    }

                    businessProfileAdvs.add(adv);

                    // Only profiles with an image are drawn as banners; the rest get the profile
                    // card layout.
                    if (adv.getImageUrl() != null)
                        profile_ad_positions.add(adv.getP());

                }


                offset_profiles = offset_profiles + profiles.length();

                // lastPosition moves to the largest slot, so the next page is placed after this
                // one.
                lastPosition = lastAdPosition();

                // A full page means more may exist.
                businessProfileExists = profiles.length() >= MAX_PROFILES;


            }


            // A response without "profiles" only commits an empty transaction and leaves
            // businessProfileExists as it was.
            realm.commitTransaction();
            notifyDataSetChanged();

            business_profiles_loading = false;

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the Realm writes are undone, but profiles and slots already added in
            // memory stay.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            business_profiles_loading = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Counts a click on a profile card and opens the profile screen; profiles without a type are
     * ignored.
     */
    public void onClickItem(BusinessProfileAdv adv) {

        Utils.log("clicked business");

        if (adv.getpType() == null) return;

        BusinessAdvStatistic advStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", adv.getId()).
                equalTo("positionInList", adv.getP()).equalTo("position", "CARS").findFirst();

        realm.beginTransaction();

        if (advStatistic != null) {
            advStatistic.setClickCount(advStatistic.getClickCount() + 1);
        }

        realm.commitTransaction();
        Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
        intent.putExtra("profileId", adv.getId());
        intent.putExtra("name", adv.getName());
        intent.putExtra("type", adv.getpType());
        context.startActivity(intent);
    }


    /**
     * Holds the data binding of a business-profile card.
     */
    public static class ProfileViewHolder extends RecyclerView.ViewHolder {

        private final ItemBusinessProfileAdCarsBinding binding;

        public ProfileViewHolder(@NonNull ItemBusinessProfileAdCarsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Holds the data binding of a car row.
     */
    public static class CarViewHolder extends RecyclerView.ViewHolder {

        private final CarProductBinding binding;

        public CarViewHolder(CarProductBinding carProduct) {
            super(carProduct.getRoot());

            this.binding = carProduct;
        }
    }

    /**
     * Shared by standard banners and business-profile banners.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {

        private ImageView adView;

        public AdsViewHolder(View itemView) {
            super(itemView);

            adView = itemView.findViewById(R.id.ad_product_view);
        }
    }
}
