/*
 * Loads one of the signed-in user's own car listings from the server and shows it, along with its
 * status, tags, photos and reviews, and lets the owner remove it or open its contact stats and
 * market-price screens. onCreateView inflates the data-bound layout and calls initProduct, which
 * sends an authorized GET. A successful response builds carProduct, collects the tag ids, then
 * calls showCarProductDetails, which wires the clicks, fills the status, reveals the content, then
 * calls initCarTags and initComponent. Failed requests are retried once against the next server
 * URL from Utils.getAvailableServerUrl. Reviews load in pages of reviewMax into the shared
 * reviewsList. The host must be MyCarProductDetailsActivity, because the code casts getActivity()
 * to it.
 */
package com.tm.rentedex.myProducts;

import android.annotation.SuppressLint;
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
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.carProduct.marketPrice.MarketPriceActivity;
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.common.ContactsStatActivity;
import com.tm.rentedex.common.Review;
import com.tm.rentedex.common.ReviewListAdapter;
import com.tm.rentedex.databinding.FragmentMyCarProductDetailsBinding;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every clickable view wired in showCarProductDetails,
 * dispatching on the view id in onClick.
 */
public class MyCarProductDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Copied from the host activity in initProduct, then reused by removeProduct and by the
     * market-price and contacts screens.
     */
    private String id;
    /**
     * Stays null until the first successful load; the handlers that use it are registered only
     * after it is set.
     */
    private CarProduct carProduct;
    /**
     * Filled from the response's "tagIds"; being a set, a repeated id is stored once; initCarTags
     * shows only catalogue tags whose id is in here.
     */
    private HashSet<String> selected_tag_ids = new HashSet<>();
    private FragmentMyCarProductDetailsBinding binding;
    /**
     * Status taken from the host activity, used only when the loaded product's own ignore reason
     * is blank.
     */
    private String ignoreReason;
    private AdapterImageSlider adapterImageSlider;
    /**
     * Shared with ReviewListAdapter and only ever appended to by showReviews, so a size of 0 means
     * no page has arrived yet.
     */
    private ArrayList<Review> reviewsList = new ArrayList<>();
    private ReviewListAdapter reviewListAdapter;
    /**
     * Page size sent as "max"; a page with fewer items than this hides the load-more button.
     */
    private int reviewMax = 10;
    /**
     * Set when a reviews request starts and cleared when it returns; onClickReviews checks it so a
     * second tap doesn't repeat the first-page request.
     */
    private boolean reviewsLoading = false;

    /**
     * Takes no arguments; the listing id comes from the host activity, not from a bundle.
     */
    public static MyCarProductDetailsFragment newInstance() {

        return new MyCarProductDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request below is asynchronous, so its response arrives after this view is returned;
        // showCarProductDetails still checks getView() in case the view is gone by then.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_car_product_details, container, false);
        View view = binding.getRoot();

        // Passing null lets Utils choose the first server; true allows one retry on failure.
        initProduct(Utils.getAvailableServerUrl(null), true);
        return view;
    }

    /**
     * Fetches the listing with the owner's token. On error it calls itself once with repeatCall
     * false, so there are at most two attempts per load.
     */
    private void initProduct(String serverUrl, boolean repeatCall) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // These casts throw ClassCastException if another activity hosts the fragment.
        id = ((MyCarProductDetailsActivity) getActivity()).getId();
        ignoreReason = ((MyCarProductDetailsActivity) getActivity()).getIgnoreReason();
        // The device's ANDROID_ID goes along as devId with every request in this class.
        String devId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String commandUrl = getResources().getString(R.string.getCarProductAuthorizedV1);
        Map<String, String> params = new HashMap();
        String url = serverUrl + commandUrl;
        params.put("id", id);
        params.put("devId", devId);
        params.put("appType", "android");
        params.put("appVersion", "3.7.7");
        try {
            // The encoded parameters are appended straight to the URL, so id, devId and the app
            // fields travel in the GET query string.
            String paramString = Utils.getParamsDataString(params);
            Utils.log("params: " + url + paramString);
            Utils.log("get car request: " + new Date());
            StringRequest request = new StringRequest(Request.Method.GET, url + paramString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject details = Utils.getJsonFromString(response);
                        Utils.log("response my car detail: " + response);
                        // The whole response object is handed to CarProduct, and the tag ids are
                        // read from it separately.
                        carProduct = new CarProduct(details, getContext());
                        if (details.has("tagIds")) {
                            JSONArray tagsArray = details.getJSONArray("tagIds");
                            for (int i = 0; i < tagsArray.length(); i++) {
                                String tag = tagsArray.getString(i);
                                Utils.log("adding tag: " + tag);
                                selected_tag_ids.add(tag);
                            }
                        }
                        // A response without an id shows nothing, so the progress bar stays up and
                        // the content stays hidden.
                        if (carProduct.getId() != null) {
                            showCarProductDetails();
                        }
                        Utils.log("get car response: " + new Date());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Handle error
                    error.printStackTrace();
                    // The retry needs a connection, an attached fragment (initProduct calls
                    // getActivity()) and an unused retry. The failed URL is passed to
                    // Utils.getAvailableServerUrl to pick the next server.
                    if (Utils.isNetworkConnected() && isAdded() && repeatCall) {
                        initProduct(Utils.getAvailableServerUrl(serverUrl), false);
                    }

                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    // The authorization header is added only when a username is stored, and its
                    // value is token_type, a space, then access_token.
                    if (prefs.getString("username", null) != null) {
                        headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }

            };

            // Queued on the app-wide Volley queue; the listeners above run later with the result.
            MySingleton.getInstance(getActivity()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one inflated row per comma-separated number. The whole value is skipped when null, the
     * literal "null", or under 3 characters. For "555123,,7" the split gives "555123", "" and "7",
     * and only "555123" gets a row, since each piece must be longer than 1 character.
     */
    private void initExtraPhoneNumbers(LinearLayout parent, String phoneNumberValue) {
        Utils.log("initExtraPhoneNumbers: " + phoneNumberValue);
        if (parent == null || phoneNumberValue == null || phoneNumberValue.equalsIgnoreCase("null") || phoneNumberValue.length() < 3)
            return;
        String[] phoneNumbers = phoneNumberValue.split(",");
        for (final String phoneNumber : phoneNumbers) {
            if (phoneNumber.length() > 1) {
                // The ContextThemeWrapper applies AppTheme to the inflated row, which has no
                // parent at inflate time.
                View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_product_phone_number, null);
                TextView phoneTv = view.findViewById(R.id.seller_phone_value);
                phoneTv.setText(phoneNumber);
                parent.addView(view);
            }
        }
    }

    /**
     * Expects prefs "car_tags" to be a JSON object that maps each tag type to an array of objects
     * with id, name and nameRu. Selected ids missing from that catalogue are never shown. The
     * early returns leave the tag section as the layout defines it.
     */
    private void initCarTags() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        if (!prefs.contains("car_tags")) {
            Utils.log("no tag information found");
            return;
        }
        if (selected_tag_ids.isEmpty()) return;
        try {
            // The section is made visible before parsing, so a bad catalogue leaves it visible
            // with whatever rows were added before the exception.
            binding.carTagsLyt.setVisibility(View.VISIBLE);
            JSONObject tagsObject = Utils.getJsonFromString(prefs.getString("car_tags", "{}"));
            int i;
            Iterator<String> tagTypes = tagsObject.keys();
            LinearLayout parent = binding.carTags;
            while (tagTypes.hasNext()) {
                String tagType = tagTypes.next();
                JSONArray tagTypeArray = tagsObject.getJSONArray(tagType);
                for (i = 0; i < tagTypeArray.length(); i++) {
                    JSONObject tagObj = tagTypeArray.getJSONObject(i);
                    if (selected_tag_ids.contains(tagObj.getString("id"))) {
                        // show the tag
                        View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_car_tag, null);
                        TextView valueTv = view.findViewById(R.id.car_tag);
                        // Uses the Russian name when Lingver reports "ru", and the default name in
                        // every other language.
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
                            valueTv.setText(tagObj.getString("nameRu"));
                        } else {
                            valueTv.setText(tagObj.getString("name"));
                        }
                        parent.addView(view);
                    }
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Needs both the view and a loaded carProduct. Binding the product fills the data-bound
     * fields, and the rest is wired by hand below.
     */
    private void showCarProductDetails() {
        View view = getView();
        if (view == null || carProduct == null) return;
        binding.setCarProduct(carProduct);
        final TextView status = view.findViewById(R.id.my_status_CarProductDetails);
        Button removeBtn = view.findViewById(R.id.remove_btn);

        Button extraBtn = view.findViewById(R.id.extra_btn);
        CardView showReviewsBtn = view.findViewById(R.id.show_review_card);
        View moreCommentBtn = view.findViewById(R.id.more_comment_btn);
        // Each of these views routes to this fragment's onClick, which tells them apart by id.
        removeBtn.setOnClickListener(this);
        extraBtn.setOnClickListener(this);
        showReviewsBtn.setOnClickListener(this);
        moreCommentBtn.setOnClickListener(this);
        binding.contactsDataInfoBtn.setOnClickListener(this);
        binding.priceDataInfoBtn.setOnClickListener(this);
        binding.marketPrice.setOnClickListener(this);
        binding.priceDiffLabel.setOnClickListener(this);
        binding.btnSendSms.setOnClickListener(this);

        // getExtraPhoneNumbers() must not be null here, since isEmpty() is called on it directly.
        if (!carProduct.getExtraPhoneNumbers().isEmpty()) {
            LinearLayout parent = view.findViewById(R.id.phone_numbers);
            initExtraPhoneNumbers(parent, carProduct.getExtraPhoneNumbers());
        }

        if (carProduct.getVip()) {
            ImageView isVip = (ImageView) view.findViewById(R.id.isVip_carProductDetails);
            isVip.setVisibility(View.VISIBLE);
        }

        ((MyCarProductDetailsActivity) getActivity()).setTitle(carProduct.getBrandModelTrimDetails());

        // The product's own reason wins; only when it is blank does the activity's ignoreReason
        // apply. trim() requires the product value to be non-null.
        String status_car = carProduct.getIgnoreReason();
        String status_car2 = getString(R.string.car_status);
        Utils.log("ignoreReason: " + ignoreReason);
        if (status_car.trim().isEmpty()) {
            status_car = ignoreReason;

        }
        // Null is possible only through the activity fallback, and then the status text is left
        // untouched.
        if (status_car != null) {
            // Known codes are matched case-insensitively to localized text and fixed colours:
            // SUCCESS, WAITING and ARCHIVE. Any other value is appended verbatim after the prefix
            // and drawn in the error colour.
            if (status_car.equalsIgnoreCase("SUCCESS")) {
                status.setText(status_car2 + " " + getString(R.string.add_car_success));
                status.setTextColor(Color.parseColor("#0e7602"));
            } else if (status_car.equalsIgnoreCase("WAITING")) {
                status.setText(status_car2 + " " + getString(R.string.add_car_waiting));
                status.setTextColor(Color.parseColor("#234763"));
            } else if (status_car.equalsIgnoreCase("ARCHIVE")) {
                status.setText(status_car2 + " " + getString(R.string.archive_status));
                status.setTextColor(ContextCompat.getColor(status.getContext(), R.color.grey_40));
            } else {
                status.setText(status_car2 + " " + status_car);
                status.setTextColor(Color.parseColor("#d11305"));
            }
        }

        // This is the only place the content is revealed and the spinner hidden, so a failed load
        // keeps the spinner showing.
        ProgressBar pb = view.findViewById(R.id.my_car_product_details_progress_bar);
        CoordinatorLayout cd = view.findViewById(R.id.car_product_details);
        LinearLayout gb = view.findViewById(R.id.groupbutton);
        cd.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        gb.setVisibility(View.VISIBLE);
        Utils.log("show car: " + new Date());
        ((MyCarProductDetailsActivity) getActivity()).setShareLink(carProduct.getShareSiteUrl());
        // Tags and the image slider need carProduct and the view, so they are set up only after
        // the checks above pass.
        initCarTags();
        initComponent();

        // After 300 ms the SMS button is hidden when no confirmationPhoneNumber is stored; the
        // null check covers the fragment leaving its activity during the delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getActivity() == null) return;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (!preferences.contains("confirmationPhoneNumber")) {
                binding.btnSendSms.setVisibility(View.GONE);
            }
        }, 300);


    }


    /**
     * show a dialog and radio buttons for remove reason
     */
    public void showRemoveReasonDialog() {
        // Uses the custom dialog style; the layout holds one radio group that decides whether the
        // listing counts as sold.
        AlertDialog.Builder removeReasonBuilder = new AlertDialog.Builder(
                getContext(), R.style.AlertDialogCustom);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View alertLayout = inflater.inflate(R.layout.remove_reason_dialog, null);

        removeReasonBuilder.setView(alertLayout);

        final RadioGroup radiogroup1 = (RadioGroup) alertLayout.findViewById(R.id.radiogroupRemove1);


        removeReasonBuilder.setTitle(getString(R.string.select_remove_reason));

        // Only this positive button acts; its label comes from R.string.language_change.
        removeReasonBuilder.setPositiveButton(getString(R.string.language_change), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // product_sold sends isSold=true and product_remove sends false; with nothing
                // checked the dialog just closes and no request is made.
                int selected1 = radiogroup1.getCheckedRadioButtonId();
                dialog.dismiss();
                if (selected1 == R.id.product_sold) {
                    removeProduct(true, Utils.getAvailableServerUrl(null), true);
                }
                if (selected1 == R.id.product_remove) {
                    removeProduct(false, Utils.getAvailableServerUrl(null), true);
                }
                return;
            }
        });

        AlertDialog removeReasonDialog = removeReasonBuilder.create();
        removeReasonDialog.show();
    }

    /**
     * Posts the removal through CommonTask, configured entirely by the map: token check, target
     * URL, POST method and an object return type. The parsed JSONObject arrives in onPostExecute,
     * which finishes the activity on success.
     */
    private void removeProduct(final boolean isSold, String serverUrl, boolean repeatCall) {
        String devId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        String commandUrl = getString(R.string.cancelMyCarAuthorized);
        Map task_params = new HashMap();
        task_params.put("tokenCheck", "true");
        task_params.put("url", serverUrl + commandUrl);
        task_params.put("requestType", "POST");
        task_params.put("id", id);
        task_params.put("devId", devId);
        task_params.put("isSold", String.valueOf(isSold));
        task_params.put("returnType", "OBJECT");
        // Shown before the task is built; each outcome branch below dismisses it before acting.
        final ProgressDialog dialog = new ProgressDialog(getContext(),
                R.style.AlertDialogCustom);
        dialog.setMessage(getString(R.string.wait_removing_product_message));
        dialog.setTitle(getString(R.string.waiting_save));
        dialog.setIndeterminate(true);
        dialog.show();

        try {

            new CommonTask<JSONObject>(task_params) {
                @Override
                protected void onPostExecute(JSONObject result) {
                    super.onPostExecute(result);
                    try {
                        // Counts as success only when "status" is present and true; a null result
                        // or any other body takes the failure path.
                        if (result != null
                                && result.has("status")
                                && result.getBoolean("status")) {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            // commit() writes refreshCarProducts synchronously before the activity
                            // finishes, marking the product list as changed.
                            PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .edit()
                                    .putBoolean("refreshCarProducts", true)
                                    .commit();
                            getActivity().finish();
                        } else {
                            // A failure is retried once on the next server when online, provided
                            // the fragment is still attached; otherwise the user sees a toast.
                            if (Utils.isNetworkConnected() && repeatCall) {
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                if (isAdded())
                                    removeProduct(isSold, Utils.getAvailableServerUrl(serverUrl), false);
                            } else {
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                Toast.makeText(getContext(), getString(R.string.could_not_remove_reason), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each check is a separate if, so one click runs every branch whose id matches.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.remove_btn) {
            showRemoveReasonDialog();
        }
        if (view.getId() == R.id.extra_btn) {
            Utils.log("extra clicked");
            ((MyCarProductDetailsActivity) getActivity()).setTab(2);
        }
        if (view.getId() == R.id.btn_send_sms) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (preferences.contains("confirmationPhoneNumber")) {
                // Sends the stored confirmation number together with this listing's confirmation
                // code through Utils.sendConfirmSms.
                Utils.sendConfirmSms(preferences.getString("confirmationPhoneNumber", null), carProduct.getConfirmationCode(), getActivity());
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
        // The market price value, its info button and the price-difference label all open the same
        // screen.
        if (view.getId() == binding.marketPrice.getId() || view.getId() == binding.priceDataInfoBtn.getId() || view.getId() == binding.priceDiffLabel.getId()) {
            showMarketPriceDialog();
        }
        if (view.getId() == binding.contactsDataInfoBtn.getId()) {
            showContactsData();
        }

    }

    private void showMarketPriceDialog() {
        Intent intent = new Intent(getActivity(), MarketPriceActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Passes the counters and summary text already held by carProduct to ContactsStatActivity, so
     * that screen gets them without refetching.
     */
    private void showContactsData() {
        Intent intent = new Intent(getActivity(), ContactsStatActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "CAR");
        intent.putExtra("favCount", carProduct.getFavCount());
        intent.putExtra("viewCount", carProduct.getViewCount());
        intent.putExtra("callCount", carProduct.getTotalCalls());
        intent.putExtra("smsCount", carProduct.getTotalSms());
        intent.putExtra("title", carProduct.getBrandModelTrimDetails());
        intent.putExtra("elapsedTime", carProduct.getCityAndElapsedTimeDetails());
        intent.putExtra("price", carProduct.getPriceValueFormatted());
        intent.putExtra("mainPhone", carProduct.getSellerPhoneNumber());
        // Only the first real image is sent, and only if there is one.
        if (!carProduct.getRealImages().isEmpty()) {
            intent.putExtra("imageUrl", carProduct.getRealImages().get(0));
        }
        startActivity(intent);
    }

    /**
     * Builds the photo and video pager from carProduct's image lists and keeps the dot indicator
     * in step with the current page.
     */
    private void initComponent() {

        View view = getView();
        if (view == null) return;
        LinearLayout layout_dots = view.findViewById(R.id.layout_dots);
        ViewPager pager = view.findViewById(R.id.pager);
        layout_dots.setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(getActivity(), carProduct.getRealImages(), false,
                carProduct.getMainVideo());
        adapterImageSlider.setExtraImgs(carProduct.getExtraImgs());
        adapterImageSlider.setItemsFull(carProduct.getFullImgs());
        adapterImageSlider.setExtraImgsFull(carProduct.getExtraFullImgs());
        pager.setAdapter(adapterImageSlider);
        pager.setCurrentItem(0);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        // Dots are drawn once for page 0 and redrawn on every page selection below.
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Rebuilds every dot on each call rather than recolouring them. Dots are 15 by 15 with 10
     * margins in raw pixels, all white except the current one. For size 3 and current 1, the
     * second dot gets colorPrimaryLight; size 0 draws nothing.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];
        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams w = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            w.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(w);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }
        // The bounds check keeps an out-of-range position from indexing past the array.
        if (dots.length > current) {
            dots[current].setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Creates the adapter and divider on the first tap only. The first page loads only while
     * nothing has loaded and no request is in flight, so later taps just reuse the list.
     */
    public void onClickReviews() {
        RecyclerView reviewsRv = binding.getRoot().findViewById(R.id.reviews_recyclerview);
        if (reviewsRv.getAdapter() == null) {
            reviewListAdapter = new ReviewListAdapter(reviewsList, getActivity(), true, carProduct.getId(), "CAR");
            reviewsRv.addItemDecoration(
                    new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            reviewsRv.setAdapter(reviewListAdapter);
        }
        if (!reviewsLoading && reviewsList.size() == 0) {
            //first time
            getReviews(0, carProduct.getId().toString(), true);
        }
    }

    /**
     * The offset is the number of reviews already shown: after one full page of 10, the request
     * asks for items from offset 10. The load-more spinner is hidden again by showReviews or by
     * the error listener.
     */
    public void onClickMoreReviews() {
        getReviews(reviewListAdapter.getItemCount(), carProduct.getId().toString(), true);
        ProgressBar pb = binding.getRoot().findViewById(R.id.load_more_comments_progressBar);
        pb.setVisibility(View.VISIBLE);
    }

    /**
     * Requests one page of reviews for this car at the given offset, always from the first
     * available server. Results are appended through showReviews, and on error the spinners are
     * hidden and the flag cleared.
     */
    private void getReviews(int offset, String productId, boolean repeatCall) {
        reviewsLoading = true;
        Map<String, String> params = new HashMap();
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.myProductsReviewsUrl);
        String devId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("devId", devId);
        params.put("productId", productId);
        params.put("type", "CAR");
        params.put("max", String.valueOf(reviewMax));
        params.put("offset", String.valueOf(offset));

        Utils.log("getReviews: " + productId);
        final ProgressBar comments_progressBar = this.binding.getRoot().findViewById(R.id.comments_progressBar);
        comments_progressBar.setVisibility(View.VISIBLE);

        try {
            String paramString = Utils.getParamsDataString(params);
            Utils.log("reviews params: " + paramString);

            StringRequest request = new StringRequest(Request.Method.GET, url + paramString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("get reviews response: " + response);
                        JSONObject json = Utils.getJsonFromString(response);
                        // The body must contain a "reviews" array; otherwise the exception is only
                        // logged.
                        JSONArray reviewsArray = json.getJSONArray("reviews");
                        showReviews(reviewsArray);
                        reviewsLoading = false;
                        comments_progressBar.setVisibility(View.GONE);
                    } catch (Exception E) {
                        E.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String message = null;
                    // The message chosen here is only written to the log, never shown to the user.
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message =
                                "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof TimeoutError) {
                        message =
                                "Connection TimeOut! Please check your internet connection.";
                    }
                    Utils.log("VolleyError: " + message);
                    // Both spinners are hidden and the flag cleared, so another tap can try again.
                    comments_progressBar.setVisibility(View.GONE);
                    ProgressBar pb = binding.getRoot().findViewById(R.id.load_more_comments_progressBar);
                    pb.setVisibility(View.GONE);
                    reviewsLoading = false;
                }
            }) {

                /**
                 * get headers
                 */
                @Override
                public Map getHeaders() {

                    Map<String, String> headers = new HashMap<String, String>();
                    SharedPreferences preferences = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    {
                        // Unlike initProduct, this header needs all three stored keys, not just
                        // the username.
                        if (preferences.contains("username")
                                && preferences.contains("access_token")
                                && preferences.contains("token_type")) {
                            headers.put("authorization", preferences
                                    .getString("token_type", "") + " "
                                    + preferences.getString("access_token", ""));
                        }
                    }
                    return headers;
                }
            };
            MySingleton.getInstance(getActivity()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the page to reviewsList and refreshes the adapter, then shows the review area. The
     * more button is shown only for a full page: 7 results with reviewMax 10 hide it. An exact 10
     * keeps it visible even if nothing follows, and then the next empty page hides it.
     */
    private void showReviews(JSONArray comments) {
        int i;
        try {
            for (i = 0; i < comments.length(); i++) {
                JSONObject jobj = comments.getJSONObject(i);
                reviewsList.add(new Review(jobj));
            }
            Utils.log("json array length: " + comments.length());
            Utils.log("reviewsList: " + reviewsList.size());
            reviewListAdapter.notifyDataSetChanged();
            //new_more_comment_layout
            binding.getRoot().findViewById(R.id.new_more_comment_layout).setVisibility(View.VISIBLE);
            View hasNext = binding.getRoot().findViewById(R.id.more_comment_btn);
            if (comments.length() < reviewMax)
                hasNext.setVisibility(View.GONE);
            else
                hasNext.setVisibility(View.VISIBLE);

            ProgressBar progressBar = binding.getRoot().findViewById(R.id.load_more_comments_progressBar);
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
