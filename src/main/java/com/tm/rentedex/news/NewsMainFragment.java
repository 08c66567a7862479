/*
 * Shows news categories as tabs over a ViewPager2, one page per category, plus a search menu
 * action that opens NewsSearchActivity. Categories come from news_categories.json and the
 * newsCategoriesLastUpdated timestamp, the same cache NewsListFragment uses, so a server refresh
 * in either fragment updates what the other reads. onViewCreated reads the cache. If the cache is
 * present, the tabs are built at once and may be refreshed in the background; if it is missing,
 * the tabs are built from the server response.
 */
package com.tm.rentedex.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class NewsMainFragment extends Fragment {
    /**
     * Replaced by a new adapter in initViews every time the category list is refilled.
     */
    NewsCategoryAdapter demoCollectionAdapter;
    ViewPager2 viewPager;
    /**
     * Shared with the pager adapter and the tab-title callback; setCategoriesToArray clears and
     * refills it.
     */
    private ArrayList<NewsCategory> categoryArrayList = new ArrayList<>();
    private FirebaseAnalytics mFirebaseAnalytics;


    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detach.
        mActivity = null;
    }


    /**
     * Both arguments are ignored; it returns a plain new instance.
     */
    public static NewsMainFragment newInstance(String param1, String param2) {
        NewsMainFragment fragment = new NewsMainFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_news_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Habarlar");

        mFirebaseAnalytics.logEvent("view_item_list", bundle);

        // Runs here rather than in onCreate because initViews needs getView to be non-null when
        // cached categories are applied right away.
        readCategoriesFromCache();


    }

    /**
     * Returns without effect when there is no view, for example when a server response arrives
     * after the view was destroyed. Otherwise it binds a fresh NewsCategoryAdapter, keeps one page
     * on each side of the current one alive offscreen, and attaches a TabLayoutMediator that names
     * each tab after the category at that position.
     */
    private void initViews() {
        View view = getView();
        if (view == null) {
            return;
        }

        demoCollectionAdapter = new NewsCategoryAdapter(this, categoryArrayList);
        viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(demoCollectionAdapter);
        viewPager.setOffscreenPageLimit(1);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);

        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(categoryArrayList.get(position).getCategoryName())
        ).attach();

    }

    /**
     * Uses the same cache policy as NewsListFragment. Cached categories are shown at once and
     * refreshed without rebuilding the tabs when the stored time is missing or more than 1500
     * minutes old; with no cache, the tabs wait for the server response. For instance, a timestamp
     * 26 hours old is 1560 minutes and triggers a refresh.
     */
    private void readCategoriesFromCache() {
        try {
            String loadCacheText = Utils.loadCacheText(mActivity, "news_categories.json");
            if (loadCacheText != null) {
                JSONArray jsonArray = Utils.getJsonArrayFromString(loadCacheText);
                setCategoriesToArray(jsonArray);
                // get last successful categories update date and time from shared
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                String newsListLastUpdated = sharedPreferences.getString("newsCategoriesLastUpdated", null);
                if (newsListLastUpdated != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date dateUpdated = sdf.parse(newsListLastUpdated);
                    Date currentdate = new Date();
                    long diff = currentdate.getTime() - dateUpdated.getTime();
                    long diffMinutes = diff / (60 * 1000);
                    if (diffMinutes > 1500) {
                        getCategories(Utils.getAvailableServerUrl(null), true, false);
                    }
                } else {
                    getCategories(Utils.getAvailableServerUrl(null), true, false);
                }

            } else {
                getCategories(Utils.getAvailableServerUrl(null), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the cache and timestamp before building the tabs, and any exception while handling
     * the response, including JSON errors, is only logged. A failure retries once, while the
     * fragment is still attached, at the URL Utils.getAvailableServerUrl gives for the failed
     * link.
     */
    private void getCategories(final String link, final boolean retry, final boolean setToAdapter) {
        // get categories from server
        String url = link;
        url = url + getString(R.string.listNewsCategories);
        try {
            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("news categories response: " + response);
                                JSONArray array = Utils.getJsonArrayFromString(response);
                                Utils.saveJSONArrayToFile(mActivity, "news_categories.json", array);
                                // save last successful update of categories list
                                PreferenceManager.getDefaultSharedPreferences(mActivity)
                                        .edit()
                                        .putString("newsCategoriesLastUpdated", new Date().toString())
                                        .apply();

                                if (setToAdapter) {
                                    setCategoriesToArray(array);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Without the isAdded check, the retry's getString call would throw
                            // once the fragment is detached.
                            if (isAdded() && retry) {
                                getCategories(Utils.getAvailableServerUrl(link), false, setToAdapter);
                            }
                        }
                    });
            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of categoryArrayList, then builds a new pager adapter and
     * mediator over the whole list.
     */
    private void setCategoriesToArray(JSONArray array) {
        try {
            categoryArrayList.clear();
            for (int i = 0; i < array.length(); i++) {
                categoryArrayList.add(new NewsCategory(array.getJSONObject(i), mActivity));
            }
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.news_search_menu_item, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Search runs in a separate activity instead of filtering these tabs.
            startActivity(new Intent(mActivity, NewsSearchActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

}
