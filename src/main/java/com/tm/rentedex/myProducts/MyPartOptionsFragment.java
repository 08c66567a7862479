/*
 * Loads the list of actions the server offers for one part listing, draws them as titled groups of
 * rows, and runs the chosen action when a row's button is tapped. The listing id is read from the
 * host activity in initOptions and stored in the id field. Every later request reads that field,
 * so the list must have loaded before any action can be sent. Tapping a row either opens the
 * editor, shows a confirm dialog that POSTs to a dedicated endpoint, or sends a generic consume
 * request. The paid endpoints answer with a redirectUrl that is opened in PaymentWebviewActivity.
 * onActivityResult then recreates the host activity so it reloads, and each network call retries
 * once against another server URL.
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
 * Must be hosted by MyPartDetailsActivity. The fragment casts getActivity() to that class to read
 * both the listing id and the product details, and any other host throws ClassCastException.
 */
public class MyPartOptionsFragment extends Fragment {

    /**
     * Listing id copied from the host activity each time initOptions passes its guard. It stays
     * null until then, and it is the value sent as "id" by every request and passed to the edit
     * screen.
     */
    private String id;
    /**
     * Request codes that onActivityResult uses to tell results apart. VIP_CODE is used by all five
     * payment flows, not only VIP, and EDIT_CODE is used only by the EDIT option.
     */
    private final int VIP_CODE = 111, EDIT_CODE = 121;

    /**
     * Takes no arguments because all input comes from the host activity at load time.
     */
    public static MyPartOptionsFragment newInstance() {
        return new MyPartOptionsFragment();
    }

    /**
     * Public no-argument constructor that the fragment framework needs to re-create this fragment
     * after a configuration change.
     */
    public MyPartOptionsFragment() {

    }

