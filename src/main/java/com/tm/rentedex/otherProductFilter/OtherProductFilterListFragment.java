/*
 * Lists product filters fetched from the server with ad rows mixed in. A row's show button makes
 * its filter the active one in shared preferences and switches the main product fragment to its
 * first tab. onCreate opens a Realm, collects the ad positions stored for "PRODUCTFILTERS", and
 * wraps the filter adapter and an ad adapter in CustomAdListFilterAdapter, which is the adapter
 * the ListView uses. The first view creation fetches the filters, and the response appends to the
 * list and refreshes the wrapper. A failed request is retried once with another server URL when
 * the fragment is still attached and the network is up.
 */
package com.tm.rentedex.otherProductFilter;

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
import com.tm.rentedex.otherProduct.OtherProductMainFragment;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

public class OtherProductFilterListFragment extends Fragment {

    private ArrayList<OtherProductFilter> carProductFilters = new ArrayList<OtherProductFilter>();
    private ArrayList<AdProduct> adProducts = new ArrayList<AdProduct>();
    /**
     * Holds the list positions of ads that are not AdMob entries, filled from Realm in getAdList
     * and passed to the ad adapter; the set drops duplicate positions.
     */
    private HashSet<Integer> adPositions = new HashSet<>();
    protected FragmentActivity mActivity;
    OtherProductFilterListAdapter adapter;
    private CustomAdListFilterAdapter adAdapter;
    /**
     * Opened in onCreate and closed in onDestroy. The ad adapter also receives it, so nothing may
     * query through it after onDestroy.
     */
    private Realm realm;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity)context;
    }


    public static OtherProductFilterListFragment newInstance() {
        OtherProductFilterListFragment fragment = new OtherProductFilterListFragment();

        return fragment;
    }

    public OtherProductFilterListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // Runs before the adapters are built, so adPositions is already filled when it is passed
        // to the ad adapter.
        getAdList();
        AdProductListFilterAdapter carAdsListAdapterMain = new AdProductListFilterAdapter(mActivity, 0,
                adProducts, realm, "PRODUCTFILTERS", adPositions);
        adapter = new OtherProductFilterListAdapter(mActivity, 0,
                carProductFilters, this);


        // The ListView gets this wrapper rather than the filter adapter, so refreshes must notify
        // the wrapper.
        adAdapter =  new CustomAdListFilterAdapter(mActivity, adapter, carAdsListAdapterMain) ;
    }

    @Override
    public void onDestroy() {
        // Closes the instance opened in onCreate before the base class finishes destruction.
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_other_product_filter_list, container, false);

        ListView listView = (ListView) view.findViewById(R.id.other_product_filter_list_view);
        listView.setAdapter(adAdapter);


        setListView(view);
        return view;
    }

    /**
     * Called from the adapter's show button with the row's id and displayed name. Does nothing if
     * no fragment is tagged "OtherProductMainFragment".
     */
    public void startFilter(Long filterId, String filterName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
        OtherProductMainFragment fragment = (OtherProductMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("OtherProductMainFragment");
        if (fragment != null) {
            // Utils first clears its stored filter keys. The editor then removes category, place,
            // subcategory and saved-search keys before writing the new filter id and name and
            // setting both flags to true.
            Utils.clearOtherProductFilterFromPreferences(mActivity);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("selectedCategoryFilter");
            editor.remove("selectedCategoryIdFilter");
            editor.remove("selectedPlaceFilter");
            editor.remove("selectedPlaceIdFilter");
            editor.remove("categoryIdProduct");
            editor.remove("subCategoryIdsProduct");
            editor.remove("categoryTextProduct");
            editor.remove("saved_search_name");
            editor.putString("filterIdOtherProducts", filterId.toString());
            editor.putString("filterNameOtherProducts", filterName.toString());
            editor.putBoolean("isFilterOtherProducts", true);
            editor.putBoolean("isClearOtherProducts", true);
            // commit writes synchronously, so the preferences are stored before setTab(0) runs.
            editor.commit();
            fragment.setTab(0);
        }
    }

    private void getAdList() {
        try {
            // Reads every ad statistic saved for this list and collects list positions only for
            // entries that are not AdMob. A Realm error is printed and leaves whatever positions
            // were added before it.
            RealmResults<AdvStatistic> realmResults = realm.where(AdvStatistic.class).equalTo("position", "PRODUCTFILTERS").findAll();
            if (realmResults != null) {
                for (int i=0; i<realmResults.size(); i++) {
                    AdvStatistic st = realmResults.get(i);
                    if (st != null) {
                        if (!st.isAdmob()) {
                            adPositions.add(st.getPositionInList());
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //volley works
    private void getMoreData(final String url, final boolean tryNewIp) {
        Utils.log("getmore data other filters");

        // The filter path is appended to whichever base URL is passed in, so a retry only swaps
        // the server part.
        String actionUrl = url  +getString(R.string.listOtherProductFilters);

        try {
            StringRequest postReq = new StringRequest(Request.Method.GET, actionUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Each array element becomes one OtherProductFilter. An exception
                                // partway through keeps the items added so far and skips the
                                // refresh.
                                JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    carProductFilters.add(new OtherProductFilter(jsonArray.getJSONObject(i)));
                                }
                                setMoreData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMsg = null;
                    if (error instanceof NetworkError) {
                        errorMsg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        errorMsg = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        errorMsg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        errorMsg = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        errorMsg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof TimeoutError) {
                        errorMsg = "Connection TimeOut! Please check your internet connection.";
                    }

                    Utils.log("VolleyError: " + errorMsg);

                    // At most one retry happens, because the retried call passes tryNewIp false.
                    // isAdded is needed because getMoreData calls getString, which requires an
                    // attached fragment. The failed base URL is passed to
                    // Utils.getAvailableServerUrl to get the retry URL.
                    if (isAdded() && tryNewIp) {
                        if (Utils.isNetworkConnected()) {
                            String newUrl = Utils.getAvailableServerUrl(url);
                            getMoreData(newUrl, false);
                        }
                    }
                }
            });
            MySingleton.getInstance(mActivity).addToRequestQueue(postReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setMoreData() {
        // Notifies the wrapper the ListView observes, not the inner filter adapter.
        adAdapter.notifyDataSetChanged();

    }

    public void setListView(View view) {
        // Fetches only while the list is empty. For example, a failure on the first base URL leads
        // to one more request on the URL Utils returns for it, and after that no further attempt
        // is made.
        if (carProductFilters.size() == 0) {
            getMoreData(Utils.getAvailableServerUrl(null), true);
        }
    }
}
