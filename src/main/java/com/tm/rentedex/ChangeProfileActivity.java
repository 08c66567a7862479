/*
 * Shows whether the user is on the standard or premium profile and lets them request a premium
 * trial. `onCreate` sets up a full-screen window and toolbar, then reads the "profileType" and
 * "isFree" preferences to choose texts and to disable the premium buttons. `onClickTestPremium`
 * asks for confirmation before `startPremiumCheck` prepares a `CommonTask` request carrying the
 * device's `ANDROID_ID`. Its result handler stores "PREMIUM" and returns to `MainActivity` on
 * success, or shows a message for error codes 1 and 0.
 */
package com.tm.rentedex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tm.rentedex.utils.CommonTask;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangeProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_change_profile);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_profile_change);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is wrapped in an HTML font tag so the toolbar text appears white.
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(R.string.profile_types) + "</font>"));

        }
        // Both calls use `findViewById`, so they must run after `setContentView`.
        setProfileType();
        setIsFreeText();

    }

    public void onClickGetPremium(View v) {


    }

    public void onClickTestPremium(View v) {

        // The negative button does nothing but dismiss the dialog; only OK proceeds to
        // `startPremiumCheck`.
        AlertDialog.Builder alert2d = new AlertDialog.Builder(ChangeProfileActivity.this);
        alert2d.setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(getString(R.string.approve))
                .setMessage(getString(R.string.verify_premium_test))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }

                })
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        startPremiumCheck();


                    }
                }).show();
    }

    private void startPremiumCheck() {

        // The secure `ANDROID_ID` identifies this device to the server as `devId`.
        final String devID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // String parameters read by `CommonTask`: the target URL, POST method, a JSON object
        // return type, and token checking turned off.
        HashMap<String, String> param = new HashMap<>();
        param.put("url", getResources().getString(R.string.checkPremiumUrl));
        param.put("devId", devID);
        param.put("requestType", "POST");
        param.put("returnType", "OBJECT");
        param.put("tokenCheck", "false");

        CommonTask<JSONObject> commonTask = new CommonTask<JSONObject>(param) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                try {
                    // Success requires a non-null result with a true "status". A null result fails
                    // this test and then throws at `result.has` in the else-if, which the catch
                    // below absorbs.
                    if (result != null && result.has("status") && result.getBoolean("status")) {
                        final SharedPreferences myLang = PreferenceManager.getDefaultSharedPreferences(ChangeProfileActivity.this);
                        SharedPreferences.Editor editor = myLang.edit();
                        editor.putString("profileType", "PREMIUM");
                        // `commit` writes synchronously, so `MainActivity`, started after OK,
                        // already reads "PREMIUM".
                        editor.commit();

                        AlertDialog.Builder alert2d = new AlertDialog.Builder(ChangeProfileActivity.this);
                        alert2d.setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage(getResources().getString(R.string.start_premium_check))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                        // `FLAG_ACTIVITY_CLEAR_TOP` closes any activities above an
                                        // existing `MainActivity`, including this one, so the user
                                        // lands on it with the new profile.
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        ChangeProfileActivity.this.finish();

                                    }
                                }).show();
                    } else if (result.has("status") && !result.getBoolean("status")) {

                        // Only error codes 1 (trial already used) and 0 (unknown error) produce a
                        // message. Any other code, or a missing "errorCode", shows nothing.
                        if (result.has("errorCode")) {
                            if (result.getInt("errorCode") == 1) {
                                AlertDialog.Builder alert2d = new AlertDialog.Builder(ChangeProfileActivity.this);
                                alert2d.setIcon(android.R.drawable.ic_dialog_info)
                                        .setMessage(getString(R.string.premium_test_used))
                                        .setPositiveButton(getString(R.string.okT), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();

                            } else if (result.getInt("errorCode") == 0) {
                                AlertDialog.Builder alert2d = new AlertDialog.Builder(ChangeProfileActivity.this);
                                alert2d.setIcon(android.R.drawable.ic_dialog_info)
                                        .setMessage(getString(R.string.unknown_error))
                                        .setPositiveButton(getString(R.string.okT), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();
                            }
                        }

                    }
                } catch (Exception e) {
                    // JSON type errors and a null result end up here; they are only printed, and
                    // the user sees no dialog.
                    e.printStackTrace();
                }
            }
        };


    }

    private void setProfileType() {
        final SharedPreferences myProfile = PreferenceManager.getDefaultSharedPreferences(ChangeProfileActivity.this);
        // Missing preferences default to "STANDARD". The check ignores case, so any other stored
        // value, such as "PREMIUM", takes the premium branch.
        String profile = myProfile.getString("profileType", "STANDARD");
        TextView profileTitle = (TextView) findViewById(R.id.profile_title2);
        if (profile.equalsIgnoreCase("standard")) {

            profileTitle.setText(this.getString(R.string.app_title_standard) + " " + getString(R.string.using));

        } else {
            Button getPremium = (Button) findViewById(R.id.premium_test_button);
            Button buyPremium = (Button) findViewById(R.id.premium_get_button);
            // On a premium profile both premium buttons are disabled, so neither a trial nor a
            // purchase can be started again.
            buyPremium.setEnabled(false);
            getPremium.setEnabled(false);
            profileTitle.setText(this.getString(R.string.app_title_premium) + " " + getString(R.string.using));

        }
    }

    private void setIsFreeText() {
        final SharedPreferences myProfile = PreferenceManager.getDefaultSharedPreferences(ChangeProfileActivity.this);
        // A missing "isFree" value counts as free and shows the standard descriptions.
        boolean isFree = myProfile.getBoolean("isFree", true);
        TextView freeTxt = (TextView) findViewById(R.id.standard_profile_description);
        TextView premiumTxt = (TextView) findViewById(R.id.premium_profile_description);
        if (isFree) {

            freeTxt.setText(getString(R.string.standart_profile_description));
            premiumTxt.setText(getString(R.string.premium_profile_description));

        } else {

            freeTxt.setText(getString(R.string.app_not_free_standard_description));
            premiumTxt.setText(getString(R.string.app_not_free_premium_description));

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just finishes this activity, returning to the previous
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
