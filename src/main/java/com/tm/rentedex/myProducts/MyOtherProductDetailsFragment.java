/*
 * Shows one of the user's own listings in full, with a way to remove it, open its contact
 * statistics, send a confirmation SMS and page through its reviews. onCreateView starts
 * getProduct, which reads the listing id from the host MyOtherProductDetailsActivity and sends a
 * Volley GET. The parsed OtherProduct is kept in a field, and showProduct fills the bound layout,
 * registers the click listeners and calls initComponent to build the image pager. Loading and
 * removing the listing each allow one retry against the server URL that
 * Utils.getAvailableServerUrl returns for the failed one, controlled by canTryWithOtherUrl.
 * Reviews pile up in reviewsList across getReviews calls, and reviewsLoading stops a second
 * first-page load. Several methods cast getActivity() to MyOtherProductDetailsActivity, so the
 * fragment must be hosted by that activity.
 */
package com.tm.rentedex.myProducts;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.common.ContactsStatActivity;
import com.tm.rentedex.common.Review;
import com.tm.rentedex.common.ReviewListAdapter;
import com.tm.rentedex.databinding.FragmentMyOtherProductDetailsBinding;
import com.tm.rentedex.otherProduct.AttributesAdapter;
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOtherProductDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays null until getProduct's response is parsed. The click handlers and showContactsData
     * dereference it, and showProduct registers those listeners only after it is set.
     */
    private OtherProduct otherProduct;
    /**
     * Copied from the host activity on each getProduct call. It is then sent as the listing id for
     * the fetch, the removal and the contacts screen.
     */
    private String id;
    private FragmentMyOtherProductDetailsBinding binding;
    private ReviewListAdapter reviewListAdapter;
    /**
     * This same list object is handed to ReviewListAdapter. showReviews appends to it and then
     * notifies the adapter, so it must be changed in place and never reassigned.
     */
    private ArrayList<Review> reviewsList = new ArrayList<>();
    /**
     * Page size sent as "max". showReviews treats a page shorter than this as the last one: for
     * example, 7 of 10 hides the more button.
     */
    private int reviewMax = 10;
    /**
     * Set at the start of getReviews and cleared in both callbacks. While it is true,
     * onClickReviews does not start another first-page load.
     */
    private boolean reviewsLoading = false;
    /**
     * Seeded from the host activity, then overwritten in showProduct by the server's status string
     * for the listing.
     */
    private String ignoreReason;
    /**
     * Kept as a field so the page-change listener can read its current count.
     */
    private AdapterImageSlider adapterImageSlider;

    /**
     * The system recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public MyOtherProductDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all the data this fragment needs comes from the host activity.
     */
    public static MyOtherProductDetailsFragment newInstance() {
        return new MyOtherProductDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated before getProduct is called so showProduct can use the binding. attachToParent
        // is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_other_product_details, container, false);
        // Passing null picks the default server URL, and true allows one retry against another
        // URL.
        getProduct(Utils.getAvailableServerUrl(null), true);
        return binding.getRoot();
    }

    /**
     * Builds the query (device id, listing id, app type and version) and sends an authorized GET.
     * On success it hands an OtherProduct to showProduct. On an error while connected, it retries
     * once with the next URL and canTryWithOtherUrl set to false, so at most two requests go out.
     */
    private void getProduct(final String usedUrl, final boolean canTryWithOtherUrl) {
        id = ((MyOtherProductDetailsActivity) getActivity()).getId();
        ignoreReason = ((MyOtherProductDetailsActivity) getActivity()).getIgnoreReason();
        // With no id, no request is sent and the layout stays in its loading state.
        if (id == null)
            return;
        HashMap<String, String> map = new HashMap<>();
        String devId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        map.put("devId", devId);
        map.put("id", id);
        map.put("appType", "android");
        map.put("appVersion", "3.7.7");
        // Declared final so the anonymous request's getHeaders can read it when Volley builds the
        // headers.
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        String url = usedUrl + getString(R.string.getMyOtherProductAuthorizedV1);

        try {
            // Turns the map into a query string that is appended directly to the endpoint URL.
            String params = Utils.getParamsDataString(map);
            Utils.log("get product url: " + url + params);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + params,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            try {

                                // Any parse or display exception is only printed, which leaves the
                                // progress bar showing.
                                JSONObject jsonObject = Utils.getJsonFromString(response);
                                Utils.log("response my product is: " + response);
                                otherProduct = new OtherProduct(jsonObject, getActivity());
                                showProduct(otherProduct);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // An auth failure also clears the stored tokens through
                            // Utils.clearUserTokens before the retry logic runs.
                            if (error instanceof AuthFailureError)
                                Utils.clearUserTokens(getActivity());
                            error.printStackTrace();
                            if (Utils.isNetworkConnected()) {
                                // The retry needs the fragment to still be attached and this to be
                                // the first attempt. The retry passes false, so it cannot retry
                                // again.
                                if (isAdded() && canTryWithOtherUrl) {
                                    getProduct(Utils.getAvailableServerUrl(usedUrl), false);
                                }
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // The header is added only when a username is stored. Its value is the token
                    // type, a space, then the token; for example "Bearer abc" when token_type is
                    // "Bearer".
                    if (sharedPref.getString("username", null) != null) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));

                    }
                    return headers;
                }
            };

            MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SetTextI18n")
    private void showProduct(OtherProduct otherProduct) {
        // The response can arrive after the view is gone, so a missing view or product ends the
        // method here.
        View view = getView();
        if (view == null || otherProduct == null)
            return;
        binding.setOtherProduct(otherProduct);

        TextView time = view.findViewById(R.id.my_date_carProductDetails);
        ImageView isVip = view.findViewById(R.id.isVip_otherProductDetails);
        TextView status = view.findViewById(R.id.my_status_CarProductDetails);
        // Extra numbers are added only when the string is non-empty; initExtraPhoneNumbers applies
        // further checks.
        if (!otherProduct.getExtraPhoneNumbers().isEmpty())
            initExtraPhoneNumbers((LinearLayout) view.findViewById(R.id.phone_numbers), otherProduct.getExtraPhoneNumbers());

        String statusText = getString(R.string.car_status);
        // SUCCESS, WAITING and ARCHIVE are matched without regard to case, each with its own label
        // and color. Any other value is shown word for word after the label, and the date is
        // replaced by " - ".
        ignoreReason = otherProduct.getIgnoreReason();

        if (ignoreReason.equalsIgnoreCase("SUCCESS")) {
            statusText = statusText + " " + getString(R.string.add_car_success);
            status.setText(statusText);
            status.setTextColor(Color.parseColor("#0e7602"));
        } else if (ignoreReason.equalsIgnoreCase("WAITING")) {
            statusText = statusText + " " + getString(R.string.add_car_waiting);
            status.setText(statusText);
            status.setTextColor(Color.parseColor("#234763"));
        } else if (ignoreReason.equalsIgnoreCase("ARCHIVE")) {
            statusText = statusText + " " + getString(R.string.archive_status);
            status.setText(statusText);
            status.setTextColor(ContextCompat.getColor(status.getContext(),R.color.grey_40));
        } else {
            time.setText(" - ");
            status.setText(statusText + " " + ignoreReason);
            status.setTextColor(Color.parseColor("#d11305"));
        }
        if (otherProduct.getVip())
            isVip.setVisibility(View.VISIBLE);
        // The price row stays hidden unless the product has a price.
        if (otherProduct.getPrice() != null) {
            ((LinearLayout) view.findViewById(R.id.price_layout)).setVisibility(View.VISIBLE);
            TextView priceText = view.findViewById(R.id.priceValue);
            priceText.setText(otherProduct.getPriceValueFormatted());

        }

        // The attributes list gets an adapter only when there is at least one attribute.
        if (otherProduct.getAttributeArrayList() != null && !otherProduct.getAttributeArrayList().isEmpty()) {
            binding.attrsRecyclerView.setAdapter(new AttributesAdapter(otherProduct.getAttributeArrayList()));
        }


        Button remove = view.findViewById(R.id.remove_btn);
        Button extra = view.findViewById(R.id.extra_btn);
        CardView showReviewCard = view.findViewById(R.id.show_review_card);
        View more_reviews_button = view.findViewById(R.id.more_comment_btn);
        // The listeners are registered only here, after otherProduct is set, so the handlers that
        // dereference it cannot fire before the data arrives.
        showReviewCard.setOnClickListener(this);
        more_reviews_button.setOnClickListener(this);
        remove.setOnClickListener(this);
        extra.setOnClickListener(this);
        binding.contactsDataInfoBtn.setOnClickListener(this);
        binding.btnSendSms.setOnClickListener(this);
        ((MyOtherProductDetailsActivity) getActivity()).setTitle(otherProduct.getTitle());
        ((MyOtherProductDetailsActivity) getActivity()).setShareLink(otherProduct.getShareSiteUrl());
        // Swaps the loading progress bar for the content and the bottom button group.
        ProgressBar productDetailsProgressBar = view.findViewById(R.id.my_part_details_progress_bar);
        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.my_coordinator_layout);
        LinearLayout groupButton = view.findViewById(R.id.groupbutton);
        coordinatorLayout.setVisibility(View.VISIBLE);
        productDetailsProgressBar.setVisibility(View.GONE);
        groupButton.setVisibility(View.VISIBLE);

        // Must run after otherProduct is assigned, because the image pager reads its image lists.
        initComponent();

        // After 300 ms on the main thread, the SMS button is hidden when no
        // confirmationPhoneNumber is stored. The lambda returns early if the fragment has already
        // left its activity.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
        {
            if (getActivity() == null)
                return;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (!sharedPref.contains("confirmationPhoneNumber")) {
                binding.btnSendSms.setVisibility(View.GONE);
            }
        }, 300);


    }

    /**
     * Opens ContactsStatActivity with the id, the type "OTHER", the counters and the summary
     * fields. The first real image is passed only if there is one.
     */
    private void showContactsData() {
        Intent contactsStatIntent = new Intent(getActivity(), ContactsStatActivity.class);
        contactsStatIntent.putExtra("id", id);
        contactsStatIntent.putExtra("type", "OTHER");

        contactsStatIntent.putExtra("favCount", otherProduct.getFavCount());
        contactsStatIntent.putExtra("viewCount", otherProduct.getViewCount());
        contactsStatIntent.putExtra("callCount", otherProduct.getTotalCalls());
        contactsStatIntent.putExtra("smsCount", otherProduct.getTotalSms());

        contactsStatIntent.putExtra("title", otherProduct.getTitle());
        contactsStatIntent.putExtra("elapsedTime", otherProduct.getCityAndElapsedTimeDetails());
        contactsStatIntent.putExtra("price", otherProduct.getPriceValueFormatted());
        contactsStatIntent.putExtra("mainPhone", otherProduct.getSellerPhoneNumber());
        if (!otherProduct.getRealImages().isEmpty()) {
            contactsStatIntent.putExtra("imageUrl", otherProduct.getRealImages().get(0));
        }
        startActivity(contactsStatIntent);
    }

    /**
     * Builds the image pager from the product's real, extra and full-size image lists and the main
     * video. The dot row is redrawn on every page change.
     */
    private void initComponent() {
        View view = getView();
        if (view == null) return;
        LinearLayout layout_dots = view.findViewById(R.id.layout_dots);
        ViewPager viewPager = view.findViewById(R.id.pager);
        layout_dots.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(getActivity(), otherProduct.getRealImages(), false, otherProduct.getMainVideo());
        adapterImageSlider.setExtraImgs(otherProduct.getExtraImgs());
        adapterImageSlider.setItemsFull(otherProduct.getFullImgs());
        adapterImageSlider.setExtraImgsFull(otherProduct.getExtraFullImgs());

        viewPager.setAdapter(adapterImageSlider);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(1);
        // Draws the initial dots with the first page highlighted, matching setCurrentItem(0).
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each selected page rebuilds the whole dot row with the new index highlighted.
                addBottomDots(layout_dots, adapterImageSlider.getCount(), i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Clears the row and adds size white circles, then tints the one at current. For example, size
     * 4 and current 2 give four dots with the third one highlighted. The length check skips the
     * tint when current is out of range, as with size 0.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            lp.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(lp);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        if (dots.length > current)
            dots[current].setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Skips a null layout, a null value, the literal "null" and strings shorter than 3 characters.
     * The rest is split on commas, and entries of length 1 or less are dropped. For example,
     * "555,7" adds a row only for "555". Entries are not trimmed.
     */
    private void initExtraPhoneNumbers(LinearLayout layout, String phones) {
        Utils.log("initExtraPhoneNumbers: " + phones);
        if (layout != null && phones != null && !phones.equalsIgnoreCase("null") && phones.length() >= 3) {
            for (final String phone : phones.split(",")) {

                if (phone.length() > 1) {
                    View view = View.inflate(
                            new ContextThemeWrapper(getContext(), R.style.AppTheme),
                            R.layout.item_product_phone_number,
                            null);

                    TextView textView = view.findViewById(R.id.seller_phone_value);
                    textView.setText(phone);
                    layout.addView(view);
                }

            }

        }

    }

    /**
     * Asks for confirmation. The OK button starts removeProduct with the default URL and one retry
     * allowed. There is no cancel button, so the user backs out by dismissing the dialog.
     */
    public void showRemoveReasonDialog() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        alertBuilder.setTitle(getString(R.string.remove_title));
        alertBuilder.setMessage(getString(R.string.approve_remove_product));
        alertBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeProduct(Utils.getAvailableServerUrl(null), true);
            }
        });

        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * The endpoint depends on whether a username is stored: the unauthorized endpoint with
     * tokenCheck "false", or the authorized one with "true". The full URL, the POST method and the
     * OBJECT return type go into the map given to CommonTask.
     */
    private void removeProduct(final String usedUrl, final boolean canTryWithOtherUrl) {
        String devId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        String remove;
        HashMap<String, String> map = new HashMap<>();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        if (sharedPref.getString("username", null) == null) {
            remove = getResources().getString(R.string.cancelMyProduct);
            map.put("tokenCheck", "false");
        } else {
            remove = getResources().getString(R.string.cancelMyProductAuthorized);
            map.put("tokenCheck", "true");
        }
        map.put("url", usedUrl + remove);
        map.put("requestType", "POST");
        map.put("id", id);
        map.put("devId", devId);
        map.put("returnType", "OBJECT");

        // The blocking progress dialog is shown here and dismissed at the start of onPostExecute,
        // whatever the result.
        final ProgressDialog dialog;
        dialog = new ProgressDialog(getContext(), R.style.AlertDialogCustom);
        dialog.setMessage(getString(R.string.wait_removing_product_message));
        dialog.setTitle(getString(R.string.waiting_save));
        dialog.setIndeterminate(true);
        dialog.show();

        CommonTask<JSONObject> removeTask = new CommonTask<JSONObject>(map) {

            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                try {
                    // Success requires a boolean true "status". commit() writes the
                    // refreshOtherProducts flag synchronously, so it is stored before the activity
                    // finishes.
                    if (result != null && result.has("status") && result.getBoolean("status")) {
                        if (getActivity() != null) {
                            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("refreshOtherProducts", true).commit();
                            getActivity().finish();
                        }
                    } else {
                        // On failure while connected, the first attempt retries with the next URL
                        // if the fragment is still attached; the second attempt shows a toast.
                        // Without a connection the toast is shown at once.
                        if (Utils.isNetworkConnected()) {
                            if (canTryWithOtherUrl) {
                                if (isAdded())
                                    removeProduct(Utils.getAvailableServerUrl(usedUrl), false);
                            } else
                                Toast.makeText(getActivity(), getString(R.string.could_not_remove_reason), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(getActivity(), getString(R.string.could_not_remove_reason), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // getBoolean throws JSONException when "status" is not a boolean.
                    e.printStackTrace();
                }

            }
        };

    }

    /**
     * Each branch compares the clicked view's id on its own. The contacts button is matched
     * through its binding rather than a fixed id.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.remove_btn) {
            showRemoveReasonDialog();
        }
        if (v.getId() == R.id.extra_btn) {
            Utils.log("extra clicked");
            ((MyOtherProductDetailsActivity) getActivity()).setTab(1);
        }
        if (v.getId() == R.id.show_review_card) {
            onClickReviews();
        }
        // Sends the stored confirmation number and the product's confirmation code through
        // Utils.sendConfirmSms. It only logs when no number is stored.
        if (v.getId() == R.id.btn_send_sms) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (sharedPref.contains("confirmationPhoneNumber")) {
                String confirmationPhoneNumber = sharedPref.getString("confirmationPhoneNumber", null);
                Utils.sendConfirmSms(confirmationPhoneNumber, otherProduct.getConfirmationCode(), getActivity());
            } else {
                Utils.log("no confirmation phone number");
            }
        }
        if (v.getId() == R.id.more_comment_btn) {
            onClickMoreReviews();
        }

        if (v.getId() == binding.contactsDataInfoBtn.getId()) {
            showContactsData();
        }
    }

    /**
     * Creates the adapter and divider only when the RecyclerView has no adapter yet, so repeated
     * taps do not stack decorations. The first page is requested only when nothing is loaded and
     * no load is running.
     */
    public void onClickReviews() {
        RecyclerView reviewsRecyclerView = binding.getRoot().findViewById(R.id.reviews_recyclerview);
        if (reviewsRecyclerView.getAdapter() == null) {
            reviewListAdapter = new ReviewListAdapter(reviewsList, getActivity(), true, otherProduct.getId(), "OTHER");
            reviewsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            reviewsRecyclerView.setAdapter(reviewListAdapter);
        }
        if (!reviewsLoading && reviewsList.size() == 0) {
            if (otherProduct != null && otherProduct.getId() != null)
                getReviews(0, otherProduct.getId().toString(), true);
        }

    }

    /**
     * The offset is the number of reviews already shown; for example, after 10 reviews it requests
     * offset 10 with max 10. It uses the adapter created in onClickReviews. showReviews or the
     * error callback hides the load-more bar again.
     */
    public void onClickMoreReviews() {
        getReviews(reviewListAdapter.getItemCount(), otherProduct.getId().toString(), true);
        ProgressBar progressBar = binding.getRoot().findViewById(R.id.load_more_comments_progressBar);
        progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * Always uses the default server URL. It sends productId, type "OTHER", max and offset, and
     * shows the comments progress bar until a callback hides it.
     */
    private void getReviews(int offset, final String productId, final boolean canTryWithOtherUrl) {

        reviewsLoading = true;
        HashMap<String, String> map = new HashMap<>();

        String url = Utils.getAvailableServerUrl(null) + getString(R.string.myProductsReviewsUrl);
        String devId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        map.put("devId", devId);
        map.put("productId", productId);
        map.put("type", "OTHER");
        map.put("max", String.valueOf(reviewMax));
        map.put("offset", String.valueOf(offset));

        Utils.log("getReviews: " + productId);

        // Declared final so both callbacks can hide it.
        final ProgressBar progressBar = binding.getRoot().findViewById(R.id.comments_progressBar);
        progressBar.setVisibility(View.VISIBLE);
        try {
            String params = Utils.getParamsDataString(map);
            Utils.log("reviews params: " + params);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + params,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("get reviews response: " + response);
                                JSONObject root = Utils.getJsonFromString(response);
                                // The response must have a "reviews" array at its root; otherwise
                                // the exception is only printed.
                                JSONArray jsonArray = root.getJSONArray("reviews");

                                showReviews(jsonArray);
                                reviewsLoading = false;
                                progressBar.setVisibility(View.GONE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The message chosen from the error type is only logged and never
                            // shown to the user.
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
                            // Hides both progress bars and clears reviewsLoading, so the next tap
                            // can start a new request.
                            progressBar.setVisibility(View.GONE);
                            ProgressBar progressBar = binding.getRoot().findViewById(R.id.load_more_comments_progressBar);
                            progressBar.setVisibility(View.GONE);
                            reviewsLoading = false;
                        }
                    }) {
                @Override
                public Map getHeaders() {
                    Map headers = new HashMap();
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));

                    }
                    return headers;
                }
            };

            MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends each review, refreshes the adapter and shows the review container. The more button
     * stays visible only while a full page comes back: 10 returned keeps it, 3 hides it. If
     * exactly 10 were left, the next tap returns 0 and hides it.
     */
    private void showReviews(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                reviewsList.add(new Review(jsonObject));
            }
            Utils.log("json array length: " + jsonArray.length());
            Utils.log("reviewsList: " + reviewsList.size());
            reviewListAdapter.notifyDataSetChanged();
            View new_more_comment_layout = binding.getRoot().findViewById(R.id.new_more_comment_layout);
            new_more_comment_layout.setVisibility(View.VISIBLE);
            View more_comment_button = binding.getRoot().findViewById(R.id.more_comment_btn);
            if (jsonArray.length() < reviewMax)
                more_comment_button.setVisibility(View.GONE);
            else
                more_comment_button.setVisibility(View.VISIBLE);
            ProgressBar progressBar = binding.getRoot().findViewById(R.id.load_more_comments_progressBar);
            progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
