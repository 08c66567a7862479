/*
 * Shows the list of car product filters with ads mixed in at positions stored in Realm. On
 * creation it reads non-AdMob ad positions for "CARFILTERS", then wraps the filter adapter and the
 * ad adapter in one CustomAdListFilterAdapter set on the ListView. When the view is built and no
 * filters are held or loading, it requests them from the server and appends the parsed JSON
 * objects. A failed request is retried once against the server URL returned by
 * Utils.getAvailableServerUrl. Choosing a filter writes it to the default SharedPreferences and
 * switches CarProductsMainFragment to tab 0.
 */
package com.tm.rentedex.carProductFilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdProductListFilterAdapter;
import com.tm.rentedex.ad.AdvStatistic;
import com.tm.rentedex.ad.CustomAdListFilterAdapter;
import com.tm.rentedex.carProduct.CarProductsMainFragment;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarProductFilterListFragment extends Fragment {

    /**
     * Opened in onCreate and closed in onDestroy; the ad adapter gets this same instance, so it is
     * only usable between those two calls.
     */
    private Realm realm;
    /**
     * Shared with the row adapter and filled in place by responses, so it survives view recreation
     * and keeps a second fetch from starting.
     */
    private ArrayList<CarProductFilter> carProductFilters = new ArrayList<CarProductFilter>();

    private ListView listView;
    CarProductFilterListAdapter adapter;
    private AdProductListFilterAdapter adProductadapter;

    private CustomAdListFilterAdapter adAdapter;
    /**
     * True from enqueueing a request until its response or error is handled, so setListView does
     * not start a duplicate request.
     */
    private boolean loading = false;
    protected FragmentActivity mActivity;
    private ArrayList<AdProduct> adProducts;
    /**
     * List positions reserved for ads, filled by getAdList before the ad adapter is built.
     */
    private HashSet<Integer> adPositions;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The activity must be a FragmentActivity; onCreate relies on this being set, and attach
        // comes before create.
        mActivity = (FragmentActivity) activity;
    }

    public static CarProductFilterListFragment newInstance() {
        CarProductFilterListFragment fragment = new CarProductFilterListFragment();
        return fragment;
    }

    public CarProductFilterListFragment()
    {
        // required empty constructor
        adProducts = new ArrayList<>();
        adPositions = new HashSet<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();

        // Fills adPositions before the set is passed to the ad adapter below.
        getAdList();
        adProductadapter = new AdProductListFilterAdapter(mActivity, 0, adProducts, realm, "CARFILTERS", adPositions);
        adapter = new CarProductFilterListAdapter(mActivity, 0, carProductFilters, this);
        // The ListView gets this combined adapter, so refreshes go through it rather than the
        // filter adapter alone.
        adAdapter = new CustomAdListFilterAdapter(mActivity, adapter, adProductadapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_product_filter_list, container, false);

        listView = (ListView) rootView.findViewById(R.id.car_product_filter_list_view);
        listView.setAdapter(adAdapter);
        setListView(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {

        realm.close();
        super.onDestroy();
    }

    private void getAdList()
    {
        try {

            RealmResults<AdvStatistic> realmResults =
                    realm.where(AdvStatistic.class).equalTo("position", "CARFILTERS").findAll();
            if (realmResults != null)
                for (int i = 0; i < realmResults.size(); i++) {
                    final AdvStatistic statistic = realmResults.get(i);
                    // AdMob entries and null results are skipped; only the remaining positions are
                    // reserved.
                    if (statistic == null || statistic.isAdmob()) continue;

                    adPositions.add(statistic.getPositionInList());
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMoreData(final String url, final boolean loadData) {
        Utils.log("getmore data filters");
        final String urlTemp = url;
        // Full request URI is the server base plus the filter list path from resources.
        String uri = url + getString(R.string.listCarFilters);

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, uri,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Parsed filters are appended, never replacing existing ones;
                                    // a parse failure part way keeps the items added so far and
                                    // only clears loading.
                                    carProductFilters.add(new CarProductFilter(jsonObject));
                                }
                                setMoreData();
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading = false;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String textError = null;
                            if (error instanceof NetworkError) {
                                textError = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                textError = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                textError = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                textError = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                textError = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                textError = "Connection TimeOut! Please check your internet connection.";
                            }
                            loading = false;
                            // Retries once with another server URL; passing false stops a second
                            // retry, and nothing is retried once the fragment is detached or
                            // offline.
                            if (isAdded() && loadData && Utils.isNetworkConnected()) getMoreData(Utils.getAvailableServerUrl(urlTemp), false);

                            Utils.log("VolleyError: " + textError);
                        }
                    }
            );

            // Set before the request is queued so a view rebuilt meanwhile sees the load in
            // progress.
            loading = true;
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoreData() {
        // Notifies the combined adapter so both filters and ads are laid out again.
        adAdapter.notifyDataSetChanged();

        listView.setVisibility(View.VISIBLE);

        loading = false;
    }

    public void setListView(View rootView) {
        // Fetches only when nothing is loaded and no request is in flight, so recreating the view
        // after a load reuses the held list.
        if (carProductFilters.size() == 0 && !loading) {
            String url = null;
            // Starts from a null URL, so the server base comes entirely from
            // Utils.getAvailableServerUrl.
            url = Utils.getAvailableServerUrl(url);
            getMoreData(url, true);
        }
    }

    public void startFilter(Long filterId, String filterName) {
        // Earlier filter preferences are cleared even when the main fragment is not found and
        // nothing new is written.
        Utils.clearFilterFromPreferences(mActivity);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
        CarProductsMainFragment fragment = (CarProductsMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("CarProductsMainFragmentTag");
        Utils.log("searching fragment");
        if (fragment != null)
        {
            Utils.log("filter clicked");
            SharedPreferences.Editor edit = sp.edit();
            // filterId must be non-null, since toString is called on it.
            edit.putString("filterId", filterId.toString());
            edit.putString("filterName", filterName);
            edit.putBoolean("isFilter", true);
            edit.putBoolean("isClearCars", true);
            // commit writes synchronously, so the values are stored before setTab switches to the
            // first tab.
            edit.commit();
            fragment.setTab(0);

        }

    }
}
