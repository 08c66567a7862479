/*
 * Builds the settings screen: on creation it fills the version, language, data-mode and
 * default-city rows from the application object, Lingver and default shared preferences, and loads
 * the city list from the cities.json cache, fetching it over Volley when the cache is absent. Taps
 * routed through onClick open dialogs or pages. Confirmed language or data-mode changes are
 * written through Lingver or preferences, reported as Firebase Analytics user properties, and
 * followed by starting MainActivity and finishing this screen. The cities JSONArray is shared
 * state: it is set from the cache or from the network reply, and is turned into cityList only when
 * the city dialog opens, with a not-selected entry of id 0 put first.
 */
package com.tm.rentedex;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {

    /**
     * Held in a field so the language dialog's confirm listener reads the group inflated by the
     * latest showChangeLangDialog call.
     */
    private RadioGroup radiogroup1;
    /**
     * Raw city records, null until the cache is read or a network reply arrives; fillArrayList
     * returns early while it stays null.
     */
    private JSONArray cities;
    /**
     * Cities offered in the default-city dialog, rebuilt by fillArrayList; index 0 is the
     * not-selected entry, so dialog positions match list indexes.
     */
    private List<City> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind the system bars; passing false for light status bars asks for
        // light icons, matching a dark bar background.
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(false);
        
        setContentView(R.layout.activity_setting);

        // The root takes the side and bottom insets as padding but keeps top padding at 0, because
        // status_bar_view is sized to fill the top inset instead.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Sets this spacer's height to the top system-bar inset; returning CONSUMED keeps those
        // insets from being passed on to the view's children.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = statusBars.top;
            v.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });

        // The action bar may be absent depending on theme, so the title and up arrow are set only
        // when it exists; the up arrow is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.settings));
        }
        // Each call fills one row from current state; readCitiesFromCache only loads data, and the
        // city list is built later, when the dialog opens.
        setVersion();
        setLang();
        setDataMode();
        readCitiesFromCache();
        showSelectedCity();

    }


    /**
     * Shows the installed version; when the application also reports a newer one, it appends an
     * availability note and makes the version row open an update dialog. Nothing is set when no
     * installed version is known.
     */
    private void setVersion() {

        TextView versionValue = findViewById(R.id.settings_version_value);
        if (RenteDexApplication.getAppVersion() != null) {
            if (RenteDexApplication.getAppNewVersion() != null) {
                // two-digit versions are padded so they compare as three digits
                String appVersion = RenteDexApplication.getAppVersion().replaceAll("\\.", "");
                // Example: 1.2 becomes 12, then 120, and 1.2.1 becomes 121, so 121 > 120 marks an
                // update. After the dots are removed only digits may remain, or BigDecimal throws
                // NumberFormatException.
                appVersion = (appVersion.length() == 2) ? appVersion + "0" : appVersion;
                BigDecimal currentVersionNumber = new BigDecimal(appVersion);
                String newVersion = RenteDexApplication.getAppNewVersion().replaceAll("\\.", "");
                newVersion = (newVersion.length() == 2) ? newVersion + "0" : newVersion;
                BigDecimal newVersionNumber = new BigDecimal(newVersion);

                // Only a strictly greater number counts; equal or older versions fall to the
                // plain-text branch.
                if (newVersionNumber.compareTo(currentVersionNumber) > 0) {
                    versionValue.setText(RenteDexApplication.getAppVersion().toString() + " (" + getResources().getString(R.string.isNewVersionAvailable) + " " + RenteDexApplication.getAppNewVersion() + ")");

                    RelativeLayout r = findViewById(R.id.settings_version_layout);
                    // The click listener is attached only in the newer-version branch, so
                    // otherwise tapping the row does nothing.
                    r.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              AlertDialog.Builder alert = new AlertDialog.Builder(SettingActivity.this)
                                                      .setIcon(android.R.drawable.ic_dialog_info)
                                                      .setTitle(getResources().getString(R.string.dialog_title_notify))
                                                      .setMessage(getResources().getString(R.string.apk_version_expired))
                                                      .setCancelable(true);
                                              alert.setPositiveButton(getResources().getString(R.string.update_app), new DialogInterface.OnClickListener() {
                                                  public void onClick(DialogInterface dialog, int which) {

                                                      String appPackageName = getPackageName();
                                                      // The market scheme opens the store app; when no
                                                      // activity handles it, the ActivityNotFoundException
                                                      // is caught and the web listing opens in a browser
                                                      // instead.
                                                      try {
                                                          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                      } catch (android.content.ActivityNotFoundException anfe) {
                                                          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                      }
                                                  }
                                              });

                                              alert.show();

                                          }
                                      }
                    );

                } else {
                    versionValue.setText(RenteDexApplication.getAppVersion().toString());
                }
            } else {
                versionValue.setText(RenteDexApplication.getAppVersion().toString());
            }

        }

    }

    /**
     * Dispatches by view id. The checks are independent ifs, and an id matching none of them is
     * ignored.
     */
    public void onClick(View view) {
        if(view.getId() == R.id.settings_language){
            showChangeLangDialog();
        }
        if(view.getId() == R.id.settings_data_mode){
            showChangeModeDialog();
        }
        if(view.getId() == R.id.terms_info){
            showTermsPage();
        }
        if(view.getId() == R.id.privacyPolicyLayout){
            showPrivacyPolicy();
        }
        if(view.getId() == R.id.comment_terms_info){
            showCommentTermsPage();
        }
        if(view.getId() == R.id.share_app){
            shareApp();
        }
        if(view.getId() == R.id.help_info){
            showHelpPage();
        }
        if(view.getId() == R.id.settings_defaultCity){
            showCityDialog();
        }
    }

    /**
     * Builds a store listing link for this package and puts it in place of the #1 placeholder in
     * the share text. The result is offered through a system chooser as plain text.
     */
    private void shareApp() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String base_url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();

        String shareLink = getResources().getString(R.string.tmCarsShareText).replaceAll("#1", base_url);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareLink);

        this.startActivity(Intent.createChooser(intent, "Paýlaşmak"));
    }

    /**
     * Uses cities.json from the cache when it is present; otherwise it starts a network fetch
     * whose reply fills cities later, so until then the city dialog has nothing to show.
     * Exceptions from reading or parsing are printed and leave cities unchanged.
     */
    private void readCitiesFromCache() {

        try {
            String cityFile = Utils.loadCacheText(this, "cities.json");
            if (cityFile != null) {
                cities = Utils.getJsonArrayFromString(cityFile);
            } else {
                // Passing null asks Utils for a server URL with no previous one; true, true allows
                // one retry and lets the reply replace cities.
                getCities(Utils.getAvailableServerUrl(null), true, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds cityList from cities, and returns without touching the list when cities is null.
     * The not-selected entry with id 0 is inserted at index 0 after the loop, so 3 cities yield 4
     * entries. If an entry fails to parse, the loop stops and the list keeps the entries added so
     * far, without the not-selected entry.
     */
    public void fillArrayList() {
        if (cities == null) {
            return;
        }
        try {
            cityList.clear();
            for (int i = 0; i < cities.length(); i++) {
                JSONObject jsonObject = cities.getJSONObject(i);
                cityList.add(new City(jsonObject, this));
            }
            cityList.add(0, new City(getString(R.string.not_selected_filter_text), 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Requests the city list from server_url plus the listCitiesUrl path. On success the reply is
     * saved to cities.json with a timestamp and, when updateList is set, stored in cities. On
     * failure, if isTR is set and the network is connected, it retries once with the server Utils
     * picks after server_url, passing false so the retry never retries again.
     */
    private void getCities(String server_url, final boolean isTR, final boolean updateList) {

        String url = server_url + getString(R.string.listCitiesUrl);

        try {

            StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String textresponse) {
                            Utils.log("response cities: " + textresponse);

                            try {

                                JSONArray response = Utils.getJsonArrayFromString(textresponse);
                                // cityList is not rebuilt here; the new data appears the next time
                                // showCityDialog calls fillArrayList.
                                if (updateList) {
                                    cities = response;
                                }
                                Utils.saveJSONArrayToFile(SettingActivity.this, "cities.json", response);
                                // The timestamp is stored as Date.toString text under
                                // citiesLastUpdated.
                                PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).edit().putString("citiesLastUpdated", new Date().toString()).apply();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            error.printStackTrace();

                            if (isTR && Utils.isNetworkConnected())
                                getCities(Utils.getAvailableServerUrl(server_url), false, updateList);

                        }
                    });

            // The request is queued on the shared Volley queue and runs asynchronously; its
            // listeners fire later on the main thread.
            MySingleton.getInstance(this).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the titles array from cityList in the same order, so the tapped position indexes
     * straight back into cityList. Returns silently when cities has not loaded, since cityList
     * then stays empty.
     */
    private void showCityDialog() {
        fillArrayList();
        if(cityList.size() == 0)
            return;
        // ignore_default_city is set to true as soon as the dialog opens, even if the user
        // dismisses it without choosing.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("ignore_default_city", true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.default_city_text));
        String[] cityTitles = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cityTitles[i] = cityList.get(i).getCityName();
        }
        builder.setItems(cityTitles, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Utils.log("selected: " + cityList.get(item).getCityName());
                setSelectedCity(cityList.get(item).getId(), cityList.get(item).getCityName(), cityList.get(item).getName());
                dialog.dismiss();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Id 0 is the not-selected entry and clears both stored city keys. Any other id is saved only
     * if it appears in cityList; an unknown id just refreshes the label. Each path that writes
     * also sets ignore_default_city and reports the choice as the default_city user property,
     * using the city's name key or not_selected.
     */
    private void setSelectedCity(long id, String value, String key) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (id != 0) {
            boolean valid = false;
            for (City city : cityList) {
                if (city.getId() == id) {
                    valid = true;
                    break;
                }
            }

            if (valid) {
                // The id is stored as a string, with the display name alongside, so
                // showSelectedCity needs no lookup.
                prefs.edit().putString("defaultCityId", String.valueOf(id)).putString("defaultCityName", value).putBoolean("ignore_default_city", true).apply();
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.setUserProperty("default_city", key);
            } else {
                showSelectedCity();
                return;
            }
        } else {
            prefs.edit().remove("defaultCityId").remove("defaultCityName").putBoolean("ignore_default_city", true).apply();
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setUserProperty("default_city", "not_selected");
        }

        showSelectedCity();
    }

    /**
     * The saved name is shown only when both the id and name keys exist; a name without an id
     * shows the not-selected text.
     */
    private void showSelectedCity() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        TextView v = findViewById(R.id.default_city_name);

        if (prefs.contains("defaultCityId") && prefs.contains("defaultCityName")) {
            v.setText(prefs.getString("defaultCityName", getString(R.string.not_selected_filter_text)));
        } else {
            v.setText(getString(R.string.not_selected_filter_text));
        }

    }

    /**
     * TermsActivity appends a lang query to this URL, since no useLang extra is passed.
     */
    public void showHelpPage() {
        Intent myIntent = new Intent(this, TermsActivity.class);
        myIntent.putExtra("title", getString(R.string.help));
        myIntent.putExtra("url", Utils.getAvailableServerUrl(null) + getString(R.string.helpPageUrl));
        startActivity(myIntent);
    }

    /**
     * Any language other than ru, compared ignoring case, puts tm/ into the placeholder of
     * termsPageUrl; for ru the placeholder becomes empty. TermsActivity then also appends the lang
     * query.
     */
    public void showTermsPage() {

        String lang_url = "";

        String lang = Lingver.getInstance().getLanguage();
        if (!lang.equalsIgnoreCase("ru")) {
            lang_url = "tm/";
        }

        Intent myIntent = new Intent(this, TermsActivity.class);
        myIntent.putExtra("title", getString(R.string.terms));
        myIntent.putExtra("url", String.format(getString(R.string.termsPageUrl), lang_url));
        startActivity(myIntent);
    }
    /**
     * Uses the same tm/ rule as the terms page, but the result opens in AdViewActivity.
     */
    public void showPrivacyPolicy() {

        String lang_url = "";

        String lang = Lingver.getInstance().getLanguage();
        if (!lang.equalsIgnoreCase("ru")) {
            lang_url = "tm/";
        }

        Intent myIntent = new Intent(this, AdViewActivity.class);
        myIntent.putExtra("title", getString(R.string.privacyPolicyTxt));
        myIntent.putExtra("url", String.format(getString(R.string.privacyUrl), lang_url));
        startActivity(myIntent);
    }

    /**
     * Here the language goes only into the lang query, and the URL resource is used without a
     * server prefix.
     */
    public void showCommentTermsPage() {
        Intent myIntent = new Intent(this, AdViewActivity.class);
        myIntent.putExtra("title", getString(R.string.comment_terms));
        myIntent.putExtra("url", getString(R.string.commentTermsPageUrl) + "?lang=" + Lingver.getInstance().getLanguage());
        startActivity(myIntent);
    }

    /**
     * Preselects the radio button for the stored mode, which is standart when nothing is stored.
     * On confirm, a choice equal to that mode does nothing. A different choice is saved, reported
     * as selected_data_mode, and MainActivity is started with CLEAR_TOP while this screen
     * finishes.
     */
    public void showChangeModeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        View v = getLayoutInflater().inflate(R.layout.data_mode_dialog, null);
        builder.setView(v);
        final RadioButton item1 = v.findViewById(R.id.standart_mode);
        final RadioButton item2 = v.findViewById(R.id.econom_mode);
        final RadioGroup radiogroup = v.findViewById(R.id.radiogroup11);

        builder.setTitle(getResources().getString(R.string.select_data_mode));
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        final String mode = pref.getString("data_mode", "standart");
        if (mode.equals("standart")) {
            item1.setChecked(true);
        }
        if (mode.equals("econom")) {
            item2.setChecked(true);
        }


        builder.setPositiveButton(getResources().getString(R.string.language_change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Read before dismissing; the id is -1 when no button is checked, which matches
                // neither branch.
                int selected = radiogroup.getCheckedRadioButtonId();

                dialog.dismiss();

                if (selected == R.id.standart_mode && !mode.equals("standart")) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("data_mode", "standart");
                    editor.apply();
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(SettingActivity.this);
                    mFirebaseAnalytics.setUserProperty("selected_data_mode", "standart");

                    Intent refresh = new Intent(getApplicationContext(), MainActivity.class);
                    refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(refresh);
                    finish();
                }
                if (selected == R.id.econom_mode && !mode.equals("econom")) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("data_mode", "econom");
                    editor.apply();
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(SettingActivity.this);
                    mFirebaseAnalytics.setUserProperty("selected_data_mode", "ekonom");

                    Intent refresh = new Intent(getApplicationContext(), MainActivity.class);
                    refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(refresh);
                    finish();
                }

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Preselects turkmen_lang when the Lingver code is en and russian_lang when it is ru; any
     * other code leaves both unchecked. On confirm the saved filters are cleared every time, even
     * when the chosen language equals the current one, and only an actual change calls
     * setLangRecreate.
     */
    public void showChangeLangDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        View v = getLayoutInflater().inflate(R.layout.language_dialog, null);
        builder.setView(v);
        final RadioButton item1 = v.findViewById(R.id.turkmen_lang);
        final RadioButton item2 = v.findViewById(R.id.russian_lang);
        radiogroup1 = v.findViewById(R.id.radiogroup1);

        builder.setTitle(getResources().getString(R.string.language_setting));
        final String lang = Lingver.getInstance().getLanguage();
        if (lang.equals("en")) {
            item1.setChecked(true);
        }
        if (lang.equals("ru")) {
            item2.setChecked(true);
        }


        builder.setPositiveButton(getResources().getString(R.string.language_change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                int selected = radiogroup1.getCheckedRadioButtonId();

                dialog.dismiss();
                Utils.clearFilterFromPreferences(SettingActivity.this);
                Utils.clearPartFilterFromPreferences(SettingActivity.this);
                if (selected == R.id.turkmen_lang && !lang.equals("en")) {

                    setLangRecreate("en");

                }
                if (selected == R.id.russian_lang && !lang.equals("ru")) {
                    setLangRecreate("ru");

                }


            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the language name for en or ru; for any other code the label keeps whatever the layout
     * set.
     */
    public void setLang() {
        TextView lang_value = findViewById(R.id.settings_language_value);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        final String lang = Lingver.getInstance().getLanguage();

        if (lang.equals("en")) {
            lang_value.setText(getResources().getString(R.string.turkmen_language));
        }
        if (lang.equals("ru")) {
            lang_value.setText(getResources().getString(R.string.russian_language));
        }

    }

    /**
     * Leaves the label as laid out when data_mode was never stored, which is also the state after
     * confirming standart with no earlier choice.
     */
    public void setDataMode() {
        TextView mode_value = findViewById(R.id.settings_data_mode_value);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        if (pref.contains("data_mode")) {
            String mode = pref.getString("data_mode", "standart");
            if (mode.equals("standart")) {
                mode_value.setText(getResources().getString(R.string.standart_mode_value));
            }
            if (mode.equals("econom")) {
                mode_value.setText(getResources().getString(R.string.econom_mode_value));
            }
        }
    }

    /**
     * Applies the locale through Lingver and reports it as selected_lang. It then starts
     * MainActivity with CLEAR_TOP and CLEAR_TASK and finishes this screen, so the screens are
     * rebuilt with the new strings.
     */
    public void setLangRecreate(String val) {
        Utils.log("lang val: " + val);
        Lingver.getInstance().setLocale(this, val);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("selected_lang", val);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Sets the JVM default locale and pushes a new Configuration, holding only that locale, into
     * this activity's resources.
     */
    public void setLanguageContext(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen; other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
