/*
 * Shows a bottom sheet that lists premium features loaded from a server and lets the user pick a
 * price plan. It then asks the server for a payment redirect, opens it in a web view and, after a
 * successful payment, refreshes the stored profile. onViewCreated wires the two adapters through
 * setupViews and starts getPremiumFeatures. That response, or a cached copy in preferences if the
 * request fails, goes through manageResponse, which fills the shared lists and switches to the
 * features page. A ViewFlipper and the showingPrices flag make a two-step flow: the main button
 * first shows prices, then calls onClickPay, which leads to makePremium and later getProfile. Each
 * request retries once against another server URL when the first try fails and the device is
 * online.
 */
package com.tm.rentedex.premium;

import static com.tm.rentedex.utils.Utils.getAvailableServerUrl;
import static com.tm.rentedex.utils.Utils.getParamsDataString;
import static com.tm.rentedex.utils.Utils.log;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tm.rentedex.R;
import com.tm.rentedex.payment.PaymentWebviewActivity;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PremiumDialogFragment extends BottomSheetDialogFragment {

    /**
     * These lists are handed by reference to the two adapters in setupViews, so manageResponse
     * only appends to them and notifies the adapters. The adapters read the same instances.
     */
    private final List<PremiumFeature> premiumFeatureList = new ArrayList<>();
    private final List<PremiumProfile> premiumProfileList = new ArrayList<>();

    private PremiumAdapter premiumAdapter;
    private PremiumPricesAdapter pricesAdapter;
    private ViewFlipper viewFlipper;

    /**
     * True while flipper page 1 (prices) is shown. The back and main buttons branch on it.
     */
    private boolean showingPrices = false;

    /**
     * Set in onAttach and cleared in onDetach. Every network callback checks it for null to tell
     * whether the fragment is still attached before touching views or resources.
     */
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means the host must be a FragmentActivity; any other context throws
        // ClassCastException here.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public static void show(FragmentManager fragmentManager) {
        PremiumDialogFragment fragment = new PremiumDialogFragment();
        fragment.show(fragmentManager, "premium_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_dialog, container, false);

        viewFlipper = view.findViewById(R.id.viewFlipper);

        // On the prices page, back returns to the features page instead of closing the sheet.
        view.findViewById(R.id.btnBack).setOnClickListener(v -> {
            if (showingPrices) {
                showFeatures();
            } else {
                dismiss();
            }
        });

        view.findViewById(R.id.btnGoPremium).setOnClickListener(v -> {
            // The feature list stays empty until manageResponse has run, so the main button does
            // nothing before the server or the cache has answered.
            if (premiumFeatureList.isEmpty()) {
                return;
            }

            if (!showingPrices) {
                showPrices();
            } else {
                onClickPay();
            }
        });

        return view;
    }

    /**
     * Attaches the adapters to the shared lists and fills the account header from the
     * "premiumData" JSON that getProfile stores in preferences.
     */
    private void setupViews(View view) {
        RecyclerView rvFeatures = view.findViewById(R.id.rvFeatures);
        rvFeatures.setLayoutManager(new LinearLayoutManager(getContext()));

        premiumAdapter = new PremiumAdapter(premiumFeatureList);
        rvFeatures.setAdapter(premiumAdapter);

        RecyclerView rvPrices = view.findViewById(R.id.rvPrices);
        rvPrices.setLayoutManager(new LinearLayoutManager(getContext()));

        pricesAdapter = new PremiumPricesAdapter(premiumProfileList);
        rvPrices.setAdapter(pricesAdapter);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Having the key means an active premium record was stored. getProfile removes it when the
        // server sends none, so this branch is skipped.
        if (preferences.contains("premiumData")) {
            view.findViewById(R.id.tvTitle).setVisibility(View.GONE);

            TextView premiumDateTv = view.findViewById(R.id.premium_date_text);
            TextView premiumTxt = view.findViewById(R.id.premiumTxt);

            String yourAccount = getString(R.string.yourAccount);
            String premiumText = " PREMIUM";
            String finalPremiumText = yourAccount + premiumText;

            // The first yourAccount.length() characters are coloured textColor, and the rest, "
            // PREMIUM" (8 characters including the space), is dark green and bold. If yourAccount
            // has 12 characters, 0–12 is plain and 12–20 is green bold.
            SpannableString ss = new SpannableString(finalPremiumText);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.textColor)), 0, yourAccount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorGreenDark)), yourAccount.length(), finalPremiumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), yourAccount.length(), finalPremiumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            premiumTxt.setText(ss);

            try {
                String premiumDataStr = preferences.getString("premiumData", "{}");
                JSONObject object = new JSONObject(premiumDataStr);
                log("premium data: " + object);

                // If startingDate or endingDate is missing, getString throws. The catch below then
                // skips the next line, so accountTypeLayout keeps its layout visibility.
                premiumDateTv.setText(object.getString("startingDate") + " - " + object.getString("endingDate"));
                view.findViewById(R.id.accountTypeLayout).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            view.findViewById(R.id.accountTypeLayout).setVisibility(View.GONE);
            view.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the flag and shows the main button. Its label is "prolong" when premiumData is stored
     * and "go premium" otherwise.
     */
    private void showFeatures() {
        log("show features");
        showingPrices = false;

        if (getView() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            String premiumDataStr = preferences.getString("premiumData", null);

            getView().findViewById(R.id.btnGoPremium).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.premiumSubtitle).setVisibility(View.VISIBLE);
            ((Button) getView().findViewById(R.id.btnGoPremium)).setText(getString(premiumDataStr != null ? R.string.prolongPremium : R.string.goPremium));
        }
        // Child 0 of the flipper is the feature list and child 1 is the price list.
        viewFlipper.setDisplayedChild(0);
    }

    private void showPrices() {
        showingPrices = true;
        // Switches to the plans page and relabels the main button as the pay action. The next tap
        // on that button then goes to onClickPay.
        viewFlipper.setDisplayedChild(1);

        if (getView() != null) {
            getView().findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.premiumSubtitle).setVisibility(View.INVISIBLE);
            ((Button) getView().findViewById(R.id.btnGoPremium)).setText(getString(R.string.payPremium));
        }
    }

    /**
     * Payment needs a stored username. Without one, a dialog offers to open UserActivity for
     * sign-in, and the skip button only closes it.
     */
    private void onClickPay() {
        log("selected position is: " + pricesAdapter.getSelectedPosition());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        String username = preferences.getString("username", null);

        if (username == null) {
            new AlertDialog.Builder(mActivity, R.style.MyAlertDialogStyle).setTitle(R.string.info).setMessage(R.string.not_sign_in).setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> startActivity(new Intent(mActivity, UserActivity.class))).setNegativeButton(R.string.skip, (dialogInterface, i) -> {
            }).show();
            return;
        }

        // Null when no plan row has been tapped (the adapter's position is still -1). In that case
        // the user gets a toast asking them to pick a tariff.
        String selectedPremiumType = pricesAdapter.getSelectedType();
        if (selectedPremiumType != null) {
            // Passing null asks getAvailableServerUrl for a first server. A retry passes the URL
            // that just failed so another one can be chosen.
            makePremium(getAvailableServerUrl(null), true, selectedPremiumType);
        } else
            Toast.makeText(mActivity, getString(R.string.select_from_tariffs), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a GET request to create a premium order and shows a progress dialog until one of the
     * two callbacks closes it. firstTry allows exactly one retry on another server.
     */
    private void makePremium(String link, boolean firstTry, String premiumType) {
        if (mActivity == null || !isAdded()) return;

        final ProgressDialog progressDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setMessage(getString(R.string.waiting_save_messsage));
        progressDialog.show();

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("devId", Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("appVersion", "3.7.7");
            params.put("appType", "android");
            params.put("premiumType", premiumType);
            // The URL is the server link, then the path string resource, then the query built by
            // getParamsDataString from the device ID, app fields and chosen premium type.
            String url = link + getString(R.string.makePremiumUrl) + getParamsDataString(params);

            log("make premium url: " + url);

            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The response can arrive after the sheet is dismissed. Then only the progress
                    // dialog is closed and nothing else touches the detached fragment.
                    if (mActivity == null || !isAdded()) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        return;
                    }
                    try {
                        JSONObject responseObj = Utils.getJsonFromString(response);
                        log("response make premium: " + responseObj);

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // status true carries a redirectUrl that opens in PaymentWebviewActivity
                        // through makePremiumLauncher, so the payment result comes back there.
                        // status false shows a server message or a default one.
                        if (responseObj.has("status")) {
                            boolean status = responseObj.getBoolean("status");
                            if (status) {
                                String paymentUrl = responseObj.getString("redirectUrl");
                                Intent intent = new Intent(mActivity, PaymentWebviewActivity.class);
                                intent.putExtra("url", paymentUrl);
                                intent.putExtra("title", getString(R.string.premiumTitle));

                                makePremiumLauncher.launch(intent);
                            } else {
                                String message = getString(R.string.not_updated_message);
                                // The English UI uses the server's "text" field and every other
                                // language uses "textRu". If the field is absent,
                                // not_updated_message stays.
                                if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                                    if (responseObj.has("text"))
                                        message = responseObj.getString("text");
                                } else {
                                    if (responseObj.has("textRu"))
                                        message = responseObj.getString("textRu");
                                }

                                new AlertDialog.Builder(mActivity, R.style.AlertDialogCustom).setIcon(android.R.drawable.ic_dialog_info).setTitle(getResources().getString(R.string.dialog_title_info))
                                        .setMessage(message).setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                            }
                        } else {
                            // A reply without a "status" key counts as an error, the same as a
                            // parse failure in the catch below.
                            Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mActivity == null || !isAdded()) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        return;
                    }
                    // Network, no-connection and timeout errors all map to the no-internet
                    // message. Any other error keeps the generic error title.
                    String message = getString(R.string.error_title);

                    if (error instanceof NetworkError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof NoConnectionError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof TimeoutError) {
                        message = getString(R.string.no_internet_connection_message);
                    }

                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Only the first failure retries, and only when the device reports a
                    // connection. The retry passes firstTry false, so a second failure shows the
                    // toast. Being offline on the first try shows the toast at once.
                    if (firstTry) {
                        if (Utils.isNetworkConnected()) {
                            makePremium(getAvailableServerUrl(link), false, premiumType);
                        } else {
                            Toast errorToast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
                            errorToast.show();
                        }
                    } else {
                        Toast errorToast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
                        errorToast.show();
                    }
                }
            }) {
                // Sends an authorization header only when username, access_token and token_type
                // are all stored. For example, token_type "Bearer" and access_token "abc" give
                // "Bearer abc".
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type")) {
                        headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            MySingleton.getInstance(mActivity).addToRequestQueue(strReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. Only RESULT_OK reloads the profile; any other result is
     * ignored.
     */
    private final ActivityResultLauncher<Intent> makePremiumLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    log("successfully make premium paid, check profile");

                    // Waits 1000 ms on the main thread before fetching the profile with a fresh
                    // server choice and firstTry true.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getProfile(Utils.getAvailableServerUrl(null), true);
                        }
                    }, 1000);
                }
            }
    );

    /**
     * Fetches the user profile, shows the nick and saves nick, fetch time, businessData,
     * premiumData and showPackageDetails. Each optional key is removed when it is absent or is the
     * string "null", which is how setupViews and showFeatures learn that premium ended.
     */
    private void getProfile(final String serverUrl, final boolean firstTry) {
        if (mActivity == null || !isAdded()) return;

        final ProgressDialog pDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
        pDialog.setTitle(getString(R.string.waiting_save));
        pDialog.setMessage(getString(R.string.waiting_save_messsage));
        pDialog.show();

        final String URL = serverUrl + getString(R.string.getProfile);

        HashMap<String, String> params = new HashMap<String, String>();
        String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        params.put("devId", androidId);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");

        try {
            String postData = getParamsDataString(params);
            log("url params get profile: " + URL + postData);

            StringRequest strReq = new StringRequest(Request.Method.GET, URL + postData, response -> {
                try {
                    log("response profile: " + response);

                    pDialog.dismiss();

                    JSONObject responseObj = new JSONObject(response);

                    // Nothing is stored or removed unless the reply carries a real nick, so a
                    // reply without one leaves the old preferences untouched.
                    if (responseObj.has("nick") && !responseObj.getString("nick").equalsIgnoreCase("null")) {
                        // show nick
                        TextView textView = mActivity.findViewById(R.id.user_nick);
                        // nick_text is used as a format string with the nick as its argument, and
                        // the result is rendered as HTML.
                        textView.setText(Html.fromHtml(String.format(getString(R.string.nick_text), responseObj.getString("nick"))));
                        textView.setVisibility(View.VISIBLE);

                        SharedPreferences.Editor editor = preferences.edit();
                        // Date.toString gives the default textual form, for example "Mon Jan 01
                        // 12:00:00 GMT 2024" style, in the device time zone.
                        editor.putString("profileGetTime", new Date().toString());
                        editor.putString("userNick", responseObj.getString("nick"));

                        if (responseObj.has("businessData") && !responseObj.getString("businessData").equalsIgnoreCase("null")) {
                            editor.putString("businessData", responseObj.getString("businessData"));
                        } else editor.remove("businessData");

                        if (responseObj.has("premiumData") && !responseObj.getString("premiumData").equalsIgnoreCase("null")) {
                            editor.putString("premiumData", responseObj.getString("premiumData"));
                        } else editor.remove("premiumData");

                        if (responseObj.has("showPackageDetails") && responseObj.getBoolean("showPackageDetails")) {
                            editor.putBoolean("showPackageDetails", true);
                        } else editor.remove("showPackageDetails");

                        // All the edits are applied together in one asynchronous write.
                        editor.apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                // This error path only retries once on another server when online. It shows no
                // message to the user.
                error.printStackTrace();

                pDialog.dismiss();
                if (firstTry) {
                    if (Utils.isNetworkConnected()) {
                        getProfile(getAvailableServerUrl(serverUrl), false);
                    }
                }
            }) {
                // Unlike the header check in makePremium, this one only tests username; missing
                // token fields fall back to empty strings, giving just " ".
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    String username = preferences.getString("username", null);
                    if (username != null) {
                        headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // A 0 ms initial timeout with up to 3 retries and a multiplier of 1, so the timeout
            // does not grow between attempts.
            strReq.setTag(mActivity);
            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
            strReq.setRetryPolicy(policy);

            MySingleton.getInstance(mActivity).addToRequestQueue(strReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupViews must run before the request, because manageResponse notifies the adapters that
     * setupViews creates.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);

        getPremiumFeatures(Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Loads the feature and plan list, sending the current UI language so the server can localise
     * the texts. On success the raw JSON is cached under "premium_features"; on a final failure
     * that cache is replayed.
     */
    private void getPremiumFeatures(final String serverUrl, final boolean firstTry) {
        if (mActivity == null || !isAdded()) return;

        final String URL = serverUrl + getString(R.string.getPremiumTypes);

        HashMap<String, String> params = new HashMap<>();
        String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("devId", androidId);
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        try {
            String postData = getParamsDataString(params);
            log("url params get premium features: " + URL + postData);

            StringRequest request = new StringRequest(Request.Method.GET, URL + postData, response -> {
                try {
                    log("response premium types: " + response);
                    final JSONObject responseObject = new JSONObject(response);

                    manageResponse(responseObject);

                    // The cache is written only after manageResponse has run without throwing, so
                    // a reply that fails to parse never replaces a good cached copy.
                    preferences.edit().putString("premium_features", responseObject.toString()).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // Offline, or after the retry has also failed, the cached reply is shown instead.
                // With no cache nothing is added and the progress bar stays visible.
                if (firstTry && Utils.isNetworkConnected()) {
                    getPremiumFeatures(getAvailableServerUrl(serverUrl), false);
                } else {
                    try {
                        if (preferences.contains("premium_features")) {
                            log("showing from cache premium features");

                            String responseStr = preferences.getString("premium_features", null);
                            if (responseStr != null) {
                                JSONObject object = new JSONObject(responseStr);
                                manageResponse(object);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    String username = preferences.getString("username", null);
                    if (username != null) {
                        headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // Tagged with the fragment itself. One retry is allowed, with the same 0 ms timeout
            // and a multiplier of 1 as getProfile.
            request.setTag(this);
            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            request.setRetryPolicy(policy);

            MySingleton.getInstance(mActivity).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a "features" array. Each string becomes a PremiumFeature and each "profiles" object
     * becomes a PremiumProfile. Without "features", profiles are ignored and the view stays as it
     * was.
     */
    private void manageResponse(JSONObject object) {
        if (!isAdded() || mActivity == null) return;

        try {
            if (object.has("features")) {
                JSONArray features = object.getJSONArray("features");

                for (int i = 0; i < features.length(); i++) {
                    premiumFeatureList.add(new PremiumFeature(features.getString(i)));
                }

                // Hides the loading indicator once the feature list has data to show.
                getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
                // Reports the new rows starting at position 0. For example, 4 features are
                // announced as positions 0–3.
                premiumAdapter.notifyItemRangeInserted(0, features.length());

                if (object.has("profiles")) {
                    JSONArray profiles = object.getJSONArray("profiles");

                    for (int i = 0; i < profiles.length(); i++) {
                        JSONObject profileObj = profiles.getJSONObject(i);
                        PremiumProfile premiumProfile = new PremiumProfile(profileObj);
                        premiumProfileList.add(premiumProfile);
                    }

                    pricesAdapter.notifyItemRangeInserted(0, profiles.length());
                }

                // Switching to the features page also sets the main button label from the stored
                // premium state.
                showFeatures();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When shown, the sheet opens fully expanded and skips the collapsed state, so dragging
        // down dismisses it instead of stopping halfway.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            // design_bottom_sheet is the id of the container that the Material bottom sheet dialog
            // places its content in.
            FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(com.tm.rentedex.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }
        });
        return dialog;
    }
}
