/*
 * Lists the free and paid actions the server offers for one of the user's car listings, and runs
 * the one the user picks. onCreateView triggers initOptions, which copies the listing id from the
 * host MyCarProductDetailsActivity into the shared id field and fetches the option groups.
 * showOptions then inflates one row per item and wires each button to a confirmation dialog. A
 * confirmed action goes to consumeOption, to republishProduct, to one of five payment requests, or
 * to the edit screen. Each network call retries once against another server from Utils, and
 * onActivityResult recreates the host after a successful payment or edit.
 */
package com.tm.rentedex.myProducts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.payment.PaymentWebviewActivity;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both initOptions and the EDIT button cast getActivity() to MyCarProductDetailsActivity, so under
 * any other host, loading the options throws a ClassCastException. Nothing is kept in fragment
 * arguments or saved instance state. Each onCreateView fetches the option list from the server
 * again.
 */
public class MyCarProductOptionsFragment extends Fragment {

    /**
     * Listing id copied from the host activity in initOptions. Every later request sends it.
     * Buttons exist only after the load started by initOptions, so the id is set before any click
     * can use it.
     */
    private String id;
    /**
     * Request code shared by all five payment methods: makeVip, positionUp, paidAd, positionUpAuto
     * and makeVideoAd. onActivityResult treats a RESULT_OK under this code as a finished payment
     * and refreshes.
     */
    private final int VIP_CODE = 110;
    /**
     * Request code for EditMyCarProductActivity, started by the EDIT option. A RESULT_OK under
     * this code only recreates the host.
     */
    private final int EDIT_CODE = 120;

    /**
     * Takes no arguments because the fragment reads the listing id from its host activity in
     * initOptions, not from a Bundle.
     */
    public static MyCarProductOptionsFragment newInstance() {
        return new MyCarProductOptionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request is queued before this method returns, while getView() is still null. Volley
        // delivers the answer later on the main thread, by which time the view exists. If the view
        // was destroyed in the meantime, showOptions returns early and the error path skips
        // hideLoading and its toast.
        View view = inflater.inflate(R.layout.fragment_my_car_product_options, container, false);
        // The first attempt passes null, while a retry passes the server that just failed.
        String url = Utils.getAvailableServerUrl(null);
        initOptions(url, true);
        return view;
    }

