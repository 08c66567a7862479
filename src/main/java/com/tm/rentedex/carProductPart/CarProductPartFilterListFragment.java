/*
 * Lists part filters fetched from the server, with promotional rows mixed in at positions stored
 * locally. onCreate opens a Realm, collects the list positions of non-AdMob ads for the
 * "PARTFILTERS" slot, and builds a filter adapter and an ad adapter, which
 * CustomAdListFilterAdapter combines for the ListView. onCreateView binds that combined adapter
 * and, when no filters are loaded yet, starts one GET request for filters of type PART, retrying
 * once against another server on failure. Picking a filter, by tapping a row or through
 * startFilter, stores it in shared preferences and asks the main part fragment to show its first
 * tab.
 */
package com.tm.rentedex.carProductPart;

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
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdProductListFilterAdapter;
import com.tm.rentedex.ad.AdvStatistic;
import com.tm.rentedex.ad.CustomAdListFilterAdapter;
import com.tm.rentedex.carProductFilter.CarProductFilter;
import com.tm.rentedex.carProductFilter.CarProductFilterListAdapter;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarProductPartFilterListFragment extends Fragment {

    private Realm realm;
    private ListView listView;
    CarProductFilterListAdapter adapter;
    private CustomAdListFilterAdapter adAdapter;
    private AdProductListFilterAdapter adProductadapter;
    private ArrayList<CarProductFilter> carProductFilters = new ArrayList<>();
    protected FragmentActivity mActivity;
    /**
     * True while a filter request is in flight; keeps setListView from starting a second one when
     * the view is recreated.
     */
    private boolean loading = false;
    private ArrayList<AdProduct> adProducts = new ArrayList<>();
    /**
     * Filled by getAdList before the adapters are built, then handed to the ad product adapter.
     */
    private HashSet<Integer> adPositions = new HashSet<>();

    public CarProductPartFilterListFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity; mActivity is used later for the request queue and
        // the fragment manager.
        mActivity = (FragmentActivity) activity;
    }

    public static CarProductPartFilterListFragment newInstance() {
        return new CarProductPartFilterListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm instance opened here is closed in onDestroy; the ad lookup below and the ad
        // product adapter both use it.
        realm = Realm.getDefaultInstance();
        // Runs before the adapters are created, so adPositions already holds the ad slots when it
        // is passed on.
        getAdList();
        adProductadapter = new AdProductListFilterAdapter(mActivity, 0, adProducts, realm, "PARTFILTERS", adPositions);
        adapter = new CarProductFilterListAdapter(mActivity, 0, carProductFilters, this);
        adAdapter = new CustomAdListFilterAdapter(mActivity, adapter, adProductadapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_car_product_part_filter_list, container, false);

        listView = (ListView) root.findViewById(R.id.car_product_part_filter_list_view);
        listView.setAdapter(adAdapter);
        setListView(root);

        return root;
    }


    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    private void getAdList() {
        try {
            // Only rows for the "PARTFILTERS" slot are read, and AdMob entries are skipped, so
            // only the other ads get list positions. Any exception is only printed and leaves
            // adPositions as it was.
            RealmResults<AdvStatistic> adProducts = realm.where(AdvStatistic.class).equalTo("position", "PARTFILTERS").findAll();

            if (adProducts != null) {
                for (int i = 0; i < adProducts.size(); i++) {
                    AdvStatistic ad = adProducts.get(i);
                    if (ad != null && !ad.isAdmob()) {
                        adPositions.add(ad.getPositionInList());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after new filters are added; it notifies the combined adapter, which wraps the filter
     * adapter, and lets another request start.
     */
    public void setMoreData() {
        adAdapter.notifyDataSetChanged();
        loading = false;

    }

    private void getMoreData(final String mUrlString, boolean checkAvailableServer) {
        Utils.log("getmore data other filters");
        HashMap<String, String> dataMap = new HashMap<>();
        // The URL is the server base plus the filter list path, with the encoded parameters
        // appended for a GET request.
        final String urlString = mUrlString + getString(R.string.listCarFilters);
        final StringRequest postRequest;
        dataMap.put("type", "PART");

        try {
            final String finalDataString = Utils.getParamsDataString(dataMap);
            postRequest = new StringRequest(Request.Method.GET, urlString + finalDataString, response -> {
                try {
                    // Each JSON object becomes one CarProductFilter appended to the list shared
                    // with the filter adapter; a parse failure skips setMoreData and only clears
                    // loading.
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);

                    JSONObject jsonObject;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        CarProductFilter carProductFilter = new CarProductFilter(jsonObject);
                        carProductFilters.add(carProductFilter);
                    }
                    setMoreData();

                } catch (Exception e) {
                    e.printStackTrace();
                    loading = false;
                }
            }, error -> {
                // The message is chosen by Volley error type only for logging; it is not shown to
                // the user, and it stays null for other error types.
                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                Utils.log("VolleyError: " + errorMsg);
                loading = false;
                // retry once with another available server
                if (isAdded() && checkAvailableServer && Utils.isNetworkConnected()) {
                    // Passing false makes the retry the last attempt, so a failure on the second
                    // server does not loop; isAdded keeps getString from being called on a
                    // detached fragment, where it would throw.
                    getMoreData(Utils.getAvailableServerUrl(mUrlString), false);
                }
            });
            // Set only once the request is built; if building it throws, loading stays false.
            loading = true;
            MySingleton.getInstance(mActivity).addToRequestQueue(postRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setListView(View root) {
        // Fetches only when no filters are held yet, so a recreated view reuses the filters kept
        // in the fragment.
        if (carProductFilters.isEmpty() && !loading) {
            getMoreData(Utils.getAvailableServerUrl(null), true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CarProductFilter carProductFilter = (CarProductFilter) parent.getItemAtPosition(position);

            // The main fragment is looked up by tag; if it is not found, the tap does nothing.
            CarProductsPartMainFragment myFrag = (CarProductsPartMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("CarProductsPartMainFragmentTag");
            if (myFrag != null) {

                // Old part filter keys are cleared before the new filter is written, so earlier
                // filter settings do not mix in.
                Utils.clearPartFilterFromPreferences(mActivity);

                SharedPreferences myLang = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                SharedPreferences.Editor editor = myLang.edit();

                editor.putString("partFilterId", carProductFilter.getId().toString());
                editor.putString("partFilterName", carProductFilter.getFilterName().toString());
                editor.putBoolean("partIsFilter", true);
                editor.putBoolean("isClearParts", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the tab shown next can read the new filter straight away.
                editor.apply();


                // Tab 0 is the full part list in CarProductPartPagerAdapter.
                myFrag.setTab(0);
            }
        });

    }


    /**
     * Has the same effect as tapping a filter row, for callers that have only the id and name.
     * Unlike the row tap, it clears the old filter even when the main fragment is not found.
     */
    public void startFilter(Long id, String name) {

        Utils.clearPartFilterFromPreferences(mActivity);

        SharedPreferences myLang = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

        CarProductsPartMainFragment myFrag = (CarProductsPartMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("CarProductsPartMainFragmentTag");
        if (myFrag != null) {
            SharedPreferences.Editor editor = myLang.edit();

            editor.putString("partFilterId", id.toString());
            editor.putString("partFilterName", name.toString());
            editor.putBoolean("partIsFilter", true);
            editor.putBoolean("isClearParts", true);
            editor.apply();


            myFrag.setTab(0);
        }
    }

}
