/*
 * Binds a list of parts to a RecyclerView, mixing the parts with image ad rows, business-profile
 * rows and a loading footer. adPositions holds the adapter rows taken by ads. getRealNewsPosition,
 * getAdvCountOver and getItemCount translate between adapter rows and indexes in cars_list by
 * counting those rows. A scroll listener set up in the constructor asks the OnLoadMoreListener for
 * more parts, with a null element standing for the footer meanwhile. When a Realm is given, the
 * listener also fetches business profiles whose slots are appended to adPositions after the last
 * known ad row, and view and click counts for those slots are kept in Realm. Owners can archive,
 * restore, republish or edit a part through a popup menu backed by Volley requests.
 */
package com.tm.rentedex.carProductPart;

import app.util.AppHelpers;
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
import com.tm.rentedex.databinding.CarProductPartBinding;
import com.tm.rentedex.databinding.ItemBusinessProfileAdPartsBinding;
import com.tm.rentedex.myProducts.EditMyPartActivity;
import com.tm.rentedex.myProducts.MyPartDetailsActivity;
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

public class CarProductPartAdapter extends RecyclerView.Adapter {
    /**
     * Adapter rows of all ad slots. manageResponseProfiles adds to it, so the set passed to the
     * constructor is modified; without one an empty set is used.
     */
    private HashSet<Integer> adPositions = new HashSet<>();

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. VIEW_AD
     * and VIEW_PROFILE_ADV share one image layout, and any code not matched there gets the
     * progress footer.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_AD = 3;
    private final int VIEW_BUSINESS_PROFILE = 2;
    private final int VIEW_PROFILE_ADV = 4;

