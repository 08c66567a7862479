/*
 * Shows the business category list: when its view is created it builds a RecyclerView whose
 * adapter shares this fragment's items list, then fetches the first page of categories from the
 * server with a Volley GET request. The response is parsed into BusinessCategory objects, which
 * are added to the shared list before the adapter is told to redraw. A network or timeout error
 * triggers one more attempt against the URL that Utils.getAvailableServerUrl gives for the failed
 * one. onAttach must run before onCreateView, because the request code uses the attached activity.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessCategoriesListFragment extends Fragment {
    /**
     * Set in onAttach and used as the context for the request queue, the adapter and the device id
     * lookup; it is null before attach.
     */
    protected FragmentActivity mActivity;
    /**
     * The adapter reads this same list object, so new rows appear by filling this list and then
     * calling notifyDataSetChanged.
     */
    private final ArrayList<BusinessCategory> items = new ArrayList<>();
    private BusinessCategoryAdapter adapter;
    /**
     * Page size, sent as the max query parameter of each request.
     */
    private final int max = 20;
    private BusinessCategoryClickListener businessCategoryClickListener;

    public BusinessCategoriesListFragment() {
    }

    public BusinessCategoriesListFragment(BusinessCategoryClickListener businessCategoryClickListener) {
        this.businessCategoryClickListener = businessCategoryClickListener;
    }

    public void setBusinessCategoryClickListener(BusinessCategoryClickListener businessCategoryClickListener) {
        this.businessCategoryClickListener = businessCategoryClickListener;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the fragment is attached to a context that is not
        // a FragmentActivity.
        this.mActivity = (FragmentActivity) activity;
    }

    public static BusinessCategoriesListFragment newInstance(BusinessCategoryClickListener businessCategoryClickListener) {

        return new BusinessCategoriesListFragment(businessCategoryClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_business_categories_list, container, false);
        initRecyclerView(rootView);

        return rootView;
    }

    private void initRecyclerView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.list_categories);
        recyclerView.setHasFixedSize(true);
        adapter = new BusinessCategoryAdapter(items, mActivity);
        recyclerView.setAdapter(adapter);
        String availableUrl = Utils.getAvailableServerUrl(null);
        // Starts at offset 0 with retry allowed, so the first response replaces whatever the list
        // held.
        getBusinessCategories(0, availableUrl, true);
    }


    private void getBusinessCategories(final int offset, final String oldUrl, final boolean retry) {
        // Drops any queued Volley requests tagged with the activity before a new one is issued.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        String lang = Lingver.getInstance().getLanguage();
        HashMap<String, String> params = new HashMap<>();
        // The endpoint path comes from a string resource appended to the server base URL;
        // getString needs the fragment to be attached.
        final String url = oldUrl + getString(R.string.listBusinessTypes);
        String devId = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String appVersion = "3.7.7";
        // Query parameters are the page size, offset, device id, current Lingver language and app
        // version; Utils.getParamsDataString turns them into the query string appended to the URL.
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        params.put("devId", devId);
        params.put("lang", lang);
        params.put("appVersion", appVersion);
        try {
            String paramsData = Utils.getParamsDataString(params);

            Utils.log("url params business categories list: " + url + paramsData);

            StringRequest request = new StringRequest(Request.Method.GET, url + paramsData, response -> {
                try {
                    Utils.log("response business categories list: " + response);
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                    // Offset 0 means a fresh first page, so old rows are dropped; any other offset
                    // appends after them.
                    if (offset == 0) {
                        items.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        BusinessCategory businessCategory = new BusinessCategory(itemJson);
                        items.add(businessCategory);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Retries only when the device reports a connection, the fragment is still
                    // added and the error is a network or timeout error; other errors are not
                    // retried. The retry passes retry=false, so one call sends at most two
                    // requests: for example, the first server times out, the second URL is tried
                    // once, and a second failure stops there.
                    if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                        if (retry) {
                            getBusinessCategories(offset, Utils.getAvailableServerUrl(oldUrl), false);
                        }
                    }
                }
            });

            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
