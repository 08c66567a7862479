/*
 * Shows a list of car brands loaded from the server. When one is tapped, it saves that brand as
 * the active car filter in the default shared preferences and switches the car products fragment
 * to its first tab. onAttach keeps the host activity, onCreate wraps the fragment's own list in an
 * adapter, and onCreateView binds that adapter and calls setListView, which fetches only while the
 * list is empty. The fetch is a Volley GET with onlyBrand=true, and each returned JSON object is
 * appended as a CarProductFilter before the adapter redraws. A failed request is retried once
 * against another server URL.
 */
package com.tm.rentedex.carProductFilterBrand;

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
import com.tm.rentedex.carProduct.CarProductsMainFragment;
import com.tm.rentedex.carProductFilter.CarProductFilter;
import com.tm.rentedex.carProductFilter.CarProductFilterListAdapter;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class BrandFilterListFragment extends Fragment {
    /**
     * The adapter holds this exact list, so appending network results here is what fills the rows.
     * Because it lives with the fragment instance, a recreated view reuses items that were already
     * loaded.
     */
    private ArrayList<CarProductFilter> carProductFilters = new ArrayList<>();
    protected FragmentActivity mActivity;

    CarProductFilterListAdapter adapter;
    private ListView listView;

    public BrandFilterListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        mActivity = (FragmentActivity) context;
    }

    public static BrandFilterListFragment newInstance() {
        return new BrandFilterListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built here rather than in onCreateView, so it survives view recreation.
        // It relies on mActivity, which onAttach has already set.
        adapter = new CarProductFilterListAdapter(mActivity, 0, carProductFilters, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_filter_list, container, false);
        listView = view.findViewById(R.id.brand_filter_list_view);
        listView.setAdapter(adapter);
        // This must come after listView is assigned, because setListView attaches the click
        // listener to it.
        setListView(view);
        return view;
    }

    /**
     * The request URL is serverUrl, then the listCarFilters resource string, then the query text
     * built from params. The retry flag says whether one more attempt is allowed after a failure.
     */
    private void getMoreData(final String serverUrl, final boolean retry) {

            HashMap<String, String> params = new HashMap<>();
            String url = serverUrl + getString(R.string.listCarFilters);
            params.put("onlyBrand", "true");
            try {
                String paramsString = Utils.getParamsDataString(params);
                url += paramsString;

                final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(final String response) {
                                try {
                                    JSONArray result = Utils.getJsonArrayFromString(response);
                                    // Items are appended, never replaced. If parsing throws
                                    // partway, the items already added stay in the list, but the
                                    // adapter is not notified.
                                    for (int i = 0; i < result.length(); i++) {
                                        carProductFilters.add(new CarProductFilter(result.getJSONObject(i)));
                                    }
                                    setMoreData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For any VolleyError type not tested below, message stays null, and the
                        // log reads "VolleyError: null".
                        String message = null;
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }

                        // The retry runs only while the fragment is attached and the device has a
                        // connection. Passing false caps the total at two requests: the first URL
                        // fails, the next URL from getAvailableServerUrl is tried, and a second
                        // failure only logs.
                        if(isAdded() && retry && Utils.isNetworkConnected()){
                            getMoreData(Utils.getAvailableServerUrl(serverUrl), false);
                        }
                        Utils.log("VolleyError: " + message);

                    }
                });

                MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

            }catch (Exception e){
                e.printStackTrace();
            }

    }

    public void setMoreData () {
        adapter.notifyDataSetChanged();
    }

    public void setListView(View view) {

        // An already filled list skips the request, so a recreated view shows the cached brands.
        if(carProductFilters.size() == 0) {
            getMoreData(Utils.getAvailableServerUrl(null), true);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarProductFilter carFilter = (CarProductFilter) parent.getItemAtPosition(position);
                // If no fragment is tagged "CarProductsMainFragmentTag", the click does nothing.
                CarProductsMainFragment homeFragment = (CarProductsMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("CarProductsMainFragmentTag");
                if(homeFragment != null){
                    Utils.clearFilterFromPreferences(mActivity);

                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("selectedBrand", carFilter.getBrandName());
                    // The brand id is stored with a ":," suffix, so id 12 becomes "12:,". The
                    // model resets to the placeholder text with id "0", so choosing a brand drops
                    // any earlier model choice.
                    editor.putString("selectedBrandId", carFilter.getBrandId().toString() + ":,");
                    editor.putString("selectedModel", getString(R.string.not_selected_filter_text));
                    editor.putString("selectedModelId", "0");
                    editor.putBoolean("isFilter", true);
                    editor.putBoolean("isClearCars", true);
                    // commit writes synchronously, so the values are stored before setTab(0) runs.
                    editor.commit();
                    homeFragment.setTab(0);
                }
            }
        });
    }
}
