/*
 * Loads the actions the server allows for one product, shows them as grouped rows with buttons,
 * and runs the one the user picks. onCreateView calls initOptions, whose GET response goes to
 * showOptions. Each button's listener looks at the group's code and the item's option, then either
 * opens the edit screen, shows a confirmation dialog that leads to a POST helper, or calls
 * consumeOption. The product id is copied from the host activity into the id field by initOptions,
 * and every later request reads that field. Each network helper takes a shouldRetry flag: after a
 * failure with a connection present, it calls itself once more on another base url with the flag
 * cleared. Payment and edit screens report back through onActivityResult, which recreates the host
 * activity.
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
 * Both initOptions and the EDIT branch cast getActivity() to MyOtherProductDetailsActivity, so any
 * other host activity throws ClassCastException. In initOptions that happens before its try block;
 * in the EDIT branch it lands in that branch's catch, so the click does nothing.
 */
public class MyOtherProductOptionsFragment extends Fragment {

    /**
     * Request code for every PaymentWebviewActivity launch (makeVip, positionUp, paidAd,
     * positionUpAuto and makeVideoAd). onActivityResult treats RESULT_OK with this code as a
     * completed payment.
     */
    private final int VIP_CODE = 112;
    /**
     * Request code for EditMyProductActivity. It must stay different from VIP_CODE (122 vs 112),
     * because onActivityResult tells the two flows apart only by this value and handles them
     * differently.
     */
    private final int EDIT_CODE = 122;
    /**
     * Product id, taken from the host activity each time initOptions runs. It is null until then.
     * Click listeners, consumeOption and every POST getParams read it at the time they run, not at
     * the time a listener was built.
     */
    private String id;

    /**
     * Kept public and empty because the framework re-creates fragments through a no-argument
     * constructor after configuration changes or process death.
     */
    public MyOtherProductOptionsFragment() {
    }

    /**
     * Takes no arguments and sets no Bundle. The product comes from the host activity's getId()
     * instead, so creating the fragment elsewhere gives it nothing to load.
     */
    public static MyOtherProductOptionsFragment newInstance() {
        return new MyOtherProductOptionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout holds options_layout and my_car_product_options_progress_bar.
        // hideLoading switches between them once a response or a final failure arrives.
        View view = inflater.inflate(R.layout.fragment_my_car_product_options, container, false);
        // The first attempt passes null. The retry paths pass the url that just failed, so the
        // helper can choose the base for the second try.
        String url = Utils.getAvailableServerUrl(null);
        // The request starts before this view is returned and attached. The callbacks therefore
        // fetch the view through getView() when they run, and return early if it is null.
        initOptions(url, true);
        return view;
    }

