/*
 * Shows business categories and a paged list of business profiles, both fetched with Volley GET
 * requests. Categories load once, 300 ms after the view is created, into the shared items list
 * that the adapter displays. Each search-box change cancels the running profile request. After a
 * 700 ms pause it clears the profiles and refetches them from offset 0, using the trimmed text as
 * mask, or no mask when the box is empty. The adapter's load-more callback fetches further pages
 * of MAX profiles. Both request paths try one other server on a network or timeout error before
 * giving up.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessCategoriesFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * This is the page size sent as max in both requests. A profile page shorter than this tells
     * the adapter there is no more data.
     */
    private final int MAX = 40;
    /**
     * The handler is bound to the thread that builds the fragment. It debounces searches:
     * workRunnable is the pending search, so a newer keystroke can remove it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the categories from the last category response. It is handed to the adapter at
     * creation and handed back through updateCategories when the search box is emptied.
     */
    private final ArrayList<BusinessCategory> items = new ArrayList<>();

    private BusinessTypeAdapter adapter;

    private RecyclerView categoriesRecyclerView;
    private ProgressBar loading_bar;
    private LinearLayout lyt_no_connection;
    private FragmentActivity mActivity;
    private Runnable workRunnable;
    /**
     * The last search text, sent as the mask parameter. Null or blank sends no mask.
     */
    private String mask;

    public BusinessCategoriesFragment() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // getBusinessCategories checks this for null before building a request.
        mActivity = null;
    }

    public static BusinessCategoriesFragment newInstance() {
        BusinessCategoriesFragment fragment = new BusinessCategoriesFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_business_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        loading_bar = view.findViewById(R.id.progress_bar);
        lyt_no_connection = view.findViewById(R.id.lyt_no_connection);
        categoriesRecyclerView = view.findViewById(R.id.recycler_view);

        adapter = new BusinessTypeAdapter(items,mActivity,categoriesRecyclerView);
        // Passes size - 1 as the offset. When the list ends with the null loading placeholder,
        // this counts only the real profiles; for example, 40 profiles plus the placeholder gives
        // offset 40.
        adapter.setOnLoadMoreListener(() -> {
            Utils.log("load more profiles: " + adapter.getBusinessProfiles().size());
            getBusinessProfiles(adapter.getBusinessProfiles().size() - 1, Utils.getAvailableServerUrl(null),true);
        });
        categoriesRecyclerView.setAdapter(adapter);
    
        // The first category request is posted 300 ms later, with one server retry allowed.
        new Handler().postDelayed(() -> getBusinessCategories(0, Utils.getAvailableServerUrl(null),true), 300);
        // This needs getView(), which is already set here because onCreateView has returned the
        // layout.
        initSearchLayout();
    
    }
    
    private void getBusinessProfiles(final int offset, String server, boolean retry) {
        // Returns when detached, because getString and mActivity below need an attached fragment.
        if(!isAdded()) return;
      
        // Drops any profile request still in flight, so a late response from an older page or
        // search cannot append to the list.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll("businessList");
        final String myLang = Lingver.getInstance().getLanguage();
        // Loading is turned off again after a successful parse, or after the final failure in the
        // error listener.
        adapter.setLoading(true);
        Utils.log("getMoredata: " + offset);
        HashMap<String, String> params = new HashMap<>();
        
        String url = server + getString(R.string.listBusinessProfiles);
        String device_id = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        params.put("max", String.valueOf(MAX));
        params.put("offset", String.valueOf(offset));
        params.put("devId", device_id);
        params.put("lang", myLang);
        params.put("appVersion", "3.7.7");
        // The mask is sent only when it has non-whitespace text.
        if(mask != null && mask.trim().length() > 0) params.put("mask", mask);
        
        try {
            String paramsDataString = Utils.getParamsDataString(params);
            Utils.log("url params business list: " + url + paramsDataString);
            StringRequest postRequest = new StringRequest(Request.Method.GET, url + paramsDataString.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("response business list: " + response);
                                // drop the trailing loading placeholder before appending the new page
                                if (adapter.getItemCount() > 2 && adapter.getBusinessProfiles().size() > 0 && adapter.getBusinessProfiles().get(adapter.getBusinessProfiles().size() - 1) == null) {
                                    adapter.getBusinessProfiles().remove(adapter.getBusinessProfiles().size() - 1);
                                    adapter.notifyItemRemoved(adapter.getItemCount());
                                }
    
                                JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Sender businessProfile = new Sender(jsonObject);
                                    adapter.getBusinessProfiles().add(businessProfile);
                                }
                                // The new rows start at the count minus the page size. For
                                // example, 55 items after adding 15 notifies positions 40 to 54.
                                adapter.notifyItemRangeInserted(adapter.getItemCount() - jsonArray.length(), jsonArray.length());
                                adapter.setLoading(false);
                                loading_bar.setVisibility(View.GONE);
                                // A full page of 40 means more may exist. A page of 39 or fewer
                                // ends load-more.
                                adapter.setHasMoreData(jsonArray.length() >= MAX);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            if (error instanceof AuthFailureError) {
                                // An auth failure clears the stored tokens. It is neither a
                                // network nor a timeout error, so it always reaches the branch
                                // below that ends loading.
                                Utils.clearUserTokens(mActivity);
                            }
    
                            // Retries once on another server from getAvailableServerUrl(server),
                            // and only for network or timeout errors while online and attached. A
                            // second failure, or any other error, ends the loading state.
                            if (retry && Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                                getBusinessProfiles(offset, Utils.getAvailableServerUrl(server),false);
                            } else {
                                // Removes a trailing null placeholder so no loading row stays
                                // after the failure. The last >= 0 check skips an empty list.
                                int last = adapter.getBusinessProfiles().size() - 1;
                                if (last >= 0 && adapter.getBusinessProfiles().get(last) == null) {
                                    adapter.getBusinessProfiles().remove(last);
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setLoading(false);
                                loading_bar.setVisibility(View.GONE);
                            }
    
                        }
                    });
            // Add the request object to the queue to be executed
            postRequest.setTag("businessList");
            // The businessList tag set above is what startSearch and the next page use to cancel
            // this request.
            MySingleton.getInstance(mActivity).addToRequestQueue(postRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initSearchLayout() {
        // Runs only when the fragment has a view, since both widgets are looked up in it.
        if (isAdded() && getView() != null) {
            View search_layout = getView().findViewById(R.id.search_layout);
            search_layout.setVisibility(View.VISIBLE);
            EditText search_text = getView().findViewById(R.id.business_list_filter_text);
            search_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                    // A trailing newline, such as one from pressing Enter, is deleted. Editing s
                    // inside afterTextChanged fires the watcher again with the shortened text, and
                    // that second pass runs the search.
                    if (s.length() > 0) {
                        if (s.charAt(s.length() - 1) == '\n') {
                            s.delete(s.length() - 1, s.length());
                        } else {
                            Utils.log("before clear categories: " + items.size());
                            // Categories are hidden with null while text is present, and are
                            // restored from items once the box is empty.
                            adapter.updateCategories(null);
                            Utils.log("clear categories: " + items.size());
                            // The text is trimmed, so "  cafe " searches for "cafe". startSearch
                            // stores it in the field of the same name.
                            String mask = s.toString().trim();
                            startSearch(mask);
                        }
                    } else {
                        Utils.log("fill categories: " + items.size());
                        adapter.updateCategories(items);
                        startSearch(null);
                    }
                }
            });
        }
    }

    private void startSearch(String mask) {
        // Cancels the running profile request and any pending search before scheduling a new one.
        // Only the last change within 700 ms leads to a fetch.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll("businessList");
        handler.removeCallbacks(workRunnable);
        loading_bar.setVisibility(View.VISIBLE);
        lyt_no_connection.setVisibility(View.GONE);
        this.mask = mask;
        // Old results are cleared only when the runnable fires, so they stay visible during the
        // 700 ms wait.
        workRunnable = () -> {
            adapter.getBusinessProfiles().clear();
            adapter.notifyDataSetChanged();
            getBusinessProfiles(0, Utils.getAvailableServerUrl(null),true);
        };
        handler.postDelayed(workRunnable, 700);
    }

    private void getBusinessCategories(final int offset, String serv, boolean retry) {
        // The fragment must be attached and hold an activity. Otherwise the call does nothing, and
        // no error view is shown.
        if (isAdded() && mActivity != null) {
            // Cancels every request tagged with this activity, which includes any earlier category
            // request.
            MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
            String myLang = Lingver.getInstance().getLanguage();
            Utils.log("getMoredata: " + offset);
            HashMap<String, String> params = new HashMap<>();
            final String url = serv + getString(R.string.listBusinessTypes);
            String android_id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            params.put("max", String.valueOf(MAX));
            params.put("offset", String.valueOf(offset));
            params.put("devId", android_id);
            params.put("lang", myLang);
            params.put("appVersion", "3.7.7");

            try {
                String paramsDataString = Utils.getParamsDataString(params);
                Utils.log("url params: " + url + paramsDataString);
                StringRequest postRequest = new StringRequest(Request.Method.GET, url + paramsDataString.toString(),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    Utils.log("business categories: " + response);
    
                                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                                    Utils.log("count: " + jsonArray.length());
                                    manageBusinessCategoriesResponse(jsonArray);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                error.printStackTrace();
                                // Network or timeout errors, while online and attached, first
                                // retry on another server; a second such failure shows the
                                // no-connection view. Any other error shows that view at once if
                                // the fragment is still attached.
                                if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                                    if (retry) {
                                        getBusinessCategories(offset, Utils.getAvailableServerUrl(serv), false);
                                    } else {
                                        initNoInternetConnection(offset);
                                    }

                                } else if (isAdded()) {
                                    initNoInternetConnection(offset);
                                }
                            }
                        });
                // Add the request object to the queue to be executed
                postRequest.setTag(mActivity);
                // This sets a 20 s timeout with one Volley-level retry. The backoff multiplier of
                // 1.0 doubles that retry's timeout to 40 s. The server switch in the error
                // listener comes on top of this.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                MySingleton.getInstance(mActivity).addToRequestQueue(postRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * items is replaced by the entries of the response and the whole adapter is refreshed. A
     * parse error stops the loop, keeping the entries read so far.
     */
    private void manageBusinessCategoriesResponse(JSONArray jsonArray) {
        items.clear();
        try {
           for(int i=0;i<jsonArray.length();i++){
               JSONObject jsonObject = jsonArray.getJSONObject(i);
               BusinessCategory businessCategory = new BusinessCategory(jsonObject);
               items.add(businessCategory);
           }
        }catch(Exception e){
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        // The progress bar is hidden 300 ms later, even when the response held no categories.
        new Handler().postDelayed(() -> loading_bar.setVisibility(View.GONE),300);
    }
    private void initNoInternetConnection(final int offset) {
        loading_bar.setVisibility(View.GONE);
        // Only a failure at offset 0 shows the tap-to-retry view. Any other offset just hides the
        // progress bar.
        if (offset == 0) {
            lyt_no_connection.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading_bar.setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);

                    // After a tap, waits 200 ms, then requests categories again from offset 0 with
                    // one server retry allowed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            getBusinessCategories(0, Utils.getAvailableServerUrl(null),true);
                        }
                    }, 200);

                }
            });
        }
    }

}
