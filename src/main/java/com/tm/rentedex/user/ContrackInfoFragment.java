/*
 * Shows a dialog with the user's package: its period, its status and one row per package item,
 * fetched by a GET request on the shared Volley queue. onViewCreated hides the host's support
 * action bar and starts the request; onDestroyView shows the bar again and cancels the requests
 * tagged with this fragment. A reply with status true is parsed by PackageLoader and rendered by
 * managePackageResponse, and a reply with status false shows its error text. Network and timeout
 * failures retry once on another server URL, then show a tappable no-connection layout that
 * restarts the request.
 */
package com.tm.rentedex.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContrackInfoFragment extends DialogFragment {

    /**
     * Set only through setmActivity, which newInstance calls; it is used for the action bar,
     * preferences and the request queue, and the casts below require an AppCompatActivity.
     */
    private Activity mActivity;
    private ProgressBar progressBar;
    private LinearLayout lyt_no_connection;

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static ContrackInfoFragment newInstance(Activity mActivity) {
        ContrackInfoFragment f = new ContrackInfoFragment();
        f.setmActivity(mActivity);
        return f;
    }

    public ContrackInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_contrack_info, container, false);
    }

    @Override
    public void onDestroyView() {
        // If the cast or the action bar lookup throws, cancelAll is skipped too; the exception is
        // printed and super.onDestroyView still runs.
        try {
            ((AppCompatActivity) mActivity).getSupportActionBar().show();
            // Removes requests tagged with this fragment (tag set in getContrackInfo), so their
            // listeners do not run against destroyed views.
            MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ((AppCompatActivity) mActivity).getSupportActionBar().hide();
            view.findViewById(R.id.closeBtn).setOnClickListener(v -> {
                this.dismiss();
            });
            progressBar = view.findViewById(R.id.progressBar);
            lyt_no_connection = view.findViewById(R.id.lyt_no_connection);

            // The first attempt uses the server URL chosen for null and allows one fallback.
            getContrackInfo(Utils.getAvailableServerUrl(null), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the package URL with a "lang" query from the current Lingver language, sends it with
     * an optional authorization header, and routes the reply to managePackageResponse or to the
     * error views; retry says whether a network or timeout error may trigger one more call on
     * another URL.
     */
    private void getContrackInfo(String url, boolean retry) {
        String language = Lingver.getInstance().getLanguage();

        HashMap<String, String> map = new HashMap<>();
        String reqUrl = url + getString(R.string.packageInfoUrl);
        map.put("lang", language);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        try {
            // The string built from the map is appended directly to the endpoint path to form the
            // request URL.
            String params = Utils.getParamsDataString(map);
            String reqUrlA = reqUrl + params;

            Utils.log("url params: " + reqUrlA);

            StringRequest papamRequest = new StringRequest(Request.Method.GET, reqUrlA,
                    response -> {
                        try {
                            Utils.log("rsp package: " + response);

                            JSONObject rspJsObject = Utils.getJsonFromString(response);

                            // Only "status" true renders the package; a missing or false status
                            // goes to the inline error text below.
                            if ((rspJsObject.has("status") && rspJsObject.getBoolean("status"))) {
                                //package returned successfully
                                managePackageResponse(rspJsObject);
                            } else {
                                // For a server-side refusal, the retry controls and error image
                                // are hidden, so only the message is shown.
                                lyt_no_connection.findViewById(R.id.retry_layout).setVisibility(View.GONE);
                                lyt_no_connection.findViewById(R.id.error_image).setVisibility(View.GONE);
                                if (rspJsObject.has("error")) {
                                    TextView textMessage = (TextView) lyt_no_connection.findViewById(R.id.error_text);
                                    textMessage.setText(rspJsObject.getString("error"));
                                } else {
                                    TextView textMessage = (TextView) lyt_no_connection.findViewById(R.id.error_text);
                                    textMessage.setText(getString(R.string.error_title));
                                }
                                lyt_no_connection.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    // A retry needs a connection, an attached fragment and a network or timeout
                    // error. Example: a first timeout with retry true calls again on the next URL
                    // with retry false; a second timeout shows the no-connection layout. Any other
                    // error shows that layout at once if the fragment is attached.
                    if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                        if (retry) {
                            getContrackInfo(Utils.getAvailableServerUrl(url), false);
                        } else {
                            initNoInternetConnection();
                        }
                    } else {
                        if (isAdded()) {
                            initNoInternetConnection();
                        }
                    }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    // The header is added only when a username is stored; its value joins the
                    // stored token type and access token with a space.
                    if (sharedPreferences.getString("username", null) != null) {
                        headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }

                    return headers;
                }
            };

            // The tag is what cancelAll(this) in onDestroyView matches.
            papamRequest.setTag(this);

            int socketTimeOutVl = 20000;
            // 20000 ms initial timeout, at most one Volley resend and backoff 1.0, so the resend
            // waits 40000 ms; both happen before the error listener and its own server retry.
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOutVl, 1, 1.0f);
            papamRequest.setRetryPolicy(retryPolicy);

            MySingleton.getInstance(mActivity).addToRequestQueue(papamRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress bar first; a reply without "package" renders nothing more. Any parsing or
     * view exception is printed and stops the rendering part way.
     */
    private void managePackageResponse(JSONObject response) {
        try {
            progressBar.setVisibility(View.GONE);

            if (response.has("package")) {

                PackageDetails packageDetails = PackageLoader.parsePackage(response.getJSONObject("package"));
                Utils.log("start date: " + packageDetails.getStartingDate());
                Utils.log("count: " + packageDetails.getItems().size());

                View view = getView();
                if (view != null) {
                    TextView packagePeriod = view.findViewById(R.id.packagePeriod);
                    TextView packageStatus = view.findViewById(R.id.packageStatus);


                    packagePeriod.setText(String.format("%s - %s", packageDetails.getStartingDate(), packageDetails.getEndingDate()));
                    packageStatus.setText(packageDetails.getStatusText());

                    // Only a status equal to "ACTIVE", ignoring case, counts as active; a null
                    // status is shown in red and marks every item unavailable.
                    boolean isActive = true;
                    if (packageDetails.getStatus() != null && packageDetails.getStatus().equalsIgnoreCase("ACTIVE")) {
                        packageStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.green_600));
                    } else {
                        packageStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red_600));
                        isActive = false;
                    }

                    // Rows are appended to the container without clearing it first.
                    LinearLayout packageItemsLayout = getView().findViewById(R.id.packageItems);

                    for (PackageItem item : packageDetails.getItems()) {
                        // Inflated with the app theme and no parent, so layout params are set
                        // explicitly before the row is added.
                        View itemView = View.inflate(new ContextThemeWrapper(mActivity, R.style.AppTheme), R.layout.item_package_item, null);
                        ((TextView) itemView.findViewById(R.id.itemTitle)).setText(item.getTitle());
                        ((TextView) itemView.findViewById(R.id.quantity)).setText(String.format("%s %d", getString(R.string.all_package_item), item.getQuantity()));
                        ((TextView) itemView.findViewById(R.id.available)).setText(String.format("%s %d", getString(R.string.available_package_item), item.getAvailable()));
                        AppCompatImageView btnView = itemView.findViewById(R.id.btn);
                        // A green check needs both available stock and an active package; for
                        // example, 3 available under an "EXPIRED" status gets the red
                        // indeterminate icon.
                        if (item.getAvailable() > 0 && isActive) {
                            btnView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_check_box));
                            btnView.setColorFilter(ContextCompat.getColor(mActivity, R.color.green_600));
                        } else {
                            btnView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_indeterminate_check_box_24));
                            btnView.setColorFilter(ContextCompat.getColor(mActivity, R.color.red_600));
                        }

                        LinearLayout.LayoutParams paramsChild = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // setMargins takes pixels, so the 10 px top gap varies in size with screen
                        // density.
                        paramsChild.setMargins(0, 10, 0, 0);
                        itemView.setLayoutParams(paramsChild);


                        packageItemsLayout.addView(itemView);

                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the no-connection layout and makes a tap on it restart loading: the progress bar
     * shows, the layout hides, and after 200 ms a new request starts from the first URL with a
     * fresh retry.
     */
    private void initNoInternetConnection() {
        progressBar.setVisibility(View.GONE);
        lyt_no_connection.setVisibility(View.VISIBLE);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(() -> {
                    // The fragment can be dismissed during the delay; without this check getString
                    // and the views would be used while the fragment is detached.
                    if (!isAdded()) {
                        return;
                    }
                    getContrackInfo(Utils.getAvailableServerUrl(null), true);
                }, 200);
            }
        });
    }
}
