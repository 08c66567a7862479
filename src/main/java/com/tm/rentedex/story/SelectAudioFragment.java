/*
 * Shows a full-height bottom sheet that pages through audio tracks from the server, filters them
 * by typed search, and passes the picked track to an OnAudioSelectListener. initRecyclerView binds
 * a StoryAudioAdapter to the shared audioArrayList and loads the first page. Scrolling near the
 * end requests the next page, using the current item count as the offset. getAudioList builds a
 * GET request from mask, offset and MAX, and showAudios appends the results and updates isLoading
 * and no_data. startSearching empties the list and reloads from offset 0 after an 800 ms pause in
 * typing.
 */
package com.tm.rentedex.story;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectAudioFragment extends BottomSheetDialogFragment {

    /**
     * Page size sent as max. A page shorter than this marks the end of the data, and scroll paging
     * only runs once at least one full page is shown.
     */
    private static final int MAX = 20;
    private AppCompatActivity mActivity;
    private RecyclerView recyclerView;
    private StoryAudioAdapter adapter;
    /**
     * The adapter reads this same list instance, so every add or clear here has to be followed by
     * a notify call on the adapter.
     */
    private ArrayList<StoryAudio> audioArrayList = new ArrayList<>();
    /**
     * Current search text. It is null until the first search, and when it is blank no search
     * parameter is sent.
     */
    private String mask;
    private OnAudioSelectListener onAudioSelector;
    /**
     * isLoading blocks a second page request while one is pending. no_data stops paging once a
     * short page arrives, and each new search resets it.
     */
    private boolean isLoading = false;
    private boolean no_data = false;
    /**
     * The handler uses the looper of the thread that builds the fragment. workRunnable holds the
     * pending delayed load so the next keystroke can cancel it.
     */
    private final Handler handler = new Handler();
    private Runnable workRunnable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or the cast throws. mActivity is cleared on
        // detach, and getAudioList checks it before building a request.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Call this before the view is created. initRecyclerView hands the current listener to the
     * adapter once, and later changes here do not reach it.
     */
    public void setOnAudioSelector(OnAudioSelectListener onAudioSelector) {
        this.onAudioSelector = onAudioSelector;
    }

    public SelectAudioFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static SelectAudioFragment newInstance() {
        SelectAudioFragment fragment = new SelectAudioFragment();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a full-screen theme. The sheet's height and states are set in onStart, when the
        // dialog's views exist.
        return new BottomSheetDialog(requireContext(), R.style.FullScreenBottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog != null) {
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Set height at runtime
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Full height together with fitToContents false makes the half-expanded state
                // usable. The sheet opens at 75% of its parent's height and can still be dragged
                // up to full or down to collapsed.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setFitToContents(false);
                behavior.setSkipCollapsed(false); // allow collapse
                behavior.setHalfExpandedRatio(0.75f);
                behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.bottom_sheet_select_audio, container, false);

        SearchView searchView = rootView.findViewById(R.id.searchView);

        // Get the EditText inside the SearchView
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);

        searchEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.textColorGray)); // change entered text color
        searchEditText.setHintTextColor(ContextCompat.getColor(mActivity, R.color.grey_40)); // change hint text color

        // Find the magnifying glass icon inside SearchView
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.textColorGray), PorterDuff.Mode.SRC_IN);

        // Both submit and every text change go through startSearching, so its 800 ms delay is what
        // limits server calls while typing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                startSearching(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Search on the server
                startSearching(newText);
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the recycler view exists before the adapter and first load
        // are set up.
        initRecyclerView(view);
    }

    private void initRecyclerView(View parent) {
        if (parent == null) return;

        recyclerView = parent.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new StoryAudioAdapter(mActivity, audioArrayList, onAudioSelector);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastVisibleItem;
                int totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example with MAX 20: once 20 items are shown and item 17 is the last visible, 20
                // <= 17 + 3 holds, so offset 20 is requested. The totalItemCount >= MAX check
                // keeps paging off while less than one page is loaded, for example while the first
                // request is still pending.
                if (!no_data && !isLoading && (totalItemCount <= (lastVisibleItem + 3)) && totalItemCount >= MAX) {
                    getAudioList(totalItemCount, Utils.getAvailableServerUrl(null), true);
                    // Set right after queuing the request. It is cleared in showAudios, or in the
                    // error callback once no retry is left.
                    isLoading = true;
                }
            }
        });

        // The first page is requested without a search parameter, since mask is still null.
        getAudioList(0, Utils.getAvailableServerUrl(null), true);

        View helpIcon = parent.findViewById(R.id.select_song_help_icon);
        helpIcon.setOnClickListener(v -> {
            // The help dialog's click action opens an external page with ACTION_VIEW.
            Utils.showNotificationWithClickListener(getString(R.string.dialog_title_info), getString(R.string.song_select_help_message), mActivity, () -> {
                Intent gotoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gozleg.aydym"));
                startActivity(gotoIntent);
            });
        });
    }

    private void getAudioList(int offset, String serverUrl, boolean retry) {
        // Responses and scroll events can arrive after the sheet has closed. A detached fragment
        // skips the request, because getString and the content resolver need the activity.
        if (mActivity == null || !isAdded()) return;

        HashMap<String, String> params = new HashMap<>();
        String url = serverUrl + getString(R.string.audioListUrl);

        // Parameters are the device id, the app language from Lingver, the page size and the
        // offset. search is added only when mask holds non-blank text.
        String android_id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("devId", android_id);
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(MAX));
        params.put("offset", String.valueOf(offset));

        if (mask != null && !mask.trim().isEmpty()) {
            params.put("search", mask);
        }

        try {
            // The encoded parameters are appended to the URL because this is a GET request. Any
            // failure while building or queuing the request is only logged.
            String paramsDataString = Utils.getParamsDataString(params);
            Utils.log("audio list url: " + url + paramsDataString);

            StringRequest request = new StringRequest(Request.Method.GET, url + paramsDataString, response -> {
                try {
                    Utils.log("audio list response: " + response);
                    // Expects a JSON object with a data array. Bad JSON or a missing array is
                    // caught and logged, and nothing is added.
                    showAudios(Utils.getJsonFromString(response).getJSONArray("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, volleyError -> {
                volleyError.printStackTrace();
                // Network and timeout errors get exactly one more attempt at the same offset,
                // using the address Utils.getAvailableServerUrl returns for the failed URL. That
                // retry runs with retry false, so a second failure, or any other error, only
                // clears isLoading.
                if (retry && (volleyError instanceof NetworkError || volleyError instanceof TimeoutError)) {
                    getAudioList(offset, Utils.getAvailableServerUrl(serverUrl), false);
                } else {
                    isLoading = false;
                }
            }) {
                @Override
                public Map getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    // The authorization header is sent only when username, access_token and
                    // token_type are all stored. Its value is token_type, a space, then
                    // access_token, read again from preferences for each request.
                    if (sp.contains("username") && sp.contains("access_token") && sp.contains("token_type")) {
                        headers.put("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAudios(JSONArray data) {
        try {
            // If the response arrives after the view is gone, the page is dropped.
            if (getView() == null) return;

            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                audioArrayList.add(new StoryAudio(object));
            }
            Utils.log("json array length: " + data.length());
            Utils.log("audios: " + audioArrayList.size());

            if (data.length() > 0) {
                // The inserted range starts at the old size. With 20 items already shown and 20
                // new ones, positions 20 to 39 are announced.
                adapter.notifyItemRangeInserted(audioArrayList.size() - data.length(), data.length());
            }

            // A page under MAX, for example 7 items, means nothing more is available. Scroll
            // paging then stops until the next search resets no_data.
            if (data.length() < MAX) {
                no_data = true;
            }
            getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
            isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSearching(String searchedText) {
        // Empty text before any search is ignored, so the initial list is not reloaded. Once mask
        // is set, clearing the text reloads the unfiltered list.
        if (searchedText.isEmpty() && mask == null) return;

        Utils.log("searching: " + searchedText);
        getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        // The list is emptied and no_data reset right away, so the new query's results fill an
        // empty adapter from offset 0.
        audioArrayList.clear();
        no_data = false;
        adapter.notifyDataSetChanged();
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        mask = searchedText;
        // Each call removes the pending load and schedules a new one. Typing "abc" quickly
        // therefore sends one request, for "abc", 800 ms after the last key.
        handler.removeCallbacks(workRunnable);
        workRunnable = () -> getAudioList(0, Utils.getAvailableServerUrl(null), true);
        handler.postDelayed(workRunnable, 800 /*delay*/);
    }

}