    /**
     * The response arrives asynchronously, after this method has returned. The callbacks find
     * their views through getView(), which works only once the inflated root has been returned
     * here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_car_product_options, container, false);
        // A null argument asks Utils.getAvailableServerUrl for a first server. isRetry is true, so
        // a single failure may still be retried on another server.
        initOptions(Utils.getAvailableServerUrl(null), true);
        return rootView;
    }

    /**
     * Builds a GET URL of server, resource path and query string, then queues it. On success the
     * parsed array goes to showOptions. On failure the error handler may call this method again
     * once with isRetry set to false.
     */
    private void initOptions(String url, boolean isRetry) {
        // Retry calls come from a Volley callback and may land after the fragment was detached.
        // Without this guard, the getActivity() cast and getResources() below would fail.
        if (!this.isAdded() || getActivity() == null) {
            return;
        }
        // The bare server URL is kept because url gets the path appended below. The retry has to
        // hand the server alone to Utils.getAvailableServerUrl, not the full endpoint.
        final String pureServerUrl = url;
        // Read fresh on every call, so a retry sends the same listing id as the first attempt.
        id = ((MyPartDetailsActivity) getActivity()).getId();

        // The device's ANDROID_ID is sent as devId with the query.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),  Settings.Secure.ANDROID_ID);
        // Captured here so the anonymous getHeaders below can read the stored login tokens when
        // Volley sends the request.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        String optionUrl = getResources().getString(R.string.getPartAvailableOptions);
        HashMap<String, String> parameters = new HashMap<>();
        // With server "S" and resource path "P", url becomes "SP", and the encoded query from
        // Utils.getParamsDataString is appended to that when the request is built.
        url += optionUrl;

        parameters.put("id", id);
        parameters.put("devId", deviceId);
        parameters.put("appType", "android");
        // The platform and a fixed app version string are sent with every options query.
        parameters.put("appVersion", "3.7.7");

        // Any exception while building the query or the request is only printed. Nothing is queued
        // in that case, and the progress bar stays on screen.
        try {
            String paramData = Utils.getParamsDataString(parameters);
            Utils.log("params: " + url + paramData);
            // Volley calls the listener and error listener on the main thread, so they may touch
            // views directly.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + paramData, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // If the body does not parse as a JSON array, the exception is printed and
                        // showOptions is skipped. The progress bar then stays visible, because
                        // hideLoading runs only from showOptions or the error path.
                        JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                        showOptions(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Retries at most once. The second call passes isRetry=false and asks for a
                    // server other than the one that failed. With no network, or after the second
                    // failure, the spinner is hidden and an error toast is shown.
                    if (Utils.isNetworkConnected() && isRetry) {
                        initOptions(Utils.getAvailableServerUrl(pureServerUrl), false);
                    } else if (getView() != null) {
                        hideLoading();
                        Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }
            }) {
                // Volley calls this while sending. The authorization header is added only when a
                // username is stored, and its value is token_type, a space, then access_token. For
                // example, "Bearer" and "abc" give "Bearer abc".
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    if (sharedPreferences.getString("username", null) != null) {
                        params.put("authorization", (sharedPreferences.getString("token_type", "") + " "
                                + sharedPreferences.getString("access_token", "")));
                    }
                    return params;
                }
            };
            // Adds the request to the app-wide queue held by MySingleton. The method returns at
            // once, and the result comes back through the listeners above.
            MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills options_layout with one inflated group view per non-empty group. Each group holds one
     * row per item. Localized text is picked once from the current Lingver language.
     */
    private void showOptions(JSONArray jsonArray) {
       final View rootView = getView();
        // The response may arrive after the view was destroyed. In that case there is nothing to
        // fill, and the method returns.
        if (rootView == null) {
            return;
        }
        // Runs before the empty check, so an empty or null list still swaps the progress bar for
        // the (empty) options layout.
        hideLoading();

        Utils.log("options: " + jsonArray);
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        // New groups are appended to this container; nothing here removes existing children first.
        LinearLayout optionsLayout = rootView.findViewById(R.id.options_layout);
        // "en", in any letter case, selects the title, desc and text keys. Every other language
        // selects the titleRu, descRu and textRu keys.
        String lang = Lingver.getInstance().getLanguage();

        try {
            // Each element is a group object holding an "items" array, title keys and an optional
            // "code". A missing key throws and is caught at the end of this method.
            for (int i=0; i<jsonArray.length(); i++) {
                final JSONObject jsonGroupObject = jsonArray.getJSONObject(i);
                // A group whose items array is empty is skipped, so no header without rows is
                // drawn.
                JSONArray jsonItemArray = jsonGroupObject.getJSONArray("items");
                if (jsonItemArray.length() == 0) {
                    continue;
                }
                // The ContextThemeWrapper gives the inflated views the app theme. With a null
                // parent, the view is attached only by the addView call after its rows are filled.
                View optionItem = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_layout_option_group, null);
                if (lang.equalsIgnoreCase("en")) {
                    ((TextView)optionItem.findViewById(R.id.option_group_name)).setText(jsonGroupObject.getString("title"));
                } else {
                    ((TextView)optionItem.findViewById(R.id.option_group_name)).setText(jsonGroupObject.getString("titleRu"));
                }

                // Builds one row per item and adds it to this group's own items layout. The group
                // view is added to the screen only after the loop ends.
                for (int j=0; j<jsonItemArray.length(); j++) {
                    final JSONObject jsonItemObject = jsonItemArray.getJSONObject(j);
                    // The option key decides which action runs on tap, and it is also the value
                    // sent to consumeOption. Matching is case-insensitive.
                    final String option = jsonItemObject.getString("option");

                    String title, description;

                    // Same language rule as the group header: "en" reads title and desc, any other
                    // language reads titleRu and descRu.
                    if (lang.equalsIgnoreCase("en")) {
                        title = jsonItemObject.getString("title");
                        description = jsonItemObject.getString("desc");
                    } else {
                        title = jsonItemObject.getString("titleRu");
                        description = jsonItemObject.getString("descRu");
                    }

                    // Read as a string on purpose. On Android, getString returns the text "null"
                    // for a JSON null, which the charge-label check below tests for.
                    final String price = jsonItemObject.getString("price");
                    // The code comes from the group object, not the item, so all rows in a group
                    // share one code. A group without "code" gives null.
                    final String code;
                    if (jsonGroupObject.has("code")) {
                        code = jsonGroupObject.getString("code");
                    } else {
                        code = null;
                    }
                    // Final copies captured by the click listener below. Each loop pass creates
                    // its own set, so every button keeps its own item's values.
                    final String finalTitle = title;
                    final String finalDescription = description;
                    final String finalCode = code;
                    final String finalLang = lang;

                    // Row view for a single option, inflated with the same themed context as the
                    // group header.
                    View itemLayout = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_layout_option, null);
                    TextView titleTextView = itemLayout.findViewById(R.id.title);
                    TextView descriptionTextView = itemLayout.findViewById(R.id.description);
                    TextView chargeTextView = itemLayout.findViewById(R.id.chargeText);

                    Button optionButton = itemLayout.findViewById(R.id.option_btn);

                    // The item title is used both for the row heading and for the button label.
                    titleTextView.setText(title);
                    optionButton.setText(title);

                    descriptionTextView.setText(description);

                    // Charge label rules: a real price shows as price plus the currency string in
                    // textColor, so "25" becomes "25 " followed by the TMT string. With a "null"
                    // price, code FREE shows the free string and PACKAGE shows the package string.
                    // Any other case keeps the layout's own text.
                    if (!price.equalsIgnoreCase("null")) {
                        chargeTextView.setText(price + " " + getString(R.string.TMT));
                        chargeTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                    } else if (code != null) {
                        if (code.equalsIgnoreCase("FREE")) {
                            chargeTextView.setText(getString(R.string.free));
                        } else if (code.equalsIgnoreCase("PACKAGE")) {
                            chargeTextView.setText(getString(R.string.packageTxt));
                        }
                    }


                    // Dispatch happens at tap time. Groups coded FREE or PAID run the
                    // option-specific action. Any other code, or no code, gets a confirm dialog
                    // that sends the option through consumeOption.
                    optionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The null check comes first so that a group without a code falls to
                            // the consume dialog instead of throwing on equalsIgnoreCase.
                            if (finalCode != null && (finalCode.equalsIgnoreCase("FREE") || finalCode.equalsIgnoreCase("PAID"))) {
                                // EDIT opens the editor unless the item carries hasError true
                                // together with an error object. In that case the localized error
                                // text is shown instead.
                                if (option.equalsIgnoreCase("EDIT")) {
                                    try {

                                        // All three checks must pass. If hasError is true but the
                                        // error object is missing, the editor still opens.
                                        if (jsonItemObject.has("hasError") && jsonItemObject.getBoolean("hasError") && jsonItemObject.has("error")) {
                                            JSONObject errorObject = jsonItemObject.getJSONObject("error");
                                            String text;
                                            if (finalLang.equalsIgnoreCase("en")) {
                                                text = errorObject.getString("text");
                                            } else {
                                                text = errorObject.getString("textRu");
                                            }

                                            // Notice dialog whose only button closes it. No
                                            // request is sent and the editor is not opened.
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();

                                            alertDialog.setTitle(getString(R.string.dialog_title_notify));
                                            alertDialog.setMessage(text);
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okT),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();

                                                        }
                                                    });
                                            alertDialog.show();

                                        } else {
                                            // The host activity's product details string and the
                                            // listing id go to EditMyPartActivity. A RESULT_OK
                                            // answer under EDIT_CODE recreates the host activity
                                            // in onActivityResult.
                                            String productDetails = ((MyPartDetailsActivity) getActivity()).getProductDetails();
                                            Intent intent = new Intent(getContext(), EditMyPartActivity.class);
                                            intent.putExtra("id", id);
                                            intent.putExtra("productDetails", productDetails);
                                            // Started from the fragment, so the result is
                                            // delivered to this fragment's onActivityResult with
                                            // EDIT_CODE.
                                            startActivityForResult(intent, EDIT_CODE);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (option.equalsIgnoreCase("REPUBLISH")) {
                                    // REPUBLISH asks for confirmation, then calls republishProduct
                                    // with the first server and one retry allowed. It goes to
                                    // PaymentWebviewActivity in no case.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_republish_message));
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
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
                                    // VIP, POSITION_UP, PAID_AD, POSITION_UP_AUTO and VIDEO_AD all
                                    // follow this shape: a confirm dialog whose OK starts the
                                    // matching payment request. Each passes the online_payment
                                    // string, which later becomes the payment screen's title
                                    // extra.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_make_vip_message));
                                    // The first argument is the payment screen title, not a URL.
                                    // The second is the starting server, chosen by a null
                                    // argument.
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                            (dialog, which) -> makeVip(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));

                                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                            (dialog, which) -> dialog.dismiss());

                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("POSITION_UP")) {
                                    // Confirmed position-up payment, sent through positionUp with
                                    // the same title and server arguments as VIP.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_position_up));
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                            (dialog, which) -> positionUp(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));

                                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                            (dialog, which) -> dialog.dismiss());

                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("PAID_AD")) {
                                    // Confirmed paid-ad payment, sent through paidAd.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_paidAd));
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                            (dialog, which) -> paidAd(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));

                                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                            (dialog, which) -> dialog.dismiss());

                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("POSITION_UP_AUTO")) {
                                    // Confirmed automatic position-up payment, sent through
                                    // positionUpAuto.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_positionAutoAd));
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                            (dialog, which) -> positionUpAuto(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));

                                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                            (dialog, which) -> dialog.dismiss());

                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("VIDEO_AD")) {
                                    // Confirmed video-ad payment, sent through makeVideoAd.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_videoAd));
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                            (dialog, which) -> makeVideoAd(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));

                                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                                            (dialog, which) -> dialog.dismiss());

                                    alertDialog.show();
                                } else {
                                    // Any other option under a FREE or PAID group only shows its
                                    // description. Neither button starts a request.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(finalDescription);
                                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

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
                            } else {
                                // For groups that are not FREE or PAID, the item's own title and
                                // description form the confirmation. OK sends the option key
                                // through consumeOption.
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).create();
                                alertDialog.setTitle(finalTitle);
                                alertDialog.setMessage(finalDescription);

                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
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
                    // The last row of each group hides its divider. For a group of three items,
                    // only the row at j == 2 loses it.
                    if (j == (jsonItemArray.length() - 1)) {
                        itemLayout.findViewById(R.id.divider).setVisibility(View.GONE);
                    }
                    // The row goes into this group's items layout, not directly into
                    // options_layout.
                    LinearLayout itemsLayout = optionItem.findViewById(R.id.option_items_layout);
                    itemsLayout.addView(itemLayout);
                }

                // Added only after all its rows are built. A failure inside the item loop
                // therefore leaves this group off the screen.
                optionsLayout.addView(optionItem);
            }
        } catch (Exception e) {
            // A JSON error in any group stops the whole build. Groups added before it stay
            // visible, and later groups are never drawn.
            e.printStackTrace();
        }
    }

    /**
     * POSTs the listing id to the automatic position-up endpoint. This is the same flow as
     * makeVip, positionUp, paidAd and makeVideoAd: the success branch opens the payment page, a
     * false status shows the server's text, and a network error retries once on another server.
     */
    private void positionUpAuto(final String url, String server, boolean isRetry) {

        // A new blocking progress dialog is created on each call, including the retry. Both
        // response paths dismiss it only if it is still showing.
        ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);

        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();

        // Endpoint is the chosen server followed by the path stored in string resources.
        String url_publish = server + getString(R.string.positionUpAutoPartUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_publish, response -> {
            JSONObject response_object;
            try {
                // The dialog is dismissed only after a successful parse. A body that fails to
                // parse goes straight to the catch below, which shows the generic error toast.
                response_object = Utils.getJsonFromString(response);
                Utils.log("response position auto part: " + response_object);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                // Three outcomes. A true status opens the payment page. A false status shows the
                // server's localized text. No status at all shows the generic error toast.
                if (response_object.has("status")) {

                    if (response_object.getBoolean("status")) {
                        // The server's redirectUrl becomes the page loaded by
                        // PaymentWebviewActivity. A true status without redirectUrl throws and
                        // lands in the catch's error toast.
                        String checkoutId = response_object.getString("redirectUrl");

                        // Started under VIP_CODE, so a RESULT_OK from the payment screen flags
                        // refreshCarParts and recreates the host activity.
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", checkoutId);
                        intent.putExtra("title", url);
                        startActivityForResult(intent, VIP_CODE);

                    } else {
                        // Starts from a built-in fallback message. It is replaced only when the
                        // key for the current language exists, so an English user with only textRu
                        // present still sees the fallback.
                        String status_text = getString(R.string.not_updated_message);

                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (response_object.has("text")) {
                                status_text = response_object.getString("text");
                            }
                        } else {
                            if (response_object.has("textRu")) {
                                status_text = response_object.getString("textRu");
                            }
                        }

                        // An information dialog whose OK button only closes it. No state changes
                        // on a refused action.
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(status_text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();


                    }

                } else {
                    // The response had no status key at all.
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                // Covers parse failures and missing or mistyped keys in the response.
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }


        }, error -> {
            // NetworkError and TimeoutError pick the no-internet message, and all other errors
            // keep the generic title. In Volley, NoConnectionError is a subclass of NetworkError,
            // so it takes the first branch.
            String error_message;
            error_message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                error_message = getString(R.string.no_internet_connection_message);
            }

            // Dismissed before any retry, because the retried call opens its own progress dialog.
            if (pb.isShowing()) {
                pb.dismiss();
            }



            // A first failure with a live network repeats the call once, passing the failed server
            // to Utils.getAvailableServerUrl and isRetry false. A first failure without network,
            // or any second failure, shows the chosen message instead.
            if (isRetry) {
                if (Utils.isNetworkConnected()) {
                    positionUpAuto(url, Utils.getAvailableServerUrl(server), false);
                }

                else {
                    Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
                }
            }


            else {
                Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
            }

        }) {

            // Sent as a form-encoded POST body. The listing id is the only field.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);


                return params;
            }

            // Unlike initOptions, this adds the header only when username, access_token and
            // token_type are all stored. The header value uses the same "token_type access_token"
            // form.
            @Override
            public Map getHeaders() {
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // The preferences are read when Volley builds the request, so tokens changed after
                // the tap are still picked up.
                if (sharedPreferences.contains("username")
                        && sharedPreferences.contains("access_token")
                        && sharedPreferences.contains("token_type")) {

                    params.put("authorization", (sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", "")));
                }


                return params;
            }
        };
        // Queued on the shared Volley queue; the method returns while the dialog stays up.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Video-ad payment request. It follows the same steps as positionUpAuto, differing only in the
     * endpoint resource and the log label.
     */
    private void makeVideoAd(final String url, String server, boolean isRetry) {

        ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);

        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();

        // Only the endpoint path differs from the other payment flows.
        String url_publish = server + getString(R.string.videoUploadAdPartUrl);

        // On a true status, the redirectUrl opens in PaymentWebviewActivity under VIP_CODE, the
        // same as the other payment flows.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_publish, response -> {
            JSONObject response_object;
            try {
                response_object = Utils.getJsonFromString(response);
                Utils.log("response videoUploadAd part: " + response_object);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (response_object.has("status")) {

                    if (response_object.getBoolean("status")) {
                        String checkoutId = response_object.getString("redirectUrl");

                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", checkoutId);
                        intent.putExtra("title", url);
                        startActivityForResult(intent, VIP_CODE);

                    } else {
                        String status_text = getString(R.string.not_updated_message);

                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (response_object.has("text")) {
                                status_text = response_object.getString("text");
                            }
                        } else {
                            if (response_object.has("textRu")) {
                                status_text = response_object.getString("textRu");
                            }
                        }

                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(status_text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();


                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }


        }, error -> {
            String error_message;
            error_message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                error_message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) {
                pb.dismiss();
            }



            // Same single retry as the other payment flows: the second call gets isRetry false, so
            // it cannot recurse further.
            if (isRetry) {
                if (Utils.isNetworkConnected()) {
                    makeVideoAd(url, Utils.getAvailableServerUrl(server), false);
                }

                else {
                    Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
                }
            }


            else {
                Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
            }

        }) {

            // The POST body carries only the listing id.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);


                return params;
            }

            // Auth header is added only when all three stored keys are present.
            @Override
            public Map getHeaders() {
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username")
                        && sharedPreferences.contains("access_token")
                        && sharedPreferences.contains("token_type")) {

                    params.put("authorization", (sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", "")));
                }


                return params;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Sends a GET asking the server to apply one option to this listing. A success shows the
     * server's infoText, and its OK button flags a refresh and recreates the host activity.
     */
    private void consumeOption(String server, boolean isRetry, String option) {

        // A progress dialog blocks the screen until the response or error listener dismisses it.
        Utils.log("consume clicked");
        ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);

        pb.setTitle(getString(R.string.waiting_save));

        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();

        // Endpoint comes from the consumeOptionUrl resource. The query string is appended once the
        // parameters are encoded.
        String url = server + getString(R.string.consumeOptionUrl);
        HashMap<String, String> parameters = new HashMap<>();

        // Shared by getHeaders and the success dialog's OK handler, which both run later than this
        // line.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        try {
            // The product type is fixed to CAR_PRODUCT_PART. With it go the listing id and the
            // option key from the tapped row.
            parameters.put("productType", "CAR_PRODUCT_PART");
            parameters.put("id", id);
            parameters.put("option", option);
            // If encoding throws, the outer catch only prints it. The progress dialog shown above
            // then stays open.
            String params = Utils.getParamsDataString(parameters);

            // GET request whose parameters all travel in the URL.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + params, response -> {
                try {
                    // Dismissed before parsing, so a bad body still clears the progress dialog.
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    // Unlike the payment flows, a parse failure here is only printed; no toast or
                    // dialog appears.
                    JSONObject responseObject = Utils.getJsonFromString(response);
                    Utils.log("response option: " + option + " " + response);
                    // Default message when neither success text nor an error string is present.
                    String toastText = getString(R.string.error_title);
                    boolean isSuccessful = false;

                    // Success needs a true status and an infoText together. For
                    // {"status":true,"infoText":"Done"}, the dialog shows "Done" and OK triggers a
                    // refresh. For {"status":true} alone, the message stays generic and nothing
                    // refreshes.
                    if (responseObject.has("status")
                            && responseObject.getBoolean("status")
                            && responseObject.has("infoText")) {

                        isSuccessful = true;
                        toastText = responseObject.getString("infoText");

                    }

                    else if (responseObject.has("error")) {
                        // The error value is shown as the server sent it, without choosing a
                        // language.
                        toastText = responseObject.getString("error");
                    }

                    // Final copies captured by the dialog's click listener.
                    final String toastText2 = toastText;
                    final boolean finalStatus = isSuccessful;
                    // The result is always shown in a dialog, not a toast, so the refresh waits
                    // for the user's OK.
                    new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(getResources().getString(R.string.dialog_title_info))
                            .setMessage(toastText2)
                            .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Only a successful consume reloads anything. Closing the
                                    // dialog after a failure leaves the screen as it is.
                                    if (finalStatus) {
                                        // The flag is written before recreate so that whatever
                                        // reads refreshCarParts on the next load already sees
                                        // true.
                                        sharedPreferences.edit().putBoolean("refreshCarParts", true).apply();
                                        // Recreating the host activity rebuilds this fragment, and
                                        // with it a fresh options request.
                                        getActivity().recreate();
                                    }



                                    }

                            })
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                // Dismissed before any retry, because the retried call shows its own progress
                // dialog.
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                // An authentication failure clears the stored tokens through Utils before the
                // retry decision below.
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens(getActivity());
                }
                error.printStackTrace();
                // Retries only while the fragment is still added. No network or a failed retry
                // ends in a short generic toast, and a detached fragment shows nothing.
                if (Utils.isNetworkConnected() && isAdded()) {
                    // The one retry is chosen only here. The second call passes isRetry false, so
                    // its failure reaches the toast below.
                    if (isRetry) {
                        consumeOption(Utils.getAvailableServerUrl(server), false, option);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_SHORT).show();
                    }

                } else if (isAdded()) {
                    // No network while the fragment is still attached: one short generic toast,
                    // with no retry.
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_SHORT).show();
                }
            }) {
                // Adds the header when a username is stored, the same check used by initOptions.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    if (sharedPreferences.getString("username", null) != null) {

                        params.put("authorization", (sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", "")));
                    }
                    return params;
                }
            };

            // Queued on the shared Volley queue.
            MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            // Catches failures while building the parameters or the request; these are only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * POSTs the listing id to the republish endpoint. Unlike the payment flows, success is handled
     * here, with no payment page and no activity recreation.
     */
    private void republishProduct(String server, boolean isRetry) {

        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);

        pb.setTitle(getString(R.string.waiting_save));

        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();

        // Endpoint is the server plus the republishPartUrl resource.
        String url = server
                + getString(R.string.republishPartUrl);

        // The success listener is a lambda, and the error listener is an anonymous class.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, (String s) -> {
            JSONObject responseObject;
            try {
                // A parse failure skips the dismiss below and goes to the catch's toast.
                responseObject = Utils.getJsonFromString(s);
                Utils.log("response republish: "
                        + responseObject);
                if (pb != null) {
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                }
                // A true status counts as success. A present but false status shows the server's
                // localized text. A missing status shows the generic toast.
                if (responseObject.has("status")
                        && responseObject.getBoolean("status")) {



                    // The refresh flag is written at once, but nothing is recreated here. The flag
                    // only has an effect when the next reader of refreshCarParts checks it.
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("refreshCarParts", true).apply();
                    new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(getResources().getString(R.string.dialog_title_info))
                            .setMessage(getResources().getString(R.string.product_republished))
                            .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();


                } else if (responseObject.has("status")) {

                    // Same language fallback as the payment flows: the fallback message is
                    // replaced only when the current language's key exists.
                    String status_text = getString(R.string.not_updated_message);

                    if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                        if (responseObject.has("text")) {
                            status_text = responseObject.getString("text");
                        }
                    } else {
                        if (responseObject.has("textRu")) {
                            status_text = responseObject.getString("textRu");
                        }
                    }

                    // Information dialog whose OK only closes it.
                    new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(getResources().getString(R.string.dialog_title_info))
                            .setMessage(status_text)
                            .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();


                } else {
                    // The response lacked a status key.
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Picks the toast text first, then dismisses the dialog, then decides
                        // between retry and toast.
                        String error_message;
                        error_message = getString(R.string.error_title);

                        // NetworkError is tested before NoConnectionError. In Volley the latter
                        // extends the former, so it matches the first branch.
                        if (error instanceof NetworkError) {
                            error_message = getString(R.string.no_internet_connection_message);
                        } else if (error instanceof AuthFailureError) {
                            Utils.clearUserTokens(getActivity());
                        } else if (error instanceof NoConnectionError) {
                            error_message = getString(R.string.no_internet_connection_message);
                        } else if (error instanceof TimeoutError) {
                            error_message = getString(R.string.no_internet_connection_message);
                        }
                        if (pb != null) {
                            if (pb.isShowing()) {
                                pb.dismiss();
                            }
                        }

                        final String finalError_message = error_message;

                        // A single retry against another server when connected, after which
                        // isRetry is false. Otherwise the chosen message is shown as a long toast.
                        if (isRetry) {
                            if (Utils.isNetworkConnected()) {
                                republishProduct(Utils.getAvailableServerUrl(server), false);
                            }

                            else {
                                Toast.makeText(getActivity(), finalError_message, Toast.LENGTH_LONG).show();
                            }
                        }


                        else {
                            Toast.makeText(getActivity(), finalError_message, Toast.LENGTH_LONG).show();
                        }
                    }
                }) {

            // The listing id is the only body field.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);


                return params;
            }

            // Auth header needs username, access_token and token_type all stored.
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username")
                        && sharedPreferences.contains("access_token")
                        && sharedPreferences.contains("token_type")) {

                    params.put("authorization", (sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", "")));
                }


                return params;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * VIP payment request. It follows the same steps as positionUpAuto: POST the id, open the
     * redirectUrl on success, show the server text on refusal, retry once on a network error.
     */
    private void makeVip(final String url, String server, boolean isRetry) {

        ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);

        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();

        // Only the endpoint resource and log label set this apart from the other payment flows.
        String url_publish = server + getString(R.string.makeVipPartUrl);

        // The url parameter is forwarded as the payment screen's title extra. It is never used as
        // an address.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_publish, response -> {
            JSONObject response_object;
            try {
                response_object = Utils.getJsonFromString(response);
                Utils.log("response makeVip: " + response_object);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (response_object.has("status")) {

                    // A true status starts PaymentWebviewActivity under VIP_CODE, so a RESULT_OK
                    // reloads the host activity.
                    if (response_object.getBoolean("status")) {
                        String checkoutId = response_object.getString("redirectUrl");

                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", checkoutId);
                        intent.putExtra("title", url);
                        startActivityForResult(intent, VIP_CODE);

                    } else {
                        String status_text = getString(R.string.not_updated_message);

                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (response_object.has("text")) {
                                status_text = response_object.getString("text");
                            }
                        } else {
                            if (response_object.has("textRu")) {
                                status_text = response_object.getString("textRu");
                            }
                        }

                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(status_text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();


                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }


        },  error -> {
            // Network, no-connection and timeout errors pick the no-internet message. Anything
            // else keeps the generic title.
            String error_message;
            error_message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof NoConnectionError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                error_message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) {
                pb.dismiss();
            }



            // At most two attempts. The second call runs with isRetry false and reports its own
            // failure by toast.
            if (isRetry) {
                if (Utils.isNetworkConnected()) {
                    makeVip(url, Utils.getAvailableServerUrl(server), false);
                }

                else {
                    Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
                }
            }


            else {
                Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
            }

        }) {

            // Form body with the listing id only.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);


                return params;
            }

            // Header is added only when all three stored keys exist.
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username")
                        && sharedPreferences.contains("access_token")
                        && sharedPreferences.contains("token_type")) {

                    params.put("authorization", (sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", "")));
                }


                return params;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Position-up payment request, following the same steps as makeVip against the
     * positionUpPartUrl endpoint.
     */
    private void positionUp(final String url, String server, boolean isRetry) {

        ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);

        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();

        // Endpoint is the server plus the position-up path from resources.
        String url_publish = server + getString(R.string.positionUpPartUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_publish, response -> {
            JSONObject response_object;
            try {
                response_object = Utils.getJsonFromString(response);
                Utils.log("response position up: " + response_object);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (response_object.has("status")) {

                    // A true status opens the payment page under VIP_CODE. A false status shows
                    // the localized server text or the fallback.
                    if (response_object.getBoolean("status")) {
                        String checkoutId = response_object.getString("redirectUrl");

                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", checkoutId);
                        intent.putExtra("title", url);
                        startActivityForResult(intent, VIP_CODE);

                    } else {
                        String status_text = getString(R.string.not_updated_message);

                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (response_object.has("text")) {
                                status_text = response_object.getString("text");
                            }
                        } else {
                            if (response_object.has("textRu")) {
                                status_text = response_object.getString("textRu");
                            }
                        }

                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(status_text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();


                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }


        }, error -> {
            String error_message;
            error_message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof NoConnectionError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                error_message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) {
                pb.dismiss();
            }



            // A retry happens only on the first failure with a live network. Every other failure
            // shows a toast.
            if (isRetry) {
                if (Utils.isNetworkConnected()) {
                    positionUp(url, Utils.getAvailableServerUrl(server), false);
                }

                else {
                    Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
                }
            }


            else {
                Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username")
                        && sharedPreferences.contains("access_token")
                        && sharedPreferences.contains("token_type")) {

                    params.put("authorization", (sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", "")));
                }


                return params;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Paid-ad payment request, following the same steps as makeVip against the paidAdPartUrl
     * endpoint.
     */
    private void paidAd(final String url, String server, boolean isRetry) {

        ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);

        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();

        // Endpoint is the server plus the paid-ad path from resources.
        String url_publish = server + getString(R.string.paidAdPartUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_publish, response -> {
            JSONObject response_object;
            try {
                response_object = Utils.getJsonFromString(response);
                Utils.log("response paid ad: " + response_object);
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (response_object.has("status")) {

                    // A true status opens the payment page under VIP_CODE. A false status shows
                    // the localized server text or the fallback.
                    if (response_object.getBoolean("status")) {
                        String checkoutId = response_object.getString("redirectUrl");

                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", checkoutId);
                        intent.putExtra("title", url);
                        startActivityForResult(intent, VIP_CODE);

                    } else {
                        String status_text = getString(R.string.not_updated_message);

                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (response_object.has("text")) {
                                status_text = response_object.getString("text");
                            }
                        } else {
                            if (response_object.has("textRu")) {
                                status_text = response_object.getString("textRu");
                            }
                        }

                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(status_text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();


                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }


        }, error -> {
            String error_message;
            error_message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof NoConnectionError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                error_message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) {
                pb.dismiss();
            }



            // One retry on another server when connected, with isRetry false so the chain stops
            // there.
            if (isRetry) {
                if (Utils.isNetworkConnected()) {
                    paidAd(url, Utils.getAvailableServerUrl(server), false);
                }

                else {
                    Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
                }
            }


            else {
                Toast.makeText(getActivity(), error_message, Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (sharedPreferences.contains("username")
                        && sharedPreferences.contains("access_token")
                        && sharedPreferences.contains("token_type")) {

                    params.put("authorization", (sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", "")));
                }


                return params;
            }
        };
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Swaps the progress bar for the options list. showOptions calls it, and so does the final
     * failure in initOptions. It does nothing once the view is gone.
     */
    private void hideLoading() {
        final View rootView = getView();

        if (rootView == null) {
            return;
        }
        // Both views are looked up from the current root on each call, so no stale references are
        // kept.
        LinearLayout optionsLayout = rootView.findViewById(R.id.options_layout);
        ProgressBar progressBar = rootView.findViewById(R.id.my_car_product_options_progress_bar);

        // The list is made visible even when it has no groups, so an empty answer shows an empty
        // area rather than a spinner.
        optionsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
    /**
     * Only RESULT_OK answers are handled; canceled or failed results leave the screen unchanged.
     * The null checks guard against a result that arrives while the fragment is detached.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A finished payment sets refreshCarParts before recreating the host activity, the same
        // order as a successful consume.
        if ((requestCode== VIP_CODE) && (resultCode == Activity.RESULT_OK)) {
            if (getActivity() != null) {

                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("refreshCarParts", true).apply();
                getActivity().recreate();
            }
        }

        // A saved edit only recreates the host activity, which reloads the details and this
        // options list. The refresh flag is not set.
        if ((requestCode== EDIT_CODE) && (resultCode == Activity.RESULT_OK)) {
            if (getActivity() != null) {
                getActivity().recreate();
            }
        }
    }

}
