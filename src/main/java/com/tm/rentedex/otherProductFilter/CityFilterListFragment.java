/*
 * Shows city-only product filters fetched from the server. When one is tapped, the fragment stores
 * it as the active filter and switches the main product fragment back to its first tab. onAttach
 * keeps the activity, onCreate builds the adapter over the carProductFilters list, and
 * onCreateView binds the ListView and calls setListView, which starts the fetch only if the list
 * is still empty. The Volley response appends the parsed filters to that same list and calls
 * setMoreData to refresh the adapter; errors are only logged.
 */
package com.tm.rentedex.otherProductFilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import com.tm.rentedex.otherProduct.OtherProductMainFragment;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CityFilterListFragment extends Fragment {


    private ListView listView;

    /**
     * The adapter keeps this same list and reads rows from it, so items appended here show up
     * after notifyDataSetChanged.
     */
    private ArrayList<OtherProductFilter> carProductFilters = new ArrayList<OtherProductFilter>();
    protected FragmentActivity mActivity;
    OtherProductFilterListAdapter adapter;
    public JSONArray cities;
    public List<City> cityList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity. mActivity is later used as the
        // adapter context, for the request queue and for the fragment manager lookup.
        mActivity = (FragmentActivity)context;
    }


    public static CityFilterListFragment newInstance() {
        CityFilterListFragment fragment = new CityFilterListFragment();

        return fragment;
    }

    public CityFilterListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so mActivity is already set when the adapter is built.
        adapter = new OtherProductFilterListAdapter(mActivity, 0,
                carProductFilters, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_city_filter_list, container, false);

        listView = (ListView) view.findViewById(R.id.city_filter_list_view);
        listView.setAdapter(adapter);


        // The list is bound before any data arrives; rows appear when the request completes and
        // setMoreData runs.
        setListView(view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    //volley works
    private void getMoreData() {
        Utils.log("getmore data other filters");
        HashMap<String,String> rawParameters = new HashMap<String,String>();

        // The base URL comes from Utils and the path from a string resource; the onlyCity=true
        // parameter built below is appended to it.
        String url = Utils.getAvailableServerUrl(null) +getString(R.string.listOtherProductFilters);
        rawParameters.put("onlyCity", "true");

        try {
            // The encoded parameters are concatenated onto the URL of a GET request, so they
            // travel in the URL and no body is sent.
            final String res = Utils.getParamsDataString(rawParameters);
            StringRequest postReq = new StringRequest(Request.Method.GET, url + res,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Each array element becomes one OtherProductFilter. If an
                                // exception occurs partway through, the items added so far stay in
                                // the list and setMoreData is skipped, so they appear only after
                                // some later refresh.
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
                    // Maps the Volley error type to a message that is only logged. A type not
                    // listed here leaves it null, which is logged as "VolleyError: null". No retry
                    // is attempted.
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
                }
            });
            // Volley delivers the listener callbacks on the main thread, so the list and the
            // adapter are only touched there.
            MySingleton.getInstance(mActivity).addToRequestQueue(postReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoreData() {
        adapter.notifyDataSetChanged();
    }

    public void setListView(View view) {
        // The size check keeps a recreated view from fetching again while this fragment instance
        // still holds its filters; an empty reply means the next view creation fetches again.
        if (carProductFilters.size() == 0) {
            getMoreData();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                final OtherProductFilter carProductFilter = (OtherProductFilter) parent.getItemAtPosition(position);
                // The lookup is by the tag "OtherProductMainFragment"; if no fragment has that
                // tag, the tap does nothing.
                OtherProductMainFragment fragment = (OtherProductMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("OtherProductMainFragment");
                if (fragment != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    // Category and place keys are removed before the chosen filter's id and name
                    // are stored and both flags are set to true.
                    editor.remove("selectedCategoryFilter");
                    editor.remove("selectedCategoryIdFilter");
                    editor.remove("selectedPlaceFilter");
                    editor.remove("selectedPlaceIdFilter");
                    editor.putBoolean("isFilterOtherProducts", true);
                    editor.putString("filterIdOtherProducts", carProductFilter.getId().toString());
                    editor.putString("filterNameOtherProducts", carProductFilter.getFilterName());
                    editor.putBoolean("isClearOtherProducts", true);
                    // commit writes synchronously, so the values are stored before setTab(0) runs.
                    editor.commit();
                    fragment.setTab(0);

                }
            }
        });
    }
}
