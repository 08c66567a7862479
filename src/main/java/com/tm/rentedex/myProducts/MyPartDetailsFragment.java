/*
 * Shows the owner's view of one listed part. On creation it reads the part id from the hosting
 * MyPartDetailsActivity and sends an authorized GET request. It builds a Part from the JSON reply
 * and then fills the bound layout, the status line, the extra phone numbers and the image slider.
 * Clicks routed through onClick open the removal dialog, switch the activity's tab, send a
 * confirmation SMS, open contact statistics or load reviews. Reviews are paged: each request asks
 * for reviewMax items from an offset equal to the adapter's item count, and the pages are appended
 * to reviewsList. The part request is retried once against the next server URL from
 * Utils.getAvailableServerUrl.
 */
package com.tm.rentedex.myProducts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.tm.rentedex.carProductPart.Part;
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.common.ContactsStatActivity;
import com.tm.rentedex.common.Review;
import com.tm.rentedex.common.ReviewListAdapter;
import com.tm.rentedex.databinding.FragmentMyPartDetailsBinding;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by MyPartDetailsActivity, because several methods cast getActivity() to it to get
 * the id and ignore reason, to set the share link and to switch tabs.
 */
public class MyPartDetailsFragment extends Fragment implements View.OnClickListener {
    private AdapterImageSlider adapterImageSlider;

    private FragmentMyPartDetailsBinding binding;

    /**
     * Copied from the hosting activity in initProduct. It is sent as the id param when loading and
     * removing the part, and passed to the contacts screen.
     */
    private String id;
    /**
     * Fallback status from the activity, used when the loaded part's own ignore reason is blank.
     */
    private String ignoreReason;
    /**
     * Null until the first successful response. The SMS, review and contacts handlers read it, and
     * their buttons are wired only after it is set.
     */
    private Part part;

    private ReviewListAdapter reviewListAdapter;
    /**
     * Holds every loaded review page. The adapter is built on this same list, so new reviews are
     * appended here and then announced with notifyDataSetChanged.
     */
    private ArrayList<Review> reviewsList = new ArrayList<>();

    /**
     * Serves both as the page size sent as max and as the threshold for keeping the more button: a
     * page with fewer than 10 items ends paging.
     */
    private int reviewMax = 10;
    /**
     * Set at the start of getReviews and cleared by its error listener or after a page is shown.
     * onClickReviews checks it so a second tap does not start a duplicate first-page request.
     */
    private boolean reviewsLoading = false;

    public MyPartDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the fragment gets its part id from the hosting activity rather than from
     * a Bundle.
     */
    public static MyPartDetailsFragment newInstance() {
        MyPartDetailsFragment fragment = new MyPartDetailsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding, so showCarProductDetails can later bind the Part with
        // setPart and reach views such as contactsDataInfoBtn directly.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_part_details, container, false);
        View root = binding.getRoot();
        // Starts with the first available server and allows one retry on another server.
        initProduct(Utils.getAvailableServerUrl(null), true);
        return root;
    }

    /**
     * Builds a GET whose query string comes from params. On success it parses the reply into part
     * and renders it. On a Volley error it calls itself once with the server after serverUrl and
     * tryAgainOverHttp false, but only if the network is up, the fragment is attached and
     * tryAgainOverHttp is true. At most two attempts are made.
     */
    private void initProduct(final String serverUrl, final boolean tryAgainOverHttp) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With a host other than MyPartDetailsActivity this cast throws ClassCastException.
        id = ((MyPartDetailsActivity) getActivity()).getId();
        ignoreReason = ((MyPartDetailsActivity) getActivity()).getIgnoreReason();

        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String path = getResources().getString(R.string.getPartAuthorizedV1);
        HashMap<String, String> params = new HashMap<>();
        String url = serverUrl + path;

        params.put("id", id);
        params.put("devId", android_id);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");

