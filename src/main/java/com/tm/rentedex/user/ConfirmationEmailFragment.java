/*
 * Collects an email confirmation code and posts it with the stored email, push id and device id.
 * On success it stores the returned credentials and finishes the host activity with RESULT_OK.
 * onCreateView reads the address from the fragment's "email" argument, so arguments holding that
 * key must be set before the view is created; newInstance sets none. The confirm button starts
 * confirmCode with retry enabled, and the other link clears the pending "confirmEmail" flag and
 * hands control back to the host UserActivity's login screen.
 */
package com.tm.rentedex.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfirmationEmailFragment extends Fragment {

    /**
     * Set in onAttach and used by the response callback for toasts, preferences and dialogs.
     */
    protected FragmentActivity mActivity;
    EditText confirmationCode;
    Button sign_confirm_btn;
    TextView repeat_sing_in;
    TextView helpTitle;

    /**
     * Comes from the fragment arguments; it is shown in the help text and sent with every
     * confirmation request.
     */
    String email;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other context throws here.
        mActivity = (FragmentActivity) context;
    }

    public static ConfirmationEmailFragment newInstance() {
        ConfirmationEmailFragment f = new ConfirmationEmailFragment();
        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_confirmation_email, container, false);

        // A missing key yields null, which is then concatenated into the help text and put into
        // the request map as is.
        email = getArguments().getString("email", null);

        confirmationCode = view.findViewById(R.id.confirmationCode);
        sign_confirm_btn = view.findViewById(R.id.sign_confirm_btn);
        repeat_sing_in = view.findViewById(R.id.repeat_sing_in);
        helpTitle = view.findViewById(R.id.help_title);
        helpTitle.setText(getString(R.string.help_promt_code) + " " + email);

        sign_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null argument asks for the first server URL; retry true allows one more
                // attempt against another URL if handling the reply throws.
                confirmCode(Utils.getAvailableServerUrl(null), true);
            }
        });

        repeat_sing_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeatSignIn();
            }
        });

        return view;
    }

    /**
     * commit writes synchronously, so "confirmEmail" is already removed when the host switches to
     * the login screen; the cast requires the host to be a UserActivity.
     */
    private void repeatSignIn() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor ed = sharedPreferences.edit();
        ed.remove("confirmEmail");
        ed.commit();

        UserActivity account = (UserActivity) getActivity();
        account.displayLogin();
    }

    /**
     * Validates the entered code, sends it through CommonTask with a blocking progress dialog, and
     * handles the JSON reply in onPostExecute; retry controls whether a thrown exception leads to
     * one more call with retry false, so there are at most two attempts.
     */
    private void confirmCode(String url, boolean retry) {
        String code = confirmationCode.getText().toString();

        // Only the emptiness check trims; the untrimmed text is what gets sent.
        if (code.trim().isEmpty()) {
            Toast.makeText(mActivity, getResources().getString(R.string.required_confirmation_code), Toast.LENGTH_LONG).show();
        } else {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
            // "DEFAULT" is sent when no push id has been stored.
            String firebaseId = sharedPref.getString("firebaseId", "DEFAULT");
            String deviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

            HashMap<String, String> map = new HashMap<>();

            String confirmUrl = url + getResources().getString(R.string.confirmUrl);
            map.put("url", confirmUrl);
            map.put("email", email);
            map.put("code", code);
            map.put("firebaseId", firebaseId);
            map.put("devId", deviceId);
            // Besides the payload fields, the map carries options read by CommonTask: request
            // method and body format, the expected reply type and a token-check flag.
            map.put("requestType", "POST_JSON");
            map.put("returnType", "OBJECT");
            map.put("tokenCheck", "false");

            // The dialog is captured by the callback, which dismisses it on each outcome.
            ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.AlertDialogCustom);

            progressDialog.setMessage(getString(R.string.wait_email_code_confirmation_message));
            progressDialog.setTitle(getString(R.string.wait_email_code_confirmation_title));
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            // the task starts its request on construction
            new CommonTask<JSONObject>(map) {
                @Override
                protected void onPostExecute(JSONObject s) {
                    super.onPostExecute(s);
                    try {
                        // Success needs "status" present and true; a reply without it, or with
                        // false, takes the error-toast branch. A null reply throws here and is
                        // handled by the catch, which leads to the retry path.
                        if (s.has("status") && s.getBoolean("status")) {
                            Utils.log("auth confirm response: " + s.getBoolean("status"));

                            // These credentials feed later requests, for example the authorization
                            // header "token_type access_token" that ContrackInfoFragment adds when
                            // "username" is stored.
                            SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).edit();
                            prefEditor.putString("username", s.getString("username"));
                            prefEditor.putString("token_type", s.getString("token_type"));
                            prefEditor.putString("access_token", s.getString("access_token"));
                            // Both the email and the phone confirmation state are cleared once a
                            // login succeeds.
                            prefEditor.remove("confirmEmail");
                            prefEditor.remove("confirmationIdPutTime");
                            prefEditor.remove("confirmationId");
                            prefEditor.remove("confirmManual");

                            prefEditor.remove("confirmedPhoneNumber");
                            prefEditor.remove("confirmSignPhone");
                            prefEditor.commit();

                            // Runs after the synchronous commit, so the new token is already
                            // persisted when bootstrap starts.
                            UserBootstrap.INSTANCE.start(mActivity);

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            new AlertDialog.Builder(mActivity, R.style.AlertDialogCustom)
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setTitle(getResources().getString(R.string.dialog_title_info))
                                    .setMessage(getResources().getString(R.string.user_registered_email))
                                    .setPositiveButton(getResources().getString(R.string.okT), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent returnIntent = new Intent();
                                            // An empty result intent with RESULT_OK tells the
                                            // caller that registration completed.
                                            getActivity().setResult(Activity.RESULT_OK, returnIntent);
                                            getActivity().finish();
                                        }
                                    }).show();


                        } else {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // A rejected code only shows a toast; there is no retry, because this
                            // branch threw no exception.
                            Toast.makeText(getContext(), getResources().getString(R.string.error_confirmation_code), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Exceptions, such as a success reply missing "username" or "access_token"
                        // or a null reply, retry once on the URL returned for the current one; the
                        // nested call passes retry false, so a second failure shows the generic
                        // error.
                        if (retry && Utils.isNetworkConnected()) {
                            confirmCode(Utils.getAvailableServerUrl(url), false);
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            };
        }
    }
}