    private void initOptions(String url, final boolean repeat) {
        // This method is re-entered from the Volley error callback, which can fire after the
        // fragment was detached. Returning here keeps the retry from calling getResources or
        // casting a null activity.
        if (!isAdded() || getActivity() == null) return;
        // Stores the host's listing id in the shared field, so every action request started later
        // from this fragment uses the id loaded here.
        id = ((MyCarProductDetailsActivity) getActivity()).getId();
        // retrieving device unique id
        String uniqueDeviceID = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Only the endpoint path comes from resources. It is appended to the server base, so a
        // retry against another server reuses the same path.
        String getCarAvailableOptions = getResources().getString(R.string.getCarAvailableOptions);
        Map<String, String> params = new HashMap<>();

        // The base is kept apart because url is reassigned to the full address below. The error
        // callback needs the bare base to hand to Utils when it retries.
        final String server_url = url;
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        url = server_url + getCarAvailableOptions;
        // These four values become the query string of the GET request. The device id is the
        // Settings.Secure.ANDROID_ID read above; the app type and version are fixed strings.
        params.put("id", id);
        params.put("devId", uniqueDeviceID);
        params.put("appType", "android");
        params.put("appVersion", "3.7.7");

        try {
            // Utils turns the map into a string that is appended straight after the endpoint path.
            // The full address is logged. Anything thrown while the request is built or queued is
            // caught at the end of the method and only printed.
            String paramsDataString = Utils.getParamsDataString(params);
            Utils.log("params: " + url + paramsDataString);

            // A GET sends no body, so everything the server needs travels in the URL. The
            // anonymous subclass only adds the authorization header.
            StringRequest request = new StringRequest(Request.Method.GET, url + paramsDataString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The body is read as a JSON array of option groups and handed to
                        // showOptions. A parse failure is only printed.
                        JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                        showOptions(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // Retries at most once. The retry asks Utils for a server, passing the
                            // one that just failed, and sets repeat to false, so a second failure
                            // hides the progress bar and shows an error toast. Without a network
                            // connection there is no retry, and the same happens at once.
                            if (Utils.isNetworkConnected() && repeat) {
                                String url = Utils.getAvailableServerUrl(server_url);
                                initOptions(url, false);
                            } else if (getView() != null) {
                                hideLoading();
                                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }

                        }
                    }) {
                // Volley asks for the headers when the request is sent, so the preferences are
                // read then and not when the request is queued. The authorization header is added
                // only when a username is saved. Its value joins token_type and access_token with
                // one space: token_type "Bearer" and access_token "abc" give "Bearer abc".
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    if (sharedPreferences.getString("username", null) != null) {
                        params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return params;
                }
            };
            // MySingleton supplies the shared queue. The listeners above run later, never during
            // this call.
            MySingleton.getInstance(getActivity()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the visible list from the server answer. Each group that has items gets one inflated
     * group view, which holds one row per item, and the group views are appended to options_layout
     * in server order. Returns without touching the screen when the view is gone.
     */
    private void showOptions(JSONArray options) {
        View view = getView();
        if (view == null) return;
        Utils.log("options: " + options);
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);
        // Lingver supplies the current app language. "en" selects the plain title, desc and text
        // fields; any other language selects the fields ending in Ru, here and in every click
        // handler built below.
        String language = Lingver.getInstance().getLanguage();
        // Loading is cleared before the empty check, so a null or empty array still hides the
        // progress bar and leaves an empty options_layout visible.
        hideLoading();
        if (options != null && options.length() != 0) {
            try {
                // One try wraps the whole loop. A JSONException, such as a group without items or
                // an item without a price, stops the loop. Groups already added stay on screen,
                // the group being built is dropped, and later groups are never built.
                for (int i = 0; i < options.length(); i++) {
                    JSONObject singleOption = options.getJSONObject(i);
                    JSONArray optionItems = singleOption.getJSONArray("items");
                    // A group whose items array is empty produces no view at all, not even its
                    // heading.
                    if (optionItems.length() != 0) {
                        // Inflated with a null parent inside an AppTheme wrapper. The group view
                        // is attached to options_layout only after all of its rows have been added
                        // to option_items_layout.
                        final View optionGroupItemLayout = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_layout_option_group, null);
                        if (language.equalsIgnoreCase("en")) {
                            TextView nameText = (TextView) optionGroupItemLayout.findViewById(R.id.option_group_name);
                            nameText.setText(singleOption.getString("title") + "");
                        } else {
                            ((TextView) optionGroupItemLayout.findViewById(R.id.option_group_name)).setText(singleOption.getString("titleRu") + "");
                        }
                        for (int j = 0; j < optionItems.length(); j++) {
                            final JSONObject optionItem = optionItems.getJSONObject(j);
                            // The option name drives the click dispatch below. It is matched
                            // case-insensitively against EDIT, REPUBLISH, VIP, POSITION_UP,
                            // PAID_AD, POSITION_UP_AUTO and VIDEO_AD.
                            final String option = optionItem.getString("option");
                            String title;
                            String description;
                            if (language.equalsIgnoreCase("en")) {
                                title = optionItem.getString("title");
                                description = optionItem.getString("desc");
                            } else {
                                title = optionItem.getString("titleRu");
                                description = optionItem.getString("descRu");
                            }
                            // Final copies are needed because the anonymous click listener created
                            // below captures them. Each row holds its own copies, so a click never
                            // sees another row's values.
                            final String desc = description;
                            final String optionTitle = title;
                            // org.json turns a JSON null into the text "null" here. A price of
                            // null therefore reaches the branch below as that string, not as a
                            // Java null.
                            String charge = optionItem.getString("price");
                            final String lang = language;
                            String code;
                            // The code is read from the group, not the item, so every row in a
                            // group shares it. A group without a code field gives null, which
                            // routes its clicks to consumeOption.
                            if (singleOption.has("code")) {
                                code = singleOption.getString("code");
                            } else {
                                code = null;
                            }
                            final String finalCode = code;
                            // Each item gets its own row, inflated through the same themed wrapper
                            // as its group.
                            final View optionItemLayout = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_layout_option, null);
                            final TextView optionTitleText = optionItemLayout.findViewById(R.id.title);
                            final TextView optionDescText = optionItemLayout.findViewById(R.id.description);
                            final TextView optionChargeText = optionItemLayout.findViewById(R.id.chargeText);
                            Button optionBtn = optionItemLayout.findViewById(R.id.option_btn);
                            optionTitleText.setText(title);
                            optionBtn.setText(title);
                            optionDescText.setText(description);
                            // When a price is present, the row shows the price, a space and the
                            // TMT string in the regular text color; price 20 becomes "20 "
                            // followed by that string. Without a price, FREE and PACKAGE get their
                            // own labels, and any other code, PAID included, leaves the charge
                            // text as the layout sets it.
                            if (!charge.equalsIgnoreCase("null")) {
                                optionChargeText.setText(charge + " " + getString(R.string.TMT));
                                optionChargeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                            } else if (finalCode != null) {
                                if (finalCode.equalsIgnoreCase("FREE")) {
                                    optionChargeText.setText(getString(R.string.free));
                                } else if (finalCode.equalsIgnoreCase("PACKAGE")) {
                                    optionChargeText.setText(getString(R.string.packageTxt));
                                }
                            }
                            // Dispatch on click. In groups coded FREE or PAID, the row's option
                            // name picks a specific action. In every other group, including
                            // PACKAGE and groups with no code, a confirmation with the row's title
                            // and description leads to consumeOption.
                            optionBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalCode != null && (finalCode.equalsIgnoreCase("FREE") || finalCode.equalsIgnoreCase("PAID"))) {
                                        if (option.equalsIgnoreCase("EDIT")) {
                                            String productDetails;
                                            try {
                                                // A row can carry a server error that blocks
                                                // editing. When hasError is true and an error object
                                                // exists, its localized text is shown and the edit
                                                // screen is not opened. If the error object lacks
                                                // the needed text field, getString throws, the
                                                // exception is only printed, and no dialog appears.
                                                if (optionItem.has("hasError") && optionItem.getBoolean("hasError") && optionItem.has("error")) {
                                                    JSONObject err = optionItem.getJSONObject("error");
                                                    String errorText;
                                                    if (lang.equalsIgnoreCase("en")) {
                                                        errorText = err.getString("text");
                                                    } else {
                                                        errorText = err.getString("textRu");
                                                    }
                                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                            R.style.AlertDialogCustom).create();
                                                    alertDialog.setTitle(getString(R.string.dialog_title_notify));
                                                    alertDialog.setMessage(errorText);
                                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okT),
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                    alertDialog.show();
                                                    return;
                                                }
                                                // The edit screen receives the id and the details
                                                // string the host holds. Its RESULT_OK comes back
                                                // under EDIT_CODE and recreates the host.
                                                productDetails = ((MyCarProductDetailsActivity) getActivity()).getProductDetails();
                                                Intent intent = new Intent(getContext(), EditMyCarProductActivity.class);
                                                intent.putExtra("id", id);
                                                intent.putExtra("productDetails", productDetails);
                                                startActivityForResult(intent, EDIT_CODE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (option.equalsIgnoreCase("REPUBLISH")) {
                                            // REPUBLISH asks for confirmation first. Cancel only
                                            // dismisses the dialog.
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                    R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.approve));
                                            alertDialog.setMessage(getString(R.string.approve_republish_message));
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Passes null for a fresh server choice and repeat
                                                            // true, so the republish may be retried once.
                                                            republishProduct(Utils.getAvailableServerUrl(null), true);
                                                        }
                                                    });
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            alertDialog.show();
                                        } else if (option.equalsIgnoreCase("VIP")) {
                                            // VIP and the POSITION_UP, PAID_AD, POSITION_UP_AUTO
                                            // and VIDEO_AD branches below share one pattern. A
                                            // confirmation dialog's OK starts the matching payment
                                            // request, with the online_payment string as the
                                            // payment screen title, a fresh server from Utils and
                                            // one retry allowed.
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                    R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.approve));
                                            alertDialog.setMessage(getString(R.string.approve_make_vip_message));
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                                    (dialog, which) -> makeVip(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                    (dialog, which) -> dialog.dismiss());
                                            alertDialog.show();
                                        } else if (option.equalsIgnoreCase("POSITION_UP")) {
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                    R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.approve));
                                            alertDialog.setMessage(getString(R.string.approve_position_up));
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                                    (dialog, which) -> positionUp(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                    (dialog, which) -> dialog.dismiss());
                                            alertDialog.show();
                                        } else if (option.equalsIgnoreCase("PAID_AD")) {
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                    R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.approve));
                                            alertDialog.setMessage(getString(R.string.approve_paidAd));
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                                    (dialog, which) -> paidAd(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                    (dialog, which) -> dialog.dismiss());
                                            alertDialog.show();
                                        } else if (option.equalsIgnoreCase("POSITION_UP_AUTO")) {
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                    R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.approve));
                                            alertDialog.setMessage(getString(R.string.approve_positionAutoAd));
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                                    (dialog, which) -> positionUpAuto(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                    (dialog, which) -> dialog.dismiss());
                                            alertDialog.show();
                                        } else if (option.equalsIgnoreCase("VIDEO_AD")) {
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                    R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.approve));
                                            alertDialog.setMessage(getString(R.string.approve_videoAd));
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                                    (dialog, which) -> makeVideoAd(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                    (dialog, which) -> dialog.dismiss());
                                            alertDialog.show();
                                        } else {
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(),
                                                    R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.approve));
                                            alertDialog.setMessage(desc);
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) -> {

                                            });
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                    (dialog, which) -> dialog.dismiss());
                                            alertDialog.show();
                                        }
                                    } else {
                                        // Shows the row's own title and description, so the user
                                        // sees what the option does before OK sends the option
                                        // name to consumeOption.
                                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).create();
                                        alertDialog.setTitle(optionTitle);
                                        alertDialog.setMessage(desc);
                                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Starts with a fresh server choice and one retry
                                                        // allowed. The option name captured for this row is
                                                        // the one sent.
                                                        consumeOption(Utils.getAvailableServerUrl(null), true, option);
                                                    }
                                                });
                                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        alertDialog.show();
                                    }
                                }
                            });
                            // The last row of each group hides its divider, so dividers appear
                            // only between rows. A group with a single item shows none.
                            if (j == optionItems.length() - 1) {
                                optionItemLayout.findViewById(R.id.divider).setVisibility(View.GONE);
                            }
                            ((LinearLayout) optionGroupItemLayout.findViewById(R.id.option_items_layout)).addView(optionItemLayout);
                        }
                        optionsLayout.addView(optionGroupItemLayout);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to apply an option to the listing with a GET carrying productType, id and
     * option, then reports the result in a dialog. Every call, retries included, shows a new
     * progress dialog, and both listeners dismiss it before doing anything else.
     */
    private void consumeOption(final String url, final boolean repeat, final String option) {
        Utils.log("consume clicked");
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setMessage(getString(R.string.waiting_save_messsage));
        progressDialog.show();

        final String server_url = url;
        // As in initOptions, the base and the endpoint path are kept apart, so the error path can
        // retry the same path on another server.
        String url2 = server_url + getString(R.string.consumeOptionUrl);
        Map<String, String> params = new HashMap<>();
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        try {
            // The product type is fixed for car listings. The id is the field set from the host in
            // initOptions.
            params.put("productType", "CAR_PRODUCT");
            params.put("id", id);
            params.put("option", option);
            String paramsDataString = Utils.getParamsDataString(params);
            StringRequest getCategoriesReq = new StringRequest(Request.Method.GET, (url2 + paramsDataString), response -> {
                try {
                    // Dismissed before parsing, so the dialog closes even when the body is not
                    // valid JSON.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    JSONObject jsonResponse = Utils.getJsonFromString(response);
                    Utils.log("response option: " + option + " " + response);
                    String message = getString(R.string.error_title);
                    boolean status = false;
                    // Success needs status true and an infoText, which becomes the message. Status
                    // true without infoText counts as a failure. On failure, the server's error
                    // text is shown when present, otherwise the generic error title.
                    if (jsonResponse.has("status") && jsonResponse.getBoolean("status") && jsonResponse.has("infoText")) {
                        message = jsonResponse.getString("infoText");
                        status = true;
                    } else {
                        if (jsonResponse.has("error")) {
                            message = jsonResponse.getString("error");
                        }
                    }
                    // Captured in a final copy because status is reassigned above, and the
                    // anonymous OK listener can only read effectively final locals.
                    final boolean finalStatus = status;
                    new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(getResources().getString(R.string.dialog_title_info))
                            .setMessage(message)
                            .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only a success refreshes: tapping OK saves the
                                    // refreshCarProducts flag and recreates the host, which
                                    // rebuilds this fragment and loads its options again. Closing
                                    // the dialog any other way, such as with Back, skips both.
                                    if (finalStatus) {
                                        sharedPreferences.edit().putBoolean("refreshCarProducts", true).apply();
                                        getActivity().recreate();
                                    }
                                }
                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // An auth failure clears the saved tokens through Utils before the retry decision
                // below is made.
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens(getActivity());
                }
                error.printStackTrace();
                // The retry also requires the fragment to still be attached. No network or a failed
                // retry ends in a short error toast, and a detached fragment shows nothing.
                if (Utils.isNetworkConnected() && isAdded()) {
                    if (repeat) {
                        // The retry keeps the same option and passes repeat false, so a second
                        // failure ends in the toast.
                        consumeOption(Utils.getAvailableServerUrl(server_url), false, option);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_SHORT).show();
                    }
                } else if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_SHORT).show();
                }
            }
            ) {
                // Same header rule as initOptions: the header is added only when a username is
                // saved, built from token_type and access_token.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    if (sharedPreferences.getString("username", null) != null) {
                        params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return params;
                }
            };
            MySingleton.getInstance(getActivity()).addToRequestQueue(getCategoriesReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Republishes the listing with a POST whose form body holds only the id. It reads status and
     * the localized text fields from the answer. A success saves the refresh flag but does not
     * recreate the host.
     */
    private void republishProduct(String url, boolean repeat) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String serverUrl = url;
        String publishUrl = serverUrl + getString(R.string.republishCarProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, publishUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = Utils.getJsonFromString(response);
                    Utils.log("response republish: " + jsonResponse);
                    if (pb != null && pb.isShowing()) {
                        pb.dismiss();
                    }
                    // A body without status counts as an error. Status false shows the server's
                    // localized text, falling back to not_updated_message.
                    if (!jsonResponse.has("status")) {
                        Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    } else {
                        if (jsonResponse.getBoolean("status")) {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                            // The refresh flag is saved right away, before the dialog appears, and
                            // the host is not recreated here.
                            sharedPreferences.edit().putBoolean("refreshCarProducts", true).apply();
                            new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(getResources().getString(R.string.dialog_title_info))
                                    .setMessage(getResources().getString(R.string.product_republished))
                                    .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        } else {
                            // Example: in English, {"status":false,"text":"X"} shows X. If only
                            // textRu is present, English users see not_updated_message.
                            String message = getString(R.string.not_updated_message);
                            String language = Lingver.getInstance().getLanguage();
                            if (language.equalsIgnoreCase("en")) {
                                if (jsonResponse.has("text")) {
                                    message = (jsonResponse.getString("text"));
                                }
                            } else {
                                if (jsonResponse.has("textRu")) {
                                    message = (jsonResponse.getString("textRu"));
                                }
                            }
                            new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(getResources().getString(R.string.dialog_title_info))
                                    .setMessage(message)
                                    .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    // Covers a body that is not JSON and a status that is not a boolean. In both
                    // cases the user gets the generic error toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, no-connection and timeout failures use the no-internet message.
                        // An auth failure keeps the generic title and also clears the saved
                        // tokens. Any other error keeps the generic title.
                        String message = getString(R.string.error_title);
                        if (error instanceof AuthFailureError) {
                            Utils.clearUserTokens(getActivity());
                        } else if (error instanceof NetworkError) {
                            message = getString(R.string.no_internet_connection_message);
                        } else if (error instanceof NoConnectionError) {
                            message = getString(R.string.no_internet_connection_message);
                        } else if (error instanceof TimeoutError) {
                            message = getString(R.string.no_internet_connection_message);
                        }
                        if (pb != null && pb.isShowing()) {
                            pb.dismiss();
                        }
                        // At most one retry. The first failure while connected repeats the POST on
                        // the server Utils returns, with repeat false; a second failure, or no
                        // connection, ends with a toast.
                        if (repeat) {
                            if (Utils.isNetworkConnected()) {
                                String url = Utils.getAvailableServerUrl(serverUrl);
                                republishProduct(url, false);
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                }) {
            // Volley sends these as the form-encoded POST body. The id field is read when the
            // request is sent.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }

            // Stricter than the GET requests: the header is added only when username, access_token
            // and token_type are all saved. Its value is token_type, a space and access_token.
            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") &&
                        sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Starts a VIP payment by POSTing the id. On status true it opens PaymentWebviewActivity with
     * the returned redirectUrl and the given title, under VIP_CODE. The title is passed unchanged
     * through the retry, so the payment screen keeps its caption.
     */
    private void makeVip(String title, String url, boolean repeat) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String serverUrl = url;
        String vipUrl = serverUrl + getString(R.string.makeVipCarProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, vipUrl, response -> {
            try {
                JSONObject jsonResponse = Utils.getJsonFromString(response);
                Utils.log("response makeVip: " + jsonResponse);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (!jsonResponse.has("status")) {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                } else {
                    if (jsonResponse.getBoolean("status")) {
                        // A success without redirectUrl throws here and ends in the generic error
                        // toast instead of opening the payment screen.
                        String redirectUrl = jsonResponse.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        // The payment outcome arrives in onActivityResult, where only RESULT_OK
                        // triggers the refresh.
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String message = getString(R.string.not_updated_message);
                        String language = Lingver.getInstance().getLanguage();
                        if (language.equalsIgnoreCase("en")) {
                            if (jsonResponse.has("text")) {
                                message = (jsonResponse.getString("text"));
                            }
                        } else {
                            if (jsonResponse.has("textRu")) {
                                message = (jsonResponse.getString("textRu"));
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(message)
                                .setPositiveButton(getResources().getString(R.string.okT), (dialog, which) -> {

                                })
                                .show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        },
                error -> {
                    // Same message mapping and single retry as republishProduct, except that an
                    // auth failure does not clear the tokens here.
                    String message = getString(R.string.error_title);
                    if (error instanceof NetworkError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof NoConnectionError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof TimeoutError) {
                        message = getString(R.string.no_internet_connection_message);
                    }
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    if (repeat) {
                        if (Utils.isNetworkConnected()) {
                            makeVip(title, Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") &&
                        sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same flow as makeVip against the position-up endpoint. It shares VIP_CODE, so
     * onActivityResult handles this payment the same way.
     */
    private void positionUp(String title, String url, boolean repeat) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String serverUrl = url;
        String vipUrl = serverUrl + getString(R.string.positionUpCarProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, vipUrl, response -> {
            try {
                JSONObject jsonResponse = Utils.getJsonFromString(response);
                Utils.log("response position up: " + jsonResponse);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (!jsonResponse.has("status")) {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                } else {
                    if (jsonResponse.getBoolean("status")) {
                        String redirectUrl = jsonResponse.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String message = getString(R.string.not_updated_message);
                        String language = Lingver.getInstance().getLanguage();
                        if (language.equalsIgnoreCase("en")) {
                            if (jsonResponse.has("text")) {
                                message = (jsonResponse.getString("text"));
                            }
                        } else {
                            if (jsonResponse.has("textRu")) {
                                message = (jsonResponse.getString("textRu"));
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(message)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        },
                error -> {
                    String message = getString(R.string.error_title);
                    // Only NetworkError and TimeoutError are tested. Volley's NoConnectionError
                    // extends NetworkError, so a missing connection still gets the no-internet
                    // message.
                    if (error instanceof NetworkError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof TimeoutError) {
                        message = getString(R.string.no_internet_connection_message);
                    }
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    if (repeat) {
                        if (Utils.isNetworkConnected()) {
                            positionUp(title, Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") &&
                        sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same flow as makeVip against the paid-ad endpoint. Its payment result also returns under
     * VIP_CODE.
     */
    private void paidAd(String title, String url, boolean repeat) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String serverUrl = url;
        String vipUrl = serverUrl + getString(R.string.paidAdCarProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, vipUrl, response -> {
            try {
                JSONObject jsonResponse = Utils.getJsonFromString(response);
                Utils.log("response paid ad: " + jsonResponse);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (!jsonResponse.has("status")) {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                } else {
                    if (jsonResponse.getBoolean("status")) {
                        String redirectUrl = jsonResponse.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String message = getString(R.string.not_updated_message);
                        String language = Lingver.getInstance().getLanguage();
                        if (language.equalsIgnoreCase("en")) {
                            if (jsonResponse.has("text")) {
                                message = (jsonResponse.getString("text"));
                            }
                        } else {
                            if (jsonResponse.has("textRu")) {
                                message = (jsonResponse.getString("textRu"));
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(message)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        },
                error -> {
                    String message = getString(R.string.error_title);
                    if (error instanceof NetworkError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof NoConnectionError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof TimeoutError) {
                        message = getString(R.string.no_internet_connection_message);
                    }
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    if (repeat) {
                        if (Utils.isNetworkConnected()) {
                            paidAd(title, Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") &&
                        sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same flow as makeVip against the automatic position-up endpoint. Its payment result also
     * comes back under VIP_CODE.
     */
    private void positionUpAuto(String title, String url, boolean repeat) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String serverUrl = url;
        String vipUrl = serverUrl + getString(R.string.positionUpAutoCarUrl);

        StringRequest request = new StringRequest(Request.Method.POST, vipUrl, response -> {
            try {
                JSONObject jsonResponse = Utils.getJsonFromString(response);
                Utils.log("response position auto car: " + jsonResponse);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (!jsonResponse.has("status")) {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                } else {
                    if (jsonResponse.getBoolean("status")) {
                        String redirectUrl = jsonResponse.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String message = getString(R.string.not_updated_message);
                        String language = Lingver.getInstance().getLanguage();
                        if (language.equalsIgnoreCase("en")) {
                            if (jsonResponse.has("text")) {
                                message = (jsonResponse.getString("text"));
                            }
                        } else {
                            if (jsonResponse.has("textRu")) {
                                message = (jsonResponse.getString("textRu"));
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(message)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        },
                error -> {
                    String message = getString(R.string.error_title);
                    // As in positionUp, a NoConnectionError matches the NetworkError test and gets
                    // the no-internet message.
                    if (error instanceof NetworkError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof TimeoutError) {
                        message = getString(R.string.no_internet_connection_message);
                    }
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    if (repeat) {
                        if (Utils.isNetworkConnected()) {
                            positionUpAuto(title, Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") &&
                        sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same flow as makeVip against the video ad endpoint, sharing VIP_CODE and the single retry on
     * failure.
     */
    private void makeVideoAd(final String title, String url, boolean repeat) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String serverUrl = url;
        String vipUrl = serverUrl + getString(R.string.videoUploadAdCarUrl);

        StringRequest request = new StringRequest(Request.Method.POST, vipUrl, response -> {
            try {
                JSONObject jsonResponse = Utils.getJsonFromString(response);
                Utils.log("response videoUploadAd car: " + jsonResponse);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (!jsonResponse.has("status")) {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                } else {
                    if (jsonResponse.getBoolean("status")) {
                        String redirectUrl = jsonResponse.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String message = getString(R.string.not_updated_message);
                        String language = Lingver.getInstance().getLanguage();
                        if (language.equalsIgnoreCase("en")) {
                            if (jsonResponse.has("text")) {
                                message = (jsonResponse.getString("text"));
                            }
                        } else {
                            if (jsonResponse.has("textRu")) {
                                message = (jsonResponse.getString("textRu"));
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(message)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        },
                error -> {
                    String message = getString(R.string.error_title);
                    if (error instanceof NetworkError) {
                        message = getString(R.string.no_internet_connection_message);
                    } else if (error instanceof TimeoutError) {
                        message = getString(R.string.no_internet_connection_message);
                    }
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    if (repeat) {
                        if (Utils.isNetworkConnected()) {
                            makeVideoAd(title, Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") &&
                        sharedPreferences.contains("token_type")) {
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                }
                return headers;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Swaps the progress bar for the options list. getView() must not be null here: showOptions
     * checks it before calling, and the initOptions error path checks it too.
     */
    private void hideLoading() {
        View view = getView();
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);
        ProgressBar progressBar = view.findViewById(R.id.my_car_product_options_progress_bar);
        optionsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A completed payment from any of the five payment methods saves the refresh flag and
        // recreates the host, which rebuilds this fragment and fetches the options again. A
        // cancelled payment changes nothing.
        if (requestCode == VIP_CODE && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                sharedPreferences.edit().putBoolean("refreshCarProducts", true).apply();
                getActivity().recreate();
            }
        }
        // A saved edit only recreates the host. Unlike the payment case, it does not set the
        // refresh flag.
        if (requestCode == EDIT_CODE && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().recreate();
            }
        }
    }
}