        try {
            // Appends the id, devId, appVersion and appType params to the URL as its query string.
            // Exceptions while building the query or the request are caught below and only
            // printed.
            String serverUrlAndParams = url + Utils.getParamsDataString(params);
            Utils.log("params my part: " + serverUrlAndParams);
            StringRequest strReq = new StringRequest(Request.Method.GET, serverUrlAndParams,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = Utils.getJsonFromString(response);
                                Utils.log("response my parts: " + response);
                                // An exception while parsing or rendering is only printed; it does
                                // not reach the error listener, so no retry happens for it.
                                part = new Part(jsonObject, getContext());
                                showCarProductDetails();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The message is only logged, not shown to the user. It stays null for error
                    // types that are not listed.
                    String message = null;
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        // Auth failures also drop the saved user tokens through
                        // Utils.clearUserTokens before any retry.
                        Utils.clearUserTokens(getActivity());
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }
                    Utils.log("VolleyError: " + message);

                    // isAdded keeps the retry from calling getActivity and getResources on a
                    // detached fragment. tryAgainOverHttp is false on the second call, which ends
                    // the recursion.
                    if (Utils.isNetworkConnected() && isAdded() && tryAgainOverHttp) {
                        // Retry once with the next available server
                        initProduct(Utils.getAvailableServerUrl(serverUrl), false);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    if (sharedPreferences.getString("username", null) != null) {
                        headers.put("authorization",
                                sharedPreferences.getString("token_type", "")
                                        + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // Queues the request on the shared Volley queue. The listeners run later on the main
            // thread, possibly after the view is gone, which showCarProductDetails checks.
            MySingleton.getInstance(getActivity()).addToRequestQueue(strReq);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns early if the view is gone. If part is null it still shows the details and button
     * group and hides the progress bar, but it binds nothing and wires no clicks.
     */
    private void showCarProductDetails() {
        View view = getView();
        if (view == null) {
            return;
        }

        ImageView isVip = view.findViewById(R.id.isVip_partDetails);
        TextView statusTextView = (TextView) view.findViewById(R.id.my_status_CarProductDetails);
        TextView publishedDate = (TextView) view.findViewById(R.id.my_published_date_CarProductDetails);

        if (part != null) {

            // Binding must happen before the slider and status setup below, which read the same
            // part.
            binding.setPart(part);
            Button removeCar = (Button) view.findViewById(R.id.remove_btn);
            Button statsCar = (Button) view.findViewById(R.id.extra_btn);
            CardView reviewLayout = (CardView) view.findViewById(R.id.show_review_card);
            View moreCommentBtn = view.findViewById(R.id.more_comment_btn);

            // Every click target routes to this fragment's onClick, which dispatches by view id.
            removeCar.setOnClickListener(this);
            statsCar.setOnClickListener(this);
            reviewLayout.setOnClickListener(this);
            moreCommentBtn.setOnClickListener(this);
            binding.contactsDataInfoBtn.setOnClickListener(this);
            binding.btnSendSms.setOnClickListener(this);

            // Only a non-empty extra number string reaches initExtraPhoneNumbers, which filters it
            // further.
            if (!part.getExtraPhoneNumbers().isEmpty()) {
                initExtraPhoneNumbers(view.findViewById(R.id.phone_numbers), part.getExtraPhoneNumbers());
            }

            // Uses the part's status, or the activity's ignoreReason when that is blank, compared
            // case-insensitively. SUCCESS is shown green, WAITING dark blue and ARCHIVE grey. Any
            // other value is shown verbatim in red, and the published date is replaced by a dash.
            String status = part.getIgnoreReason();
            if (status.trim().isEmpty()) {
                status = ignoreReason;
            }
            String stautusMessageString = getString(R.string.car_status);
            if (status.equalsIgnoreCase("SUCCESS")) {
                statusTextView.setText(stautusMessageString + " " + getString(R.string.add_car_success));
                statusTextView.setTextColor(Color.parseColor("#0e7602"));
            } else if (status.equalsIgnoreCase("WAITING")) {
                statusTextView.setText(stautusMessageString + " " + getString(R.string.add_car_waiting));
                statusTextView.setTextColor(Color.parseColor("#234763"));
            } else if (status.equalsIgnoreCase("ARCHIVE")) {
                statusTextView.setText(stautusMessageString + " " + getString(R.string.archive_status));
                statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.grey_40));
            } else {
                publishedDate.setText(" - ");
                statusTextView.setText(stautusMessageString + " " + status);
                statusTextView.setTextColor(Color.parseColor("#d11305"));
            }

            if (part.getVip()) {
                isVip.setVisibility(View.VISIBLE);
            }
            ((MyPartDetailsActivity) getActivity()).setShareLink(part.getShareSiteUrl());

            // The slider reads the part's images, so it is set up only inside this non-null
            // branch.
            initComponent();
        }

        ProgressBar progressBar = view.findViewById(R.id.my_part_details_progress_bar);
        CoordinatorLayout productDetails = view.findViewById(R.id.part_details);

        LinearLayout statusLayout = view.findViewById(R.id.groupbutton);

        // These visibility changes run even when part is null, so the spinner never stays up once
        // a response has been rendered.
        productDetails.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);

        // After 300 ms on the main thread, hides the SMS button when no confirmationPhoneNumber is
        // saved. The getActivity check skips this if the fragment was detached in the meantime.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (getActivity() == null) return;
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (!sharedPrefs.contains("confirmationPhoneNumber")) {
                binding.btnSendSms.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * Adds one phone row per comma-separated entry longer than one character. For example,
     * "111,22,3" gives rows for 111 and 22 and skips 3. Returns at once for null, for the literal
     * text null and for inputs shorter than 3 characters.
     */
    private void initExtraPhoneNumbers(LinearLayout layout, String values) {
        Utils.log("initExtraPhoneNumbers: " + values);
        if (layout == null || values == null || values.equalsIgnoreCase("null") || values.length() < 3) {
            return;
        }
        String[] array = values.split(",");
        for (String value : array) {
            if (value.length() > 1) {
                // ContextThemeWrapper applies AppTheme to the inflated row, which has no parent
                // until addView.
                final View element = View.inflate(new ContextThemeWrapper(getContext(), R.style.AppTheme), R.layout.item_product_phone_number, null);
                TextView tvPhone = (TextView) element.findViewById(R.id.seller_phone_value);
                tvPhone.setText(value);
                layout.addView(element);
            }
        }
    }


    /**
     * The positive button turns the checked radio into removeProduct's sold flag: product_sold
     * gives true and product_remove gives false. If neither radio is checked, the dialog just
     * closes.
     */
    public void showRemoveReasonDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        View mView = getActivity().getLayoutInflater().inflate(R.layout.remove_reason_dialog, null);

        alert.setView(mView);
        final RadioGroup radiogroup1 = (RadioGroup) mView.findViewById(R.id.radiogroupRemove1);
        String text = getResources().getString(R.string.select_remove_reason);
        alert.setTitle(text);

        alert.setPositiveButton(getResources().getString(R.string.language_change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                int check = radiogroup1.getCheckedRadioButtonId();
                dialog.dismiss();
                if (check == R.id.product_sold) {
                    removeProduct(true, Utils.getAvailableServerUrl(null), true);
                }
                if (check == R.id.product_remove) {
                    removeProduct(false, Utils.getAvailableServerUrl(null), true);
                }
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }


    /**
     * Describes a POST for CommonTask through its params map, which holds the target url,
     * requestType, tokenCheck, returnType, the part id, the device id and check as isSold. A
     * progress dialog is shown until onPostExecute dismisses it.
     */
    private void removeProduct(boolean check, String serverUrl, boolean tryAgainOverHttp) {
        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String path = getResources().getString(R.string.cancelMyPartAuthorized);
        final HashMap<String, String> params = new HashMap<>();


        params.put("tokenCheck", "true");
        params.put("url",  serverUrl+ path);
        params.put("requestType", "POST");
        params.put("id", id);
        params.put("devId", android_id);
        params.put("isSold", String.valueOf(check));
        params.put("returnType", "OBJECT");

        final ProgressDialog dialog = new ProgressDialog(getContext(), R.style.AlertDialogCustom);
        String msg = getString(R.string.wait_removing_product_message);
        String title = getString(R.string.waiting_save);
        dialog.setMessage(msg);
        dialog.setTitle(title);
        dialog.setIndeterminate(true);
        dialog.show();

        CommonTask task = new CommonTask<JSONObject>(params) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    if (jsonObject != null && jsonObject.has("status") && jsonObject.getBoolean("status")) {
                        // commit writes synchronously, so the flag is stored before finish() is
                        // called.
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                                .putBoolean("refreshCarParts", true).commit();
                        getActivity().finish();
                    } else {
                        if (Utils.isNetworkConnected() && isAdded()) {
                            if (tryAgainOverHttp) {
                                // Passing false as the retry flag limits removal to two attempts.
                                removeProduct(check, Utils.getAvailableServerUrl(serverUrl), false);
                            }
                        } else {
                            Toast.makeText(getContext(), getString(R.string.could_not_remove_reason), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Fills the pager with the part's images, main video, extra images and full-size variants. It
     * then draws one dot per page with page 0 highlighted.
     */
    private void initComponent() {

        View view = getView();
        if (view == null) {
            return;
        }


        LinearLayout layout_dots = (LinearLayout) view.findViewById(R.id.layout_dots);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);

        layout_dots.setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(getActivity(), part.getRealImages(), false, part.getMainVideo());
        adapterImageSlider.setExtraImgs(part.getExtraImgs());
        adapterImageSlider.setItemsFull(part.getFullImgs());
        adapterImageSlider.setExtraImgsFull(part.getExtraFullImgs());
        pager.setAdapter(adapterImageSlider);
        pager.setCurrentItem(0);
        pager.setOffscreenPageLimit(1);
        // The dot count comes from the adapter, so it includes whatever pages the adapter builds
        // from the video and extra images.
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);

        // Only selection matters for the dots; the scroll callbacks are left empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Rebuilds the dot row from scratch. Old dots are removed, size white 15x15 pixel circles with
     * 10 px margins are added, then the current dot is tinted colorPrimaryLight. For example, size
     * 4 and current 2 give white, white, light, white. The bounds check skips the highlight when
     * size is 0 or current is out of range.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            layoutParams.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        if (dots.length > current) {
            dots[current].setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.remove_btn) {
            showRemoveReasonDialog();
        }
        // Switches the hosting activity to tab index 2.
        if (view.getId() == R.id.extra_btn) {
            Utils.log("extra clicked");
            ((MyPartDetailsActivity) getActivity()).setTab(2);
        }
        if (view.getId() == R.id.btn_send_sms) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Sends the part's confirmation code to the saved confirmation number. When no number
            // is saved nothing is sent, which matches the SMS button being hidden in
            // showCarProductDetails.
            if (sharedPrefs.contains("confirmationPhoneNumber")) {
                String phoneNumber = sharedPrefs.getString("confirmationPhoneNumber", null);
                String confirmationCode = part.getConfirmationCode();

                Utils.sendConfirmSms(phoneNumber, confirmationCode, getActivity());
            } else {
                Utils.log("no confirmation phone number");
            }
        }
        if (view.getId() == R.id.show_review_card) {
            onClickReviews();
        }
        if (view.getId() == R.id.more_comment_btn) {
            onClickMoreReviews();
        }
        if (view.getId() == binding.contactsDataInfoBtn.getId()) {
            showContactsData();
        }
    }

    /**
     * Opens ContactsStatActivity with type PART, the favourite, view, call and SMS counts, the
     * title, the city details under elapsedTime, the formatted price and the seller phone.
     * imageUrl is the first real image and is left out when there are none.
     */
    private void showContactsData() {
        Intent callStatsIntent = new Intent(getActivity(), ContactsStatActivity.class);
        callStatsIntent.putExtra("id", id);
        callStatsIntent.putExtra("type", "PART");
        callStatsIntent.putExtra("favCount", part.getFavCount());
        callStatsIntent.putExtra("viewCount", part.getViewCount());

        callStatsIntent.putExtra("callCount", part.getTotalCalls());
        callStatsIntent.putExtra("smsCount", part.getTotalSms());

        callStatsIntent.putExtra("title", part.getName());
        callStatsIntent.putExtra("elapsedTime", part.getCityDetails());
        callStatsIntent.putExtra("price", part.getPriceValueFormatted());
        callStatsIntent.putExtra("mainPhone", part.getSellerPhoneNumber());
        if (!part.getRealImages().isEmpty()) {
            callStatsIntent.putExtra("imageUrl", part.getRealImages().get(0));
        }
        startActivity(callStatsIntent);
    }

    /**
     * Attaches the adapter and divider only on the first call, so repeated taps do not stack
     * decorations. It then requests the first page only when nothing is loaded or loading.
     */
    public void onClickReviews() {
        RecyclerView mReviewsRecyclerView = (RecyclerView) binding.getRoot().findViewById(R.id.reviews_recyclerview);
        if (mReviewsRecyclerView.getAdapter() == null) {
            reviewListAdapter = new ReviewListAdapter(reviewsList, getActivity(), true, part.getId(), "PART");
            mReviewsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            mReviewsRecyclerView.setAdapter(reviewListAdapter);
        }

        if (!reviewsLoading && reviewsList.size() == 0) {
            getReviews(0, part.getId().toString(), true);
        }
    }

    /**
     * Uses the adapter's item count as the offset: with 10 reviews shown it requests offset 10
     * with max 10. It relies on onClickReviews having already created reviewListAdapter.
     */
    public void onClickMoreReviews() {
        int offset = reviewListAdapter.getItemCount();
        getReviews(offset, part.getId().toString(), true);
        binding.getRoot().findViewById(R.id.load_more_comments_progressBar).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches one page of reviews for productId starting at offset, always from the first
     * available server. The loading flag and comment spinner are set here and cleared by whichever
     * listener runs.
     */
    private void getReviews(final int offset, final String productId, final boolean tryHttp) {
        reviewsLoading = true;
        HashMap<String, String> params = new HashMap<>();
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.myProductsReviewsUrl);

        String android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("devId", android_id);
        params.put("productId", productId);
        params.put("type", "PART");
        params.put("max", String.valueOf(reviewMax));
        params.put("offset", String.valueOf(offset));
        Utils.log("getReviews: " + productId);
        final ProgressBar comments_progressBar = ((ProgressBar) binding.getRoot().findViewById(R.id.comments_progressBar));
        comments_progressBar.setVisibility(View.VISIBLE);
        try {
            String paramsDataString = Utils.getParamsDataString(params);
            // The query carries devId, productId, type PART, max and offset.
            String finalUrl = url + paramsDataString;
            Utils.log("reviews params: " + paramsDataString);
            StringRequest strReq = new StringRequest(Request.Method.GET, finalUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("get reviews response: " + response);
                                JSONObject obj = Utils.getJsonFromString(response);
                                // Expects a reviews array. A missing key throws JSONException,
                                // which is caught below before the flag and spinner are reset.
                                JSONArray jsonArray = obj.getJSONArray("reviews");
                                showReviews(jsonArray);
                                reviewsLoading = false;
                                comments_progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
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
                    Utils.log("VolleyError: " + message);
                    // Hides both spinners, so a failed first load and a failed load-more each
                    // leave the screen idle.
                    comments_progressBar.setVisibility(View.GONE);
                    ProgressBar pr = (ProgressBar) binding.getRoot().findViewById(R.id.load_more_comments_progressBar);
                    pr.setVisibility(View.GONE);
                    reviewsLoading = false;
                }
            }) {
                @Override
                public Map getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                        headers.put("authorization",
                                sharedPreferences.getString("token_type", "")
                                        + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            MySingleton.getInstance(getActivity()).addToRequestQueue(strReq);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Appends each review object to reviewsList, refreshes the adapter, reveals the comments
     * section and hides the load-more spinner.
     */
    private void showReviews(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Review review = new Review(obj);
                reviewsList.add(review);
            }
            Utils.log("json array length: " + array.length());
            Utils.log("reviewsList: " + reviewsList.size());
            reviewListAdapter.notifyDataSetChanged();
            binding.getRoot().findViewById(R.id.new_more_comment_layout).setVisibility(View.VISIBLE);
            // A page shorter than reviewMax means there are no more reviews to load
            View moreCommentButton = binding.getRoot().findViewById(R.id.more_comment_btn);
            // With reviewMax 10, a page of 10 keeps the button and a page of 7 hides it. A full
            // final page leaves the button, and the next tap returns an empty page that hides it.
            if (array.length() < reviewMax) {
                moreCommentButton.setVisibility(View.GONE);
            } else {
                moreCommentButton.setVisibility(View.VISIBLE);
            }
            ((ProgressBar) binding.getRoot().findViewById(R.id.load_more_comments_progressBar)).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
