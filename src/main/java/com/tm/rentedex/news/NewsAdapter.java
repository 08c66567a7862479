/*
 * Drives the main news feed: one RecyclerView mixing news rows, a category strip, ad banners and a
 * loading footer, chosen per position by getItemViewType. Ads sit at the adapter positions in
 * adPositions, and getRealNewsPosition and getAdvCountOver translate between adapter positions and
 * news_list indexes. A scroll listener set up in the constructor appends a null entry, shown as
 * the footer, and calls OnLoadMoreListener near the end; the loading and hasMoreData flags, set by
 * the caller, gate that trigger. The category strip row builds a nested CategoryAdapterHorizontal
 * that setSelectedCategory updates.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.databinding.ItemNewsBinding;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.VolleyImageTask;

import io.realm.Realm;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than 1, 3 or 0 inflates the categories row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_CATEGORIES = 2;
    private final int VIEW_AD = 3;

    private OnLoadMoreListener onLoadMoreListener;
    private CategoryAdapterHorizontal adapter;
    private LinearLayoutManager layoutManager;

    /**
     * True from the moment a load-more starts until the caller calls setLoading(false); while
     * true, the scroll listener starts no new load.
     */
    private boolean loading;
    private int totalItemCount;
    private int lastVisibleItem;

    /**
     * How close to the end, in rows, the last visible row may come before more data is requested.
     */
    private int visibleThreshold = 5;
    private boolean hasMoreData;
    /**
     * When set, the footer shows a no-connection message and a retry action instead of the
     * spinner.
     */
    boolean no_internet;
    private RecyclerView mRecyclerView;
    private Context context;
    private List<NewsModel> news_list;
    private ArrayList<NewsCategory> categoryArrayList = new ArrayList<>();
    private TextView selected_category_name_txt;
    private LayoutInflater layoutInflater;
    /**
     * Adapter positions, not news_list indexes, at which an ad row is shown; shared by reference
     * with the caller.
     */
    private HashSet<Integer> adPositions;
    private Realm realm;
    private CategoryClickListener categoryClickListener;


    public NewsAdapter(Context context, ArrayList<NewsModel> news_list, RecyclerView recyclerView, CategoryClickListener categoryClickListener, FloatingActionButton goToTop, ArrayList<AdProduct> ad_entries, Realm realm, HashSet<Integer> adPositions) {
        this.context = context;
        this.news_list = news_list;
        this.adPositions = adPositions;
        this.realm = realm;
        this.categoryClickListener = categoryClickListener;

        // The RecyclerView must already have a LinearLayoutManager, or this cast throws.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (goToTop != null) {
                    // lastVisibleItem is read before it is updated below, so this uses the value
                    // from the previous scroll event; the button shows only while scrolling up (dy
                    // < 0) past item 5.
                    if (lastVisibleItem > 5) {
                        if (dy < 0) {
                            goToTop.show();
                        } else goToTop.hide();
                    } else goToTop.hide();
                }
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: with 20 items and the last visible at 15, 20 <= 15 + 5 holds, so if no
                // load is running and more data exists, a load starts. Lists of 5 items or fewer
                // never trigger.
                if (!loading && totalItemCount > visibleThreshold && totalItemCount <= (lastVisibleItem + visibleThreshold) && hasMoreData) {
                    // The insert is posted to run after the scroll callback, since the
                    // RecyclerView is still handling the scroll; the appended null entry becomes
                    // the VIEW_PROG footer.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            Utils.log("trying to load more");
                            news_list.add(null);
                            notifyItemInserted(getItemCount() - 1);
                            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                        }
                    });
                    // Set at once, before the posted runnable runs, so scroll events arriving in
                    // between do not queue a second load.
                    setLoading(true);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
        setHasStableIds(true);

    }

    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    public void setCategoryArrayList(ArrayList<NewsCategory> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater, taken from the first parent, serves every later data-binding inflation.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == VIEW_ITEM) {
            ItemNewsBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_news, parent, false);

            return new NewsViewHolder(binding);
        } else if (viewType == VIEW_AD) {
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ad_product_item, parent, false);
            AdsViewHolder vh = new AdsViewHolder(v);
            return vh;
        } else if (viewType == VIEW_PROG) {
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.listview_footer, parent, false);
            ProgressViewHolder vh = new ProgressViewHolder(v);
            return vh;
        } else {
            // Any other view type, in practice VIEW_CATEGORIES, gets the category strip layout;
            // its holder's constructor wires up the nested adapter.
            View v =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_news_categories_layout, parent, false);
            CategoriesViewHolder vh = new CategoriesViewHolder(v);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder vh = (NewsViewHolder) holder;
            // Subtracts the ads at or before this position to find the news_list index.
            int realPosition = getRealNewsPosition(position);
            NewsModel model = news_list.get(realPosition);
            vh.binding.setNews(model);
            // Placeholder first, so a recycled row never shows the previous item's image while the
            // new one loads.
            vh.binding.mainImg.setImageResource(R.drawable.news_img);
            vh.binding.mainImg.setTag(position);
            // The decoded thumbnail is kept on the model, so after the first disk load, later
            // binds skip both the disk and the network.
            if (model.getThumbnail() != null) {
                vh.binding.mainImg.setImageBitmap(model.getThumbnail());
            } else {
                if (model.getMainImgUrl() != null) {
                    FileInputStream loadedInputStream = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(model.getMainImgUrl()), "thumbnails");
                    if (loadedInputStream != null) {
                        Bitmap bm = BitmapFactory.decodeStream(loadedInputStream);
                        AppHelpers.closeQuietly(loadedInputStream);
                        if (bm != null) {
                            vh.binding.mainImg.setImageBitmap(bm);
                            model.setThumbnail(bm);
                        }
                    } else {
                        // Not in the "thumbnails" folder, so VolleyImageTask is given the view,
                        // the URL and this position to fetch the image.
                        new VolleyImageTask(vh.binding.mainImg, model.getMainImgUrl(), (Activity) context, model.getMainImgUrl(),position);
                    }
                }

            }


            vh.binding.newsParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item from the binding when clicked instead of capturing model, so
                    // the click matches what the row currently shows; rows without an id do
                    // nothing.
                    if(vh.binding.getNews()!=null && vh.binding.getNews().getId() != null) {
                        Intent i = new Intent(context, NewsDetailsActivity.class);
                        i.putExtra("id", vh.binding.getNews().getId());
                        i.putExtra("openUrl", vh.binding.getNews().getOpenUrl());
                        i.putExtra("title", vh.binding.getNews().getTitle());
                        context.startActivity(i);
                    }
                }
            });
        } else {
            if (holder instanceof AdsViewHolder) {
                AdProduct adProduct = new AdProduct();
                // Every bind fetches an ad record for this position under "NEWSLIST" and counts
                // one view, so scrolling the same ad back into view counts again; with no record,
                // the row is left as it is.
                JSONObject adObject = Utils.getSmallestViewCountAdByPositionInList(position,"NEWSLIST", realm);
                if (adObject != null) {
                    try {
                        // bannerUrl is required: getString throws when it is missing, and the
                        // catch below then skips the rest of this ad's setup. The other keys are
                        // optional.
                        adProduct.setBannerUrl(adObject.getString("bannerUrl"));
                        if (adObject.has("url")) {
                            adProduct.setUrl(adObject.getString("url"));
                        }
                        if (adObject.has("webview")) {
                            adProduct.setWebview(adObject.getBoolean("webview"));
                        }
                        if (adObject.has("title")) {
                            adProduct.setTitle(adObject.getString("title"));
                        }
                        if (adObject.has("id") && !adObject.isNull("id")) {
                            adProduct.setId(adObject.getLong("id"));
                        }
                        // A JSON null id reads back as the string "null", which this check
                        // excludes before a view is counted.
                        if (adObject.has("id") && !adObject.getString("id").equalsIgnoreCase("null")) {
                            Utils.increaseViewCount(adProduct.getId().toString(), realm);
                        }
                        // The gif flag picks Glide's GIF decoder; otherwise the banner loads as a
                        // plain drawable. Both keep the fetched source data in the disk cache.
                        if(adObject.has("gif") && adObject.getBoolean("gif")) {
                            GlideApp
                                    .with(context)
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .centerInside().format(DecodeFormat.PREFER_RGB_565).load(adProduct.getBannerUrl())
                                    .into(((AdsViewHolder) holder).adView);
                        } else {
                            GlideApp
                                    .with(context)
                                    .asDrawable()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .centerInside().format(DecodeFormat.PREFER_RGB_565).load(adProduct.getBannerUrl())
                                    .into(((AdsViewHolder) holder).adView);
                        }

                        ((AdsViewHolder) holder).adView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ads without a url do nothing on tap. Those with one count a
                                // click, then open in a Custom Tab unless webview is true, in
                                // which case AdViewActivity shows them.
                                if (adProduct.getUrl() != null) {
                                    if (adProduct.getId() != null) Utils.increaseClickCount(adProduct.getId().toString(), realm);
                                    String url = adProduct.getUrl();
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
                                        final Intent i0 = new Intent(context, AdViewActivity.class);
                                        i0.putExtra("url", adProduct.getUrl());
                                        i0.putExtra("title", adProduct.getTitle());
                                        context.startActivity(i0);
                                    }
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (holder instanceof ProgressViewHolder) {
                    TextView no_internet_text = ((ProgressViewHolder) holder).itemView.findViewById(R.id.no_internet_text_listview_footer);
                    TextView text = ((ProgressViewHolder) holder).itemView.findViewById(R.id.text_listview_footer);
                    ImageView try_again = ((ProgressViewHolder) holder).itemView.findViewById(R.id.try_again);
                    ProgressBar progressBar = ((ProgressViewHolder) holder).itemView.findViewById(R.id.progressbar_listview_footer);
                    // The footer has two states: a spinner with text while loading, or a
                    // no-connection message with a retry image.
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
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry clears the no-connection state and marks loading, so the
                                // scroll listener stays quiet. It then redraws the footer (the
                                // last row) as a spinner and asks for the data again.
                                if (onLoadMoreListener != null) {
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
        }

    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    @Override
    public int getItemCount() {
        // Counts the ads that fall within the list once it is stretched by its own ads. Example:
        // 10 news entries with ads at {3, 8}: getAdvCountOver(10) is 2, and getAdvCountOver(12) is
        // also 2, so 12 rows. An empty list shows nothing, not even the categories row.
        return news_list.size() > 0 ? news_list.size() + getAdvCountOver(news_list.size() + getAdvCountOver(news_list.size())) : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Math.max keeps the index from going negative. A null entry, as appended by the load-more
        // trigger, is the footer, and a header entry at position 0 is the category strip.
        // Otherwise an ad position wins over a news row.
        int realPosition = Math.max(0, getRealNewsPosition(position));
        if (realPosition > getItemCount() || news_list.get(realPosition) == null) {
            return VIEW_PROG;
        } else {
            if (position == 0 && news_list.get(realPosition).isHeader()) {
                return VIEW_CATEGORIES;
            } else {
                if (adPositions.contains(position)) {
                    return VIEW_AD;
                } else {
                    return VIEW_ITEM;
                }
            }


        }
    }

    /**
     * Example with ads at {3, 8}: position 5 has one ad at or before it, giving index 4; position
     * 9 has two, giving 7. It walks the whole set, so the cost grows with the number of ads.
     */
    private int getRealNewsPosition(int position) {
        int advCount = 0;
        for (Integer i : adPositions) {
            if (i <= position) {
                advCount++;
            }
        }
        return (position - advCount);
    }

    /**
     * Counts ads at adapter positions up to and including position; getItemCount uses it to size
     * the list.
     */
    private int getAdvCountOver(int position) {
        int advCount = 0;
        for (Integer i : adPositions) {
            if (i <= position) advCount++;
        }

        return advCount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Marks only the category whose id matches catId, ignoring case, puts its name in the strip's
     * header text and refreshes both adapters. cont counts categories up to and including the
     * first match, so a match at the third entry gives cont 3 and scrolls the strip to index 2;
     * with no match, cont is the list size. It uses fields set by CategoriesViewHolder, so the
     * category row must exist before this is called.
     */
    public void setSelectedCategory(String catId, String category_name) {
        int cont = 0;
        boolean first = true;
        for (NewsCategory c : categoryArrayList) {
            if (first) cont++;
            if (c.getId().equalsIgnoreCase(catId)) {
                c.setSelected(true);
                selected_category_name_txt.setText(c.getCategoryName());
                first = false;
            } else {
                c.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
        notifyDataSetChanged();
        mRecyclerView.scrollToPosition(cont - 1);


    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever ads or the footer shift it.
        return position;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private final ItemNewsBinding binding;

        public NewsViewHolder(ItemNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class AdsViewHolder extends RecyclerView.ViewHolder {

        private ImageView adView;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_product_view);
        }
    }

    /**
     * Inner rather than static, because it writes the strip's RecyclerView, header text, layout
     * manager and nested adapter into NewsAdapter fields that setSelectedCategory uses; each new
     * holder replaces them.
     */
    public class CategoriesViewHolder extends RecyclerView.ViewHolder {

        public CategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerView_horizontal);
            selected_category_name_txt = itemView.findViewById(R.id.selected_category_name);

            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // The nested adapter keeps the list object held at this moment; calling
            // setCategoryArrayList later replaces only the outer field.
            adapter = new CategoryAdapterHorizontal(context, categoryArrayList,categoryClickListener);
            adapter.setHasStableIds(true);
            mRecyclerView.setAdapter(adapter);
        }
    }
}
