/*
 * Shows the detail page of one business profile. The profile id comes from the fragment arguments,
 * and once the view exists a GET request fetches the profile as JSON. The reply is bound to the
 * layout as a Sender and flattened into group header rows and attribute rows, which a
 * ProfileInfoAdapter displays. When the device is online, a failed request is retried once against
 * another server; after that the progress bar is hidden and a no-connection view is shown, and
 * tapping it starts the whole load again.
 */
package com.tm.rentedex.businessAccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.R;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.databinding.FragmentBusinessProfileBinding;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessProfileFragment extends Fragment {


    private static final String ARG_PARAM1 = "profileId";

    private FirebaseAnalytics mFirebaseAnalytics;

    private String type;

    /**
     * Rebuilt from scratch on every successful reply and handed to the adapter; rows keep server
     * order, with each group header directly followed by its displayable items.
     */
    private ArrayList<ProfileInfoAttribute> storeInfoAttributes = new ArrayList<>();

    private String profileId;

    private FragmentActivity mActivity;

    private FragmentBusinessProfileBinding binding;

    /**
     * Set only after the first failed load inflates the stub; later failures make this stored view
     * visible again instead of inflating.
     */
    private View no_internet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; the stored activity feeds the
        // request queue singleton and the Firebase instance, so onCreate depends on attach having
        // run first.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels queued requests whose tag is the activity before the reference is dropped.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        mActivity = null;
    }

    public BusinessProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the profile id in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back, and a null id makes getProfileDetails return without sending anything.
     */
    public static BusinessProfileFragment newInstance(String param1) {
        BusinessProfileFragment fragment = new BusinessProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileId = getArguments().getString(ARG_PARAM1);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_profile, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing null asks Utils for a starting server; the error path later passes the failed
        // server to the same helper.
        String currentServer = Utils.getAvailableServerUrl(null);

        getProfileDetails(currentServer, true);

    }

    /**
     * Builds the URL as server, then the path resource, then the profile id, then the query string
     * made from the lang parameter. The retry flag allows one fallback: the first error while
     * online calls this again with the server from getAvailableServerUrl(currentServer) and retry
     * false. A second error, or any error while offline, shows the no-connection view.
     */
    private void getProfileDetails(String currentServer, boolean retry) {
        // getString needs an attached context and throws otherwise, and the retry and tap paths
        // can call in after the fragment has left.
        if (profileId == null || !isAdded()) return;

        String url = currentServer + getString(R.string.profileDetailContactsUrl) + profileId;

        Map<String, String> params = new HashMap<>();
        params.put("lang", Lingver.getInstance().getLanguage());
        String data;
        try {
            data = Utils.getParamsDataString(params);

            Utils.log("url: " + url + data);

            @SuppressLint("NotifyDataSetChanged") StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data, response -> {

                try {


                    JSONObject jsonObject = Utils.getJsonFromString(response);

                    Utils.log("response: " + response);

                    // The reply can arrive after the fragment was removed; binding views is then
                    // skipped.
                    if (isAdded()) {
                        showStoreDetails(jsonObject);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();

                if (retry && Utils.isNetworkConnected()) {
                    getProfileDetails(Utils.getAvailableServerUrl(currentServer), false);
                    return;
                }
                noInternet();
            });

            stringRequest.setTag(this);

            // Uses a 20 second timeout with Volley's default retry count and backoff multiplier,
            // set before the request is queued.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Expects a details array whose entries each have a name and an items array. A header row is
     * added for every entry even if none of its items pass the filter. For example, two groups
     * with three and one items, one of the three having displayVal "null", give header, two rows,
     * header, one row: five rows. A missing key throws JSONException, which is logged; the sender
     * stays bound, but the recycler view is not set up and no analytics event is logged.
     */
    private void showStoreDetails(JSONObject response) {
        try {

            Sender sender = new Sender(response);

            binding.setSender(sender);

            JSONArray details = response.getJSONArray("details");
            storeInfoAttributes = new ArrayList<>();
            for (int i = 0; i < details.length(); i++) {
                JSONObject jsonObject = details.getJSONObject(i);
                ProfileInfoAttribute menu = new ProfileInfoAttribute();
                menu.setGroup(true);
                menu.setName(jsonObject.getString("name"));
                storeInfoAttributes.add(menu);
                JSONArray items = jsonObject.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // skip items without displayVal or whose displayVal is the string "null"
                    if (item.has("displayVal") && !item.getString("displayVal").equalsIgnoreCase("null")) {
                        ProfileInfoAttribute responseGroup = new ProfileInfoAttribute();
                        responseGroup.setGroup(false);
                        responseGroup.setType(item.getString("type"));
                        // Html.fromHtml turns markup in displayVal into a styled Spanned; val is
                        // kept as the raw string.
                        responseGroup.setDisplayVal(Html.fromHtml(item.getString("displayVal")));
                        responseGroup.setVal(item.getString("val"));
                        if (item.has("img")) {
                            responseGroup.setImg(item.getString("img"));
                        }
                        storeInfoAttributes.add(responseGroup);
                    }

                }
            }

            // The sender name goes to the adapter together with the profile id; the progress bar
            // is hidden there.
            initRecyclerView(sender.getName());

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "BUSINESS_PROFILES_DETAILS");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Biznes profil");
            bundle.putString("profilName", sender.getName());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter on each call rather than updating one, so a reload replaces all rows;
     * it returns early if the view is already gone.
     */
    private void initRecyclerView(String name) {
        if (getView() == null) return;
        RecyclerView recyclerView = getView().findViewById(R.id.attributes_recyclerview);
        ProfileInfoAdapter infoAdapter = new ProfileInfoAdapter(mActivity, profileId, name, storeInfoAttributes);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(infoAdapter);
        getView().findViewById(R.id.progressBar).setVisibility(View.GONE);

    }


    /**
     * Hides the progress bar and reveals the no-connection view. The first time, the ViewStub is
     * still in the layout and is inflated; its tap handler brings back the progress bar, hides the
     * view and restarts the load with a fresh server and retry allowed. Later calls, when the stub
     * lookup gives null, just make the stored view visible again.
     */
    private void noInternet() {
        if (getView() == null) return;

        ProgressBar progressBar = getView().findViewById(R.id.progressBar);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        ViewStub stubGrid = getView().findViewById(R.id.no_internet);


        if (stubGrid != null) {
            no_internet = stubGrid.inflate();
            no_internet.setOnClickListener(v -> {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                no_internet.setVisibility(View.GONE);
                getProfileDetails(Utils.getAvailableServerUrl(null), true);
            });
        } else {
            no_internet.setVisibility(View.VISIBLE);
        }

    }
}
