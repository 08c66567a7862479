/*
 * Shows a sign-in screen that takes either a phone number or an email address, checks the input
 * and the terms checkbox, and posts it to a sign-in endpoint. Clicking the mode link flips
 * signWithEmail and swaps which input layout is visible, and the sign-in button routes through
 * registerUser to the phone or email path. Each start-confirmation method builds a parameter map
 * for CommonTask and shows a progress dialog. On a successful response it stores confirmation data
 * in default shared preferences and hands control to the host UserActivity. A failed or unparsable
 * response is retried once against the url that Utils.getAvailableServerUrl returns when given the
 * url just tried.
 */
package com.tm.rentedex.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputLayout;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.TermsActivity;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class LoginFragment extends Fragment {
    /**
     * Host activity captured in onAttach; the response handlers use it for the application
     * context, so they rely on onAttach having run first.
     */
    protected FragmentActivity mActivity;
    EditText signPhoneField;
    EditText email;
    TextView sing_in_with_email;
    TextInputLayout email_layout;
    LinearLayout phone_layout;
    Button sign_in_btn;
    Button openAppBtn;

    /**
     * Current input mode: false shows the phone layout and sends phoneNumber, true shows the email
     * layout and sends email. Only initSignWithEmail and initSignWithPhoneNumber change it.
     */
    Boolean signWithEmail = false;

    CheckBox termsCheckBox;

    TextView termsTextView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other context throws
        // ClassCastException here.
        this.mActivity = (FragmentActivity) context;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        sign_in_btn = view.findViewById(R.id.sign_in_btn);
        signPhoneField = view.findViewById(R.id.signPhone);
        openAppBtn = view.findViewById(R.id.sign_in_btn);
        sing_in_with_email = view.findViewById(R.id.sing_in_with_email);

        email = view.findViewById(R.id.email);
        email_layout = view.findViewById(R.id.email_layout);
        // The screen starts in phone mode, matching the initial signWithEmail value of false.
        email_layout.setVisibility(View.GONE);
        phone_layout = view.findViewById(R.id.phone_layout);
        phone_layout.setVisibility(View.VISIBLE);

        termsTextView = view.findViewById(R.id.termsTextView);
        termsCheckBox = view.findViewById(R.id.termsCheckBox_Register);
        termsTextView.setText(getResources().getString(R.string.termsUrlText));
        termsTextView.setPaintFlags(termsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsTextView.setClickable(true);

        // Read once when the view is created; the terms click listener keeps using this value for
        // as long as the view lives.
        String lang = Lingver.getInstance().getLanguage();

        termsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(getActivity(), TermsActivity.class);
                browserIntent.putExtra("title", getString(R.string.terms));
                // The format argument is "tm/" for every language except ru (compared ignoring
                // case) and empty for ru, so the two cases build different page urls.
                browserIntent.putExtra("url", String.format(getString(R.string.termsPageUrl), !lang.equalsIgnoreCase("ru") ? "tm/" : ""));
                startActivity(browserIntent);
            }
        });
        termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        sign_in_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });
        sing_in_with_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click switches to the other mode; both mode methods also clear the two
                // input fields.
                if (!signWithEmail) {
                    initSignWithEmail();
                } else {
                    initSignWithPhoneNumber();
                }
            }
        });

        return view;
    }

    // Инициализация страницы Вход или Регистрация с email
    private void initSignWithEmail() {
        signWithEmail = true;
        sing_in_with_email.setText(getResources().getString(R.string.signInWithPhone));
        phone_layout.setVisibility(View.GONE);
        email_layout.setVisibility(View.VISIBLE);
        email_layout.requestFocus();
        // Clearing both fields means text typed in one mode never carries over into the other.
        signPhoneField.setText(null);
        email.setText(null);
    }

    // Инициализация страницы Вход или Регистрация с номером телефона
    private void initSignWithPhoneNumber() {
        signWithEmail = false;
        sing_in_with_email.setText(getResources().getString(R.string.sing_in_with_email));
        email_layout.setVisibility(View.GONE);
        phone_layout.setVisibility(View.VISIBLE);
        signPhoneField.setText(null);
        email.setText(null);
    }

    // Вход или Регистрация через email или phone
    private void registerUser() {
        if (!signWithEmail) {
            registerWithPhone();
        } else {
            registerWithEmail();
        }
    }

    /**
     * The entered digits are validated without the country prefix and then sent with "993" in
     * front, so entering 12345678 sends 99312345678. The terms box is checked only after the
     * number passes, so an invalid number shows the phone error even when the box is unchecked.
     */
    private void registerWithPhone() {
        final String signPhone = "993" + signPhoneField.getText().toString();
        if (Utils.checkPhoneNumber(signPhoneField.getText().toString())) {
            if (!termsCheckBox.isChecked()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.termsUrlTextPromt), Toast.LENGTH_LONG).show();
                return;
            }
            // shouldRetry is true on this first call, which allows the handler one retry later.
            startConfirmationWithPhone(signPhone, Utils.getAvailableServerUrl(null), true);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.validate_phone_number), Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * The address is validated before the terms box is checked, the same order as the phone path,
     * so a bad address is reported first.
     */
    private void registerWithEmail() {
        final String emailAddress = email.getText().toString();
        if (emailAddress != null && !Utils.isValidEmail(emailAddress)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.emailError), Toast.LENGTH_LONG).show();
            return;
        }
        if (!termsCheckBox.isChecked()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.termsUrlTextPromt), Toast.LENGTH_LONG).show();
            return;
        }
        startConfirmationWithEmail(emailAddress, Utils.getAvailableServerUrl(null), true);

    }

    // Регистрация/Вход в приложение с помощью номера телефона
    private void startConfirmationWithPhone(final String signPhone, final String serverUrl, final boolean shouldRetry) {
        // Returning when detached avoids calling getResources and getString below, which need an
        // attached fragment; this matters most for the retry made from inside the response
        // handler.
        if(!isAdded()){
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("url", serverUrl + getResources().getString(R.string.signInUrl));
        params.put("phoneNumber", signPhone);
        params.put("appType", "android");
        // appType and appVersion are sent only on the phone path; the email request carries just
        // the address and the request options.
        params.put("appVersion", "3.7.7");
        params.put("requestType", "POST_JSON");
        params.put("returnType", "OBJECT");
        params.put("tokenCheck", "false");

        // Each call creates its own dialog, so a retry shows a fresh one after the previous one
        // was dismissed.
        final ProgressDialog dialog = new ProgressDialog(getContext(), R.style.AlertDialogCustom);
        dialog.setMessage(getString(R.string.wait_phone_confirmation_message));
        dialog.setTitle(getString(R.string.wait_phone_confirmation_title));
        dialog.setIndeterminate(true);
        dialog.show();

        new CommonTask<JSONObject>(params) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                try {
                    Utils.log("register url response: " + jsonObject);
                    // Success requires status true and a manual field; anything else, including a
                    // missing status, goes to the retry branch.
                    if (jsonObject.has("status") && jsonObject.getBoolean("status") && jsonObject.has("manual")) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                        String lang = Lingver.getInstance().getLanguage();
                        String manual = null;
                        // "ru" picks the Russian manual text. Every other language uses the
                        // "manual" text, which the success check above requires.
                        if (lang.equals("en")) {
                            manual = jsonObject.getString("manual");
                        } else if (lang.equals("ru")) {
                            manual = jsonObject.getString("manualRu");
                        } else {
                            manual = jsonObject.getString("manual");
                        }
                        // getString throws JSONException when a key is absent, so a response
                        // missing confirmationCode, confirmedPhoneNumber or confirmationId falls
                        // into the catch block and its retry.
                        String confirmationCode = jsonObject.getString("confirmationCode");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("confirmManual", manual);
                        editor.putString("confirmedPhoneNumber", jsonObject.getString("confirmedPhoneNumber"));
                        editor.putString("confirmSignPhone", signPhone);
                        editor.putString("confirmationId", jsonObject.getString("confirmationId"));
                        editor.putString("confirmationCode", confirmationCode);
                        // Records when the confirmation id was stored, formatted as day.month.year
                        // hours:minutes:seconds in the default locale.
                        editor.putString("confirmationIdPutTime", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                        // commit writes synchronously, so the values are persisted before control
                        // passes to UserActivity.
                        editor.commit();
                        // The dialog is closed before the hand-off. The cast below requires the
                        // host to be a UserActivity, and a failed cast would land in the catch
                        // block.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ((UserActivity) getActivity()).displayManualConfirmation(signPhone, jsonObject.getString("confirmedPhoneNumber"), manual, confirmationCode);
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The retry passes shouldRetry as false, so each sign-in attempt reaches
                        // the server at most twice; with no network connection the error toast
                        // appears at once.
                        if (shouldRetry && Utils.isNetworkConnected()) {
                            startConfirmationWithPhone(signPhone, Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // A null response also ends up here, through a NullPointerException from
                    // jsonObject.has, along with parsing failures. Both follow the same one-retry
                    // rule.
                    e.printStackTrace();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (shouldRetry && Utils.isNetworkConnected()) {
                        startConfirmationWithPhone(signPhone, Utils.getAvailableServerUrl(serverUrl), false);
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    // Регистрация/Вход в приложение с помощью email
    private void startConfirmationWithEmail(final String email, final String serverUrl, final boolean shouldRetry) {
        // Same attached check as the phone path, guarding the resource lookups made during a
        // retry.
        if(!isAdded()){
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("url", serverUrl + getString(R.string.signInUrl));
        params.put("email", email);
        params.put("requestType", "POST_JSON");
        params.put("returnType", "OBJECT");
        params.put("tokenCheck", "false");

        Utils.log("confirmUrl: " + serverUrl + getString(R.string.signInUrl));

        final ProgressDialog dialog = new ProgressDialog(getContext(), R.style.AlertDialogCustom);
        dialog.setMessage(getString(R.string.wait_email_confirmation_message));
        dialog.setTitle(getString(R.string.wait_email_confirmation_title));
        dialog.setIndeterminate(true);
        dialog.show();

        new CommonTask<JSONObject>(params) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(jsonObject);
                try {
                    // Email success needs only status true, but the response must still carry
                    // confirmationId, or getString throws into the catch block.
                    if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("confirmEmail", email);
                        editor.putString("confirmationId", jsonObject.getString("confirmationId"));
                        editor.putString("confirmationIdPutTime", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                        // notifCacheDate stores the current time as epoch milliseconds in string
                        // form.
                        editor.putString("notifCacheDate", String.valueOf(System.currentTimeMillis())).apply();
                        editor.commit();
                        // The address is passed to UserActivity.displayConfirmation only after the
                        // dialog closes.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ((UserActivity) getActivity()).displayConfirmation(email);
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Same rule as the phone path: one retry, only while a network connection
                        // is reported.
                        if (shouldRetry && Utils.isNetworkConnected()) {
                            startConfirmationWithEmail(email, Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (shouldRetry && Utils.isNetworkConnected()) {
                        startConfirmationWithEmail(email, Utils.getAvailableServerUrl(serverUrl), false);
                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }
}