    /**
     * Parts in display order, without ad rows; a null element stands for the loading footer
     * appended by the scroll listener.
     */
    private List<Part> cars_list;
    /**
     * While true the scroll listener requests no further page; nothing in this class sets it back
     * to false, so only setLoading can clear it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;
    /**
     * Written by the scroll listener from the layout manager; lastVisibleItem is also read by the
     * next scroll event for the fab decision.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Rows of look-ahead: more parts are requested when the last visible row is within 10 of the
     * end, and profiles when the last ad slot is within 10 of the last visible row.
     */
    private int visibleThreshold = 10;
    private Realm realm;
    /**
     * Page size sent as max to the business-profile endpoint.
     */
    private static final int MAX_PROFILES = 20;
    /**
     * Starts false, so no page of parts is requested until setHasMoreData(true) is called.
     */
    private boolean hasMoreData;
    /**
     * Image-loading mode from the data_mode preference, read once in the constructor; only
     * "standart" lets thumbnails come from the network.
     */
    String mode;
    SharedPreferences myLang;
    /**
     * Highest ad row known so far; each new profile batch places its slots step rows apart after
     * it, and it is recomputed after each batch.
     */
    private int lastPosition;
    /**
     * Highest ad row at construction. Ad rows up to it are standard ads, and rows after it are
     * business-profile slots added later.
     */
    private final int lastStandardAdvPosition;
    /**
     * Profile slots whose profile has an image URL; these rows show the image layout instead of
     * the profile card.
     */
    private final HashSet<Integer> profile_ad_positions = new HashSet<>();
    /**
     * When true the footer row shows the no-connection text and a retry tap instead of the
     * spinner.
     */
    boolean no_internet;
    /**
     * Optional; when set, the details screen of a public part is launched through it so the caller
     * can receive a result.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Passed on to the details screen as the showSimilars extra.
     */
    private boolean showSimilars = true;
    /**
     * Menu item ids used when building the popup in onMenuClicked and matched in its click
     * listener; the literal ids passed to add there must stay equal to these.
     */
    private static final int ARCHIVE_OPTION = 0;
    private static final int RESTORE_OPTION = 1;
    private static final int REPUBLISH_OPTION = 2;
    private static final int EDIT_OPTION = 3;
    private LayoutInflater layoutInflater;
    /**
     * When true, a click opens the owner's own part screen, which requires a saved username.
     */
    private boolean isPrivate;


    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    public void setLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }
    /**
     * Returns the largest value in adPositions, or 0 when the set is empty; for {3, 9, 15} it
     * returns 15.
     */
    private int lastAdPosition() {
        int max = 0;
        if (adPositions != null) {
            for (Integer i : adPositions) {
                max = Math.max(max, i);
            }
        }
        return max;
    }

    /**
     * adPositions contains the list positions of advertisements, may be null
     * realm is for business profile ads to be shown in the list, may be null
     */

    public CarProductPartAdapter(Context context, final ArrayList<Part> cars_list, RecyclerView recyclerView, final FloatingActionButton fab, Realm realm, HashSet<Integer> adPositions) {
        this.context = context;
        this.cars_list = cars_list;

        // Without a set, the empty default stays, so only parts and the footer appear until
        // profiles arrive.
        if (adPositions != null) {
            this.adPositions = adPositions;
        }


        // Without a Realm the scroll listener never fetches business profiles.
        if (realm != null) {
            this.realm = realm;
        }


        // Both start at the highest supplied ad row, which splits standard ad rows from profile
        // slots added later.
        lastStandardAdvPosition = lastPosition = lastAdPosition();
        myLang = PreferenceManager.getDefaultSharedPreferences(context);


        // Read once; a later change to data_mode only affects a new adapter.
        mode = myLang.getString("data_mode", "standart");

        /**
         * When the last visible item is beyond position 15, the fab is shown while scrolling up
         * and hidden while scrolling down; otherwise it stays hidden.
         * This fab button is optional. Send null if you do not want to use fab button on your screen.
         * */

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Runs on every scroll step; besides the fab it drives paging of parts and of business
        // profiles.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (fab != null) {
                    // lastVisibleItem still holds the value from the previous scroll event here,
                    // since it is refreshed further down.
                    if (lastVisibleItem > 15) {
                        if (dy < 0) {
                            fab.show();
                        } else {
                            fab.hide();

                        }
                    } else {
                        fab.hide();
                    }
                }


                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: with 40 rows and a threshold of 10, a page is requested once the last
                // visible row reaches 30, provided no load is running and hasMoreData is true.
                // Lists of 10 rows or fewer never trigger a request.
                if (!loading && totalItemCount > visibleThreshold && totalItemCount <= (lastVisibleItem + visibleThreshold) && hasMoreData) {
                    // The footer insertion is posted so the adapter is not changed inside the
                    // scroll callback. setLoading(true) below runs at once, so scroll events
                    // arriving before the post runs do not post again.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            Utils.log("trying to load more");
                            if (onLoadMoreListener != null) {
                                Utils.log("item count 1: " + getItemCount());
                                // The null element becomes the last row, and getItemViewType maps
                                // it to the progress footer.
                                cars_list.add(null);
                                Utils.log("item count: " + getItemCount());
                                notifyItemInserted(getItemCount() - 1);
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    });

                    setLoading(true);
                }
                // Fetches the next profile batch when the last ad row is within visibleThreshold
                // of the last visible row. For lastPosition 15 and last visible row 6, 15 < 16, so
                // a batch is requested; business_profiles_loading blocks overlapping requests.
                if (realm != null && !business_profiles_loading && lastPosition < (lastVisibleItem + visibleThreshold)) {
                    Utils.log("last pos: " + lastPosition + " " + lastVisibleItem);
                    getBusinessProfiles();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }
        });

        // Ids come from getItemId, which returns the adapter position.
        setHasStableIds(true);


    }

    /**
     * onCreateViewHolder is used to create view holders for the different layouts
     *
     * @Product layout for car parts product
     * @Progress_bar progress bar layout while loading more data
     * @Business_profile layout for business profile advertisement
     * @Advertisement image layout for advertisements and business profile image ads
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Created from the first parent and reused for the data-bound layouts.
        if(layoutInflater==null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == VIEW_ITEM) {
            CarProductPartBinding carProductPartBinding = DataBindingUtil.inflate(layoutInflater,R.layout.car_product_part,parent, false);
            // The layout gets this adapter as a binding variable, so its handlers can call the
            // public click methods of this class.
            carProductPartBinding.setAdapter(this);
            return new CarViewHolder(carProductPartBinding);
        } else if (viewType == VIEW_BUSINESS_PROFILE) {
            ItemBusinessProfileAdPartsBinding itemBusinessProfileAdPartsBinding = DataBindingUtil.inflate(layoutInflater,R.layout.item_business_profile_ad_parts,parent, false);
            itemBusinessProfileAdPartsBinding.setAdapter(this);
            return new ProfileViewHolder(itemBusinessProfileAdPartsBinding);
        }else if(viewType == VIEW_AD || viewType == VIEW_PROFILE_ADV){
           View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_product_item, parent, false);
            return new AdsViewHolder(v);
        }else{
            // VIEW_PROG and any other code get the footer with spinner, no-connection text and
            // retry icon.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
            return new ProgressViewHolder(v);
        }


    }

    /**
     * onBindViewHolder is used to bind data to different ViewTypes from list
     * <p>
     * Businesses profiles, advertisements and products from server
     * <p>
     * getLeastViewedAdProduct, getSmallestBusinessAdv,loadProfileAdview,loadAdview are used to calculate which advertisement
     * should be or can be shown in the list
     *
     */
   @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CarViewHolder) {
            // Adapter rows include ad rows, so the row is first mapped to its index in cars_list.
            final Part part = cars_list.get(getRealNewsPosition(position));

            CarViewHolder viewHolder = (CarViewHolder) holder;
            viewHolder.binding.setPart(part);

                 /** The thumbnail comes from the cached bitmap, from the disk folder,
                  * or, when data_mode in shared preferences is "standart", from the network
                 **/

            viewHolder.binding.carProductPartThumbnail.setImageResource(R.drawable.no_img_part);
            // The placeholder is set first so a recycled view does not keep the previous row's
            // image while the real one loads; the tag records the row this view was bound for.
            viewHolder.binding.carProductPartThumbnail.setTag(position);
            // A bitmap kept on the Part from an earlier bind is shown without touching disk or
            // network.
            if (part.getThumbnail() != null) {
                viewHolder.binding.carProductPartThumbnail.setImageBitmap(part.getThumbnail());

            } else {
                 /** load offline data from disk **/
                if (part.getImgSmall() != null) {
                    // The cast means context must be an Activity. The file is looked up in the
                    // thumbnails folder by the small image URI.
                    FileInputStream fileInputStream = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(part.getImgSmall()), "thumbnails");
                    if (fileInputStream != null) {
                        Bitmap thumbnail = BitmapFactory.decodeStream(fileInputStream);
                        // The stream is closed right after decoding, whether or not a bitmap came
                        // out.
                        AppHelpers.closeQuietly(fileInputStream);
                        if (thumbnail != null) {
                            viewHolder.binding.carProductPartThumbnail.setImageBitmap(thumbnail);
                            // Kept on the Part so the next bind of this row takes the fast path
                            // above.
                            part.setThumbnail(thumbnail);
                        }
                    } else {
                        /** not on disk: load the thumbnail from the network **/
                        if (mode.equalsIgnoreCase("standart")) {
                            VolleyImageTask vt = new VolleyImageTask(viewHolder.binding.carProductPartThumbnail, part.getImgSmall(), (Activity) context, part.getImgSmall(), position);
                        }
                    }

                }
            }
        } else if (holder instanceof AdsViewHolder) {
            // A standard ad stored for this row wins; only when none exists is a business profile
            // with an image tried for the same row.
            AdProduct adProduct = getLeastViewedAdProduct(position);

            if (adProduct != null) {
                loadAdview(((AdsViewHolder) holder).adView, adProduct);
            } else {
                BusinessProfileAdv businessProfileAdv = getSmallestBusinessAdv(position);
                if (businessProfileAdv != null) {
                    Utils.log("loading: " + position + "  " + businessProfileAdv.getImageUrl());
                    loadProfileAdview(((AdsViewHolder) holder).adView, businessProfileAdv);
                }
            }


        } else if (holder instanceof ProfileViewHolder) {

            Utils.log("binding profile: " + position);

            BusinessProfileAdv businessProfileAdv = getSmallestBusinessAdv(position);
            if (businessProfileAdv != null) {
                // Each bind counts as one view: the in-memory count goes up and is copied to the
                // Realm record for this profile, this slot and the PARTS list.
                businessProfileAdv.setViewCount(businessProfileAdv.getViewCount() + 1);

                ((ProfileViewHolder) holder).binding.setItem(businessProfileAdv);

                BusinessAdvStatistic businessAdvStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", businessProfileAdv.getId()).equalTo("positionInList", businessProfileAdv.getP()).equalTo("position", "PARTS").findFirst();
                // The transaction is opened and committed even when no record matches; it then
                // commits no change.
                realm.beginTransaction();
                if (businessAdvStatistic != null) {
                    businessAdvStatistic.setViewCount(businessProfileAdv.getViewCount());
                }
                realm.commitTransaction();
            }

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder viewHolder = (ProgressViewHolder) holder;

            final TextView noInternetTextView = viewHolder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            final TextView loadingListViewFooter = viewHolder.itemView.findViewById(R.id.text_listview_footer);
            final ImageView tryAgain = viewHolder.itemView.findViewById(R.id.try_again);
            final ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.progressbar_listview_footer);
            // The footer shows either the loading state or the no-connection state, depending on
            // no_internet as set through setNo_internet.
            if (!no_internet) {
                loadingListViewFooter.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                noInternetTextView.setVisibility(View.GONE);
                tryAgain.setVisibility(View.GONE);

            } else {
                loadingListViewFooter.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noInternetTextView.setVisibility(View.VISIBLE);
                tryAgain.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onLoadMoreListener != null) {
                            // Clears the no-connection state and marks loading before rebinding
                            // the last row, so the footer redraws as a spinner and the scroll
                            // listener does not request the same page again.
                            setNo_internet(false);
                            setLoading(true);
                            notifyItemChanged(getItemCount() - 1);
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                });
            }


        }


    }

    /**
     * Among profiles placed at this row, returns the one with the lowest view count, or null if
     * none. Only a greater count is skipped, so on a tie the later profile wins: counts 3, 1, 1 in
     * list order pick the third. Since counts rise on each bind, profiles sharing a slot take
     * turns.
     */
    private BusinessProfileAdv getSmallestBusinessAdv(int position) {
        int minCount = 0;
        BusinessProfileAdv businessProfileAdvSmall = null;
        for (BusinessProfileAdv b : businessProfileAdvs) {
            if (b.getP() == position) {
                if (businessProfileAdvSmall == null) {
                    minCount = b.getViewCount();
                } else {
                    if (b.getViewCount() > minCount) {
                        continue;
                    } else {
                        minCount = b.getViewCount();
                    }

                }
                businessProfileAdvSmall = b;
            }

        }

        return businessProfileAdvSmall;
    }


    /**
     * Does nothing when the profile or its image URL is null. Otherwise it loads the image, counts
     * one view in memory and in Realm, and sets a click that opens the profile's detail screen.
     */
    private void loadProfileAdview(final ImageView imageView, final BusinessProfileAdv businessProfileAdv) {
        if (businessProfileAdv != null && businessProfileAdv.getImageUrl() != null) {
            Utils.log("loaded new profile ad with title: " + businessProfileAdv.getName());
            // GIF profiles go through Glide's GIF decoder and others load as a plain drawable.
            // Both cache the fetched source data on disk and decode in RGB_565, which uses less
            // memory than ARGB_8888.
            if (businessProfileAdv.isGif()) {
                GlideApp.with(context).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(businessProfileAdv.getImageUrl())
                        .into(imageView);

            } else {
                GlideApp.with(context).asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(businessProfileAdv.getImageUrl())
                        .into(imageView);

            }
            // Counted on every bind, so scrolling a row back into view counts it again.
            businessProfileAdv.setViewCount(businessProfileAdv.getViewCount() + 1);

            BusinessAdvStatistic businessAdvStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", businessProfileAdv.getId()).equalTo("positionInList", businessProfileAdv.getP()).equalTo("position", "PARTS").findFirst();
            realm.beginTransaction();
            if (businessAdvStatistic != null) {
                businessAdvStatistic.setViewCount(businessProfileAdv.getViewCount());
            }
            realm.commitTransaction();

            // The listener uses the statistic record found at bind time. Profiles without pType
            // ignore clicks and count nothing.
            imageView.setOnClickListener(v -> {
                if (businessProfileAdv.getpType() == null)
                    return;
                if (businessAdvStatistic != null) {
                    realm.beginTransaction();
                    businessAdvStatistic.setClickCount(businessAdvStatistic.getClickCount() + 1);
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
     * Builds an AdProduct from the least-viewed stored ad for this row in the PARTS list, as
     * chosen by Utils. Returns null when nothing is stored, when id is missing or is the text
     * "null", or when parsing throws.
     */
    private AdProduct getLeastViewedAdProduct(final int position) {
        AdProduct adProduct = null;

        JSONObject jsonObject = Utils.getSmallestViewCountAdByPositionInList(position, "PARTS", realm);


        if (jsonObject != null) {
            try {
                // An id arriving as the text "null" is treated as no ad.
                if (jsonObject.has("id") && !jsonObject.getString("id").equalsIgnoreCase("null")) {
                    adProduct = new AdProduct();
                    // bannerUrl is read without a has() check. A missing one throws, and the catch
                    // turns the whole ad into null.
                    adProduct.setBannerUrl(jsonObject.getString("bannerUrl"));
                    if (jsonObject.has("url")) {
                        adProduct.setUrl(jsonObject.getString("url"));
                    }
                    if (jsonObject.has("webview")) {
                        adProduct.setWebview(jsonObject.getBoolean("webview"));
                    }
                    if (jsonObject.has("title")) {
                        adProduct.setTitle(jsonObject.getString("title"));
                    }
                    Utils.log("title is: " + jsonObject.optString("title"));
                    if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                        adProduct.setId(jsonObject.getLong("id"));
                    }
                    // gif is false when the key is absent.
                    if (jsonObject.has("gif") && jsonObject.getBoolean("gif")) {
                        adProduct.setGif(true);
                    } else {
                        adProduct.setGif(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                adProduct = null;
            }


        }
        return adProduct;
    }


    /**
     * Loads the banner, counts one view per bind when the ad has an id, and sets a click that
     * counts a click and opens the ad URL.
     */
    private void loadAdview(final ImageView imageView, final AdProduct adProduct) {
        if (adProduct.isGif()) {
            GlideApp.with(context).asGif()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(adProduct.getBannerUrl())
                    .into(imageView);

        } else {
            GlideApp.with(context).asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerInside()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(adProduct.getBannerUrl())
                    .into(imageView);

        }

        // Ads without an id are shown but not counted.
        if (adProduct.getId() != null) Utils.increaseViewCount(adProduct.getId().toString(), realm);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads without a URL ignore clicks, and no click is counted for them.
                if (adProduct.getUrl() != null) {
                    if (adProduct.getId() != null) Utils.increaseClickCount(adProduct.getId().toString(), realm);
                    String url = adProduct.getUrl();
                    // Ads not flagged for webview open in a Custom Tab with title and share item,
                    // and a failure to launch is only logged; flagged ads open in AdViewActivity
                    // with URL and title.
                    if (!adProduct.isWebview()) {
                        try {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.addDefaultShareMenuItem();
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

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Gates paging of parts: while false, the scroll listener requests no page.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * return total size of adapter items starting from 0
     * include ads and business profile ads positions in calculation
     */
    @Override
    public int getItemCount() {

        // Ad rows lying before the end of the data are added to the part count. The inner call
        // counts ads up to the part count, and the outer one counts again up to the count widened
        // by those ads. With 5 parts and ads at {2, 4, 6}: inner gives 2, outer counts up to 7 and
        // gives 3, so 8 rows. An empty list gives 0, so ads alone are never shown.
        if (cars_list.size() > 0) {
            return cars_list.size() + getAdvCountOver(cars_list.size() + getAdvCountOver(cars_list.size()));
        }
        return 0;
    }

    /**
     * check for Integer value for every position, but actually items are Parts (data from server) and ads
     * so check which type of object should be shown in each position and according to this assign a view type:
     * data,ad or business profile
     */

    @Override
    public int getItemViewType(int position) {
        // For an ad row the mapped index is the part just before it: with ads at {2, 4}, row 2
        // maps to index 1. The null check therefore looks at the part itself for data rows and at
        // that neighbour for ad rows.
        int pos = getRealNewsPosition(position);
        if (cars_list.get(pos) == null) {
            Utils.log("progress bar");
            return VIEW_PROG;
        } else {
            // Rows up to lastStandardAdvPosition are standard ads. Later ad rows came from profile
            // batches and show the image layout when the profile has an image, or the profile card
            // otherwise.
            if (adPositions!=null && adPositions.contains(position)) {
                if (position > lastStandardAdvPosition) {
                    if(profile_ad_positions.contains(position)) {
                        return VIEW_PROFILE_ADV;
                    }else{
                        return VIEW_BUSINESS_PROFILE;
                    }
                } else {
                    return VIEW_AD;
                }
            } else {
                return VIEW_ITEM;
            }
        }
    }

    /**
     * getting actual position in the list with data from server, items are ad,data or business profile
     * so we should check position according to this condition:
     * e.g. 0 {data}, 1{data}, 2{ad}, 3{profile} , 4{ad}, 5{data} - here actual position of 5 is 2
     * cost of this solution is extra O(n) complexity
     */

    private int getRealNewsPosition(int pos) {
        // Counts ad rows at or before pos, the row itself included. For ads at {3, 7}, row 8 gives
        // 8 - 2 = 6, the seventh part. Each call walks the whole set.
        int adsCount = 0;
        if (adPositions != null) {
            for (Integer i : adPositions) {
                if (i <= pos) {
                    adsCount++;
                }
            }
        }
        return pos - adsCount;
    }

    /**
     * Same inclusive count without subtracting; getItemCount and notifyItemById use it to step
     * from part indexes to adapter rows.
     */
    private int getAdvCountOver(int pos) {
        int adsCount = 0;
        if (adPositions != null) {
            for (Integer i : adPositions) {
                if (i <= pos) {
                    adsCount++;
                }
            }
        }
        return adsCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.onLoadMoreListener = loadMoreListener;
    }

    public void setShowSimilars(boolean showSimilars) {
        this.showSimilars = showSimilars;
    }

    /**
     * Finds the first part whose id equals the given text read as a long and refreshes its row. A
     * non-numeric id, or a part without an id before the match, throws; the exception is only
     * logged and nothing is refreshed.
     */
    public void notifyItemById(String id) {

        try {
            for (Part p : cars_list) {
                if (p != null) {
                    if (p.getId().equals(Long.valueOf(id))) {
                        int index = cars_list.indexOf(p);

                        // Ad rows before a part push it down, and the ads passed that way can push
                        // it further. Three rounds of counting settle the row: for ads at {2, 4}
                        // and index 3, the rounds give 1, 2 and 2, so row 5.
                        int advC1 = getAdvCountOver(index);
                        int advC2 = getAdvCountOver(index + advC1);
                        int advC3 = getAdvCountOver(index + advC2);

                        Utils.log("index: " + index + " advCounter1: " + advC1 + " advConter2: " + advC2 + " advCounter3: " + advC3);

                        notifyItemChanged(index + advC3);
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Public parts open CarProductPartDetails with the id and showSimilars. Own parts open
     * MyPartDetailsActivity only when a username is saved; otherwise a not-signed-in toast is
     * shown.
     */
    public void onProductClick(Part part) {
        if (!isPrivate) {
            Intent resultIntent = new Intent(context, CarProductPartDetails.class);
            resultIntent.putExtra("id", part.getId().toString());
            resultIntent.putExtra("showSimilars", showSimilars);
            // Launching through the launcher lets the caller handle a result; without one the
            // screen starts normally.
            if (launcher != null) {
                launcher.launch(resultIntent);
            } else {
                context.startActivity(resultIntent);
            }

        } else {
            if (myLang.getString("username", null) != null) {

                Intent resultIntent = new Intent(context, MyPartDetailsActivity.class);
                resultIntent.putExtra("id", part.getId().toString());
                resultIntent.putExtra("productDetails", part.getName());
                context.startActivity(resultIntent);
            } else {
                Toast.makeText(context, context.getString(R.string.not_sign_in), Toast.LENGTH_LONG).show();

            }
        }
    }

    public void onMenuClicked(View view, Part part) {
        // No menu appears for a part with no options.
        if (part.getOptions() != null && part.getOptions().size() != 0) {


            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(context, R.style.AlertDialogCustom), view);
            popup.setOnMenuItemClickListener(ai -> {
                final int id = ai.getItemId();
                // Only ids added by the loop below can arrive here, and each matches one option
                // constant.
                if (id == ARCHIVE_OPTION) {
                    // VIP parts need a confirmation dialog before archiving. Others are archived
                    // at once against the first available server, with one server switch allowed
                    // on failure.
                    if (part.getVip()) {
                        validateArchive(part);
                    } else {
                        sendToArchive(part, Utils.getAvailableServerUrl(null), true);
                    }
                }
                if (id == RESTORE_OPTION) {
                    restoreArchive(part, Utils.getAvailableServerUrl(null), true);
                }

                if (id == REPUBLISH_OPTION) {
                    republishProduct(part, Utils.getAvailableServerUrl(null), true);

                }
                if (id == EDIT_OPTION) {
                    Intent resultIntent = new Intent(context, EditMyPartActivity.class);
                    resultIntent.putExtra("id", part.getId().toString());
                    resultIntent.putExtra("productDetails", part.getName());
                    context.startActivity(resultIntent);
                }
                return true;
            });
            // Menu items follow the part's options, matched ignoring case; null option names are
            // skipped and unknown names add nothing. The numeric ids used here equal
            // ARCHIVE_OPTION, REPUBLISH_OPTION, EDIT_OPTION and RESTORE_OPTION.
            for (ProductOption productOption : part.getOptions()) {
                if (productOption.getOption() == null) {
                    continue;
                }
                if (productOption.getOption().equalsIgnoreCase("ARCHIVE")) {
                    popup.getMenu().add(0, 0, 0, productOption.getLocaleTitle());

                }
                if (productOption.getOption().equalsIgnoreCase("REPUBLISH")) {
                    popup.getMenu().add(0, 2, 0, productOption.getLocaleTitle());

                }
                if (productOption.getOption().equalsIgnoreCase("EDIT")) {
                    popup.getMenu().add(0, 3, 0, productOption.getLocaleTitle());

                }
                if (productOption.getOption().equalsIgnoreCase("RESTORE")) {
                    popup.getMenu().add(0, 1, 0, productOption.getLocaleTitle());

                }
            }

            popup.show();
        }
    }

    /**
     * Archives a part with a GET request and removes it from this list on success. The
     * non-cancelable dialog stays until a response or error arrives. On an error other than an
     * auth failure, with canRetry set and a connection present, the request is sent once more,
     * with canRetry false, to the server Utils picks next from url.
     */
    private void sendToArchive(final Part part, final String url, final boolean canRetry) {
        final ProgressDialog mProgressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        mProgressDialog.setTitle(context.getString(R.string.waiting_save));
        mProgressDialog.setMessage(context.getString(R.string.waiting_save_messsage));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        String extraUrl;
        // Accounts with businessData saved use the business archive path, and others use the
        // premium path; the part id is appended to either.
        if (PreferenceManager.getDefaultSharedPreferences(context).contains("businessData")) {
            extraUrl = context.getString(R.string.archivePartUrl) + part.getId();
        } else {
            extraUrl = context.getString(R.string.archivePartUrlPremium) + part.getId();
        }
        String mUrl = url + extraUrl;

        StringRequest request = new StringRequest(Request.Method.GET, mUrl, response -> {
            try {
                JSONObject jsonObject = Utils.getJsonFromString(response);
                Utils.log("response car archive: " + jsonObject);

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // A true status removes the part. A false status shows the server error if
                // present, otherwise nothing. A reply without status shows its error or a generic
                // one.
                if (jsonObject.has("status")) {
                    if (jsonObject.getBoolean("status")) {
                        cars_list.remove(part);
                        // The whole list is refreshed, because ad rows keep fixed adapter positions.
                        notifyDataSetChanged();


                    } else {
                        if (jsonObject.has("error")) {
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        }

                    }
                } else {
                    if (jsonObject.has("error")) {
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }

            } catch (Exception e) {
                // A reply that fails to parse only closes the dialog, with no message.
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }


        }, error -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            error.printStackTrace();
            if (error instanceof AuthFailureError) {
                // Clears the stored tokens; the cast requires context to be an Activity.
                Utils.clearUserTokens((Activity) context);
            } else if (canRetry) {
                if (Utils.isNetworkConnected()) {
                    sendToArchive(part, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // The authorization header is sent only when username, access_token and token_type
                // are all saved, and is the token type and token joined by a space.
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    params.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return params;
            }
        };


        // Tagged with the context, so requests can be cancelled by that tag.
        request.setTag(context);
        // Volley's own policy: initial timeout 0 ms and one retry with the default backoff
        // multiplier. The server switch in the error listener is a separate retry on top of it.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(context).addToRequestQueue(request);

    }

    /**
     * Same flow as sendToArchive with the restore paths; on success the part also leaves this
     * list.
     */
    private void restoreArchive(final Part part, final String url, final boolean canRetry) {
        final ProgressDialog mProgressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        mProgressDialog.setTitle(context.getString(R.string.waiting_save));
        mProgressDialog.setMessage(context.getString(R.string.waiting_save_messsage));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        String extraUrl;
        if (PreferenceManager.getDefaultSharedPreferences(context).contains("businessData")) {
            extraUrl = context.getString(R.string.restorePartUrl) + part.getId();
        } else {
            extraUrl = context.getString(R.string.restorePartUrlPremium) + part.getId();
        }
        String mUrl = url + extraUrl;

        StringRequest request = new StringRequest(Request.Method.GET, mUrl, response -> {
            try {
                JSONObject jsonObject = Utils.getJsonFromString(response);
                Utils.log("restore part archive: " + jsonObject);

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (jsonObject.has("status")) {
                    if (jsonObject.getBoolean("status")) {
                        cars_list.remove(part);
                        notifyDataSetChanged();


                    } else {
                        if (jsonObject.has("error")) {
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        }

                    }
                } else {
                    if (jsonObject.has("error")) {
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }


        }, error -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            error.printStackTrace();
            if (error instanceof AuthFailureError) {
                Utils.clearUserTokens((Activity) context);
            } else if (canRetry) {
                if (Utils.isNetworkConnected()) {
                    restoreArchive(part, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    params.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return params;
            }
        };


        request.setTag(context);
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(context).addToRequestQueue(request);

    }


    /**
     * Republishes a part by POST with its id as a form parameter. Success only shows a toast and
     * leaves the list unchanged. A false status without an error opens an info dialog with server
     * text chosen by app language.
     */
    private void republishProduct(final Part part, final String url, final boolean canRetry) {
        final ProgressDialog mProgressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        mProgressDialog.setTitle(context.getString(R.string.waiting_save));
        mProgressDialog.setMessage(context.getString(R.string.waiting_save_messsage));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        String republishUrl = url + context.getString(R.string.republishPartUrl);


        StringRequest request = new StringRequest(Request.Method.POST, republishUrl, response -> {
            try {
                JSONObject jsonObject = Utils.getJsonFromString(response);
                Utils.log("republish part: " + jsonObject);

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (jsonObject.has("status")) {
                    if (jsonObject.getBoolean("status")) {
                        Toast.makeText(context, context.getString(R.string.product_republished), Toast.LENGTH_LONG).show();
                    } else {
                        if (jsonObject.has("error")) {
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                        } else {
                            // English reads text, any other language reads textRu; if the chosen
                            // key is missing, the generic error title is shown.
                            String s = Lingver.getInstance().getLanguage();
                            String resp = context.getString(R.string.error_title);
                            if (s.equalsIgnoreCase("en")) {
                                if (jsonObject.has("text")) {
                                    resp = jsonObject.getString("text");
                                }
                            } else {
                                if (jsonObject.has("textRu")) {
                                    resp = jsonObject.getString("textRu");
                                }
                            }
                            new AlertDialog.Builder(context)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(context.getString(R.string.dialog_title_info))
                                    .setMessage(resp)
                                    .setPositiveButton(context.getString(R.string.okT), (dialog, which) -> {

                                    })
                                    .show();
                        }

                    }
                } else {
                    if (jsonObject.has("error")) {
                        Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }

            } catch (Exception e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
            }


        }, error -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            error.printStackTrace();
            if (error instanceof AuthFailureError) {
                Utils.clearUserTokens((Activity) context);
            } else if (canRetry) {
                if (Utils.isNetworkConnected()) {
                    republishProduct(part, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", part.getId().toString());
                return params;
            }

            @Override
            public Map getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    params.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return params;
            }
        };


        request.setTag(context);
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(context).addToRequestQueue(request);

    }

    /**
     * Confirmation for VIP parts: OK archives with one server switch allowed, and Cancel only
     * closes the dialog.
     */
    private void validateArchive(final Part part) {

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();
        alertDialog.setTitle(context.getString(R.string.approve));
        alertDialog.setMessage(context.getString(R.string.approve_archive_message));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok),
                (dialog, which) -> {
                    sendToArchive(part, Utils.getAvailableServerUrl(null), true);
                });


        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());


        alertDialog.show();
    }

    /**
     * Set while a profile request is out, so the scroll listener does not send another.
     */
    private boolean business_profiles_loading;
    /**
     * Rows between profile slots; each reply can replace it through its step value.
     */
    private int step = 10;
    /**
     * Number of profiles received so far, sent as offset for the next batch.
     */
    private int offset_profiles = 0;
    /**
     * All received profiles. Several can share one slot, and getSmallestBusinessAdv picks among
     * them.
     */
    private final ArrayList<BusinessProfileAdv> businessProfileAdvs = new ArrayList<>();


    /**
     * Requests the next batch of PART profiles, sending page size, offset, device id and app
     * language as query parameters appended to the list URL.
     */
    private void getBusinessProfiles() {

        String urlx = Utils.getAvailableServerUrl(null) + context.getString(R.string.listBusinessProfilesInList);

        String lang = Lingver.getInstance().getLanguage();

        HashMap<String, String> map = new HashMap<>();
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);


        map.put("max", String.valueOf(MAX_PROFILES));
        map.put("offset", String.valueOf(offset_profiles));
        map.put("devId", android_id);
        map.put("lang", lang);
        map.put("pType", "PART");


        // Set before sending so overlapping scroll events skip; the response path or the error
        // listener clears it.
        business_profiles_loading = true;

        try {

            String decoedUrl = Utils.getParamsDataString(map);

            Utils.log("getbusiness profiles: "+urlx+decoedUrl);

            StringRequest request = new StringRequest(Request.Method.GET, urlx + decoedUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("response business profiles: " + response);

                                JSONObject jsonObject = Utils.getJsonFromString(response);
                                // Parsing, slot placement and the adapter refresh all happen in
                                // manageResponseProfiles.
                                manageResponseProfiles(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            business_profiles_loading = false;
                        }
                    });

            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds a batch of profiles as new ad rows after lastPosition, loads or creates their Realm
     * statistics in one transaction, and refreshes the list.
     */
    private void manageResponseProfiles(JSONObject jsonObject) {
        try {

            // isNull is also true when step is absent, so the previous step is kept.
            if (!jsonObject.isNull("step")) {
                step = jsonObject.getInt("step");
            }
            realm.beginTransaction();
            if (jsonObject.has("profiles")) {

                JSONArray array = jsonObject.getJSONArray("profiles");
                for (int i = 0; i < array.length(); i++) {
                    BusinessProfileAdv b = new BusinessProfileAdv(array.getJSONObject(i));
                    // The profile's p from the server is an index, turned into a row as
                    // lastPosition + (p + 1) * step. With lastPosition 15 and step 10, p 0 lands
                    // on row 25 and p 1 on row 35; lastPosition stays fixed for the whole batch.
                    adPositions.add(lastPosition + ((b.getP() + 1) * step));
                    b.setP(lastPosition + (b.getP() + 1) * step);

                    BusinessAdvStatistic businessAdvStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", b.getId()).equalTo("positionInList", b.getP()).equalTo("position", "PARTS").findFirst();
                    // A new slot gets a zero-count record; an existing one restores the saved view
                    // count, so the least-viewed choice carries across sessions.
                    if (businessAdvStatistic == null) {
                        businessAdvStatistic = realm.createObject(BusinessAdvStatistic.class);
                        businessAdvStatistic.setPosition("PARTS");
                        businessAdvStatistic.setpId(b.getId());
                        businessAdvStatistic.setPositionInList(b.getP());
                        businessAdvStatistic.setViewCount(0);
                        businessAdvStatistic.setClickCount(0);
                    } else {
                        b.setViewCount(businessAdvStatistic.getViewCount());
                    }
                    businessProfileAdvs.add(b);
                    if(b.getImageUrl()!=null){
                        profile_ad_positions.add(b.getP());
                    }
                }
                // The offset grows by the number received, and lastPosition moves to the highest
                // ad row so the next batch is placed after it.
                offset_profiles += array.length();
                lastPosition = lastAdPosition();

            }
            realm.commitTransaction();
            // Rows were inserted at scattered positions, so the whole list is refreshed.
            notifyDataSetChanged();
            // Cleared after a parsed response, and by the catch below after a failed parse; a
            // network failure is cleared by the error listener in getBusinessProfiles.
            business_profiles_loading = false;

        } catch (Exception e) {
            e.printStackTrace();
            // A failure midway cancels the transaction, so no statistics from this batch are
            // stored; slots and profiles already added to the sets and list stay.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            business_profiles_loading = false;
            notifyDataSetChanged();
        }

    }

    /**
     * Profile card click: counts a click in Realm for this profile and slot, then opens its detail
     * screen. Profiles without pType ignore the click.
     */
    public void onClickItem(BusinessProfileAdv b) {
        Utils.log("clicked business");

        if(b.getpType()==null)
            return;

        BusinessAdvStatistic businessAdvStatistic = realm.where(BusinessAdvStatistic.class).equalTo("pId", b.getId()).equalTo("positionInList", b.getP()).equalTo("position", "PARTS").findFirst();
        realm.beginTransaction();
        if (businessAdvStatistic != null) {
            businessAdvStatistic.setClickCount(businessAdvStatistic.getClickCount() + 1);
        }
        realm.commitTransaction();
        Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
        intent.putExtra("profileId", b.getId());
        intent.putExtra("name", b.getName());
        intent.putExtra("type", b.getpType());
        context.startActivity(intent);
    }

    /**
     * The id is the adapter position, so a row keeps its id only while rows do not shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Footer row; its child views are looked up at bind time.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);

        }
    }

    /**
     * Keeps the binding so each bind can set the part and the thumbnail directly.
     */
    public static class CarViewHolder extends RecyclerView.ViewHolder {
        private final CarProductPartBinding binding;
        public CarViewHolder(CarProductPartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The ImageView is looked up once and reused for both standard ads and profile image ads.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {

        private ImageView adView;

        public AdsViewHolder(View itemView) {

            super(itemView);

            adView = itemView.findViewById(R.id.ad_product_view);

        }


    }

    /**
     * Keeps the binding for the profile card, on which onBindViewHolder sets the chosen profile.
     */
    public static class ProfileViewHolder extends RecyclerView.ViewHolder {


        private final ItemBusinessProfileAdPartsBinding binding;

        public ProfileViewHolder(ItemBusinessProfileAdPartsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }


}
