/*
 * Shows a searchable list of car colors the user can tick, and saves the ticked ids and display
 * names into default shared preferences under keys that end with the caller's "fromClass" extra.
 * onCreate sets up edge-to-edge insets, reads that suffix and calls loadCarColors. That method
 * first fills the list from a cached colors.json file. Unless a fetch was recorded less than 12
 * hours ago, it then builds a POST request for CommonTask, and a successful reply rewrites the
 * cache, the list and both timestamps. The select menu action reads isSelected from each CarColor
 * in carColorsList, writes the result to preferences and finishes.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.CarColor;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Simple car color selection screen
 */
public class SelectColorActivity extends AppCompatActivity {

    /**
     * Appended to both preference keys written on select, so different callers keep separate
     * selections; it is an empty string when the intent has no "fromClass" extra.
     */
    private String fromClass;
    // array of all car colors
    public ArrayList<CarColor> carColorsList = new ArrayList<>();
    /**
     * Replaced on every fillArrayListColors call and null until the first one, which is why the
     * search listener checks it.
     */
    ColorListAdapter adapter;
    private ListView listView;
    /**
     * Raw color objects from the cache or the server; fillArrayListColors expects each one to
     * carry "name", "name_ru" and "id".
     */
    public JSONArray colors;
    public static JSONArray cars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable the new "Edge to Edge" features
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow ().getDecorView());
        boolean isLight = false;
        // Passing false asks for light status-bar icons, suited to a dark bar behind them.
        windowInsetsController.setAppearanceLightStatusBars(isLight);

        setContentView(R.layout.activity_select_color);

        // The root gets left, right and bottom system-bar padding but no top padding, because the
        // status_bar_view spacer takes the top inset.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            return windowInsets ;
        });

        // Sizes the spacer to the status-bar height; returning CONSUMED stops these insets from
        // being passed on to the spacer's children.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (statusBar, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams statusBarLayoutParams = statusBar.getLayoutParams();
            statusBarLayoutParams.height = insets.top;
            statusBar.setLayoutParams((statusBarLayoutParams));
            return WindowInsetsCompat.CONSUMED;
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.colors));
        }

        if (getIntent().getStringExtra("fromClass") != null) {
            fromClass = getIntent().getStringExtra("fromClass");
        } else {
            fromClass = "";
        }

        loadCarColors();
    }

    /**
     * Cache first, then network: cached colors are shown at once, and if both the cache and a
     * local fetch time exist and less than 12 hours have passed, no request is built. Any
     * exception, including a parse failure of the stored time, ends up in the outer catch and
     * skips the request.
     */
    public void loadCarColors() {
        try {

            Context ctx = this;
            String newColor = Utils.loadCacheText(ctx, "colors.json");
            if (newColor != null) {
                colors = Utils.getJsonArrayFromString(newColor);
                fillArrayListColors();
            }

            // COLOR
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String colorLastUpdated = prefs.getString("colorLastUpdated", null);
            String colorLastUpdatedLocal = prefs.getString("colorLastUpdatedLocal", null);

            if (colorLastUpdatedLocal != null && newColor != null) {
                // Matches the Date.toString() text stored as colorLastUpdatedLocal after each
                // fetch; the English locale lets day and month names parse whatever the device
                // language is.
                DateFormat formatter = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date lastChecked = formatter.parse(colorLastUpdatedLocal);
                Date now = new Date();
                // 12 hours in milliseconds, 43,200,000.
                long checkFrequencyValue = 12 * 60 * 60 * 1000l;
                long diff = now.getTime() - lastChecked.getTime();
                // Compares whole minutes. A check 11h59m30s ago gives 719 < 720, so the method
                // returns; at exactly 12 hours 720 is not less, so the fetch goes ahead. A clock
                // set back gives a negative diff and also returns.
                if (diff / 60000 < checkFrequencyValue / 60000) {
                    return;
                }
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("url", Utils.getAvailableServerUrl(null) + getString(R.string.carColorsIndexUrl));

            map.put("requestType", "POST");
            map.put("tokenCheck", "false");
            map.put("returnType", "OBJECT");
            // The server's own stamp from the last successful reply; it is null on the first run,
            // which HashMap accepts.
            map.put("colorLastUpdated", colorLastUpdated);

            new CommonTask<JSONObject>(map) {

                @Override
                protected void onPostExecute(JSONObject result) {
                    super.onPostExecute(result);
                    try {

                        if (result != null && result.getBoolean("status")) {
                            // get the List of all available car Colors
                            colors = result.getJSONArray("carColors");

                            fillArrayListColors();
                            Utils.saveJSONArrayToFile(SelectColorActivity.this, "colors.json", colors);

                            Context context = getApplicationContext();
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("colorLastUpdated", result.getString("carColorLastUpdated"));
                            editor.putString("colorLastUpdatedLocal", new Date().toString());
                            editor.commit();
                        } else if (result != null) {
                            // Uses the prefs read in loadCarColors, the same default preferences.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("colorLastUpdatedLocal", new Date().toString());
                            editor.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A malformed entry stops the loop at that index, keeping the earlier colors. The adapter is
     * still attached afterwards, because that step is outside the try.
     */
    public void fillArrayListColors() {
        try {
            carColorsList.clear();
            for (int i = 0; i < colors.length(); i++) {
                JSONObject object = colors.getJSONObject(i);

                CarColor carColor = new CarColor(object.getString("name"), object.getString("name_ru"),
                        object.getLong("id"));
                carColorsList.add(carColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The resource argument is 0, and a new adapter is attached each time, so any active
        // search filter is dropped when the server reply refills the list.
        adapter = new ColorListAdapter(this,0, carColorsList);
        listView = (ListView) findViewById(R.id.select_colors__list_view);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.multi_select_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();

        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The menu can be created before any fill, when there is no cache and no reply
                // yet.
                if (adapter != null && listView != null) {
                    if (TextUtils.isEmpty(s)) {
                        adapter.filter("");
                        listView.clearTextFilter();
                    }
                    else {
                        adapter.filter(s);
                    }
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Home finishes the activity but still falls through to the select check and to super.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_select) {

            Utils.log("select clicked");

            Context context = getApplicationContext();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String sAppLanguage = Lingver.getInstance().getLanguage();

            SharedPreferences.Editor selectedCarColors = prefs.edit();
            String selectedCarColorId = "";
            String selectedCarColor = "";
            for (CarColor cc : carColorsList) {
                if (cc.isSelected()) {
                    // Each id is followed by a comma, so ids 3 and 7 give "3,7,"; that trailing
                    // comma is kept in the id string but removed from the name string below.
                    selectedCarColorId += cc.getId() + ",";

                    // Russian display names are collected for ru, English names for any other language.
                    if (sAppLanguage.equalsIgnoreCase("ru"))
                        selectedCarColor += cc.getName_ru() + ",";
                    else
                        selectedCarColor += cc.getName() + ",";

                }
            }

            // One selected id gives at least two characters, as in "3,". With nothing ticked, both
            // keys are removed so the caller finds no color selection.
            if (selectedCarColorId.trim().length() > 1) {
                selectedCarColors.putString("selectedCarColorId" + fromClass, selectedCarColorId);
                selectedCarColors.putString("selectedCarColor" + fromClass, selectedCarColor.substring(0, selectedCarColor.length() - 1));
            } else {
                selectedCarColors.remove("selectedCarColor" + fromClass);
                selectedCarColors.remove("selectedCarColorId" + fromClass);
            }
            // commit writes synchronously, so the values are stored before the result is
            // delivered.
            selectedCarColors.commit();


            Utils.log(selectedCarColor);

            // The result carries no data; the caller has to read the selection from preferences.
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
            this.finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
