/*
 * Lists brands for the parts catalogue and, when one is tapped, saves it as the active part filter
 * and moves the parts fragment to its first tab. The lifecycle flow follows the car brand list:
 * the adapter is created in onCreate over the fragment's own list, onCreateView binds it, and
 * setListView starts a fetch only when nothing is loaded yet. The Volley GET sends onlyBrand=true
 * and type=PART. Each JSON object in the reply is appended as a CarProductFilter, and the adapter
 * is then refreshed. On a failed request, one further attempt goes to another server URL, and the
 * choice is stored under part-specific preference keys.
 */
package com.tm.rentedex.carProductFilterBrand;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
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
import com.tm.rentedex.carProductFilter.CarProductFilter;
import com.tm.rentedex.carProductFilter.CarProductFilterListAdapter;
import com.tm.rentedex.carProductPart.CarProductsPartMainFragment;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class BrandFilterPartListFragment extends Fragment {
    /**
     * This is the same object the adapter displays; rows come only from items appended here. It
     * persists across view recreation for as long as the fragment instance lives.
     */
    private ArrayList<CarProductFilter> carProductFilters = new ArrayList<>();
    protected FragmentActivity mActivity;

    CarProductFilterListAdapter adapter;
    private ListView listView;
    public BrandFilterPartListFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity makes this cast throw. The stored activity feeds
        // the adapter, the request queue and the click handler.
        mActivity = (FragmentActivity) context;
    }

    public static BrandFilterPartListFragment newInstance() {
        return new BrandFilterPartListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach has already run by this point, so mActivity is set. Creating the adapter here
        // keeps it bound to the same list when the view is rebuilt.
        adapter = new CarProductFilterListAdapter(mActivity, 0, carProductFilters, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_filter_part_list, container, false);
        listView = view.findViewById(R.id.brand_filter_part_list_view);
        listView.setAdapter(adapter);
        // setListView uses the listView field assigned just above, so this call must stay after
        // it.
        setListView(view);
        return view;
    }

    private void getMoreDataOld (int offset) {

        String urlString = getResources().getString(R.string.listCarFilters);
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("tokenCheck", "false");
        map.put("url", urlString);
        map.put("onlyBrand", "true");
        map.put("requestType", "POST");
        map.put("returnType", "COLLECTION");
        map.put("type", "PART");

        new CommonTask<JSONArray>(map) {
            @Override
            protected void onPostExecute(final JSONArray result) {

                super.onPostExecute(result);
                try {
                    if(result == null || (result.length() == 0)){
                    } else {
                        for (int i = 0; i < result.length(); i++) {
                            carProductFilters.add(new CarProductFilter(result.getJSONObject(i)));
                        }
                    }
                    setMoreData();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The URL is built from serverUrl, the listCarFilters resource and the encoded params. When
     * retry is true, one more attempt may follow a failure.
     */
    private void getMoreData(final String serverUrl, final boolean retry) {

        HashMap<String, String> params = new HashMap<>();
        String url = serverUrl + getString(R.string.listCarFilters);
        params.put("onlyBrand", "true");
        // type=PART separates this request from the car brand list, which sends only onlyBrand.
        params.put("type", "PART");
        try {
            String paramsString = Utils.getParamsDataString(params);
            url += paramsString;

            final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                            try {
                                JSONArray result = Utils.getJsonArrayFromString(response);
                                // Results are added after any existing entries. If an exception is
                                // thrown mid-loop, the entries added so far remain, but
                                // setMoreData is skipped.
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
                    // An error of a type missing from this chain leaves message null, which is
                    // then logged as "null".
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

                    // The retry requires that the fragment is still added and the network is up.
                    // Because the second call passes false, at most two requests are made: the
                    // original URL and the one getAvailableServerUrl returns next.
                    if(isAdded() && retry && Utils.isNetworkConnected()){
                        getMoreData(Utils.getAvailableServerUrl(serverUrl), false);
                    }
                    Utils.log("VolleyError: " + message);
                }
            });

            // Queued asynchronously. Volley delivers both callbacks on the main thread, which
            // makes it safe for onResponse to touch the adapter.
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setMoreData () {
        // The adapter reads carProductFilters directly, so a notify is enough to show newly
        // appended items.
        adapter.notifyDataSetChanged();
    }

    public void setListView(View view) {

        // The fetch runs only when the list is empty, so rebuilding the view does not request the
        // brands again.
        if(carProductFilters.isEmpty()) {
            getMoreData(Utils.getAvailableServerUrl(null), true);
        }

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            CarProductFilter carFilter = (CarProductFilter) parent.getItemAtPosition(position);
            // The lookup uses the tag "CarProductsPartMainFragmentTag". If it is absent, the tap
            // has no effect.
            CarProductsPartMainFragment car = (CarProductsPartMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("CarProductsPartMainFragmentTag");
            if(car != null){
                // Earlier part filter values are cleared first, so only the brand stored below
                // stays active.
                Utils.clearPartFilterFromPreferences(mActivity);

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("selectedBrandCarProductPartSearchMainActivity", carFilter.getBrandName());
                // The id gets a ":," suffix; for example, id 7 is saved as "7:,".
                editor.putString("selectedBrandIdCarProductPartSearchMainActivity", carFilter.getBrandId().toString() + ":,");
                // The model resets to the all-models text with id "0", so a new brand cancels any
                // earlier model choice.
                editor.putString("selectedModelCarProductPartSearchMainActivity", getString(R.string.all_models));
                editor.putString("selectedModelIdCarProductPartSearchMainActivity", "0");
                editor.putBoolean("partIsFilter", true);
                editor.putBoolean("isClearParts", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so reads through the same preferences after setTab(0) already see
                // these values.
                editor.apply();
                car.setTab(0);
            }
        });
    }
}
