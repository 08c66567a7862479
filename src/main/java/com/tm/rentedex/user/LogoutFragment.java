/*
 * Shows the signed-in user's account screen and runs sign-out and account deletion against the
 * server. Everything is shared through the default SharedPreferences: getProfileIfNeeded decides
 * whether to fetch the profile, getProfile writes the nick, business, premium and package-detail
 * fields there, and initProfileInfo reads the same keys to show or hide sections and wire their
 * clicks. Sign-out posts the access token and then, depending on the outcome, wipes the local
 * session and Realm data through clearTokens and closes the host activity. mActivity must be set
 * in onAttach before any of these run, because every preference lookup, request queue and toast
 * goes through it.
 */
package com.tm.rentedex.user;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.payment.PaymentsListFragment;
import com.tm.rentedex.premium.PremiumDialogFragment;
import com.tm.rentedex.realmModels.LikedSavedStory;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account screen fragment; the host activity must contain the R.id.activity_user container that
 * the payments and contract screens are added into.
 */
public class LogoutFragment extends Fragment {

    /**
     * Host activity captured in onAttach; used for preferences, the Volley queue, toasts and
     * finishing the screen after sign-out.
     */
    protected FragmentActivity mActivity;
    Button logout_btn;
    /**
     * Assigned only when a username is stored, so it stays null for a signed-out user.
     */
    TextView loggedTitle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to anything other than a
        // FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    public static LogoutFragment newInstance() {
        return new LogoutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        // Needed so onCreateOptionsMenu runs and the delete-account action appears in the toolbar.
        setHasOptionsMenu(true);
        logout_btn = (Button) view.findViewById(R.id.logout_btn);
        String username = PreferenceManager.getDefaultSharedPreferences(mActivity)
                .getString("username", null);
        // With no stored username the greeting stays unset and no profile request is made;
        // initProfileInfo still runs from cached preferences.
        if (username != null) {
            loggedTitle = (TextView) view.findViewById(R.id.logged_title);
            // String.format puts the username into the resource template, and Html.fromHtml
            // renders any markup the template contains.
            loggedTitle.setText(Html.fromHtml(String.format(getString(R.string.logged_promt_code), username)));
            getProfileIfNeeded(view);
        }
        logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                        .setTitle(R.string.approve)
                        .setMessage(R.string.signt_out_confirmation)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A null argument asks Utils for a server URL from scratch, and
                                // true allows one retry on another server after a network failure.
                                logout(Utils.getAvailableServerUrl(null), true);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel only closes the dialog, which the builder does by
                                // default.
                                ;
                            }
                        })
                        .show();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the sections are first drawn from cached preferences; a
        // later profile response calls initProfileInfo again with fresh values.
        initProfileInfo(view);
    }

    /**
     * Fetches the profile unless a nick is cached and the last fetch was under two minutes ago.
     * For example, a saved time of 10:00:00 read at 10:01:30 gives 90000 ms, which is 1 minute, so
     * only the cached nick is shown; at 10:02:00 the count reaches 2 and a refetch starts. A
     * missing time, a missing nick or a parse failure always leads to a fetch.
     */
    private void getProfileIfNeeded(View view){
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(mActivity);
        String getDate = preferences.getString("profileGetTime", null);
        try {
            if(getDate != null){
                // The pattern matches the text Date.toString produces, which getProfile stores;
                // Locale.ENGLISH keeps day and month names parseable whatever the device language
                // is.
                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy",
                        Locale.ENGLISH);
                Date date1 = formatter.parse(getDate);
                Date currentDate = new Date();
                long diff = currentDate.getTime() - date1.getTime();

                // Integer division drops the remainder, so 119 seconds counts as 1 minute.
                long minutesCount = diff / (60 * 1000);

                String nick = preferences.getString("userNick", null);
                if(nick != null){
                    TextView nickText = (TextView) view.findViewById(R.id.user_nick);
                    nickText.setText(Html.fromHtml(String.format(getString(R.string.nick_text), nick)));
                    nickText.setVisibility(View.VISIBLE);

                    // A stale nick is still shown at once and is replaced when the response
                    // arrives.
                    if(minutesCount >= 2){
                        getProfile(Utils.getAvailableServerUrl(null), true);
                    }

                }else{
                    getProfile(Utils.getAvailableServerUrl(null), true);
                }

            }else{
                getProfile(Utils.getAvailableServerUrl(null), true);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any parse or view error falls back to fetching, so a malformed saved time never
            // blocks the profile.
            getProfile(Utils.getAvailableServerUrl(null), true);
        }
    }

    private void getProfile(String apiUrl, boolean retryOnTimeOut) {
        // This guard matters because the method is re-entered from the error callback, and
        // getString and the content resolver need an attached fragment.
        if (mActivity == null || !isAdded()) {
            return;
        }
        // The URL is the server base, then the profile path resource, then the query string that
        // getParamsDataString builds from the three values below.
        String getProfileUrl = apiUrl + getString(R.string.getProfile);
        HashMap<String, String> values = new HashMap<>();

        // The device's ANDROID_ID is sent as devId together with the app version and type.
        final String deviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        values.put("devId", deviceId);
        values.put("appVersion", "3.7.7");
        values.put("appType", "android");

        try {
            String dataParam = Utils.getParamsDataString(values);
            Utils.log("url params get profile: " + getProfileUrl + dataParam);
            StringRequest request = new StringRequest(Request.Method.GET, getProfileUrl + dataParam, response -> {
                try {
                    Utils.log("response profile: " + response);

                    JSONObject jsonObject = new JSONObject(response);
                    // The server can send the literal text null, which is checked
                    // case-insensitively; with no usable nick nothing is cached, so profileGetTime
                    // stays old and the next visit fetches again.
                    if (jsonObject.has("nick") && !jsonObject.getString("nick").equalsIgnoreCase("null")) {
                        // Looked up through the activity rather than getView, so it finds the nick
                        // view while this fragment's layout is in the activity.
                        TextView nickText = (TextView) mActivity.findViewById(R.id.user_nick);
                        nickText.setText(Html.fromHtml(String.format(getString(R.string.nick_text), jsonObject.getString("nick"))));
                        nickText.setVisibility(View.VISIBLE);

                        SharedPreferences.Editor editor = preferences.edit();
                        // Stored in Date.toString form so that getProfileIfNeeded can parse it
                        // back with its matching pattern.
                        editor.putString("profileGetTime", new Date().toString())
                                .putString("userNick", jsonObject.getString("nick"));
                        // Each optional field is either stored or removed, so a value from an
                        // earlier response cannot linger; initProfileInfo tests these keys with
                        // contains.
                        if (jsonObject.has("businessData") && !jsonObject.getString("businessData").equalsIgnoreCase("null")) {
                            editor.putString("businessData", jsonObject.getString("businessData"));
                        } else {
                            editor.remove("businessData");
                        }
                        if (jsonObject.has("premiumData") && !jsonObject.getString("premiumData").equalsIgnoreCase("null")) {
                            editor.putString("premiumData", jsonObject.getString("premiumData"));
                        } else {
                            editor.remove("premiumData");
                        }
                        // Only a true value is stored; false or absent removes the key, which
                        // hides the contract section.
                        if(jsonObject.has("showPackageDetails") && jsonObject.getBoolean("showPackageDetails")){
                            editor.putBoolean("showPackageDetails", true);
                        }else{
                            editor.remove("showPackageDetails");
                        }
                        // If any JSON read above throws, this apply is skipped and none of the
                        // edits are saved, although the nick view has already been updated.
                        editor.apply();
                    }
                    initProfileInfo(getView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // Any error, not only a timeout, triggers one retry against the next available
                // server with retries disabled, so there are at most two attempts; nothing happens
                // when offline.
                if (retryOnTimeOut && Utils.isNetworkConnected()) {
                    getProfile(Utils.getAvailableServerUrl(apiUrl), false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The header is sent only while a username is stored; a token type X and token
                    // abc give X abc, and a missing type leaves a leading space.
                    if (preferences.getString("username", null) != null) {
                        headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // Tagging with the activity groups this request so the queue can cancel all of that
            // activity's requests by tag.
            request.setTag(mActivity);
            int socketTimeOut = 0;
            // Volley retries this request up to 3 more times, with a backoff multiplier of 1,
            // before the error listener runs.
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 3, 1f);
            request.setRetryPolicy(retryPolicy);
            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no access token there is nothing to revoke, so the local session is cleared and the
     * activity closed at once. Otherwise a progress dialog is shown and the token is posted,
     * together with the all-devices flag when the view exists.
     */
    private void logout(String apiUrl, boolean retryOnTimeOut) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        if (preferences.getString("access_token", null) != null) {
            try {
                String logoutUrl = apiUrl + getString(R.string.logoutUrl);
                final ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.AlertDialogCustom);
                progressDialog.setMessage(getString(R.string.wait_logout_message));
                progressDialog.setTitle(getString(R.string.wait_logout_title));
                progressDialog.setIndeterminate(true);
                progressDialog.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", preferences.getString("access_token", null));
                boolean needLogoutFromAll = false;
                // Without a view the flag stays false and the logoutFromAll key is left out of the
                // body.
                if (getView() != null) {
                    CheckBox logoutDevices = (CheckBox) getView().findViewById(R.id.allDevsChckbx);
                    needLogoutFromAll = logoutDevices.isChecked();
                    jsonObject.put("logoutFromAll", needLogoutFromAll);
                }
                // Lambdas need an effectively final copy, because needLogoutFromAll is reassigned
                // above.
                boolean finalNeedLogoutFromAll = needLogoutFromAll;
                JsonObjectRequest logoutRequest = new JsonObjectRequest(Request.Method.POST, logoutUrl, jsonObject, (JSONObject response) -> {

                    Utils.log("logout response: " + response);

                    try {
                        if (response.has("status") && response.getBoolean("status")) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // devCount is shown through the logout_dev_txt template before the
                            // session is cleared.
                            if (response.has("devCount")) {
                                Toast.makeText(mActivity, String.format(getString(R.string.logout_dev_txt), response.getString("devCount")), Toast.LENGTH_LONG)
                                        .show();
                            }
                            clearTokens();
                            mActivity.finish();
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (finalNeedLogoutFromAll) {
                                Toast.makeText(mActivity, getString(R.string.error_title), Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                clearTokens();
                                mActivity.finish();
                            }
                        }
                    } catch (Exception e) {
                        // A response that cannot be read is handled the same way as a refusal.
                        e.printStackTrace();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (finalNeedLogoutFromAll) {
                            Toast.makeText(mActivity, getString(R.string.error_title), Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            clearTokens();
                            mActivity.finish();
                        }
                    }
                }, error -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    error.printStackTrace();
                    // AuthFailureError is not a NetworkError or TimeoutError, so after this call
                    // it also reaches the else branch below.
                    if (error instanceof AuthFailureError) {
                        Utils.clearUserTokens(mActivity);
                    }
                    if (error instanceof NetworkError || error instanceof TimeoutError) {
                        // Network and timeout errors get one retry on another server; after that
                        // retry, or when offline, the dialog is gone and the session is kept.
                        if (retryOnTimeOut && Utils.isNetworkConnected()) {
                            logout(Utils.getAvailableServerUrl(apiUrl), false);
                        }
                    } else {
                        if (finalNeedLogoutFromAll) {
                            Toast.makeText(mActivity, getString(R.string.error_title), Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            // For a single-device sign-out the session is dropped through Utils
                            // instead of clearTokens, and this branch does not finish the
                            // activity.
                            Utils.clearUserTokens(mActivity);
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        if (preferences.getString("username", null) != null) {
                            headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                        }
                        return headers;
                    }
                };
                MySingleton.getInstance(mActivity).addToRequestQueue(logoutRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            clearTokens();
            mActivity.finish();
        }
    }

    /**
     * Removes every session and profile key, stamps notifCacheDate with the current epoch
     * milliseconds, then deletes all liked stories and saved searches from Realm. The
     * try-with-resources closes the Realm instance after the transaction commits.
     */
    private void clearTokens() {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(mActivity).edit();
        editor.remove("username");
        editor.remove("token_type");
        editor.remove("access_token");
        editor.remove("confirmEmail");
        editor.remove("confirmManual");
        editor.remove("confirmedPhoneNumber");
        editor.remove("confirmSignPhone");
        editor.remove("confirmationId");
        editor.remove("confirmationIdPutTime");
        editor.remove("profileGetTime");
        editor.remove("userNick");
        editor.remove("businessData");
        editor.remove("premiumData");
        editor.remove("showPackageDetails");
        editor.remove("profileGetTime");
        // The timestamp is stored as a string, for example 1700000000000 rather than a long.
        editor.putString("notifCacheDate", String.valueOf(System.currentTimeMillis()))
                .apply();
        editor.commit();
        // delete liked stories and saved searches
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.delete(LikedSavedStory.class);
            realm.delete(SavedSearch.class);
            realm.commitTransaction();
        }
    }

    /**
     * Wires the payments, contract and premium rows and shows or hides them from preference keys
     * alone, so it can be called again after each profile refresh. The view must be non-null.
     */
    private void initProfileInfo(final View view) {
        view.findViewById(R.id.payments_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPaymentsDialog();
            }
        });
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Only presence is tested, which works because getProfile stores this key only when it is
        // true.
        if(preferences.contains("showPackageDetails")){
            view.findViewById(R.id.contrack_layout).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.contrack_layout).setVisibility(View.GONE);
        }
        view.findViewById(R.id.contrack_layout).setOnClickListener(view1 -> showContractsDialog());
        view.findViewById(R.id.premium_layout).setOnClickListener(view1 -> PremiumDialogFragment.show(getParentFragmentManager()));
        TextView premiumDateTxt = (TextView) view.findViewById(R.id.premium_date_text);
        if (preferences.contains("premiumData")) {
            // The title is made visible before parsing, so JSON without startingDate or endingDate
            // leaves the title shown and the date text unchanged.
            view.findViewById(R.id.premium_title).setVisibility(View.VISIBLE);
            try {
                JSONObject premiumJson = new JSONObject(preferences.getString("premiumData", "{}"));
                Utils.log("premium data: " + premiumJson);
                // Shown as start and end joined by a spaced dash, exactly as the server sent them.
                premiumDateTxt.setText(premiumJson.getString("startingDate") + " - " +
                        premiumJson.getString("endingDate"));
                premiumDateTxt.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            view.findViewById(R.id.premium_title).setVisibility(View.GONE);
            premiumDateTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the payments list on top of this fragment instead of replacing it, and the back-stack
     * entry lets Back remove it.
     */
    private void showPaymentsDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_user, PaymentsListFragment.newInstance(mActivity),
                "PaymentsListFragment").addToBackStack(null);
        transaction.commit();
    }

    /**
     * Works like showPaymentsDialog, but for the contract details screen.
     */
    private void showContractsDialog(){
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_user, ContrackInfoFragment.newInstance(mActivity),
                "ContrackInfoFragment").addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_logout_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete action is handled here; the superclass result is still returned for
        // every item.
        if (item.getItemId() == R.id.action_delete_account) {
            confirmAccountDelete();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletion needs explicit approval; only the OK button starts the request.
     */
    private void confirmAccountDelete() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogCustom)
                .create();
        alertDialog.setTitle(getString(R.string.approve));
        alertDialog.setMessage(getString(R.string.approve_account_deletion));
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.ok), (dialogInterface, i) -> {
            deleteAccount();
        });
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Builds an approval dialog whose body is inflated from a layout with no parent; its single
     * positive button, labelled with the delete-account text, writes a log line.
     */
    private void confirmMathematicalOperation() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogCustom)
                .create();
        alertDialog.setTitle(getString(R.string.approve));
        alertDialog.setView(LayoutInflater.from(mActivity).inflate(R.layout.layout_matchematical_operation, null));
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.delete_account), (dialogInterface, i) -> {
            Utils.log("delete clicked");
        });
        alertDialog.show();
    }

    /**
     * Sends an authorised GET to the deletion path on the first available server. A true status
     * clears the tokens without a restart and notifies the user; a false status shows the server's
     * warnings. A response with no status shows nothing.
     */
    private void deleteAccount() {
        try {
            String apiUrl = Utils.getAvailableServerUrl(null) + getString(R.string.deleteAccountUrl);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            StringRequest request = new StringRequest(Request.Method.GET, apiUrl, response -> {
                try {
                    Utils.log("delete account response: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getBoolean("status")) {
                            //clear all tokens
                            Utils.clearUserTokensWithoutRestart(mActivity);
                            //show notification for user
                            Utils.showNotification(getString(R.string.info), getString(R.string.account_deleted_message), (AppCompatActivity) mActivity);
                        } else {
                            if (jsonObject.has("warnings")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("warnings");
                                StringBuilder message = new StringBuilder();
                                // Warnings are joined one per line, using textRu when the app
                                // language is ru; for example, texts A and B give A, a newline,
                                // then B and a final newline.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
                                        message.append(jsonArray.getJSONObject(i).getString("textRu"));
                                    } else {
                                        message.append(jsonArray.getJSONObject(i).getString("text"));
                                    }
                                    message.append("\n");
                                }
                                Utils.showNotification(getString(R.string.info), message.toString(), (AppCompatActivity) mActivity);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.log("delete account error: " + error.getMessage());
                    error.printStackTrace();
                    // An authorisation failure drops the local session; every other error only
                    // shows a generic message.
                    if (error instanceof AuthFailureError) {
                        Utils.clearUserTokens(mActivity);
                    } else {
                        Toast.makeText(mActivity, getString(R.string.unknown_error), Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    if (preferences.getString("username", null) != null) {
                        headers.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // No retry policy is set here, so Volley's default policy applies to this request.
            request.setTag(mActivity);
            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
