/*
 * Shows a vertically scrolling list of stories for one product and lets the user post a new one,
 * using Volley requests to the server. getStories is the single loader. initViews and refreshItems
 * call it with offset 0, and the scroll listener calls it with the number of stories already
 * loaded. It appends parsed StoryItem objects to the list it shares with ProductStoriesAdapter.
 * The isLoading and no_data flags allow only one page request at a time and stop paging after an
 * empty page, while a trailing ProgressItem marks a page still in flight. When a request fails
 * without any server response, it is retried once against the URL returned by
 * Utils.getAvailableServerUrl.
 */
package com.tm.rentedex.myProducts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.story.ProgressItem;
import com.tm.rentedex.story.StoryItem;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductStoriesFragment extends Fragment {

    /**
     * Page size sent as "max". It is also the smallest list size at which scroll paging starts, so
     * a first page shorter than MAX never triggers further loads.
     */
    private final static int MAX = 5;
    /**
     * Bundle keys under which onSaveInstanceState keeps the product type and id across recreation.
     */
    private final static String KEY_PRODUCT_TYPE = "product_type_key", KEY_PRODUCT_ID = "product_id_key";

    /**
     * True while a getStories request is pending. It is cleared when a response is handled or the
     * retry is given up, and refreshItems resets it.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back as an empty array, which stops further scroll loads until
     * refreshItems clears it.
     */
    private boolean no_data = false;

    /**
     * Host activity, held from onAttach to onDetach and used as the context for requests, dialogs
     * and toasts.
     */
    private AppCompatActivity mActivity;
    private SwipeRefreshLayout swipe_refresh_layout;

    private String productId, productType;

    private ProductStoriesAdapter adapter;
    /**
     * Backing list shared by reference with the adapter. Every add or remove here is followed by
     * the matching notify call on the adapter.
     */
    private ArrayList<StoryItem> storyItems = new ArrayList<>();

    public ProductStoriesFragment(){}

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires an AppCompatActivity host; any other host throws ClassCastException on
        // attach.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_PRODUCT_TYPE, productType);
        outState.putString(KEY_PRODUCT_ID, productId);
    }

    /**
     * The values go into fields rather than an arguments bundle. After recreation they come back
     * only from the state saved by onSaveInstanceState.
     */
    public static ProductStoriesFragment newInstance(String productType, String productId) {

        ProductStoriesFragment fragment = new ProductStoriesFragment();
        fragment.productId = productId;
        fragment.productType = productType;

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_stories, container, false);

        // Restores the fields only when they are null, as after the system recreates the fragment
        // through the no-arg constructor; values set by newInstance take precedence.
        if(savedInstanceState != null && (productId == null || productType == null)) {

            productType = savedInstanceState.getString(KEY_PRODUCT_TYPE);
            productId = savedInstanceState.getString(KEY_PRODUCT_ID);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view) {

        RecyclerView recyclerView = view.findViewById(R.id.storiesRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.item_divider);
        // If getDrawable returns null, the decoration keeps its default divider.
        if(drawable != null) itemDecorator.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecorator);

        adapter = new ProductStoriesAdapter(storyItems, mActivity);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because initViews installs a LinearLayoutManager.
                LinearLayoutManager layout_manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int totalItemCount = layout_manager.getItemCount();
                int lastVisibleItemPosition = layout_manager.findLastVisibleItemPosition();

                // A page load starts only when the last item is visible, no request is in flight,
                // an earlier page was not empty, and the list holds at least MAX items.
                if (!no_data && !isLoading && totalItemCount <= (lastVisibleItemPosition + 1) && totalItemCount >= MAX) {

                    //reached the end of the list: show a progress item and load the next page

                    isLoading = true;

                    // Posting moves the adapter change out of the scroll callback, because
                    // RecyclerView rejects structural notifications while it is scrolling.
                    recyclerView.post(() -> {

                        storyItems.add(new ProgressItem());
                        adapter.notifyItemInserted(storyItems.size() - 1);

                        // totalItemCount is captured before the ProgressItem is added, so it is
                        // the offset of the next page. For example, with 10 stories and last
                        // visible position 9, 10 <= 10 and 10 >= 5 hold, so a progress item goes
                        // to index 10 and offset 10 is requested.
                        getStories(totalItemCount, Utils.getAvailableServerUrl(null), true);
                    });
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The first page loads each time the view is created.
        getStories(0, Utils.getAvailableServerUrl(null), true);

        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(() -> {

            // The spinner stays on until the getStories response handler turns it off.
            swipe_refresh_layout.setRefreshing(true);
            refreshItems();
        });

        view.findViewById(R.id.create_story_btn).setOnClickListener(view1 -> createStory(Utils.getAvailableServerUrl(null), true));
    }

    /**
     * Posts to the same product path that getStories reads, sending only device and app
     * parameters. A true "status" in the reply reloads the list from offset 0.
     */
    private void createStory(String serverUrl, boolean should_retry) {

        // getString and mActivity both need the fragment to be attached.
        if(!isAdded()) return;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // The URL is server, resource path, type, "/" and id. The encoded query from
        // Utils.getParamsDataString is then appended, so the POST carries its parameters in the
        // URL.
        String newStoryUrl = serverUrl + getString(R.string.getProductStories) + productType + "/" + productId;
        Map<String, String> params = new HashMap<>();
        String devId =  Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("devId", devId);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");

        // The dialog is shown before the request is queued and dismissed in both the response and
        // the error listener.
        ProgressDialog progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setMessage(getString(R.string.waiting_save_messsage));
        progressDialog.show();

        try {

            String params_str = Utils.getParamsDataString(params);

            Utils.log("post stories params: " + newStoryUrl + params_str);

            StringRequest myReq = new StringRequest(Request.Method.POST, newStoryUrl + params_str, response -> {

                try {

                    if (progressDialog.isShowing()) progressDialog.dismiss();

                    Utils.log("stories post response: " + response);

                    JSONObject jsonObject = Utils.getJsonFromString(response);

                    // A missing or false "status" leaves the list unchanged without any message.
                    if (jsonObject.has("status") && jsonObject.getBoolean("status")) refreshItems();

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }, error -> {

                error.printStackTrace();

                if (progressDialog.isShowing()) progressDialog.dismiss();

                // The dialog is dismissed first; after that, the method stops if the fragment is
                // detached, because the remaining branches use mActivity.
                if(!isAdded()) return;

                boolean isErrorSet = false;

                // If the server answered with a body, its error text is shown. Without a response
                // body the error goes to the retry branch.
                if(error.networkResponse != null && error.networkResponse.data != null) {

                    String jsonString = new String(error.networkResponse.data);

                    try {

                        JSONObject object = new JSONObject(jsonString);

                        String errorMessage = null;

                        // Under a Russian UI language "errorRu" is preferred, and "error" is used
                        // when it is absent.
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")
                                && object.has("errorRu"))
                            errorMessage = object.getString("errorRu");

                        if (errorMessage == null && object.has("error")) {
                            errorMessage = object.getString("error");
                        }

                        if (errorMessage != null) {

                            Utils.showNotificationWithoutFinish(mActivity.getString(R.string.dialog_title_info), errorMessage, mActivity);

                            isErrorSet = true;

                        } else Toast.makeText(mActivity, mActivity.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    // Covers a body that is not valid JSON, where the JSONException leaves
                    // isErrorSet false.
                    if(!isErrorSet){ Toast.makeText(mActivity, mActivity.getString(R.string.unknown_error), Toast.LENGTH_LONG).show(); }
                }
                else {

                    // The retry passes should_retry false, so one tap makes at most two attempts.
                    if(should_retry && Utils.isNetworkConnected())
                        createStory(Utils.getAvailableServerUrl(serverUrl), false);
                    else
                        Toast.makeText(mActivity, mActivity.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                }

            }) {

                @Override
                public Map<String, String> getHeaders() {

                    Map<String, String> headers = new HashMap<>();

                    // The authorization header is sent only when a username is stored. Its value
                    // is token_type, a space, then access_token.
                    if (preferences.getString("username", null) != null) {

                        headers.put("authorization", preferences.getString("token_type", "") + " "
                                        + preferences.getString("access_token", ""));
                    }

                    return headers;
                }
            };

            // Tagging with the fragment lets the queue cancel this fragment's requests by tag.
            myReq.setTag(this);

            // Ten-second timeout with zero Volley retries; the error listener does the single
            // retry itself.
            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));

            MySingleton.getInstance(mActivity).addToRequestQueue(myReq);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Requests up to MAX stories starting at offset and appends them in the response handler.
     */
    private void getStories(int offset, String serverUrl, boolean should_retry) {

        // Without a type and id the URL cannot be built. Returning here leaves isLoading and any
        // ProgressItem as they are.
        if(!isAdded() || (productId == null || productType == null)) return;

        isLoading = true;

        //preferences are used privately for saving preferences from this app
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        String lang = Lingver.getInstance().getLanguage();

        Map<String, String> params = new HashMap<>();

        String getProductStories = serverUrl + getString(R.string.getProductStories) + productType + "/" + productId;

        String devId =  Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("max", String.valueOf(MAX));
        params.put("offset", String.valueOf(offset));
        params.put("devId", devId);
        params.put("lang", lang);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");

        try {
            String params_str = Utils.getParamsDataString(params);

            Utils.log("get product stories params: " + getProductStories + params_str);

            StringRequest myReq = new StringRequest(Request.Method.GET, getProductStories + params_str, response -> {
                try {

                    // A successful load clears the "refreshStories" flag that onResume checks, so
                    // the next resume does not reload again.
                    preferences.edit().remove("refreshStories").apply();

                    swipe_refresh_layout.setRefreshing(false);

                    // The paging placeholder is dropped before new stories are appended, so they
                    // follow the last real item. The list size after the removal equals the
                    // removed index.
                    if(!storyItems.isEmpty() && storyItems.get(storyItems.size() - 1) instanceof ProgressItem) {
                        storyItems.remove(storyItems.size() - 1);
                        adapter.notifyItemRemoved(storyItems.size());
                    }

                    Utils.log("product stories response: " + response);

                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                    // An empty array marks the end of the data.
                    if(jsonArray.length() > 0) {
                        for(int i = 0; i < jsonArray.length(); i++) {

                            storyItems.add(new StoryItem(jsonArray.getJSONObject(i)));
                        }
                        // Start of the inserted range. For example, 10 stories plus 5 new ones
                        // give size 15, so the range starts at 10 with count 5.
                        adapter.notifyItemRangeInserted(storyItems.size() - jsonArray.length(), jsonArray.length());
                    } else no_data = true;

                    isLoading = false;

                    // getView is null if the view was destroyed while the request was pending.
                    if(getView() != null) {

                        getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);

                        // The create button is hidden once any story exists and is left unchanged
                        // while the list is empty.
                        if(!storyItems.isEmpty()){

                            getView().findViewById(R.id.no_stories_txt).setVisibility(View.GONE);
                            getView().findViewById(R.id.create_story_btn).setVisibility(View.GONE);
                        }
                        else getView().findViewById(R.id.no_stories_txt).setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }, error -> {

                error.printStackTrace();

                // During the retry, isLoading stays true and the progress item stays in place.
                // Only the final failure removes the placeholder and clears the flag.
                if(should_retry && Utils.isNetworkConnected())
                    getStories(offset, Utils.getAvailableServerUrl(serverUrl), false);

                else {

                    if(!storyItems.isEmpty() && storyItems.get(storyItems.size() - 1) instanceof ProgressItem) {
                        storyItems.remove(storyItems.size() - 1);
                        adapter.notifyItemRemoved(storyItems.size());
                    }

                    isLoading = false;
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {

                    Map<String, String> headers = new HashMap<>();

                    if (preferences.getString("username", null) != null) {

                        headers.put("authorization", preferences.getString("token_type", "") + " "
                                + preferences.getString("access_token", ""));
                    }

                    return headers;
                }
            };

            myReq.setTag(this);

            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));

            MySingleton.getInstance(mActivity).addToRequestQueue(myReq);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // When the "refreshStories" preference is true, resuming reloads the list; getStories
        // clears the flag on success.
        if(preferences.getBoolean("refreshStories", false)) refreshItems();
    }

    /**
     * Resets to an empty list and reloads from offset 0. Clearing no_data turns paging back on,
     * and clearing isLoading lets scroll loads resume once the new page arrives.
     */
    private void refreshItems() {

        storyItems.clear();
        // clear also drops any ProgressItem, so a full data-set notification keeps the adapter in
        // step with the list.
        adapter.notifyDataSetChanged();
        isLoading = false;
        no_data = false;

        // The progress bar stays visible until the response handler of getStories hides it.
        getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        getStories(0, Utils.getAvailableServerUrl(null), true);
    }
}
