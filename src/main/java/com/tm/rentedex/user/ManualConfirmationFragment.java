/*
 * Shows the screen for confirming a phone sign-in by hand and polls the server until that
 * confirmation succeeds. The send button hands the stored phone number and code to
 * Utils.sendConfirmSms, and the other link clears the pending sign-in and returns to login. Every
 * five seconds a Handler loop posts the stored confirmationId and the device ANDROID_ID. On a true
 * status it saves the credentials and closes the host activity with RESULT_OK. Polling starts from
 * onCreateView or onResume, with taskIsStarted guarding against duplicates, and stops in onStop or
 * once confirmationId is gone from preferences.
 */
package com.tm.rentedex.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import org.json.JSONObject;

public class ManualConfirmationFragment extends Fragment {
    protected FragmentActivity mActivity;
    String phoneNumber;
    String customerPhoneNumber;
    String confirmationCode;

    TextView repeat_sing_in;
    TextView helpTitle;
    ProgressBar progressBar;
    Button sendBtn;


    /**
     * Set by startCheck and reset whenever the callbacks are removed, so calling startCheck from
     * both onCreateView and onResume never schedules two loops.
     */
    private boolean taskIsStarted = false;
    /**
     * Delay between status checks: 5000 ms.
     */
    private final static int INTERVAL = 1000 * 5;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * poll runs there.
     */
    Handler mHandler = new Handler();

    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            // checkStatus needs mActivity and resources, so it runs only while attached, but the
            // task re-posts itself either way until its callbacks are removed.
            if(ManualConfirmationFragment.this.isAdded())
                checkStatus(true);
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    private void startCheck(){
        // The first check runs at once, synchronously, and each later one follows INTERVAL after
        // the previous.
        if(!taskIsStarted) {
            taskIsStarted = true;
            mHandlerTask.run();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mHandler != null){
            // Dropping all pending posts ends the loop, and clearing the flag lets onResume start
            // it again after the screen returns.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacks(mHandlerTask);
            taskIsStarted = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity or this cast throws ClassCastException.
        mActivity = (FragmentActivity) context;
    }

    public static ManualConfirmationFragment newInstance() {
        ManualConfirmationFragment fragment = new ManualConfirmationFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = (View) inflater.inflate(
                R.layout.fragment_manual_confirmation, container, false);

        // These keys are written by UserActivity.displayManualConfirmation, and a missing key
        // yields null; "manual" becomes the help title text.
        customerPhoneNumber = getArguments().getString("customerPhoneNumber", null);
        phoneNumber = getArguments().getString("phoneNumber", null);
        confirmationCode = getArguments().getString("confirmationCode", null);
        String manual = getArguments().getString("manual", null);


        sendBtn = (Button) rootView.findViewById(R.id.sendBtn);
        helpTitle = (TextView) rootView.findViewById(R.id.help_title);
        helpTitle.setText(manual);
        repeat_sing_in = (TextView) rootView.findViewById(R.id.repeat_sing_in);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The SMS goes to phoneNumber, not customerPhoneNumber.
                Utils.sendConfirmSms(phoneNumber, confirmationCode, mActivity);
            }
        });
        repeat_sing_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               repeatSignIn();
            }
        });
        startCheck();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onCreateView has already started polling, so the guard makes this a
        // no-op; after onStop it restarts the loop.
        startCheck();
    }

    private void sendConfirmSms(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A number without a leading plus gets one, e.g. "123" becomes "sms:+123".
            if(phoneNumber.startsWith("+")){
                intent.setData(Uri.parse("sms:" + phoneNumber));
            } else {
                intent.setData(Uri.parse("sms:+" + phoneNumber));
            }
            String message = this.confirmationCode;
            // With no confirmation code the body is a single ".".
            if(message == null){
                message = ".";
            }
            intent.putExtra("sms_body", message);

            startActivity(intent);
        } catch (Exception e){
            // Failures such as no app handling the sms: intent are only printed.
            e.printStackTrace();
        }

    }

    private void checkStatus(boolean update) {
       Utils.log("Check status..");

        String confirmationId = PreferenceManager.getDefaultSharedPreferences(mActivity).getString("confirmationId", null);
        // Without a pending confirmationId there is nothing to check, so polling stops here, and
        // the reset flag lets a later startCheck begin again.
        if(confirmationId == null){
            if(mHandler != null){
                mHandler.removeCallbacksAndMessages(null);
                mHandler.removeCallbacks(mHandlerTask);
                taskIsStarted = false;
            }
            return;
        }
        // The endpoint is the server base URL followed by the sign-check path, both from string
        // resources.
        String url = getString(R.string.serverUrlTmcarsInfo);
        String androidId = Settings.Secure.getString(
                mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        JSONObject json = new JSONObject();

        // The spinner stays visible on success while the dialog shows, and is hidden again on a
        // false status or an error.
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        try {
            // Request body: {"confirmationId": ..., "devId": <ANDROID_ID>}.
            json.put("confirmationId", confirmationId);
            json.put("devId", androidId);

            String urlCheck = url + getString(R.string.signCheckUrl);

            Utils.log("url auth check is: " + urlCheck+" and json: "+json);
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, urlCheck, json, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Utils.log("Check status response: " + response.optBoolean("status"));
                                // A missing or false status changes nothing, and the next tick
                                // asks again.
                                if(response.has("status") && response.getBoolean("status")){
                                    // Removing the pending keys and storing username makes
                                    // UserActivity.displayLoginOrLogout show the logout screen
                                    // next time. Because apply updates the in-memory preferences
                                    // at once, the next poll finds no confirmationId and stops the
                                    // loop.
                                    SharedPreferences.Editor editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mActivity).edit();
                                    editor.remove("confirmManual");
                                    editor.remove("confirmedPhoneNumber");
                                    editor.remove("confirmSignPhone");
                                    editor.remove("confirmationId");
                                    editor.remove("confirmEmail");
                                    editor.remove("confirmationIdPutTime");
                                    editor.remove("confirmationId");
                                    editor.putString("notifCacheDate", String.valueOf(System.currentTimeMillis())).apply();
                                    editor.putString("username", response.getString("username"));
                                    editor.putString("token_type", response.getString("token_type"));
                                    editor.putString("access_token", response.getString("access_token"));
                                    editor.apply();

                                    //to get stories with info
                                    UserBootstrap.INSTANCE.start(mActivity);

                                    // The dialog's OK button finishes the host activity with
                                    // RESULT_OK and an empty intent.
                                    new AlertDialog.Builder(mActivity,  R.style.AlertDialogCustom)
                                            .setIcon(android.R.drawable.ic_dialog_info)
                                            .setTitle(getResources().getString(R.string.dialog_title_info))
                                            .setMessage(getResources().getString(R.string.user_registered_phone))

                                            // Positive button
                                            .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent i = new Intent();
                                                    getActivity().setResult(Activity.RESULT_OK,i);
                                                    getActivity().finish();
                                                }
                                            })
                                            .show();
                                } else{
                                    if (progressBar != null)
                                        progressBar.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            if (progressBar != null)
                                progressBar.setVisibility(View.INVISIBLE);
                        }
                    }) ;

            // The request goes on the shared Volley queue, which delivers the listener callbacks
            // on the main thread.
            MySingleton.getInstance(mActivity).addToRequestQueue(jsObjRequest);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The pending-confirmation keys are removed with a synchronous commit before switching
     * screens. The host is then cast to UserActivity, whose displayLogin replaces this fragment
     * with LoginFragment.
     */
    private void repeatSignIn() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mActivity).edit();

        editor.remove("confirmManual");
        editor.remove("confirmedPhoneNumber");
        editor.remove("confirmSignPhone");
        editor.remove("confirmationIdPutTime");
        editor.remove("confirmationId");
        editor.remove("confirmEmail");
        editor.commit();

        ((UserActivity)getActivity()).displayLogin();
    }
}
