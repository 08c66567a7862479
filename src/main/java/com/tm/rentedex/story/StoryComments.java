/*
 * Shows a product's comments in a full-screen bottom sheet, loading them in pages of MAX from the
 * reviews endpoint and letting a signed-in user post a new one. The fragment is built through
 * newInstance, and onCreate reads its id and type arguments, which are sent with every request.
 * onCreateView then builds the list, starts the first page load and wires the send button.
 * Scrolling near the end fetches the next offset, guarded by isLoading and no_data, and
 * showReviews appends each page. Each sheet slide or state change, and the first layout of the
 * input row, resizes the list to fit between the title and the input row.
 */
package com.tm.rentedex.story;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tm.rentedex.R;
import com.tm.rentedex.common.Review;
import com.tm.rentedex.common.ReviewListAdapter;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryComments extends BottomSheetDialogFragment {

    /**
     * Host activity, set in onAttach and cleared in onDetach; network callbacks check it for null
     * before touching the UI.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, otherwise this cast throws ClassCastException
        // when the fragment attaches.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    // argument keys
    private static final String ARG_PARAM_ID = "id";
    private static final String ARG_PARAM_TYPE = "type";


    private String productId;
    private String productType;

    public StoryComments() {
        // Required empty public constructor
    }


    /**
     * Puts the id and type in the argument bundle, so the framework restores them when it
     * recreates the fragment, which constructor parameters would not survive.
     */
    public static StoryComments newInstance(String productId, String productType) {
        StoryComments fragment = new StoryComments();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_ID, productId);
        args.putString(ARG_PARAM_TYPE, productType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productType = getArguments().getString(ARG_PARAM_TYPE);
            productId = getArguments().getString(ARG_PARAM_ID);
            // A type of "PRODUCT" in any letter case is sent to the server as "OTHER"; every other
            // value, including null, passes through unchanged.
            if (productType != null && productType.equalsIgnoreCase("PRODUCT"))
                productType = "OTHER";
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the full-screen bottom sheet theme instead of the default dialog that
        // BottomSheetDialogFragment would create.
        return new BottomSheetDialog(requireContext(), R.style.FullScreenBottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog != null) {
            // design_bottom_sheet is the Material library's id for the sheet container inside
            // BottomSheetDialog; the behavior is taken from it.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                // Calcolate peek height
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                // Peek height is two thirds of the screen, with the integer division done first: a
                // 2000 px screen gives 666 * 2 = 1332 px, not 1333.
                int peakHeight = (screenHeight / 3) * 2;

                // Set peek height
                bottomSheetBehavior.setPeekHeight(peakHeight, true);

                // behaviour settings
                bottomSheetBehavior.setFitToContents(false);
                // skipCollapsed false keeps the collapsed peek state when the sheet is dragged
                // down, and with fit-to-contents turned off just before, the expanded sheet fills
                // the parent rather than wrapping its content.
                bottomSheetBehavior.setSkipCollapsed(false);

                // add listener to state changes
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Clearing the flag first forces a fresh measurement on each callback,
                        // since the sheet top moves during every slide.
                        isHeightAdjusted = false;
                        adjustRecyclerViewHeight(bottomSheet);
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        isHeightAdjusted = false;
                        adjustRecyclerViewHeight(bottomSheet);
                    }
                });
            }
        }
    }

    private LinearLayout inputLayout;

    /**
     * Hides the soft keyboard using the input row's window token, so inputLayout must already be
     * set by initRecyclerview before this is called.
     */
    public void closeKeyboard(Activity activity) {
        Utils.log("closeKeyboard");
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
    }

    /**
     * Set once the list height has been changed, and cleared by every sheet callback; while set,
     * adjustRecyclerViewHeight does nothing.
     */
    private boolean isHeightAdjusted = false;
    /**
     * Bottom navigation bar inset in pixels, captured by the insets listener in onCreateView; it
     * stays 0 until insets are delivered.
     */
    private int navigationBarHeight = 0;

    /**
     * Recomputes the list height from the sheet's current top so that the list, title and input
     * row fit in the visible part of the sheet. It closes the keyboard each time it proceeds. The
     * measuring runs in a post on the sheet, so the sizes are read after pending layout work.
     */
    private void adjustRecyclerViewHeight(View bottomSheet) {
        if (recyclerView != null && !isHeightAdjusted) {
            closeKeyboard(mActivity);
            bottomSheet.post(() -> {
                // Example: a 2400 px screen with the sheet top at 800 leaves 1600 visible; with a
                // 150 px input row, a 100 px title and a 48 px navigation bar the list gets 1600 -
                // 298 = 1302 px.
                int visibleHeight = Resources.getSystem().getDisplayMetrics().heightPixels - bottomSheet.getTop();
                int newHeight = visibleHeight
                        - (inputLayout.getMeasuredHeight()
                        + bottomSheet.findViewById(R.id.titleContainer).getMeasuredHeight()
                        + navigationBarHeight);

                Utils.log("newHeight: " + newHeight + " visibleHeight: " + visibleHeight);

                if (recyclerView.getLayoutParams().height != newHeight) {
                    // Heights under 400 px are raised to 400, so the list keeps a usable size when
                    // the sheet is dragged low.
                    recyclerView.getLayoutParams().height = Math.max(newHeight, 400);
                    recyclerView.requestLayout();
                    isHeightAdjusted = true;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bottom_sheet_story_comments, container, false);

        // Remember the navigation bar inset for the height calculation
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // Only the bottom inset is kept; returning CONSUMED stops the insets from being
            // dispatched further down to the child views.
            this.navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            return WindowInsetsCompat.CONSUMED;
        });

        initRecyclerview(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment view's parent is the sheet container, whose top position drives the height
        // calculation.
        View bottomSheet = (View) view.getParent();

        // adjust recycler height once the input layout has been laid out
        inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustRecyclerViewHeight(bottomSheet);

                // Removing the listener after the first layout pass makes this initial resize run
                // once; later resizes come from the sheet callbacks.
                inputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The input row is set to full opacity only after the list has been sized for it.
                inputLayout.setAlpha(1.0f);
            }
        });
    }

    /**
     * Page size: sent as max with each request, and used to decide whether more pages exist.
     */
    private static final int MAX = 10;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter: new comments are inserted at index 0 and loaded pages
     * are appended at the end, each followed by the matching notify call.
     */
    private final ArrayList<Review> reviewsList = new ArrayList<>();
    private ReviewListAdapter reviewListAdapter;
    /**
     * True while a page request is in flight, so scrolling does not start a second request for the
     * same offset.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns fewer than MAX items or the first page is empty; after that no more
     * pages are requested.
     */
    private boolean no_data = false;

    private void initRecyclerview(View mainView) {
        recyclerView = mainView.findViewById(R.id.recyclerView);

        inputLayout = mainView.findViewById(R.id.inputLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // productId is parsed with Long.valueOf, so a null or non-numeric id throws
        // NumberFormatException here and the view is never created.
        reviewListAdapter = new ReviewListAdapter(reviewsList,
                mActivity,
                false,
                Long.valueOf(productId),
                productType);
        recyclerView.setAdapter(reviewListAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Loads the next page when the last visible row is within three of the end and the
                // list already holds at least one full page. Example: with 10 items and row 7
                // visible, 7 + 3 >= 10, so offset 10 is requested.
                if (!no_data && !isLoading && lastVisibleItemPosition + 3 >= itemCount
                        && itemCount >= MAX) {
                    getReviews(itemCount, Utils.getAvailableServerUrl(null), true);
                    // Set after the request is queued; it is cleared in showReviews, or when a
                    // request fails and no retry follows.
                    isLoading = true;
                }
            }
        });

        // First page at offset 0, with one fallback attempt allowed on a network failure.
        getReviews(0, Utils.getAvailableServerUrl(null), true);

        mainView.findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check sign in
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mActivity);
                // A missing username means the user is not signed in: a dialog offers the sign-in
                // screen and nothing is sent.
                String username = settings.getString("username", null);
                if (username == null) {
                    AlertDialog mDialog = new AlertDialog.Builder(mActivity, R.style.MyAlertDialogStyle)
                            .setTitle(R.string.info)
                            .setMessage(R.string.sign_in_to_comment)
                            .setPositiveButton(R.string.sign_in_process, (dialog, id) -> {
                                // FIRE SIGN IN PAGE
                                Intent intent = new Intent(mActivity, UserActivity.class);
                                startActivity(intent);
                            })
                            .setNegativeButton(R.string.skip, (dialog, id) -> {

                            }).show();
                    return;
                }
                EditText et = mainView.findViewById(R.id.commentInput);
                // Blank or whitespace-only input is ignored.
                String message = et.getText().toString().trim();
                if (!message.isEmpty()) {
                    submitReview(message.trim());
                }
            }
        });
    }

    /**
     * Posts a comment as JSON and shows a progress dialog until the server answers. On success the
     * returned review is put at the top of the list and the list scrolls to it. On failure the
     * server's error text is shown if the body carries one, otherwise a generic error message.
     */
    private void submitReview(String message) {
        // devId is the device's Settings.Secure.ANDROID_ID, sent with both posts and page loads.
        String devId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        // open progress dialog
        ProgressDialog p_dialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        p_dialog.setTitle(getString(R.string.waiting_save));
        p_dialog.setMessage(getString(R.string.wait_comment_save));
        p_dialog.show();

        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("devId", devId);
            json.put("type", productType);
            json.put("lang", Lingver.getInstance().getLanguage());
            json.put("message", message);

        } catch (Exception e) {
            // A failed put leaves that field out of the body, but the request is still sent.
            e.printStackTrace();
        }

        Utils.log("save review json: " + json);

        String str_url = Utils.getAvailableServerUrl(null) + getString(R.string.reviewsUrl);


        try {
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, str_url, json,
                    response -> {

                        //process the JSON response
                        try {
                            //dismiss progressDialog
                            if (p_dialog.isShowing())
                                p_dialog.dismiss();

                            // if noCommentView is visible, remove it
                            if (getView() != null) {
                                // The first comment replaces the empty-state view that showReviews
                                // shows.
                                getView().findViewById(R.id.no_comment_view).setVisibility(View.GONE);
                            }

                            // SHOW TOAST MESSAGE AND ADD REVIEW TO ARRAYLIST
                            Review r = new Review(response);
                            // The review is parsed from the server response just above; if that
                            // parsing throws, it is caught below and nothing is added, though the
                            // dialog has already been dismissed.
                            reviewsList.add(0, r);
                            reviewListAdapter.notifyItemInserted(0);
                            recyclerView.smoothScrollToPosition(0);
                            Toast.makeText(mActivity, getString(R.string.reviewSavedMessage), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {

                // If the fragment has been detached, only the dialog is closed and no toast is
                // shown, since getString needs an attached fragment.
                if (mActivity == null || !isAdded()) {
                    error.printStackTrace();
                    if (p_dialog.isShowing())
                        p_dialog.dismiss();
                    return;
                }

                // The error body is decoded with the platform default charset and read as JSON; an
                // "error" field is rendered as HTML in the toast.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    // get json
                    String body = new String(error.networkResponse.data);
                    try {
                        JSONObject obj = new JSONObject(body);
                        if (obj.has("error")) {
                            String objError = obj.getString("error");
                            Toast.makeText(mActivity, Html.fromHtml(objError), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(mActivity, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    } catch (JSONException jsone) {
                        jsone.printStackTrace();
                        Toast.makeText(mActivity, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }

                error.printStackTrace();
                if (p_dialog.isShowing())
                    p_dialog.dismiss();

            }) {
                @Override
                public Map getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();

                    // ADD AUTH TOKEN
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    // The authorization header, the token type, a space and then the access token,
                    // is added only when the username, access_token and token_type preferences all
                    // exist; otherwise the request is sent without it.
                    if (settings.contains("username")
                            && settings.contains("access_token")
                            && settings.contains("token_type")) {
                        headers.put("authorization",
                                settings.getString("token_type", "") + " " +
                                        settings.getString("access_token", "")
                        );
                    }

                    return headers;
                }
            };

            // Tagging the request with this fragment lets it be cancelled through the Volley queue
            // by tag.
            request_json.setTag(this);
            MySingleton.getInstance(mActivity).addToRequestQueue(request_json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page starting at offset and passes its reviews array to showReviews, returning
     * at once if the fragment is detached. try_default allows a single retry, for network or
     * timeout errors only, against the URL that Utils.getAvailableServerUrl returns for the failed
     * base. The retry passes false, so it cannot chain further.
     */
    private void getReviews(int offset, String url_base, boolean try_default) {
        // if context is null
        if (mActivity == null || !isAdded()) return;

        HashMap<String, String> params = new HashMap<>();
        String url = url_base + getString(R.string.reviewsUrl);

        String devId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("devId", devId);
        params.put("productId", productId);
        params.put("type", productType);
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(MAX));
        params.put("offset", String.valueOf(offset));
        params.put("fromStory", "true");
        Utils.log("getReviews: " + productId);

        // GET request
        try {
            // Utils.getParamsDataString turns the parameters into a query string, which is
            // appended directly to the endpoint URL.
            String data = Utils.getParamsDataString(params);
            Utils.log("reviews params: " + data);

            StringRequest request_json = new StringRequest(Request.Method.GET,
                    url + data,
                    response -> {

                        //process the JSON response
                        try {
                            Utils.log("get reviews response: " + response);
                            JSONObject data1 = Utils.getJsonFromString(response);
                            // The response must be an object with a "reviews" array; anything else
                            // is caught and logged, and the list stays as it was.
                            JSONArray reviews = data1.getJSONArray("reviews");

                            showReviews(reviews);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        // Only network and timeout errors on the first attempt are retried. Any
                        // other failure, or a failed retry, clears isLoading so that the next
                        // scroll can request the same offset again.
                        if (try_default &&
                                (error instanceof NetworkError || error instanceof TimeoutError)) {
                            getReviews(offset, Utils.getAvailableServerUrl(url_base), false);
                        } else
                            isLoading = false;

                    }) {
                @Override
                public Map getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();

                    // ADD AUTH TOKEN
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (settings.contains("username")
                            && settings.contains("access_token")
                            && settings.contains("token_type")) {
                        headers.put("authorization",
                                settings.getString("token_type", "") + " " +
                                        settings.getString("access_token", "")
                        );
                    }

                    return headers;
                }
            };

            MySingleton.getInstance(mActivity).addToRequestQueue(request_json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page to the list, or shows the empty state when neither the list nor the page
     * has entries. Afterwards it hides the progress bar and clears isLoading.
     */
    private void showReviews(JSONArray reviews) {
        try {
            if (getView() == null) return;
            // An empty page after earlier pages is not an empty state; it goes to the else branch
            // and only sets no_data.
            if (reviewsList.isEmpty() && reviews.length() == 0) {
                getView().findViewById(R.id.no_comment_view).setVisibility(View.VISIBLE);
                no_data = true;
            } else {
                for (int i = 0; i < reviews.length(); i++) {
                    JSONObject json = reviews.getJSONObject(i);
                    Review r = new Review(json);
                    reviewsList.add(r);
                }
                Utils.log("json array length: " + reviews.length());
                Utils.log("reviewsList: " + reviewsList.size());
                // Insertion starts at the old size: 10 existing items plus 10 new ones give a size
                // of 20, so rows 10 to 19 are announced.
                if (reviews.length() > 0)
                    reviewListAdapter.notifyItemRangeInserted(reviewsList.size() - reviews.length(),
                            reviews.length());
                // A page shorter than MAX means the server has nothing after it.
                if (reviews.length() < MAX) {
                    no_data = true;
                }
            }
            getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
            isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
