/*
 * Runs the home dashboard screen. It shows five tiles whose image switchers alternate between
 * bundled pictures and ads stored in Realm, plus a bottom banner, slider ads, featured products,
 * story groups and a business profile list loaded on scroll. onCreateView builds per-slot ad lists
 * from AdvStatistic rows and fills the static views, and onViewCreated starts the story group
 * requests and the scroll listener. onResume starts two self-reposting handler loops:
 * setCurrentImage every 8 s for the four lower tiles, and loadCustomAd every 7 s for the banner
 * and the top tile; onStop cancels both. The loops, startGetAdsThread and onClick all share the ad
 * lists, the per-slot index counters and the per-slot flags, and one Realm instance opened in
 * onCreate and closed in onDestroy backs every query and every view or click counter.
 */
package com.tm.rentedex.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teseo.studios.autoscrollcontent.AutoScrollContent;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.ad.AdvStatistic;
import com.tm.rentedex.businessAccount.BusinessProfileAdapter;
import com.tm.rentedex.carProduct.CarProductDetails;
import com.tm.rentedex.carProductPart.CarProductPartDetails;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.news.NewsDashboardAdapter;
import com.tm.rentedex.news.NewsModel;
import com.tm.rentedex.notifications.NotificationsActivity;
import com.tm.rentedex.otherProduct.OtherProductDetails;
import com.tm.rentedex.realmModels.LastViewedStoryItem;
import com.tm.rentedex.story.StoryGroup;
import com.tm.rentedex.story.StoryGroupsAdapter;
import com.tm.rentedex.utils.DownloadImageTask;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the five dashboard tiles; onClick either opens the
 * tile's section or opens the ad the tile last displayed, depending on that tile's flag.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in initializeStoryGroups before any story request is sent, because both response
     * handlers and the launcher callback call notifyDataSetChanged on it.
     */
    private StoryGroupsAdapter storyGroupsAdapter;
    /**
     * Page size sent as the max parameter of each business profile request.
     */
    private static final int max_business_profile = 20;
    /**
     * Inflated view kept from onCreateView, so setup code that runs before getView() returns a
     * value can still reach child views.
     */
    View root;

    private Realm realm;
    private Gson gson;
    private TextView cars_count_view;
    private TextView parts_count_view;
    private TextView products_count_view;
    private TextView news_count_view;
    private TextView business_count_view;
    private TextView newsTextView, businessTextView, carsTextView, partsTextView, productsTextView;
    /**
     * Set in onAttach and cleared in onDetach; request builders and callbacks check it for null
     * before touching the host.
     */
    protected FragmentActivity mActivity;
    private NewsDashboardAdapter news_adapter;
    private AutoScrollContent news_rv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Business profile adapter, created only when the user first scrolls past the threshold set in
     * initScrollView.
     */
    private BusinessProfileAdapter adapter;

    /**
     * Guard flags so that repeated onResume calls do not start a second copy of either handler
     * loop; onStop resets both to false.
     */
    private boolean taskIsStarted = false, switcherIsStarted = false;

    /**
     * Delays in milliseconds: INTERVAL paces the banner and top tile loop, SWITCHER_INTERVAL paces
     * the lower tile loop.
     */
    private static final int INTERVAL = 7000, SWITCHER_INTERVAL = 8000;

    /**
     * Default pictures for the top tile, indexed by the shared img_pos; with eight entries,
     * loadCustomAd clamps an img_pos of 8 or more down to 5.
     */
    private final Integer[] images = new Integer[]{R.drawable.car_23, R.drawable.car_21,
            R.drawable.car_19, R.drawable.car_18, R.drawable.car_16, R.drawable.car_14,
            R.drawable.car_5, R.drawable.car_6};

    /**
     * Default pictures for the parts tile; with four entries, setCurrentImage clamps an img_pos of
     * 4 or more down to 2.
     */
    private final Integer[] parts_images = new Integer[]{R.drawable.part_1, R.drawable.part_2,
            R.drawable.part_3, R.drawable.part_4};

    /**
     * Default pictures for the products tile; an img_pos of 4 or more is clamped to 3.
     */
    private final Integer[] products_images = new Integer[]{R.drawable.products_1, R.drawable.products_2,
            R.drawable.products_3, R.drawable.products_6};

    /**
     * Default pictures for the news tile; an img_pos of 2 or more wraps back to 0.
     */
    private final Integer[] news_images = new Integer[]{R.drawable.news_1, R.drawable.news_2};

    /**
     * Default pictures for the business tile; an img_pos of 4 or more wraps back to 0.
     */
    private final Integer[] business_images = new Integer[]{R.drawable.business3, R.drawable.business_image1,
            R.drawable.business_image2, R.drawable.business4};

    /**
     * Ads per slot, refilled by getAdList for each view. Slider ads are inserted as views. The others are
     * rotated by the handler cycles.
     */
    private ArrayList<AdProduct> adProductsTop = new ArrayList<>(), adProductsLeft = new ArrayList<>(),
            adProductsRight = new ArrayList<>(), adProductsNews = new ArrayList<>(),
            adProductsBusiness = new ArrayList<>(), adProductsSlider = new ArrayList<>();
    /**
     * Index of the next ad to try in each slot's list. startGetAdsThread increments it only after
     * an ad is actually displayed, the rotation resets it to 0 when it equals the list size, and
     * onClick reads index minus one to find the ad currently on screen.
     */
    private int lastShownTopAdIndex = 0, lastShownLeftAdIndex = 0, lastShownRightAdIndex = 0,
            lastShownNewsAdIndex = 0, lastShownBusinessAdIndex = 0;
    /**
     * Each flag is true while its tile shows a default picture and false while it shows an ad.
     * startGetAdsThread sets it to false after displaying an ad, and the next rotation cycle for
     * that slot sets it back to true.
     */
    private boolean topAdvertisementIsCar = true, leftAdvertisementIsCar = true,
            rightAdvertisementIsCar = true, newsAdvertisementIsCar = true, businessAdvertisementIsCar = true;


    /**
     * Passed to StoryGroupsAdapter by reference, so it is cleared and refilled in place rather
     * than replaced, and the adapter sees the new contents after each notify.
     */
    private ArrayList<StoryGroup> storyGroupArrayList = new ArrayList<>();

    // Story Navigation Launcher
    private final ActivityResultLauncher<Intent> story_group_launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // When the story screen returns RESULT_OK with a group id, the matching group
                // loses its new-story mark and the strip redraws. The loop stops at the first
                // match; no other story state is updated here.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // There are no request codes
                    try {
                        Intent data = result.getData();
                        if (data != null) {
                            // A missing extra yields the 0L default, which the next check treats
                            // as "no group" and ignores.
                            Long group_id = data.getLongExtra("id", 0L);
                            Utils.log("on back press come");
                            if (group_id != 0L) {
                                for (StoryGroup storyGroup : storyGroupArrayList) {
                                    if (Objects.equals(storyGroup.getId(), group_id)) {
                                        Utils.log("group found: " + storyGroup.getName());
                                        storyGroup.setHasNewStory(false);
                                        storyGroupsAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance just wraps it.
     */
    public DashboardFragment() {
        // Required empty public constructor
    }

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This instance backs every Realm query and every view or click counter in the fragment,
        // and it stays open until onDestroy. Realm instances are tied to the thread that opened
        // them, so all use must stay on this thread.
        this.realm = Realm.getDefaultInstance();
        this.gson = new GsonBuilder().create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Must run before initializeSliderAds, which reads adProductsSlider, and before the
        // rotation loops that read the other five lists.
        getAdList();

        // Sets each switcher's view factory and records screenHeight. It must run before
        // setInitialImage because an ImageSwitcher without a factory has no ImageViews to show a
        // resource in. It must also run before initializeSliderAds, which sizes its ads using
        // screenHeight.
        initializeImageSwitcher();

        LinearLayout cars_layout = root.findViewById(R.id.dashboard_cars_layout);
        LinearLayout parts_layout = root.findViewById(R.id.dashboard_parts_layout);
        LinearLayout products_layout = root.findViewById(R.id.dashboard_products_layout);
        LinearLayout news_layout = root.findViewById(R.id.dashboard_news_layout);
        LinearLayout business_layout = root.findViewById(R.id.dashboard_business_layout);

        cars_count_view = root.findViewById(R.id.cars_count);
        parts_count_view = root.findViewById(R.id.parts_count);
        products_count_view = root.findViewById(R.id.products_count);
        news_count_view = root.findViewById(R.id.news_count);
        business_count_view = root.findViewById(R.id.business_count);

        // All five tiles share this fragment as listener; onClick tells them apart by view id.
        cars_layout.setOnClickListener(this);
        parts_layout.setOnClickListener(this);
        products_layout.setOnClickListener(this);
        news_layout.setOnClickListener(this);
        business_layout.setOnClickListener(this);

        carsTextView = root.findViewById(R.id.switcherCars);
        partsTextView = root.findViewById(R.id.switcherParts);
        productsTextView = root.findViewById(R.id.switcherProducts);
        newsTextView = root.findViewById(R.id.switcherNews);
        businessTextView = root.findViewById(R.id.switcherBusiness);

        // Shows the first entry of each picture array until the rotation loops start in onResume.
        setInitialImage();

        initializeSliderAds(root);
        initializeFeaturedProducts(root);

        return root;
    }

    @Override
    public void onDestroy() {
        // Releases the Realm instance opened in onCreate; any later Realm access from this
        // fragment would hit a closed instance.
        realm.close();
        super.onDestroy();
    }

    /**
     * Called from onViewCreated because getView() is still null inside onCreateView. The adapter
     * and the launcher are wired before the request is queued, so the response handler always has
     * an adapter to notify.
     */
    private void initializeStoryGroups() {
        Utils.log("initializeStoryGroups");
        if (!isAdded() || getView() == null || mActivity == null)
            return;
        View root = getView();
        Utils.log("initializeStoryGroups started");
        RecyclerView storyGroupRecyclerView = root.findViewById(R.id.storyGroupsRecyclerview);
        storyGroupsAdapter = new StoryGroupsAdapter(storyGroupArrayList, mActivity);
        storyGroupsAdapter.setLauncher(story_group_launcher);
        storyGroupRecyclerView.setAdapter(storyGroupsAdapter);
        // Passing null asks Utils for the normal base URL; the error paths pass the failed URL to
        // get an alternative one.
        String url = Utils.getAvailableServerUrl(null);
        getStoryGroups(url, true);
    }

    /**
     * Fetches the story group list with device id, stored firebaseId if any, fixed app version and
     * type, and cityId when one is stored. callCount true allows exactly one retry against another
     * server; the retry passes false, so failures cannot chain.
     */
    private void getStoryGroups(String url, boolean callCount) {
        if (!isAdded() || mActivity == null) return;
        HashMap<String, String> parameters = new HashMap<>();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String firebaseId = sharedPreferences.getString("firebaseId", null);
        String devId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        parameters.put("devId", devId);
        if (firebaseId != null)
            parameters.put("firebaseId", firebaseId);
        parameters.put("appVersion", "3.7.7");
        parameters.put("appType", "android");
        // The stored city id is a string, and the literal text "null" counts as no city, so the
        // cityId parameter is left out in that case.
        if (sharedPreferences.contains("defaultCityId") && !sharedPreferences.getString("defaultCityId", "null").equalsIgnoreCase("null"))
            parameters.put("cityId", sharedPreferences.getString("defaultCityId", "0"));
        String storyGroupsUrl = url + getString(R.string.getStoryGroups);

        try {
            String params = Utils.getParamsDataString(parameters);
            Utils.log("get story groups params: " + (storyGroupsUrl + params));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, storyGroupsUrl + params, response -> {
                try {
                    Utils.log("story groups response: " + response);

                    // Each group is marked new when no LastViewedStoryItem exists for it;
                    // otherwise it is marked new only when that item's checkGroupForNewItems flag
                    // is false. For example, a stored item with the flag true shows as seen until
                    // getStoryGroupCounts reports new documents for that group.
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                    StoryGroup[] responseGroupArray = gson.fromJson(jsonArray.toString(), StoryGroup[].class);
                    for (StoryGroup storyGroup : responseGroupArray) {
                        //check last checked content
                        LastViewedStoryItem checkedStoryItem = realm.where(LastViewedStoryItem.class)
                                .equalTo("storyGroupId", storyGroup.getId())
                                .findFirst();
                        if (checkedStoryItem == null) {
                            storyGroup.setHasNewStory(true);
                        } else
                            storyGroup.setHasNewStory(!checkedStoryItem.getCheckGroupForNewItems());
                    }
                    // The groups replace any earlier ones, so a second successful response does
                    // not add them again.
                    storyGroupArrayList.clear();
                    storyGroupArrayList.addAll(Arrays.asList(responseGroupArray));
                    storyGroupsAdapter.notifyDataSetChanged();

                    // Deletes local items whose group id no longer appears in the response. Each
                    // deletion runs in its own transaction, which is cancelled if deleting throws,
                    // so one failure does not stop the rest of the loop.
                    RealmResults<LastViewedStoryItem> deleteCheckMapItems = realm.where(LastViewedStoryItem.class).findAll();
                    if (deleteCheckMapItems != null && deleteCheckMapItems.size() > 0) {
                        for (int i = 0; i < deleteCheckMapItems.size(); i++) {
                            LastViewedStoryItem lastViewedStoryItem = deleteCheckMapItems.get(i);
                            boolean delete = true;
                            for (StoryGroup storyGroup : responseGroupArray) {
                                if (lastViewedStoryItem != null && storyGroup.getId().equals(lastViewedStoryItem.getStoryGroupId())) {
                                    delete = false;
                                    break;
                                }
                            }
                            if (delete) {
                                try {
                                    realm.beginTransaction();
                                    if (lastViewedStoryItem != null) {
                                        lastViewedStoryItem.deleteFromRealm();
                                    }
                                    realm.commitTransaction();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (realm.isInTransaction())
                                        realm.cancelTransaction();
                                }
                            }
                        }
                        // The counts request is only queued inside this block, so it is skipped
                        // when no local items existed at the time of the query.
                        String counturl = Utils.getAvailableServerUrl(null);
                        getStoryGroupCounts(counturl, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();
                // Retries only while the device reports a connection and only on the first
                // attempt, asking Utils for a server URL other than the one that failed.
                if (Utils.isNetworkConnected() && callCount) {
                    String availUrl = Utils.getAvailableServerUrl(url);
                    getStoryGroups(availUrl, false);
                }
            }) {
                // The authorization header is sent only when a username is saved. Its value is the
                // stored token_type, a space, then the stored access_token.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    String username = sharedPreferences.getString("username", null);
                    if (username != null)
                        header.put("authorization", sharedPreferences.getString("token_type", "") +
                                " " + sharedPreferences.getString("access_token", ""));
                    return header;
                }
            };
            // Volley policy with an initial timeout argument of 0, one retry and a backoff
            // multiplier of 1.0.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // Tagged with the fragment so these requests can be cancelled by this tag, separately
            // from the requests tagged with the activity.
            stringRequest.setTag(this);
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether groups the user has already opened have new items. Only local items
     * flagged checkGroupForNewItems are sent; when none are flagged, no request is made. Each item
     * becomes a parameter named sortItem.<groupId> holding its sortItemId, so group 12 with sort
     * item 340 is sent as sortItem.12=340.
     */
    private void getStoryGroupCounts(String url, boolean callCount) {
        if (!isAdded() || mActivity == null) return;
        RealmResults<LastViewedStoryItem> storyGroupItems = realm.where(LastViewedStoryItem.class)
                .equalTo("checkGroupForNewItems", true)
                .findAll();
        if (storyGroupItems == null || storyGroupItems.size() == 0) {
            Utils.log("nothing to update in story group border");
            return;
        }

        HashMap<String, String> parameters = new HashMap<>();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String firebaseId = sharedPreferences.getString("firebaseId", null);
        String devId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        parameters.put("devId", devId);
        if (firebaseId != null)
            parameters.put("firebaseId", firebaseId);
        parameters.put("appVersion", "3.7.7");
        parameters.put("appType", "android");

        for (int i = 0; i < storyGroupItems.size(); i++) {
            LastViewedStoryItem groupItem = storyGroupItems.get(i);
            if (groupItem != null)
                parameters.put("sortItem." + groupItem.getStoryGroupId(), groupItem.getSortItemId().toString());
        }
        String countsUrl = url + getString(R.string.getStoryGroupCounts);

        try {
            String params = Utils.getParamsDataString(parameters);
            Utils.log("get story group counts params: " + (countsUrl + params));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, countsUrl + params, response -> {
                try {
                    Utils.log("story group count response: " + response);

                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                    // Entries missing groupId or docCount are ignored. A docCount above zero marks
                    // the group new and clears its checkGroupForNewItems flag. Because
                    // getStoryGroups marks a group new whenever that flag is false, the mark
                    // persists on later launches until the story screen records a new check.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.has("groupId") && jsonObject.has("docCount")) {
                            Long groupId = jsonObject.getLong("groupId");
                            int docCount = jsonObject.getInt("docCount");
                            try {
                                // One transaction per response entry; an exception cancels only
                                // that entry's changes.
                                realm.beginTransaction();
                                for (StoryGroup storyGroup : storyGroupArrayList) {
                                    if (storyGroup.getId().equals(groupId) && docCount > 0) {
                                        storyGroup.setHasNewStory(true);
                                        LastViewedStoryItem checkedStoryItem = realm.where(LastViewedStoryItem.class)
                                                .equalTo("storyGroupId", storyGroup.getId())
                                                .findFirst();
                                        if (checkedStoryItem != null)
                                            checkedStoryItem.setCheckGroupForNewItems(false);//update last check
                                    }
                                }
                                realm.commitTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (realm.isInTransaction())
                                    realm.cancelTransaction();
                            }
                        }
                    }
                    // The strip is redrawn once after all entries are processed rather than once
                    // per match.
                    storyGroupsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();
                if (Utils.isNetworkConnected() && callCount) {
                    String availUrl = Utils.getAvailableServerUrl(url);
                    getStoryGroupCounts(availUrl, false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    String username = sharedPreferences.getString("username", null);
                    if (username != null)
                        header.put("authorization", sharedPreferences.getString("token_type", "") +
                                " " + sharedPreferences.getString("access_token", ""));
                    return header;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            stringRequest.setTag(this);
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These getters return the count views set in onCreateView, or null before the view exists.
     */
    public TextView getCars_count_view() {
        return cars_count_view;
    }

    public TextView getParts_count_view() {
        return parts_count_view;
    }

    public TextView getProducts_count_view() {
        return products_count_view;
    }

    public TextView getNews_count_view() {
        return news_count_view;
    }

    /**
     * Runs the first tile cycle immediately on the calling thread; the runnable then reposts
     * itself every SWITCHER_INTERVAL.
     */
    private void startSwitcherAnimation() {
        if (!switcherIsStarted) {
            switcherIsStarted = true;
            mSwitcherHandlerTask.run();
        }
    }

    /**
     * Runs the first banner and top tile cycle at once; the runnable then reposts itself every
     * INTERVAL.
     */
    private void startBottomAdTask() {
        if (!taskIsStarted) {
            taskIsStarted = true;
            mHandlerTask.run();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Passing null removes every pending post on this handler. That includes the delayed
            // news auto-scroll that getDashboardNews posts on mHandler, not just the repeating
            // task.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacks(mHandlerTask);
            // Reset so the next onResume can start the loop again.
            taskIsStarted = false;
        }
        if (mSwitcherHandler != null) {
            mSwitcherHandler.removeCallbacksAndMessages(null);
            mSwitcherHandler.removeCallbacks(mSwitcherHandlerTask);
            switcherIsStarted = false;
        }
    }

    /**
     * Pixel height of the default display, read in initializeImageSwitcher and reused to size the
     * slider ads.
     */
    private int screenHeight;

    /**
     * Needs mActivity and root to be set. Each of the five switchers gets a factory producing
     * full-size FIT_XY ImageViews. The top tile slides in from the left and out to the right; the
     * other four cross-fade.
     */
    @SuppressWarnings("deprecation")
    private void initializeImageSwitcher() {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }
        Point size = new Point();
        display.getSize(size);
        // Height in pixels taken from the default display; on small screens this value shrinks the
        // tiles below.
        screenHeight = size.y;
        ImageSwitcher imageSwitcher = root.findViewById(R.id.cars);
        // ImageSwitcher calls the factory to create the views it alternates between, so each one
        // must return a fresh ImageView.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new
                        ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });

        // Declare the animations and initialize them
        Animation in = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);

        // set the animation type to ImageSwitcher
        imageSwitcher.setInAnimation(in);
        imageSwitcher.setOutAnimation(out);

        ImageSwitcher imageSwitcher2 = root.findViewById(R.id.parts);
        imageSwitcher2.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new
                        ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        Animation in2 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        Animation out2 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        imageSwitcher2.setInAnimation(in2);
        imageSwitcher2.setOutAnimation(out2);

        ImageSwitcher imageSwitcher3 = root.findViewById(R.id.products);
        imageSwitcher3.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new
                        ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        Animation in3 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        Animation out3 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        imageSwitcher3.setInAnimation(in3);
        imageSwitcher3.setOutAnimation(out3);

        ImageSwitcher imageSwitcher4 = root.findViewById(R.id.news_switcher);
        imageSwitcher4.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new
                        ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        Animation in4 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        Animation out4 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        imageSwitcher4.setInAnimation(in4);
        imageSwitcher4.setOutAnimation(out4);

        ImageSwitcher imageSwitcher5 = root.findViewById(R.id.business_switcher);
        imageSwitcher5.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new
                        ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        Animation in5 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        Animation out5 = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        imageSwitcher5.setInAnimation(in5);
        imageSwitcher5.setOutAnimation(out5);

        // Below 1200 px of screen height, each tile is set to 35% of the screen minus 45 px. For
        // example, 1000 px gives (int)(350.0) - 45 = 305 px. requestLayout applies the changed
        // params.
        if (screenHeight < 1200) {
            Utils.log("small size");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageSwitcher.getLayoutParams();
            params.height = (int) (screenHeight * 0.35) - 45;
            imageSwitcher.requestLayout();

            params = (LinearLayout.LayoutParams) imageSwitcher2.getLayoutParams();
            params.height = (int) (screenHeight * 0.35) - 45;
            imageSwitcher2.requestLayout();

            params = (LinearLayout.LayoutParams) imageSwitcher3.getLayoutParams();
            params.height = (int) (screenHeight * 0.35) - 45;
            imageSwitcher3.requestLayout();

            params = (LinearLayout.LayoutParams) imageSwitcher4.getLayoutParams();
            params.height = (int) (screenHeight * 0.35) - 45;
            imageSwitcher4.requestLayout();

            params = (LinearLayout.LayoutParams) imageSwitcher5.getLayoutParams();
            params.height = (int) (screenHeight * 0.35) - 45;
            imageSwitcher5.requestLayout();
        }


    }

    /**
     * Requires the factories set in initializeImageSwitcher; each switcher starts on index 0 of
     * its picture array.
     */
    private void setInitialImage() {
        ImageSwitcher imageSwitcher = root.findViewById(R.id.cars);
        imageSwitcher.setImageResource(images[0]);


        ImageSwitcher imageSwitcher2 = root.findViewById(R.id.parts);
        imageSwitcher2.setImageResource(parts_images[0]);

        ImageSwitcher imageSwitcher3 = root.findViewById(R.id.products);
        imageSwitcher3.setImageResource(products_images[0]);

        ImageSwitcher imageSwitcher4 = root.findViewById(R.id.news_switcher);
        imageSwitcher4.setImageResource(news_images[0]);

        ImageSwitcher imageSwitcher5 = root.findViewById(R.id.business_switcher);
        imageSwitcher5.setImageResource(business_images[0]);


    }


    /**
     * Inserts one view per slider ad into the slider_ads container, but only when the container
     * holds exactly four children, so a second call after ads were added inserts nothing. Each ad
     * view is counted as viewed and given a click handler. Any exception, including a null result
     * from getAdById, ends the whole loop.
     */
    private void initializeSliderAds(View view) {
        Utils.log("initializeSliderAds");
        try {
            if (isAdded() && root != null) {
                LinearLayout sliderAdsContainer = view.findViewById(R.id.slider_ads);
                if (sliderAdsContainer.getChildCount() == 4) {
                    for (int j = 0; j < adProductsSlider.size(); j++) {

                        final AdProduct adProduct = adProductsSlider.get(j);
                        View convertView = View.inflate(new ContextThemeWrapper(mActivity, R.style.AppTheme),
                                R.layout.item_slider_advertising, null);
                        // The ad's index is compared with the current child count, which grows
                        // with each insertion. For example, with four children, ads at indexes 1
                        // and 9: the first goes to position 1, making five children, and the
                        // second is appended because 9 exceeds 5.
                        if (adProduct.getIndex() <= sliderAdsContainer.getChildCount()) {
                            sliderAdsContainer.addView(convertView, adProduct.getIndex());
                        } else {
                            sliderAdsContainer.addView(convertView);
                        }
                        // Stored fields for this ad are copied from Realm into the AdProduct. A
                        // view is counted only when the stored id is present and non-null.
                        JSONObject adJson = getAdById(adProduct.getId().toString());
                        ImageView sliderAd = convertView.findViewById(R.id.slider_adv);
                        TextView advTitle = convertView.findViewById(R.id.adv_title);
                        // Same small-screen rule as the tiles, but minus 50 px; a 1000 px screen
                        // gives 300 px.
                        if (screenHeight < 1200) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sliderAd.getLayoutParams();
                            params.height = (int) (screenHeight * 0.35) - 50;
                            sliderAd.requestLayout();
                        }
                        if (adJson.has("id") && !adJson.isNull("id")) {
                            adProduct.setId(adJson.getLong("id"));
                            Utils.increaseViewCount(adJson.getString("id"), realm);
                        }
                        if (adJson.has("bannerUrl")) {
                            adProduct.setBannerUrl(adJson.getString("bannerUrl"));
                        }
                        if (adJson.has("webview")) {
                            adProduct.setWebview(adJson.getBoolean("webview"));
                        }
                        if (adJson.has("title")) {
                            adProduct.setTitle(adJson.getString("title"));
                            advTitle.setText(adJson.getString("title"));
                        }
                        // A stored url or oc that is the literal text "null" is treated as absent.
                        if (adJson.has("url") && !adJson.getString("url").equalsIgnoreCase("null")) {
                            adProduct.setUrl(adJson.getString("url"));
                        }
                        if (adJson.has("oc") && !adJson.getString("oc").equalsIgnoreCase("null")) {
                            Utils.log("has oc: " + adJson.getString("oc"));
                            adProduct.setAdType(adJson.getString("oc"));
                        }
                        // The gif flag chooses between GIF and static decoding. Both loads cache
                        // source data on disk and decode as RGB_565.
                        if (adJson.has("gif") && adJson.getBoolean("gif")) {
                            GlideApp.with(mActivity)
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .centerInside()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .load(adProduct.getBannerUrl())
                                    .into(sliderAd);
                        } else {
                            GlideApp.with(mActivity)
                                    .asDrawable()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .centerInside()
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .load(adProduct.getBannerUrl())
                                    .into(sliderAd);
                        }
                        // Clicks do nothing without an id; otherwise a click is counted first. For
                        // ads not marked as car ads, a stored ad type is resolved as a view id by
                        // name and opened through MainActivity. Without an ad type, the url opens
                        // in a Custom Tab, or in AdViewActivity with url and title when the
                        // webview flag is set. Ads marked as car ads only get the click count.
                        sliderAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (adProduct.getId() != null) {
                                    Utils.increaseClickCount(adProduct.getId().toString(), realm);
                                    if (!adProduct.isCar()) {
                                        if (adProduct.getAdType() != null) {
                                            // getIdentifier returns 0 when no id of that name
                                            // exists, and the 0 is still passed on to displayView.
                                            int adView = getResources().getIdentifier(adProduct.getAdType(), "id", getActivity().getPackageName());
                                            displayView(adView);
                                        } else {
                                            String url = adProduct.getUrl();
                                            if (!adProduct.isWebview()) {
                                                try {
                                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                                    builder.addDefaultShareMenuItem();
                                                    builder.setShowTitle(true);
                                                    CustomTabsIntent customTabsIntent = builder.build();
                                                    customTabsIntent.launchUrl(mActivity, Uri.parse(url));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Intent intent = new Intent(getActivity(), AdViewActivity.class);
                                                intent.putExtra("url", adProduct.getUrl());
                                                intent.putExtra("title", adProduct.getTitle());
                                                startActivity(intent);
                                            }
                                        }

                                    }
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one inflated row per stored FeaturedProduct, in Realm result order. The system
     * inflater is used only as a null check; rows are inflated with the app theme through
     * View.inflate.
     */
    private void initializeFeaturedProducts(View view) {

        RealmResults<FeaturedProduct> featuredProducts = realm.where(FeaturedProduct.class).findAll();
        LinearLayout featured_products = view.findViewById(R.id.featured_products);
        LayoutInflater inflater = (LayoutInflater) mActivity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String language = Lingver.getInstance().getLanguage();
        for (int i = 0; i < featuredProducts.size(); i++) {
            FeaturedProduct product = featuredProducts.get(i);
            if (product == null || inflater == null)
                continue;
            View featuredItem = View.inflate(new ContextThemeWrapper(mActivity, R.style.AppTheme),
                    R.layout.item_featured_products, null);
            TextView title = featuredItem.findViewById(R.id.featured_title);
            TextView description = featuredItem.findViewById(R.id.featured_description);
            TextView timeLocation = featuredItem.findViewById(R.id.featured_time);
            ImageView img = featuredItem.findViewById(R.id.featured_image);
            // The Russian locale code selects the Ru variants of title, description and
            // time/location; every other language uses the default fields.
            if (language.equalsIgnoreCase("ru")) {
                title.setText(product.getTitleRu());
                description.setText(product.getDescriptionRu());
                timeLocation.setText(product.getTimeLocationRu());
            } else {
                title.setText(product.getTitle());
                description.setText(product.getDescription());
                timeLocation.setText(product.getTimeLocation());
            }
            if (product.isVip()) {
                // Above API 21, the background is the drawable looked up by the name vip_bg; on
                // API 21 and below it is the plain vip color. The VIP badge view is shown in both
                // cases.
                if (Build.VERSION.SDK_INT > 21) {
                    int id = mActivity.getResources().getIdentifier("vip_bg", "drawable", mActivity.getPackageName());
                    Drawable res = ContextCompat.getDrawable(mActivity, id);
                    featuredItem.setBackground(res);
                } else {
                    featuredItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.vip));
                }
                featuredItem.findViewById(R.id.vipImage).setVisibility(View.VISIBLE);
            }

            if (product.getImg() != null) {
                GlideApp.with(mActivity)
                        .asDrawable()
                        .placeholder(R.drawable.no_img_2)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(product.getImg())
                        .into(img);
            }
            // Opens the detail screen matching the type CAR, PART or OTHER, compared
            // case-insensitively, and passes the product id. Any other type, a null type, or a
            // detached fragment ignores the click.
            featuredItem.setOnClickListener(v -> {
                if (product.getType() != null && isAdded()) {
                    if (product.getType().equalsIgnoreCase("CAR")) {
                        Intent intent = new Intent(mActivity, CarProductDetails.class);
                        intent.putExtra("id", product.getProductId());
                        startActivity(intent);
                    } else if (product.getType().equalsIgnoreCase("PART")) {
                        Intent intent = new Intent(mActivity, CarProductPartDetails.class);
                        intent.putExtra("id", product.getProductId());
                        startActivity(intent);
                    } else if (product.getType().equalsIgnoreCase("OTHER")) {
                        Intent intent = new Intent(mActivity, OtherProductDetails.class);
                        intent.putExtra("id", product.getProductId());
                        startActivity(intent);
                    }
                }
            });
            featured_products.addView(featuredItem);
        }
    }

    /**
     * Returns the position of the LEFT, RIGHT, NEWS or BUSINESS row with the lowest local view
     * count. It returns null when no such row exists or the query throws. setCurrentImage uses the
     * result to send the next cycle to the least-viewed tile.
     */
    private String getSmallestViewCountPosition() {
        try {

            AdvStatistic statistic = realm.where(AdvStatistic.class)
                    .equalTo("position", "LEFT").or()
                    .equalTo("position", "RIGHT").or()
                    .equalTo("position", "NEWS").or()
                    .equalTo("position", "BUSINESS")
                    .sort("viewCountLocal", Sort.ASCENDING)
                    .findFirst();
            if (statistic != null)
                return statistic.getPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the bottom banner JSON from the BOTTOM row with the lowest local view count, so each
     * 7 s cycle favours the least-shown banner; returns null when there is none.
     */
    private JSONObject getSmallestViewCountBottomAd() {
        JSONObject result = null;
        try {
            AdvStatistic statistic = realm.where(AdvStatistic.class)
                    .equalTo("position", "BOTTOM")
                    .sort("viewCountLocal", Sort.ASCENDING)
                    .findFirst();
            if (statistic != null) {
                result = new JSONObject();
                result.put("bannerUrl", statistic.getBannerUrl());
                // A null value passed to JSONObject.put removes the key, so a missing stored field
                // leaves its key out, and callers check has() before reading.
                result.put("id", statistic.getAdvId());
                result.put("gif", statistic.isGif());
                result.put("webview", statistic.isWebview());
                result.put("title", statistic.getTitle());
                if (statistic.getUrl() != null)
                    result.put("url", statistic.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Maps the AdvStatistic row with this advId to JSON under the keys bannerUrl, id, gif,
     * webview, title, url and oc. The stored ad type goes under oc unless it is null or the
     * literal "null". Returns null when no row matches.
     */
    private JSONObject getAdById(String id) {
        JSONObject result = null;
        try {
            AdvStatistic statistic = realm.where(AdvStatistic.class)
                    .equalTo("advId", id)
                    .findFirst();
            if (statistic != null) {
                result = new JSONObject();
                result.put("bannerUrl", statistic.getBannerUrl());
                result.put("id", statistic.getAdvId());
                result.put("gif", statistic.isGif());
                result.put("webview", statistic.isWebview());
                result.put("title", statistic.getTitle());
                if (statistic.getAdType() != null && !statistic.getAdType().equalsIgnoreCase("null"))
                    result.put("oc", statistic.getAdType());
                if (statistic.getUrl() != null)
                    result.put("url", statistic.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * One counter shared by all five tiles. It is incremented once per lower tile cycle and
     * clamped per array, so the pictures any one tile shows do not follow a strict sequence.
     */
    private int img_pos = 0;

    Handler mSwitcherHandler = new Handler();
    /**
     * Each run rotates one lower tile and schedules the next run SWITCHER_INTERVAL later, until
     * onStop removes it.
     */
    Runnable mSwitcherHandlerTask = new Runnable() {
        @Override
        public void run() {
            setCurrentImage();
            mSwitcherHandler.postDelayed(mSwitcherHandlerTask, SWITCHER_INTERVAL);
        }
    };

    /**
     * Picks one of the four lower tiles and either reverts it to a default picture or loads its
     * next ad. Result per cycle: a tile that shows an ad is reverted on the next cycle, and
     * otherwise a tile is chosen by view counts or at random.
     */
    private void setCurrentImage() {
        if (!isAdded()) return;
        int max = 100;
        Random rand = new Random();
        // A random value 0 to 99 picks the tile by band: 0 to 30 parts, 31 to 50 products, 51 to
        // 75 news, 76 to 99 business.
        int x = rand.nextInt(max);
        // When no lower tile is showing an ad, the slot with the fewest local views overrides the
        // random value. The forced values 20, 40, 60 and 80 each fall inside that slot's band.
        if (leftAdvertisementIsCar && rightAdvertisementIsCar && newsAdvertisementIsCar && businessAdvertisementIsCar) {
            String position = getSmallestViewCountPosition();
            if (position != null) {
                if (position.equalsIgnoreCase("LEFT")) {
                    x = 20;
                } else if (position.equalsIgnoreCase("RIGHT")) {
                    x = 40;
                } else if (position.equalsIgnoreCase("NEWS")) {
                    x = 60;
                } else if (position.equalsIgnoreCase("BUSINESS")) {
                    x = 80;
                }
            }
        } else if (!leftAdvertisementIsCar) {
            x = 20;
        } else if (!rightAdvertisementIsCar) {
            x = 40;
        } else if (!newsAdvertisementIsCar) {
            x = 60;
        } else if (!businessAdvertisementIsCar) {
            x = 80;
        }
        img_pos++;
        // An index equal to its list size wraps to 0. For an empty list the index stays 0, and the
        // size check in the branch below then sends that tile to its default picture.
        if (lastShownLeftAdIndex == adProductsLeft.size()) {
            lastShownLeftAdIndex = 0;
        }
        if (lastShownRightAdIndex == adProductsRight.size()) {
            lastShownRightAdIndex = 0;
        }
        if (lastShownNewsAdIndex == adProductsNews.size()) {
            lastShownNewsAdIndex = 0;
        }
        if (lastShownBusinessAdIndex == adProductsBusiness.size()) {
            lastShownBusinessAdIndex = 0;
        }
        if (x <= 30) {
            ImageSwitcher switcher = root.findViewById(R.id.parts);
            // A default picture is shown if any tile currently shows an ad, or if this slot has no
            // ad at the current index; only this tile's flag is reset to true. Otherwise the ad at
            // the current index is loaded.
            if (!leftAdvertisementIsCar || !rightAdvertisementIsCar || !newsAdvertisementIsCar || !businessAdvertisementIsCar || adProductsLeft.size() <= lastShownLeftAdIndex) {
                leftAdvertisementIsCar = true;
                // Keeps img_pos inside the four-entry array: a value of 4 becomes 2.
                if (img_pos >= parts_images.length) {
                    img_pos = parts_images.length - 2;
                }
                if (isAdded() && getActivity() != null) {
                    switcher.setImageResource(parts_images[img_pos]);
                    partsTextView.setText(getString(R.string.car_enjams));
                }
            } else {
                final int index = lastShownLeftAdIndex;
                startGetAdsThread(adProductsLeft, index, switcher);
            }

        } else if (x <= 50) {
            ImageSwitcher switcher = root.findViewById(R.id.products);
            if (!leftAdvertisementIsCar || !rightAdvertisementIsCar || !newsAdvertisementIsCar || !businessAdvertisementIsCar || adProductsRight.size() <= lastShownRightAdIndex) {
                rightAdvertisementIsCar = true;
                // A value of 4 becomes 3, the last products picture.
                if (img_pos >= products_images.length) {
                    img_pos = products_images.length - 1;
                }
                if (isAdded() && getActivity() != null) {
                    switcher.setImageResource(products_images[img_pos]);
                    productsTextView.setText(getString(R.string.add_other_products));
                }
            } else {
                final int index = lastShownRightAdIndex;
                startGetAdsThread(adProductsRight, index, switcher);
            }

        } else if (x <= 75) {
            ImageSwitcher switcher = root.findViewById(R.id.news_switcher);
            if (!leftAdvertisementIsCar || !rightAdvertisementIsCar || !newsAdvertisementIsCar || !businessAdvertisementIsCar || adProductsNews.size() <= lastShownNewsAdIndex) {
                newsAdvertisementIsCar = true;
                // Two news pictures, so any value of 2 or more restarts at 0.
                if (img_pos >= news_images.length) {
                    img_pos = 0;
                }
                switcher.setImageResource(news_images[img_pos]);
                newsTextView.setText(getString(R.string.news));
            } else {
                final int index = lastShownNewsAdIndex;
                startGetAdsThread(adProductsNews, index, switcher);
            }
        } else {
            ImageSwitcher switcher = root.findViewById(R.id.business_switcher);
            if (!leftAdvertisementIsCar || !rightAdvertisementIsCar || !newsAdvertisementIsCar || !businessAdvertisementIsCar || adProductsBusiness.size() <= lastShownBusinessAdIndex) {
                businessAdvertisementIsCar = true;
                if (img_pos >= business_images.length) {
                    img_pos = 0;
                }
                switcher.setImageResource(business_images[img_pos]);
                businessTextView.setText(getString(R.string.business_accounts));
            } else {
                final int index = lastShownBusinessAdIndex;
                startGetAdsThread(adProductsBusiness, index, switcher);
            }
        }
    }

    /**
     * Refreshes the bottom banner from the least-viewed BOTTOM ad, then toggles the top tile. If
     * the tile shows an ad, it reverts to a default picture at the clamped img_pos (8 becomes 5).
     * Otherwise the next top ad is loaded. The top tile does not advance img_pos.
     */
    private void loadCustomAd() {
        JSONObject adJson = getSmallestViewCountBottomAd();
        if (adJson != null) {
            initializeCustomAd(adJson);
        } else {
            Utils.log("bottom ad is null");
        }

        if (lastShownTopAdIndex == adProductsTop.size()) {
            lastShownTopAdIndex = 0;
        }
        ImageSwitcher switcher = root.findViewById(R.id.cars);
        if (!topAdvertisementIsCar) {
            topAdvertisementIsCar = true;
            if (img_pos >= images.length) {
                img_pos = images.length - 3;
            }
            if (isAdded() && getActivity() != null) {
                switcher.setImageResource(images[img_pos]);
                carsTextView.setText(getString(R.string.car_products));
            }
        } else {
            final int index = lastShownTopAdIndex;
            startGetAdsThread(adProductsTop, index, switcher);
        }
    }

    /**
     * Does nothing once the fragment has no view. It builds an AdProduct from the JSON, counts one
     * view, loads the banner and shows the container. Clicks need both id and url before anything
     * happens.
     */
    private void initializeCustomAd(JSONObject adJson) {
        View view = getView();
        if (view != null) {
            LinearLayout adContainer = view.findViewById(R.id.dashboard_ad_view);
            ImageView bannerImage = view.findViewById(R.id.dashboard_banner_adv);
            final AdProduct adProduct = new AdProduct();
            try {
                if (adJson.has("id") && !adJson.isNull("id")) {
                    adProduct.setId(adJson.getLong("id"));
                    Utils.increaseViewCount(adJson.getString("id"), realm);
                }
                if (adJson.has("bannerUrl")) {
                    adProduct.setBannerUrl(adJson.getString("bannerUrl"));
                }
                if (adJson.has("webview")) {
                    adProduct.setWebview(adJson.getBoolean("webview"));
                }
                if (adJson.has("title")) {
                    adProduct.setTitle(adJson.getString("title"));
                }
                // A url that is the literal text "null" is treated as missing, which disables the
                // banner's click handler below.
                if (adJson.has("url") && adJson.getString("url") != null && !adJson.getString("url").equalsIgnoreCase("null")) {
                    adProduct.setUrl(adJson.getString("url"));
                }
                if (adJson.has("gif") && adJson.getBoolean("gif")) {
                    GlideApp.with(mActivity)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerInside()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .load(adProduct.getBannerUrl())
                            .into(bannerImage);
                } else {
                    GlideApp.with(mActivity)
                            .asDrawable()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerInside()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .load(adProduct.getBannerUrl())
                            .into(bannerImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The container is shown even when parsing stopped early, since the catch only logs.
            adContainer.setVisibility(View.VISIBLE);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adProduct.getId() != null && adProduct.getUrl() != null) {
                        Utils.increaseClickCount(adProduct.getId().toString(), realm);
                        if (!adProduct.isCar()) {
                            if (adProduct.getAdType() != null) {
                                int adView = getResources().getIdentifier(adProduct.getAdType(), "id", getActivity().getPackageName());
                                displayView(adView);
                            } else {
                                String url = adProduct.getUrl();
                                if (!adProduct.isWebview()) {
                                    try {
                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                        builder.addDefaultShareMenuItem();
                                        builder.setShowTitle(true);
                                        CustomTabsIntent customTabsIntent = builder.build();
                                        customTabsIntent.launchUrl(mActivity, Uri.parse(url));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(getActivity(), AdViewActivity.class);
                                    intent.putExtra("url", adProduct.getUrl());
                                    intent.putExtra("title", adProduct.getTitle());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Besides the banner loop, this handler carries the delayed news auto-scroll, so onStop's
     * clear-all cancels both.
     */
    Handler mHandler = new Handler();
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            loadCustomAd();
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    /**
     * The tile loop starts after a 500 ms delay on a separate handler, while the banner loop
     * starts at once. The guard flags keep a repeated onResume from doubling either loop.
     */
    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startSwitcherAnimation();
            }
        }, 500);

        startBottomAdTask();
    }

    /**
     * Shared with NewsDashboardAdapter; the response handler appends to it in place.
     */
    private final ArrayList<NewsModel> news = new ArrayList<>();

    /**
     * When the adapter already holds more than three items, this only resumes auto-scrolling.
     * Otherwise it builds a new adapter over the shared list, disables touch, enables looping and
     * fetches the news.
     */
    private void initDashNews() {

        news_rv = root.findViewById(R.id.news_dashboard_rv);
        Utils.log("initDashNews: " + (news_adapter == null ? " adapter is null" : news_adapter.getItemCount()));
        if (news_adapter == null || news_adapter.getItemCount() <= 3) {
            news_adapter = new NewsDashboardAdapter(mActivity, news);
            news_rv.setAdapter(news_adapter);
            news_rv.setCanTouch(false);
            news_rv.setLoopEnabled(false);
            news_rv.setLoopEnabled(true);
            getDashboardNews();
        } else
            news_rv.startAutoScroll();

    }

    /**
     * Requests the dashboard news with device id, app type and fixed app version. Errors are only
     * logged, with no retry.
     */
    private void getDashboardNews() {
        try {
            HashMap<String, String> params = new HashMap<>();
            String host = Utils.getAvailableServerUrl(null);
            String url = host + getString(R.string.listNewsDashboard);
            String androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            params.put("devId", androidId);
            params.put("appType", "android");
            params.put("appVersion", "3.7.7");
            String staticParams = Utils.getParamsDataString(params);
            Utils.log("dash news url: " + (url + staticParams));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + staticParams, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("response in news list: " + response);
                        JSONArray jsonA = Utils.getJsonArrayFromString(response);
                        // Every received item is appended. The first three positions are then
                        // reported as changed and the rest as inserted, so a list of 10 gives
                        // changes for 0 to 2 and seven insertions from position 3.
                        for (int i = 0; i < jsonA.length(); i++) {
                            news.add(new NewsModel(jsonA.getJSONObject(i), mActivity));
                        }
                        news_adapter.notifyItemRangeChanged(0, 3);
                        news_adapter.notifyItemRangeInserted(3, news.size() - 3);
                        // Auto-scroll begins 2 s later if the fragment is still added; onStop
                        // cancels it along with everything else on mHandler.
                        mHandler.postDelayed(() -> {
                            if(isAdded())
                            news_rv.startAutoScroll();
                        }, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    // The header is sent only when username, access_token and token_type are all
                    // stored.
                    if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type"))
                        header.put("authorization", preferences.getString("token_type", "") +
                                " " + preferences.getString("access_token", ""));
                    return header;
                }
            };
            // Tagged with the activity, so getBusinessProfiles' cancelAll on the same tag also
            // drops this request if it is still pending.
            stringRequest.setTag(mActivity);
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the ad at index from the given slot list into the switcher. On success it advances
     * that slot's counter, marks the slot as showing an ad, sets the tile caption and, for the
     * lower tiles, scrolls the strip to the tile.
     */
    private void startGetAdsThread(ArrayList<AdProduct> adProducts, final int index, final ImageSwitcher switcher) {

        Thread thread = new Thread(() -> {
            // An index out of range does nothing, leaving both the counter and the flag unchanged.
            if (adProducts.size() > 0 && adProducts.size() > index) {
                try {
                    final AdProduct adProductTop = adProducts.get(index);
                    JSONObject adJson = getAdById(adProductTop.getId().toString());
                    if (adJson != null && getActivity() != null) {

                        // getAdById leaves out bannerUrl when the stored value is null; getString
                        // then throws, and the catch skips this ad for the cycle.
                        String bannerUrl = adJson.getString("bannerUrl");
                        if (adJson.has("title")) {
                            adProductTop.setTitle(adJson.getString("title"));
                        }
                        if (adJson.has("url") && !adJson.getString("url").equalsIgnoreCase("null")) {
                            adProductTop.setUrl(adJson.getString("url"));
                        }
                        if (adJson.has("webview")) {
                            adProductTop.setWebview(adJson.getBoolean("webview"));
                        }
                        if (adJson.has("oc") && !adJson.getString("oc").equalsIgnoreCase("null")) {
                            adProductTop.setAdType(adJson.getString("oc"));
                        }
                        if (mActivity != null && isAdded()) {
                            // Looks for the banner bitmap in the thumbnails disk folder keyed by
                            // its URL; a null stream means it must be downloaded.
                            FileInputStream fileInputStream = Utils.loadBitmapInDiskFolder(getActivity(),
                                    Uri.parse(bannerUrl), "thumbnails");

                            if (fileInputStream == null) {
                                // On a cache miss the banner is downloaded. Only a non-null bitmap
                                // received while the fragment is still added is shown, counted,
                                // and written to the thumbnails folder for later cycles. A failed
                                // download leaves the counter unchanged, so the same ad is tried
                                // next time.
                                DownloadImageTask downloadImageTask = new DownloadImageTask(null, mActivity) {
                                    @Override
                                    protected void onPostExecute(Bitmap result) {
                                        if (result != null && mActivity != null && isAdded()) {

                                            adProductTop.setBannerImage(result);
                                            if (switcher != null && isAdded()) {
                                                BitmapDrawable drawable = new BitmapDrawable(getResources(), result);
                                                switcher.setImageDrawable(drawable);
                                                Utils.increaseViewCount(adProductTop.getId().toString(), realm);
                                                // The switcher id tells which slot this call serves.
                                                // Each branch advances that slot's counter, marks it
                                                // as showing an ad, and uses the ad title as
                                                // caption, or the tile's default text when there is
                                                // no title.
                                                if (switcher.getId() == R.id.cars) {
                                                    lastShownTopAdIndex++;
                                                    topAdvertisementIsCar = false;
                                                    if (adProductTop.getTitle() != null) {
                                                        carsTextView.setText(adProductTop.getTitle());
                                                    } else {
                                                        carsTextView.setText(getResources().getString(R.string.car_products));
                                                    }
                                                } else if (switcher.getId() == R.id.parts) {
                                                    HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                                    LinearLayout transportationAdType = root.findViewById(R.id.dashboard_parts_layout);
                                                    // The strip jumps to its start, then animates
                                                    // scrollX to the tile's left edge over 1500 ms,
                                                    // bringing the tile that changed into view.
                                                    horizontalScrollView.scrollTo(0, 0);
                                                    ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{transportationAdType.getLeft()}).setDuration(1500).start();
                                                    lastShownLeftAdIndex++;
                                                    leftAdvertisementIsCar = false;
                                                    if (adProductTop.getTitle() != null) {
                                                        partsTextView.setText(adProductTop.getTitle());
                                                    } else {
                                                        partsTextView.setText(getResources().getString(R.string.car_enjams));
                                                    }
                                                } else if (switcher.getId() == R.id.products) {
                                                    HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                                    LinearLayout imageViewColor = root.findViewById(R.id.dashboard_products_layout);
                                                    horizontalScrollView.scrollTo(0, 0);
                                                    ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{imageViewColor.getLeft()}).setDuration(1500).start();
                                                    lastShownRightAdIndex++;
                                                    rightAdvertisementIsCar = false;
                                                    if (adProductTop.getTitle() != null) {
                                                        productsTextView.setText(adProductTop.getTitle());
                                                    } else {
                                                        productsTextView.setText(getResources().getString(R.string.other_products));
                                                    }
                                                } else if (switcher.getId() == R.id.news_switcher) {
                                                    HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                                    LinearLayout imageViewColor = root.findViewById(R.id.dashboard_news_layout);
                                                    horizontalScrollView.scrollTo(0, 0);
                                                    ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{imageViewColor.getLeft()}).setDuration(1500).start();
                                                    lastShownNewsAdIndex++;
                                                    newsAdvertisementIsCar = false;
                                                    if (adProductTop.getTitle() != null) {
                                                        newsTextView.setText(adProductTop.getTitle());
                                                    } else {
                                                        newsTextView.setText(getString(R.string.news));
                                                    }
                                                } else if (switcher.getId() == R.id.business_switcher) {
                                                    HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                                    LinearLayout businessLayout = root.findViewById(R.id.dashboard_business_layout);
                                                    horizontalScrollView.scrollTo(0, 0);
                                                    ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{businessLayout.getLeft()}).setDuration(1500).start();
                                                    lastShownBusinessAdIndex++;
                                                    businessAdvertisementIsCar = false;
                                                    if (adProductTop.getTitle() != null) {
                                                        businessTextView.setText(adProductTop.getTitle());
                                                    } else {
                                                        businessTextView.setText(getString(R.string.business_accounts));
                                                    }
                                                }
                                            }
                                            Utils.putBitmapInFolder(getActivity(), Uri.parse(bannerUrl),
                                                    result, "thumbnails");
                                        }
                                    }
                                };
                                // On devices reporting no TLS 1.2 support, banners on the primary
                                // portal host are fetched from its mirror host instead; other URLs
                                // are used unchanged.
                                downloadImageTask.execute(!Utils.isTls1_2Supported() && bannerUrl.contains("https://portal.example")
                                        ? bannerUrl.replace("https://portal.example", "https://mirror.portal.example") : bannerUrl);
                            } else {
                                // Cached path: a stream that decodes to null shows nothing and
                                // leaves the counter unchanged.
                                Bitmap result = BitmapFactory.decodeStream(fileInputStream);
                                if (result != null) {
                                    adProductTop.setBannerImage(result);
                                    if (switcher != null && isAdded()) {

                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), result);
                                        switcher.setImageDrawable(drawable);
                                        Utils.increaseViewCount(adProductTop.getId().toString(), realm);
                                        if (switcher.getId() == R.id.cars) {
                                            lastShownTopAdIndex++;
                                            topAdvertisementIsCar = false;
                                            if (adProductTop.getTitle() != null) {
                                                carsTextView.setText(adProductTop.getTitle());
                                            } else {
                                                carsTextView.setText(getResources().getString(R.string.car_products));
                                            }
                                        } else if (switcher.getId() == R.id.parts) {
                                            HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                            LinearLayout transportationAdType = root.findViewById(R.id.dashboard_parts_layout);
                                            // When the strip is scrolled more than twice past the
                                            // parts tile's right edge, an animation toward the
                                            // start runs instead of the instant jump. The
                                            // animation to the tile's left edge then starts in
                                            // both cases.
                                            if (horizontalScrollView.getScrollX() > transportationAdType.getRight() * 2) {
                                                ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{-horizontalScrollView.getScrollX()}).setDuration(1500).start();
                                            } else {
                                                horizontalScrollView.scrollTo(0, 0);
                                            }
                                            ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{transportationAdType.getLeft()}).setDuration(1500).start();
                                            lastShownLeftAdIndex++;
                                            leftAdvertisementIsCar = false;
                                            if (adProductTop.getTitle() != null) {
                                                partsTextView.setText(adProductTop.getTitle());
                                            } else {
                                                partsTextView.setText(getResources().getString(R.string.car_enjams));
                                            }
                                        } else if (switcher.getId() == R.id.products) {
                                            HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                            LinearLayout imageViewColor = root.findViewById(R.id.dashboard_products_layout);
                                            horizontalScrollView.scrollTo(0, 0);
                                            ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{imageViewColor.getLeft()}).setDuration(1500).start();
                                            lastShownRightAdIndex++;
                                            rightAdvertisementIsCar = false;
                                            if (adProductTop.getTitle() != null) {
                                                productsTextView.setText(adProductTop.getTitle());
                                            } else {
                                                productsTextView.setText(getString(R.string.other_products));
                                            }
                                        } else if (switcher.getId() == R.id.news_switcher) {
                                            HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                            LinearLayout imageViewColor = root.findViewById(R.id.dashboard_news_layout);
                                            horizontalScrollView.scrollTo(0, 0);
                                            ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{imageViewColor.getLeft()}).setDuration(1500).start();
                                            lastShownNewsAdIndex++;
                                            newsAdvertisementIsCar = false;
                                            if (adProductTop.getTitle() != null) {
                                                newsTextView.setText(adProductTop.getTitle());
                                            } else {
                                                newsTextView.setText(getString(R.string.news));
                                            }
                                        } else if (switcher.getId() == R.id.business_switcher) {
                                            HorizontalScrollView horizontalScrollView = root.findViewById(R.id.horizontalScrollView);
                                            LinearLayout businessLayout = root.findViewById(R.id.dashboard_business_layout);
                                            horizontalScrollView.scrollTo(0, 0);
                                            ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[]{businessLayout.getLeft()}).setDuration(1500).start();
                                            lastShownBusinessAdIndex++;
                                            businessAdvertisementIsCar = false;
                                            if (adProductTop.getTitle() != null) {
                                                businessTextView.setText(adProductTop.getTitle());
                                            } else {
                                                businessTextView.setText(getString(R.string.business_accounts));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // run() executes the lambda on the calling thread rather than a new one, so it runs on the
        // thread that drives the handler loops, along with its Realm and view calls.
        thread.run();
    }

    /**
     * A tile showing its default picture opens its section through MainActivity. A tile showing an
     * ad opens the ad at its counter minus one, because the counter was advanced after the ad was
     * displayed. For example, after the left ad at index 2 appears, the counter is 3 and a click
     * opens entry 2. The bounds check skips the click when the result is -1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dashboard_cars_layout) {
            if (topAdvertisementIsCar) {
                displayView(R.id.car_products);
            } else {
                int index = lastShownTopAdIndex - 1;
                if (adProductsTop.size() > index && index > -1) {
                    AdProduct adProduct = adProductsTop.get(index);
                    clickedDashboardAd(adProduct);
                }
            }
        }

        if (v.getId() == R.id.dashboard_parts_layout) {
            if (leftAdvertisementIsCar) {
                displayView(R.id.car_enjams);
            } else {
                int index = lastShownLeftAdIndex - 1;
                if (adProductsLeft.size() > index && index > -1) {
                    AdProduct adProduct = adProductsLeft.get(index);
                    System.out.println("clicked ad left title: " + adProduct.getTitle());
                    clickedDashboardAd(adProduct);
                }
            }
        }
        if (v.getId() == R.id.dashboard_products_layout) {
            if (rightAdvertisementIsCar) {
                displayView(R.id.other_products);
            } else {
                int index = lastShownRightAdIndex - 1;
                if (adProductsRight.size() > index && index > -1) {
                    AdProduct adProduct = adProductsRight.get(index);
                    clickedDashboardAd(adProduct);
                }
            }
        }

        if (v.getId() == R.id.dashboard_news_layout) {
            if (newsAdvertisementIsCar) {
                displayView(R.id.news);
            } else {
                int index = lastShownNewsAdIndex - 1;
                if (adProductsNews.size() > index && index > -1) {
                    AdProduct adProduct = adProductsNews.get(index);
                    clickedDashboardAd(adProduct);
                }
            }
        }

        if (v.getId() == R.id.dashboard_business_layout) {
            if (businessAdvertisementIsCar) {
                displayView(R.id.busines_account);
            } else {
                int index = lastShownBusinessAdIndex - 1;
                if (adProductsBusiness.size() > index && index > -1) {
                    AdProduct adProduct = adProductsBusiness.get(index);
                    clickedDashboardAd(adProduct);
                }
            }
        }

    }

    /**
     * Needs an ad with both id and url; the click is counted before navigating. A stored ad type
     * takes priority and is resolved as a view id by name. Otherwise the url opens in a Custom
     * Tab, or in AdViewActivity when the webview flag is set. Unlike the slider and banner
     * handlers, the car flag is not checked here.
     */
    private void clickedDashboardAd(AdProduct adProduct) {
        if (adProduct != null && adProduct.getId() != null && adProduct.getUrl() != null) {
            Utils.increaseClickCount(adProduct.getId().toString(), realm);
            String url = adProduct.getUrl();
            if (adProduct.getAdType() != null) {
                int adView = getResources().getIdentifier(adProduct.getAdType(), "id", getActivity().getPackageName());
                displayView(adView);
            } else {
                if (!adProduct.isWebview()) {
                    try {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.addDefaultShareMenuItem();
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(mActivity, Uri.parse(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), AdViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", adProduct.getTitle());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Empties all six slot lists, then refills them from Realm. The TOP, LEFT, RIGHT, NEWS and
     * BUSINESS lists are sorted by local view count ascending, so rotation starts with the
     * least-viewed ad; SLIDER is sorted by positionInList. Rows without an advId are skipped.
     * Long.valueOf throws on a non-numeric id, and the catch then leaves every later list empty.
     */
    private void getAdList() {
        try {
            adProductsTop.clear();
            adProductsLeft.clear();
            adProductsRight.clear();
            adProductsNews.clear();
            adProductsBusiness.clear();
            adProductsSlider.clear();
            RealmResults<AdvStatistic> adStatistics = realm.where(AdvStatistic.class)
                    .equalTo("position", "TOP")
                    .sort("viewCountLocal", Sort.ASCENDING)
                    .findAll();
            if (adStatistics != null && adStatistics.size() > 0) {
                for (int i = 0; i < adStatistics.size(); i++) {
                    AdvStatistic advStat = adStatistics.get(i);
                    if (advStat == null || advStat.getAdvId() == null)
                        continue;
                    AdProduct newAdProduct = new AdProduct(Long.valueOf(advStat.getAdvId()), advStat.getPositionInList(), advStat.getAdType());
                    adProductsTop.add(newAdProduct);
                }
            }

            RealmResults<AdvStatistic> adStatisticsLeft = realm.where(AdvStatistic.class)
                    .equalTo("position", "LEFT")
                    .sort("viewCountLocal", Sort.ASCENDING)
                    .findAll();
            if (adStatisticsLeft != null && adStatisticsLeft.size() > 0) {
                for (int i = 0; i < adStatisticsLeft.size(); i++) {
                    AdvStatistic advStat = adStatisticsLeft.get(i);
                    if (advStat == null || advStat.getAdvId() == null)
                        continue;
                    AdProduct newAdProduct = new AdProduct(Long.valueOf(advStat.getAdvId()), advStat.getPositionInList(), advStat.getAdType());
                    adProductsLeft.add(newAdProduct);
                }
            }
            RealmResults<AdvStatistic> adStatisticsRight = realm.where(AdvStatistic.class)
                    .equalTo("position", "RIGHT")
                    .sort("viewCountLocal", Sort.ASCENDING)
                    .findAll();
            if (adStatisticsRight != null && adStatisticsRight.size() > 0) {
                for (int i = 0; i < adStatisticsRight.size(); i++) {
                    AdvStatistic advStat = adStatisticsRight.get(i);
                    if (advStat == null || advStat.getAdvId() == null)
                        continue;
                    AdProduct newAdProduct = new AdProduct(Long.valueOf(advStat.getAdvId()), advStat.getPositionInList(), advStat.getAdType());
                    adProductsRight.add(newAdProduct);
                }
            }

            RealmResults<AdvStatistic> adStatisticsNews = realm.where(AdvStatistic.class)
                    .equalTo("position", "NEWS")
                    .sort("viewCountLocal", Sort.ASCENDING)
                    .findAll();
            if (adStatisticsNews != null && adStatisticsNews.size() > 0) {
                for (int i = 0; i < adStatisticsNews.size(); i++) {
                    AdvStatistic advStat = adStatisticsNews.get(i);
                    if (advStat == null || advStat.getAdvId() == null)
                        continue;
                    AdProduct newAdProduct = new AdProduct(Long.valueOf(advStat.getAdvId()), advStat.getPositionInList(), advStat.getAdType());
                    adProductsNews.add(newAdProduct);
                }
            }

            RealmResults<AdvStatistic> adStatisticsBusiness = realm.where(AdvStatistic.class)
                    .equalTo("position", "BUSINESS")
                    .sort("viewCountLocal", Sort.ASCENDING)
                    .findAll();
            if (adStatisticsBusiness != null && adStatisticsBusiness.size() > 0) {
                for (int i = 0; i < adStatisticsBusiness.size(); i++) {
                    AdvStatistic advStat = adStatisticsBusiness.get(i);
                    if (advStat == null || advStat.getAdvId() == null)
                        continue;
                    AdProduct newAdProduct = new AdProduct(Long.valueOf(advStat.getAdvId()), advStat.getPositionInList(), advStat.getAdType());
                    adProductsBusiness.add(newAdProduct);
                }
            }

            RealmResults<AdvStatistic> adStatisticsSlider = realm.where(AdvStatistic.class)
                    .equalTo("position", "SLIDER")
                    .sort("positionInList", Sort.ASCENDING)
                    .findAll();
            if (adStatisticsSlider != null && adStatisticsSlider.size() > 0) {
                for (int i = 0; i < adStatisticsSlider.size(); i++) {
                    AdvStatistic advStat = adStatisticsSlider.get(i);
                    if (advStat == null || advStat.getAdvId() == null)
                        continue;
                    AdProduct newAdProduct = new AdProduct(Long.valueOf(advStat.getAdvId()), advStat.getPositionInList(), advStat.getAdType());
                    adProductsSlider.add(newAdProduct);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The host must be MainActivity; a detached fragment ignores the call.
     */
    public void displayView(int viewId) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).displayView(viewId);
    }

    /**
     * getView() is non-null from here on, which initializeStoryGroups requires; setHasOptionsMenu
     * makes the notification menu appear.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        initializeStoryGroups();
        initScrollView(view);
    }

    /**
     * Set to true by the first qualifying scroll and never reset on success, so the business list
     * loads once per view. Error paths reset it to false so a later scroll can try again.
     */
    private boolean businessLoading = false;

    /**
     * Only active when the businessEnabled preference is true. The trigger is set to 150 px per
     * stored featured product, so four products give 600 px, and only a downward scroll past it
     * starts the business list.
     */
    private void initScrollView(View view) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        if (!preferences.getBoolean("businessEnabled", false)) {
            return;
        }
        long count = realm.where(FeaturedProduct.class).count();
        final int businessScrollThreshold = ((int) count) * 150;

        Utils.log("threshold: " + businessScrollThreshold);
        NestedScrollView scrollView = view.findViewById(R.id.root_scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY && scrollY > businessScrollThreshold && !businessLoading) {
                    businessLoading = true;
                    initRecyclerview(view);
                }
            }
        });

    }

    private ArrayList<Sender> items = new ArrayList<>();

    /**
     * Adds a divider decoration, binds a new adapter to the shared items list and requests the
     * first page at offset 0.
     */
    private void initRecyclerview(View view) {
        Utils.log("init business recyclerview");
        RecyclerView business_recycler_view = view.findViewById(R.id.business_recycler_view);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(business_recycler_view.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_divider));
        business_recycler_view.addItemDecoration(itemDecorator);
        adapter = new BusinessProfileAdapter(items, business_recycler_view,null,mActivity);
        business_recycler_view.setAdapter(adapter);
        getBusinessProfiles(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Requests one page of business profiles from offset from. Responses append to items, and the
     * header is revealed once the list is non-empty. On a network or timeout error, one retry goes
     * to another server; a second such failure, or any other error, clears the loading flag. The
     * request has a 10 s initial timeout and one Volley retry.
     */
    private void getBusinessProfiles(int from, String serverUrl, boolean callCount) {

        // Cancel any old requests
        RequestQueue requestQueue = MySingleton.getInstance(mActivity).getRequestQueue();
        // Cancels every pending request tagged with the activity, which includes the dashboard
        // news request.
        requestQueue.cancelAll(mActivity);
        String language = Lingver.getInstance().getLanguage();
        Utils.log("getMoredata: " + from);
        HashMap<String, String> params = new HashMap<>();
        String url = serverUrl + getString(R.string.listBusinessProfiles);
        String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("max", String.valueOf(max_business_profile));
        params.put("offset", String.valueOf(from));
        params.put("devId", androidId);
        params.put("lang", language);
        params.put("appVersion", "3.7.7");
        params.put("homePage", "true");
        businessLoading = true;
        try {
            String staticParams = Utils.getParamsDataString(params);
            Utils.log("url params: " + url + staticParams);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + staticParams, (Response.Listener<String>) response -> {
                try {
                    Utils.log("response business accounts: " + response);
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                    businessLoading = true;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        items.add(new Sender(jsonArray.getJSONObject(i)));
                    }
                    if (items.size() > 0) {
                        TextView header = getView().findViewById(R.id.business_header);
                        header.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                        if (callCount) {
                            String nextTryBaseUrl = Utils.getAvailableServerUrl(serverUrl);
                            getBusinessProfiles(from, nextTryBaseUrl, false);
                        } else {
                            businessLoading = false;
                        }
                    } else if (isAdded()) {
                        businessLoading = false;
                    }
                }
            });
            stringRequest.setTag(mActivity);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Badge view inside the notification menu item's action layout; null until onCreateOptionsMenu
     * runs.
     */
    private View notif_badge;

    /**
     * The menu item uses a custom action view, which takes the clicks itself, so its click
     * listener forwards them to onOptionsItemSelected to share one handler.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.dashboard_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem notification = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(notification);
        notif_badge = actionView.findViewById(R.id.notif_badge);
        actionView.setOnClickListener(v -> onOptionsItemSelected(notification));
    }

    /**
     * Has no effect until both the menu badge and the fragment view exist.
     */
    public void setupBadge(boolean isVisible) {
        View view = getView();
        if (notif_badge != null && view != null) {
            if (isVisible)
                notif_badge.setVisibility(View.VISIBLE);
            else notif_badge.setVisibility(View.GONE);
        }
    }

    /**
     * If the badge is visible when notifications are opened, the current time in milliseconds is
     * saved as text under notifCacheDate; the badge is then hidden. The superclass result is
     * returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_notifications) {
            Intent notifications = new Intent(mActivity, NotificationsActivity.class);
            if (notif_badge != null && notif_badge.getVisibility() == View.VISIBLE) {
                SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(mActivity).edit();
                preferences.putString("notifCacheDate", String.valueOf(System.currentTimeMillis())).apply();
            }
            mActivity.startActivity(notifications);
            setupBadge(false);
        }
        return super.onOptionsItemSelected(item);
    }
}