    private void initOptions(final String url, final boolean shouldRetry) {

        // A retry comes from a Volley callback, by which time the fragment may have been detached.
        // Without this guard, getActivity() and getString would fail on a detached fragment.
        if (!isAdded() || getActivity() == null) return;

        // Refreshes the id field on every call, including the retry. Later actions therefore
        // always use the product the host activity currently reports.
        id = ((MyOtherProductDetailsActivity) getActivity()).getId();
        // The device's ANDROID_ID is sent as devId with the option query.
        String devId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The endpoint path is a string resource. Appending it to the base url lets a retry swap
        // only the host part.
        String getOptionsUrl = getString(R.string.getOtherProductAvailableOptions);
        HashMap<String, String> params = new HashMap<>();
        getOptionsUrl = url + getOptionsUrl;
        params.put("id", id);
        params.put("devId", devId);
        // appType and appVersion are fixed literals sent on every options query. The server gets
        // no version read from the package.
        params.put("appType", "android");
        params.put("appVersion", "3.7.7");

        try {
            // getParamsDataString turns the map into a string that is concatenated directly after
            // the path to form the GET url. HashMap order means parameter order is not fixed.
            String paramsString = Utils.getParamsDataString(params);
            Utils.log("params: " + getOptionsUrl + paramsString);
            StringRequest request = new StringRequest(Request.Method.GET, getOptionsUrl + paramsString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Any parse failure is caught here. showOptions, and with it hideLoading,
                        // is then not reached, so the progress bar stays as it was.
                        JSONArray options = Utils.getJsonArrayFromString(response);
                        showOptions(options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Retries only when the device reports a connection. The url that just failed
                    // is handed to getAvailableServerUrl to pick the base for the second attempt.
                    // Otherwise the progress bar is hidden and an error toast is shown.
                    if (Utils.isNetworkConnected() && shouldRetry) {
                        initOptions(Utils.getAvailableServerUrl(url), false);
                    } else if (getView() != null) {
                        // Reached on the final failure, or when there is no connection. The
                        // spinner is replaced by the now empty options layout before the error
                        // toast appears.
                        hideLoading();
                        Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The authorization header is added only when a username is stored. The value
                    // is token_type, a space, then access_token. For example, "Bearer" and "abc"
                    // give "Bearer abc"; a missing token part becomes an empty string.
                    HashMap<String, String> headers = new HashMap<>();
                    if (prefs.getString("username", null) != null) {
                        headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // The request only runs once it is queued. Its callbacks come back later through the
            // two listeners above.
            MySingleton.getInstance(getActivity()).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one group view per array element that has a non-empty items array, and one row per
     * item inside that group. It sets each row's price label and click behaviour, then adds the
     * group to options_layout. Called only from the initOptions response.
     */
    private void showOptions(JSONArray options) {
        // The spinner is hidden before any checks, so an empty or null list still swaps the
        // progress bar for the (empty) options layout.
        hideLoading();
        View view = getView();
        if (view == null) return;
        Utils.log("options: " + options);
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);
        // The language is read once per render. "en" in any case selects the title, desc and text
        // fields, and every other language selects the Ru variants.
        String lang = Lingver.getInstance().getLanguage();

        if (options == null || options.length() == 0) {
            return;
        }

        // One try covers the whole loop. A missing key in any group or item stops rendering at
        // that point: groups added earlier stay, and the group being built and all later ones are
        // dropped.
        try {
            for (int i = 0; i < options.length(); i++) {
                JSONObject optionItemObject = options.getJSONObject(i);
                final JSONArray optionItems = optionItemObject.getJSONArray("items");
                // A group whose items array is empty is skipped entirely, so no header without
                // rows appears.
                if (optionItems.length() == 0) continue;
                // Wrapping the activity in AppTheme makes the inflated rows resolve that theme's
                // attributes. The null parent means the view is attached later with addView.
                View optionGroup = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_layout_option_group, null);

                if (lang.equalsIgnoreCase("en")) {
                    ((TextView) optionGroup.findViewById(R.id.option_group_name)).setText(optionItemObject.getString("title"));
                } else {
                    ((TextView) optionGroup.findViewById(R.id.option_group_name)).setText(optionItemObject.getString("titleRu"));
                }

                for (int j = 0; j < optionItems.length(); j++) {
                    final JSONObject jsonObject = optionItems.getJSONObject(j);
                    // The option value drives the click handler. EDIT, REPUBLISH, VIP,
                    // POSITION_UP, PAID_AD, POSITION_UP_AUTO and VIDEO_AD have their own branches,
                    // and any other value falls to a generic dialog.
                    final String option = jsonObject.getString("option");
                    final String title;
                    final String description;
                    if (lang.equalsIgnoreCase("en")) {
                        title = jsonObject.getString("title");
                        description = jsonObject.getString("desc");
                    } else {
                        title = jsonObject.getString("titleRu");
                        description = jsonObject.getString("descRu");
                    }
                    // getString turns a JSON null into the text "null", which is why the price is
                    // compared against that string below instead of being null-checked.
                    final String price = jsonObject.getString("price");
                    View paidService = View.inflate(new ContextThemeWrapper(getActivity(), R.style.AppTheme), R.layout.item_layout_option, null);
                    TextView titleTV = paidService.findViewById(R.id.title);
                    TextView descriptionTV = paidService.findViewById(R.id.description);
                    Button optionBtn = paidService.findViewById(R.id.option_btn);
                    TextView chargeText = paidService.findViewById(R.id.chargeText);
                    titleTV.setText(title);
                    // The button shows the same title as the row heading. The description appears
                    // only in the row and, for some paths, in the confirmation dialog.
                    optionBtn.setText(title);
                    descriptionTV.setText(description);
                    final String code;

                    // The code is read from the group object, not the item, so every row in one
                    // group shares it. A missing key gives null, which sends clicks to the
                    // consumeOption path.
                    if (optionItemObject.has("code")) {
                        code = optionItemObject.getString("code");
                    } else {
                        code = null;
                    }

                    // For a real price, for example "15", the label becomes "15" followed by a
                    // space and the TMT string, drawn in textColor. With no price, code FREE or
                    // PACKAGE picks a fixed label, and any other code leaves the layout's default
                    // text.
                    if (!price.equalsIgnoreCase("null")) {
                        chargeText.setText(String.format("%s %s", price, getString(R.string.TMT)));
                        chargeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                    } else {
                        if (code != null) {
                            if (code.equalsIgnoreCase("FREE")) {
                                chargeText.setText(getString(R.string.free));
                            } else if (code.equalsIgnoreCase("PACKAGE")) {
                                chargeText.setText(getString(R.string.packageTxt));
                            }

                        }
                    }

                    // These copies let the anonymous listener capture the values; each is already
                    // effectively final.
                    final String finalDescription = description;
                    final String finalTitle = title;
                    final String finalLang = lang;

                    // Each listener captures its own row's option, code, item object and texts, so
                    // rows in one group differ only by item fields and share the group's code.
                    optionBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Only groups coded FREE or PAID reach the per-option branches. Every
                            // other code, including PACKAGE and null, goes to the final else,
                            // which asks for confirmation and then calls consumeOption.
                            if (code != null && (code.equalsIgnoreCase("FREE") || code.equalsIgnoreCase("PAID"))) {
                                // EDIT either explains why editing is blocked or opens the editor.
                                // The check uses the item's own hasError flag, not the group's.
                                if (option.equalsIgnoreCase("EDIT")) {
                                    try {
                                        // The dialog is shown only when hasError is true and an
                                        // error object exists. hasError without an error object
                                        // falls through to opening the editor.
                                        if (jsonObject.has("hasError") && jsonObject.getBoolean("hasError")
                                                && jsonObject.has("error")) {
                                            JSONObject errObj = jsonObject.getJSONObject("error");
                                            String errTxt;
                                            if (finalLang.equalsIgnoreCase("en")) {
                                                errTxt = errObj.getString("text");
                                            } else {
                                                errTxt = errObj.getString("textRu");
                                            }
                                            // The message comes from error.text or error.textRu,
                                            // chosen by the language captured at render time. The
                                            // only button just dismisses the dialog.
                                            AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                            alertDialog.setTitle(getString(R.string.dialog_title_notify));
                                            alertDialog.setMessage(errTxt);
                                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.okT), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            alertDialog.show();
                                        } else {
                                            // The product details string is taken from the host
                                            // activity at click time and passed to the editor with
                                            // the id. The editor returning RESULT_OK under
                                            // EDIT_CODE recreates the activity.
                                            final String details = ((MyOtherProductDetailsActivity) getActivity()).getProductDetails();
                                            Intent intent = new Intent(getContext(), EditMyProductActivity.class);
                                            Utils.log("details1: " + details);
                                            intent.putExtra("id", id);
                                            intent.putExtra("productDetails", details);
                                            // Launched from the fragment, so the result is
                                            // delivered to this fragment's onActivityResult and
                                            // not only to the activity.
                                            startActivityForResult(intent, EDIT_CODE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (option.equalsIgnoreCase("REPUBLISH")) {
                                    // Republishing asks first. Only the positive button sends the
                                    // request, on the default base url with one retry allowed.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_republish_message));
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            republishProduct(Utils.getAvailableServerUrl(null), true);
                                        }
                                    });
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                    return;
                                } else if (option.equalsIgnoreCase("VIP")) {
                                    // The online_payment string passed here becomes the title of
                                    // the payment web view opened on success.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_make_vip_message));
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) ->
                                            makeVip(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("POSITION_UP")) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_position_up));
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) ->
                                            positionUp(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("PAID_AD")) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_paidAd));
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) ->
                                            paidAd(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("POSITION_UP_AUTO")) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_positionAutoAd));
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) ->
                                            positionUpAuto(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                                    alertDialog.show();
                                } else if (option.equalsIgnoreCase("VIDEO_AD")) {
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(getString(R.string.approve_videoAd));
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) ->
                                            makeVideoAd(getString(R.string.online_payment), Utils.getAvailableServerUrl(null), true));
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                                    alertDialog.show();
                                } else {
                                    // An option name not matched above, in a FREE or PAID group,
                                    // only shows the item's description. Neither button sends a
                                    // request, and AlertDialog buttons close the dialog by
                                    // default.
                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom).create();
                                    alertDialog.setTitle(getString(R.string.approve));
                                    alertDialog.setMessage(finalDescription);
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            } else {


                                // Groups not coded FREE or PAID confirm with the item's own title
                                // and description. OK sends the item's option to consumeOption on
                                // the default base url.
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).create();
                                alertDialog.setTitle(finalTitle);
                                alertDialog.setMessage(finalDescription);
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        consumeOption(Utils.getAvailableServerUrl(null), true, option);
                                    }
                                });
                                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        }
                    });

                    // Hides the divider under the last row of each group; with three items, only
                    // the row at j == 2 loses it.
                    if (j == optionItems.length() - 1) {
                        paidService.findViewById(R.id.divider).setVisibility(View.GONE);
                    }

                    // Rows go into the group's inner layout. The group is added to options_layout
                    // only after all its rows, so a failure mid-group leaves that group out.
                    LinearLayout optionItemsLayout = optionGroup.findViewById(R.id.option_items_layout);
                    optionItemsLayout.addView(paidService);
                }
                optionsLayout.addView(optionGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes the options list visible and hides the progress bar. It does nothing once the
     * fragment's view is gone, so late callbacks can call it freely.
     */
    private void hideLoading() {
        View view = getView();

        if (view == null) return;
        LinearLayout optionsLayout = view.findViewById(R.id.options_layout);

        ProgressBar progressBar = view.findViewById(R.id.my_car_product_options_progress_bar);
        optionsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Sends the product id by POST to the auto position-up endpoint. If status is true, it opens
     * the payment web view at redirectUrl under VIP_CODE. If status is false, it shows the
     * server's message. A reply without status gives a generic toast.
     */
    private void positionUpAuto(final String title, final String url, final boolean shouldRetry) {
        // A new progress dialog is built on every call, so a retry shows a fresh one after the
        // failing attempt dismissed its own.
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String positionUpAutoUrl = url + getString(R.string.positionUpAutoOtherUrl);

        StringRequest request = new StringRequest(Request.Method.POST, positionUpAutoUrl, response -> {
            try {


                JSONObject responseObject = Utils.getJsonFromString(response);
                Utils.log("response position auto other: " + responseObject);
                // The dialog is dismissed only after parsing succeeds. If getJsonFromString
                // throws, the catch below shows a toast, but this dismissal is skipped.
                if (pb.isShowing()) pb.dismiss();
                if (responseObject.has("status")) {

                    if (responseObject.getBoolean("status")) {
                        // A true status without redirectUrl makes getString throw. The catch then
                        // shows the generic error toast and no payment screen opens.
                        String redirectUrl = responseObject.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        // The default text is used when the server sends no message in the current
                        // language; for example, an English user with only textRu gets this
                        // default.
                        String text = getString(R.string.not_updated_message);
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (responseObject.has("text")) {
                                text = responseObject.getString("text");
                            }
                        } else {
                            if (responseObject.has("textRu")) {
                                text = responseObject.getString("textRu");
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    @Override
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
            // Volley's NoConnectionError is a subclass of NetworkError, so it also selects the
            // no-internet message here. Any other error keeps the generic title.
            String message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) pb.dismiss();
            // The retry passes false, so there are at most two attempts: the first base url, then
            // the one getAvailableServerUrl picks from it.
            if (shouldRetry) {
                if (Utils.isNetworkConnected()) {
                    positionUpAuto(title, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };

        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }
    /**
     * Same request, response and retry flow as positionUpAuto, pointed at the video-ad endpoint.
     * Success also opens the payment web view under VIP_CODE.
     */
    private void makeVideoAd(final String title, final String url, final boolean shouldRetry) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String videoAdUrl = url + getString(R.string.videoUploadAdOtherUrl);

        StringRequest request = new StringRequest(Request.Method.POST, videoAdUrl, response -> {
            try {


                JSONObject responseObject = Utils.getJsonFromString(response);
                Utils.log("response videoUploadAd other: " + responseObject);
                if (pb.isShowing()) pb.dismiss();
                if (responseObject.has("status")) {

                    if (responseObject.getBoolean("status")) {
                        // The redirectUrl from the reply is loaded by PaymentWebviewActivity, and
                        // the chosen title labels that screen.
                        String redirectUrl = responseObject.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String text = getString(R.string.not_updated_message);
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (responseObject.has("text")) {
                                text = responseObject.getString("text");
                            }
                        } else {
                            if (responseObject.has("textRu")) {
                                text = responseObject.getString("textRu");
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    @Override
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
            // Network and timeout failures get the no-internet text; every other failure keeps the
            // generic error title.
            String message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) pb.dismiss();
            if (shouldRetry) {
                if (Utils.isNetworkConnected()) {
                    makeVideoAd(title, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };

        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Sends productType PRODUCT, the product id and the option as a GET query, then shows the
     * server's answer in a dialog. Only a successful answer marks the list for refresh and
     * recreates the activity when OK is pressed.
     */
    private void consumeOption(final String url, final boolean shouldRetry, final String option) {
        Utils.log("consume clicked");
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String optionUrl = url + getString(R.string.consumeOptionUrl);
        HashMap<String, String> params = new HashMap<>();
        // The preferences are captured once and shared by the header builder and the OK handler
        // below.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());


        try {
            params.put("productType", "PRODUCT");
            params.put("id", id);
            params.put("option", option);
            String paramsString = Utils.getParamsDataString(params);
            StringRequest request = new StringRequest(Request.Method.GET, optionUrl + paramsString, response -> {
                try {
                    if (pb.isShowing()) pb.dismiss();
                    JSONObject jsonObject = Utils.getJsonFromString(response);
                    Utils.log("response option: " + option + " " + response);
                    boolean success = false;
                    String info = getString(R.string.error_title);
                    // Success needs all three: the status key, a true value, and infoText. For
                    // example, {"status":true} without infoText counts as a failure and shows the
                    // error text or the default.
                    if (jsonObject.has("status") && jsonObject.getBoolean("status") && jsonObject.has("infoText")) {
                        success = true;
                        info = jsonObject.getString("infoText");
                    } else {
                        if (jsonObject.has("error")) {
                            // When the call fails, the server's error field replaces the default
                            // error title if present.
                            info = jsonObject.getString("error");
                        }
                    }
                    final boolean finalStatus = success;
                    new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(getResources().getString(R.string.dialog_title_info))
                            .setMessage(info)
                            .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only a success sets refreshOtherProducts and recreates the
                                    // host activity, which rebuilds this fragment and reloads its
                                    // options.
                                    if (finalStatus) {
                                        prefs.edit().putBoolean("refreshOtherProducts", true).apply();
                                        getActivity().recreate();
                                    }
                                }
                            })
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                if (pb.isShowing()) pb.dismiss();
                // An authorization failure clears the stored tokens before the retry decision
                // below is made.
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens(getActivity());
                }
                error.printStackTrace();
                // Without a connection no retry is made and one short error toast is shown; a
                // detached fragment shows nothing.
                if (Utils.isNetworkConnected() && isAdded()) {
                    if (shouldRetry) {
                        consumeOption(Utils.getAvailableServerUrl(url), false, option);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_SHORT).show();
                    }
                } else if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.error_title), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    if (prefs.getString("username", null) != null) {
                        headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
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
     * Sends the product id by POST to the republish endpoint. If status is true, it sets
     * refreshOtherProducts and confirms with a fixed message, without recreating the activity. If
     * status is false, it shows the server's text, and a reply without status gives a generic
     * toast.
     */
    private void republishProduct(final String url, final boolean shouldRetry) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String republishUrl = url + getString(R.string.republishOtherProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, republishUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Responses that arrive after the fragment is detached are ignored, because
                // getString and getResources need an attached fragment.
                if (!isAdded()) return;
                try {
                    JSONObject responseObject = Utils.getJsonFromString(response);
                    Utils.log("response republish: " + responseObject);
                    if (pb.isShowing()) pb.dismiss();
                    if (responseObject.has("status")) {
                        if (responseObject.getBoolean("status")) {
                            // The flag is written here, but the activity is not recreated, so the
                            // current screen keeps its old option list.
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                            prefs.edit().putBoolean("refreshOtherProducts", true).apply();
                            new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(getResources().getString(R.string.dialog_title_info))
                                    .setMessage(getResources().getString(R.string.product_republished))
                                    .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .show();
                        } else {
                            String text = getString(R.string.not_updated_message);
                            if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                                if (responseObject.has("text")) {
                                    text = responseObject.getString("text");
                                }
                            } else {
                                if (responseObject.has("textRu")) {
                                    text = responseObject.getString("textRu");
                                }
                            }
                            new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(getResources().getString(R.string.dialog_title_info))
                                    .setMessage(text)
                                    .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                        @Override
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
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                // The checks run in order: a network-type error picks the no-internet text; an
                // authorization failure clears stored tokens and keeps the generic title; a
                // timeout picks the no-internet text.
                String title = getString(R.string.error_title);

                if (error instanceof NetworkError) {
                    title = getString(R.string.no_internet_connection_message);
                } else if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens(getActivity());
                } else if (error instanceof NoConnectionError) {
                    title = getString(R.string.no_internet_connection_message);
                } else if (error instanceof TimeoutError) {
                    title = getString(R.string.no_internet_connection_message);
                }
                if (pb != null && pb.isShowing()) pb.dismiss();
                // With a connection, the first failure retries once on the next base url;
                // otherwise the chosen message is shown as a long toast.
                if (shouldRetry) {
                    if (Utils.isNetworkConnected()) {
                        republishProduct(Utils.getAvailableServerUrl(url), false);
                    } else {
                        Toast.makeText(getActivity(), title, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), title, Toast.LENGTH_LONG).show();
                }

            }
        }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };

        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same request, response and retry flow as positionUpAuto, aimed at the VIP endpoint. Success
     * opens the payment web view, whose result comes back under VIP_CODE.
     */
    private void makeVip(final String title, final String url, final boolean shouldRetry) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String makeVipUrl = url + getString(R.string.makeVipOtherProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, makeVipUrl, response -> {
            try {


                JSONObject responseObject = Utils.getJsonFromString(response);
                Utils.log("response makeVip: " + responseObject);
                if (pb.isShowing()) pb.dismiss();
                if (responseObject.has("status")) {

                    if (responseObject.getBoolean("status")) {
                        String redirectUrl = responseObject.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String text = getString(R.string.not_updated_message);
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (responseObject.has("text")) {
                                text = responseObject.getString("text");
                            }
                        } else {
                            if (responseObject.has("textRu")) {
                                text = responseObject.getString("textRu");
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    @Override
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
            // The message defaults to the generic title. Connection and timeout failures replace
            // it with the no-internet text, shown only when no retry is made.
            String message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof NoConnectionError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) pb.dismiss();
            if (shouldRetry) {
                if (Utils.isNetworkConnected()) {
                    makeVip(title, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };

        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same request, response and retry flow as makeVip, aimed at the position-up endpoint. Success
     * also routes through the payment web view and VIP_CODE.
     */
    private void positionUp(final String title, final String url, final boolean shouldRetry) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        // Only the base url changes on retry; the endpoint path is re-read from resources each
        // time.
        final String positionUpUrl = url + getString(R.string.positionUpOtherProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, positionUpUrl, response -> {
            try {


                JSONObject responseObject = Utils.getJsonFromString(response);
                Utils.log("response position up: " + responseObject);
                if (pb.isShowing()) pb.dismiss();
                if (responseObject.has("status")) {

                    if (responseObject.getBoolean("status")) {
                        String redirectUrl = responseObject.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String text = getString(R.string.not_updated_message);
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (responseObject.has("text")) {
                                text = responseObject.getString("text");
                            }
                        } else {
                            if (responseObject.has("textRu")) {
                                text = responseObject.getString("textRu");
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    @Override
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
            String message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof NoConnectionError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) pb.dismiss();
            if (shouldRetry) {
                if (Utils.isNetworkConnected()) {
                    positionUp(title, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };

        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same request, response and retry flow as makeVip, aimed at the paid-ad endpoint. Success
     * opens the payment web view at the returned redirectUrl.
     */
    private void paidAd(final String title, final String url, final boolean shouldRetry) {
        final ProgressDialog pb = new ProgressDialog(getActivity(), R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        final String paidAdUrl = url + getString(R.string.paidAdOtherProductUrl);

        StringRequest request = new StringRequest(Request.Method.POST, paidAdUrl, response -> {
            try {


                // A body that cannot be parsed ends in the catch below with a generic toast, and
                // the progress dialog is not dismissed there.
                JSONObject responseObject = Utils.getJsonFromString(response);
                Utils.log("response paid ad: " + responseObject);
                if (pb.isShowing()) pb.dismiss();
                if (responseObject.has("status")) {

                    if (responseObject.getBoolean("status")) {
                        String redirectUrl = responseObject.getString("redirectUrl");
                        Intent intent = new Intent(getActivity(), PaymentWebviewActivity.class);
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, VIP_CODE);
                    } else {
                        String text = getString(R.string.not_updated_message);
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("en")) {
                            if (responseObject.has("text")) {
                                text = responseObject.getString("text");
                            }
                        } else {
                            if (responseObject.has("textRu")) {
                                text = responseObject.getString("textRu");
                            }
                        }
                        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(text)
                                .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                    @Override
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
            String message = getString(R.string.error_title);

            if (error instanceof NetworkError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof NoConnectionError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof TimeoutError) {
                message = getString(R.string.no_internet_connection_message);
            }

            if (pb.isShowing()) pb.dismiss();
            if (shouldRetry) {
                if (Utils.isNetworkConnected()) {
                    paidAd(title, Utils.getAvailableServerUrl(url), false);
                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }

            @Override
            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };

        MySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Handles results from the payment web view and the editor; any result code other than
     * RESULT_OK is ignored for both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == VIP_CODE && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null)
            {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // After a payment, the refresh flag is written before recreate. apply updates the
                // in-memory preferences at once, so code reading them during recreation sees true.
                prefs.edit().putBoolean("refreshOtherProducts", true).apply();
                getActivity().recreate();
            }
        }

        // A successful edit only recreates the activity to reload the data. Unlike a payment, it
        // does not set refreshOtherProducts.
        if (requestCode == EDIT_CODE && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null)
                getActivity().recreate();
        }
    }


}
