/*
 * Runs the car search filter screen, where each filter is held in two places: default
 * SharedPreferences keep the choice between visits, and the in-memory filter_params map holds the
 * server-side parameters. onCreate rebuilds filter_params and the on-screen labels from
 * preferences. Each dialog, checkbox, spinner or returned sub-activity result then updates both
 * stores and calls getFilterCount, which posts a copy of filter_params to a count endpoint and
 * writes the returned count onto the search button. A search click only sets flags in preferences
 * and finishes with RESULT_OK and an empty Intent, so filter_params itself is never returned.
 */
package com.tm.rentedex.carProduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.common.SelectColorActivity;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarProductSearchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Server-side filter parameters, all values as strings. A key that is absent means that filter
     * is off; the checkboxes, for example, remove their key rather than storing "false". Every
     * setter below first removes its own keys and then re-adds them, so no stale value survives.
     * An empty map is how the search click decides that no filter is set.
     */
    HashMap<String, String> filter_params;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; each
     * must stay distinct from the other two.
     */
    private final int SELECT_COLOR = 107;
    private final int SELECT_BRAND_MODEL = 105;
    private final int SELECT_CITY = 101;

    /**
     * Index into the transmission values and translations arrays, shared by showTransmissionDialog
     * and its listeners. It is set from preferences each time the dialog opens; if no stored value
     * matches, it keeps whatever index it last held.
     */
    private int selectedTransmissionInd;
    /**
     * Engine size labels built by generateEngines in onCreate, starting at "0.5" and stepping by
     * 0.1. showEngineDialog reads them in this order, and the stored "selectedEngines" string is
     * matched against them by exact text.
     */
    private ArrayList<String> engines = new ArrayList<>();

    /**
     * Reads the "isDarkModeOn" preference and sets the process-wide default night mode before
     * super.attachBaseContext, so the mode is already set when the activity's context is attached.
     * If reading the preference fails, the stack trace is printed and the previous default mode
     * stays in effect.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(newBase);
            boolean isDarkMode = preferences.getBoolean("isDarkModeOn", false);
            Utils.log("attachBaseContext isDarkmode: " + isDarkMode);

            if (isDarkMode)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.attachBaseContext(newBase);
    }

    /**
     * Wires every filter row to onClick, builds the engine list, and then restores each filter
     * from preferences into both its label and filter_params. The CheckBox and Spinner values are
     * restored before their listeners are attached, so restoring them does not write back to
     * preferences or start a count request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draws the content behind the system bars. Passing false to setAppearanceLightStatusBars
        // asks for light-coloured status bar icons, which suit a dark bar background.
        EdgeToEdge.enable(this);
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_car_product_search);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.filter_title));
        }

        // Must be created before setSelectedBrands and the other restore calls below, since all of
        // them write into it.
        filter_params = new HashMap<>();

        /** CARS **/
        RelativeLayout select_brand_layout = (RelativeLayout) findViewById(R.id.select_brand_layout);
        RelativeLayout select_year_layout = (RelativeLayout) findViewById(R.id.select_year_layout);
        RelativeLayout select_price_layout = (RelativeLayout) findViewById(R.id.select_price_layout);
        RelativeLayout select_place_layout = (RelativeLayout) findViewById(R.id.select_place_layout);
        RelativeLayout select_car_color_layout = (RelativeLayout) findViewById(R.id.select_car_color_layout);
        RelativeLayout select_engine_layout = (RelativeLayout) findViewById(R.id.select_engine_layout);
        RelativeLayout select_transmission_layout = (RelativeLayout) findViewById(R.id.select_transmission_layout);
        RelativeLayout select_body_type_layout = (RelativeLayout) findViewById(R.id.select_body_type_layout);
        RelativeLayout select_drive_type_layout = (RelativeLayout) findViewById(R.id.select_drive_type_layout);
        ImageButton clear_brand_model_btn = (ImageButton) findViewById(R.id.clear_brand_model_btn);

        clear_brand_model_btn.setOnClickListener(this);
        select_brand_layout.setOnClickListener(this);
        select_year_layout.setOnClickListener(this);
        select_price_layout.setOnClickListener(this);
        select_place_layout.setOnClickListener(this);
        select_car_color_layout.setOnClickListener(this);
        select_engine_layout.setOnClickListener(this);
        select_transmission_layout.setOnClickListener(this);
        select_body_type_layout.setOnClickListener(this);
        select_drive_type_layout.setOnClickListener(this);

        /** initialize car variables **/
        generateEngines();

        // Parses the stored brand/model selection into numbered brand and model keys plus
        // brandCount, and shows or hides the clear button.
        setSelectedBrands();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        TextView selectedCarYearSearch = (TextView) findViewById(R.id.selected_car_year_search_activity);
        TextView selectedCarPriceSearch = (TextView) findViewById(R.id.selected_car_price_search_activity);
        // The year and price texts default to the not-selected string instead of null, so the
        // equalsIgnoreCase checks below always have a value to compare against.
        String selectedCarYearText = preferences.getString("selectedCarYearText", getString(R.string.not_selected_filter_text));
        String selectedTransmission = preferences.getString("selectedTransmission", null);
        String selectedBodyTypes = preferences.getString("selectedBodyTypes", null);
        String selectedDriveTypes = preferences.getString("selectedDriveTypes", null);
        String selectedBodyTypesText = preferences.getString("selectedBodyTypesText", null);
        String selectedDriveTypesText = preferences.getString("selectedDriveTypesText", null);
        String selectedPriceText = preferences.getString("selectedPriceText", getString(R.string.not_selected_filter_text));

        // The stored label text decides whether the year filter is active, not the stored years.
        // If only one bound was saved, the other key is still put as "". For example, with
        // "selectedFromYear" set to "2010" and no "selectedToYear", filter_params gets
        // yearStart="2010" and yearEnd="".
        if (!selectedCarYearText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
            selectedCarYearSearch.setTextColor(Color.BLACK);

            filter_params.put("yearStart", preferences.getString("selectedFromYear", ""));
            filter_params.put("yearEnd", preferences.getString("selectedToYear", ""));

        } else {
            selectedCarYearSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        selectedCarYearSearch.setText(selectedCarYearText);

        setSelectedTransmissionText(selectedTransmission);
        setSelectedBodyTypeText(selectedBodyTypes, selectedBodyTypesText);
        setSelectedDriveTypeText(selectedDriveTypes, selectedDriveTypesText);
        setSelectedCarColor();

        setSelectedPlace();

        // The same label-driven rule as for years applies here. A one-sided price range puts ""
        // for the missing bound, for instance priceStart="5000" with priceEnd="".
        if (selectedPriceText != null) {
            if (!selectedPriceText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                selectedCarPriceSearch.setTextColor(Color.BLACK);

                filter_params.put("priceStart", preferences.getString("selectedPriceStartValue", ""));
                filter_params.put("priceEnd", preferences.getString("selectedPriceEndValue", ""));
            } else {
                selectedCarPriceSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            }
        }
        // Runs outside the null check, so a stored value that does not match the not-selected text
        // keeps whatever text colour the layout gives it.
        selectedCarPriceSearch.setText(selectedPriceText);

        CheckBox isCredit = findViewById(R.id.selected_car_isCredit_search_activity);
        // The saved state is applied before the listener is attached, so restoring it triggers no
        // preference write and no count request. The parameter is added by hand on the next line
        // instead.
        isCredit.setChecked(preferences.getBoolean("isCredit", false));
        if (isCredit.isChecked())
            filter_params.put("isCredit", "true");
        // Persists the new state at once with apply, keeps filter_params as "true" or no key at
        // all, then refreshes the count. The isSwap and isVinExists checkboxes below follow the
        // same pattern.
        isCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isCredit", isChecked);
                edit.apply();
                if (isChecked) {
                    filter_params.put("isCredit", String.valueOf(isChecked));
                } else {
                    filter_params.remove("isCredit");
                }
                getFilterCount();
            }
        });

        CheckBox isSwap = findViewById(R.id.selected_car_isSwap_search_activity);
        isSwap.setChecked(preferences.getBoolean("isSwap", false));
        if (isSwap.isChecked())
            filter_params.put("isSwap", "true");
        isSwap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isSwap", isChecked);
                edit.apply();
                if (isChecked) {
                    filter_params.put("isSwap", String.valueOf(isChecked));
                } else {
                    filter_params.remove("isSwap");
                }
                getFilterCount();
            }
        });

        CheckBox isVinExists = findViewById(R.id.selected_car_isVinExists_search_activity);
        isVinExists.setChecked(preferences.getBoolean("isVinExists", false));
        if (isVinExists.isChecked())
            filter_params.put("isVinExists", "true");
        isVinExists.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isVinExists", isChecked);
                edit.apply();
                if (isChecked) {
                    filter_params.put("isVinExists", String.valueOf(isChecked));
                } else {
                    filter_params.remove("isVinExists");
                }
                getFilterCount();
            }
        });

        // This local shadows the engines field. It holds the stored comma-separated list of sizes,
        // or null when none is stored.
        String engines = preferences.getString("selectedEngines", null);
        setSelectedEnginesText(engines);

        Spinner dateOptions = findViewById(R.id.added_date_spinner);
        // The spinner position is stored as a decimal string, so parseInt turns it back into an
        // index. When the key is absent, the spinner keeps its layout default.
        if (preferences.contains("publishedDateRange")) {
            String selectedOption = preferences.getString("publishedDateRange", "0");
            dateOptions.setSelection(Integer.parseInt(selectedOption));
            Utils.log("set selection: " + selectedOption);
        }
        dateOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Utils.log("position changed: " + position);

                // position 0 means no date range is selected
                if (position != 0) {
                    filter_params.put("publishedDateRange", String.valueOf(position));
                    preferences.edit().putString("publishedDateRange", String.valueOf(position)).apply();
                    preferences.edit().putString("publishedDateRangeText", parent.getSelectedItem().toString()).apply();

                    getFilterCount();
                } else {
                    filter_params.remove("publishedDateRange");
                    preferences.edit().remove("publishedDateRange").apply();
                    preferences.edit().remove("publishedDateRangeText").apply();

                    getFilterCount();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /********************************************************************
     ************************ Filter functions **************************
     ********************************************************************/

    private void setSelectedBrands() {
        // Reads the display text ("selectedBrand") and the encoded ids ("selectedBrandId"). The
        // encoded form is a comma-separated list of entries, each a brand id, a colon, and an
        // optional model list in braces. Stale keys are dropped first, then the list is parsed
        // into brand0, model0, brand1 and so on.
        TextView selected_car_brand_search_activity = (TextView) findViewById(R.id.selected_car_brand_search_activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String selectedBrandText = preferences.getString("selectedBrand", getString(R.string.not_selected_filter_text));
        String selectedBrandIds = preferences.getString("selectedBrandId", null);

        try {
            // Removes every key starting with "brand" or "model", which includes brandCount. This
            // matters because a shorter new list would otherwise leave old numbered keys behind.
            // Iterator.remove is used because removing through the map while iterating would throw
            // ConcurrentModificationException.
            Iterator<Map.Entry<String, String>> iterator = filter_params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getKey().toString().startsWith("brand") || entry.getKey().toString().startsWith("model")) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageButton clear_brand_model_btn = (ImageButton) findViewById(R.id.clear_brand_model_btn);
        // A colon at index 0, or no colon at all, counts as no selection. In that case all
        // brand/model keys stay removed and the clear button is hidden.
        if (selectedBrandIds != null && selectedBrandIds.indexOf(":") > 0) {
            selected_car_brand_search_activity.setTextColor(Color.BLACK);

            ArrayList<String> brandModels = new ArrayList<>(Arrays.asList(selectedBrandIds.split(",")));
            int brandModelIndex = 0;
            for (String brandModel : brandModels) {
                // Blank entries and entries without a colon after at least one character are
                // skipped and do not use up an index, so the brandN keys stay numbered without
                // gaps.
                if (brandModel.trim().length() > 0 && brandModel.indexOf(":") > 0) {
                    String brand = brandModel.substring(0, brandModel.indexOf(":"));

                    String model = "";
                    if (brandModel.contains("{") && brandModel.contains("}")) {
                        try {
                            // The substring stops one character before the closing brace, then
                            // dots become commas. For example, "12:{34.56.}" gives brand "12" and
                            // model "34,56". An empty "{}" makes the end index smaller than the
                            // start index; that exception is caught and model stays "", so no
                            // modelN key is written.
                            model = brandModel.substring(brandModel.indexOf("{") + 1, brandModel.indexOf("}") - 1).replaceAll("\\.", ",");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    filter_params.put("brand" + brandModelIndex, brand);
                    if (model.trim().length() > 0) {
                        filter_params.put("model" + brandModelIndex, model);
                    }
                    brandModelIndex++;
                }
            }

            // brandCount equals the number of brandN keys written. A modelN key exists only for
            // entries that had a non-blank model list.
            filter_params.put("brandCount", String.valueOf(brandModelIndex));

            clear_brand_model_btn.setVisibility(View.VISIBLE);
        } else {
            selected_car_brand_search_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            clear_brand_model_btn.setVisibility(View.INVISIBLE);
        }
        selected_car_brand_search_activity.setText(selectedBrandText);
    }

    /**
     * Each branch compares against a different view id, so at most one branch runs per click.
     * Brand, city and colour open sub-activities whose results arrive in onActivityResult; the
     * other rows open dialogs in this activity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_brand_layout) {
            startActivityForResult(new Intent(this, SelectBrandModelActivity.class), SELECT_BRAND_MODEL);
        }
        if (v.getId() == R.id.select_year_layout) {
            select_car_year_dialog();
        }
        if (v.getId() == R.id.select_price_layout) {
            select_car_price_dialog();
        }
        if (v.getId() == R.id.select_engine_layout) {
            showEngineDialog();
        }
        if (v.getId() == R.id.select_transmission_layout) {
            showTransmissionDialog();
        }
        if (v.getId() == R.id.select_body_type_layout) {
            showBodyTypeDialog();
        }
        if (v.getId() == R.id.select_drive_type_layout) {
            showDriveTypeDialog();
        }
        if (v.getId() == R.id.clear_brand_model_btn) {
            // Removes both stored brand keys before calling setSelectedBrands, so that re-read
            // finds nothing. It then strips all brand/model keys from filter_params and hides this
            // button.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .remove("selectedBrand").remove("selectedBrandId")
                    .apply();
            setSelectedBrands();
            getFilterCount();
        }
        if (v.getId() == R.id.select_place_layout) {
            startActivityForResult(new Intent(this, SelectCityActivity.class), SELECT_CITY);
        }
        if (v.getId() == R.id.select_car_color_layout) {
            startActivityForResult(new Intent(this, SelectColorActivity.class), SELECT_COLOR);
        }

        // With any filter set, the saved filter id and name are removed and isFilter is set. With
        // none, the Utils helper clears the filter preferences instead. Either way isClearCars is
        // set, and commit blocks until the write completes, before the empty OK result is sent.
        if (v.getId() == R.id.search_button) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor edit = preferences.edit();

            if (filter_params.size() > 0) {
                edit = preferences.edit();

                edit.remove("filterId");
                edit.remove("filterName");
                edit.putBoolean("isFilter", true);
            } else {
                Utils.clearFilterFromPreferences(CarProductSearchActivity.this);
            }

            edit.putBoolean("isClearCars", true);
            edit.commit();

            setResult(Activity.RESULT_OK, new Intent());
            finish(); // Finish activity
        }
    }

    /**
     * The up arrow finishes without calling setResult, so the caller receives RESULT_CANCELED.
     * Filter changes already written to preferences stay in place.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** DIALOG **/
    // ======= car year select
    private void select_car_year_dialog() {
        /** show selectFilterParameter alert dialog **/
        LayoutInflater layoutInflater = LayoutInflater.from(CarProductSearchActivity.this);
        // The positive button is created with a null listener and replaced in the OnShowListener.
        // A listener set through the builder would dismiss the dialog even when validation fails;
        // this one dismisses only on success. The wheels always open on their label entry, not on
        // the saved years.
        final View alertDialogView = layoutInflater.inflate(R.layout.select_car_year_layout, null);

        AlertDialog selectYearDialog = new AlertDialog.Builder(CarProductSearchActivity.this)
                .setView(alertDialogView)
                .setTitle(getString(R.string.car_year_filter_title))
                .setPositiveButton(getString(R.string.verify_select), null)
                .create();

        List<String> startYears = new ArrayList<>();
        List<String> endYears = new ArrayList<>();
        // Builds one entry per year from 1980 to the current year. The label inserted at index 0
        // then shifts each year to displayed index year - 1979.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1980; i <= currentYear; i++) {
            startYears.add(String.valueOf(i));
            endYears.add(String.valueOf(i));
        }
        startYears.add(0, getString(R.string.start_year_filter));
        endYears.add(0, getString(R.string.end_year_filter));

        // NumberPicker needs at least max - min + 1 displayed values. Both the list and the
        // 1979..currentYear range hold currentYear - 1978 entries: one label plus every year from
        // 1980 up to currentYear.
        NumberPicker start_year_wheel = (NumberPicker) alertDialogView.findViewById(R.id.start_year_wheel);
        start_year_wheel.setDisplayedValues(startYears.toArray(new String[0]));
        // setValue(0) is below the minimum of 1979 set next. setMinValue raises the value to 1979,
        // so each wheel starts on its label.
        start_year_wheel.setValue(0);
        start_year_wheel.setMinValue(1979);
        start_year_wheel.setMaxValue(currentYear);

        NumberPicker end_year_wheel = (NumberPicker) alertDialogView.findViewById(R.id.end_year_wheel);
        end_year_wheel.setDisplayedValues(endYears.toArray(new String[0]));
        end_year_wheel.setValue(0);
        end_year_wheel.setMinValue(1979);
        end_year_wheel.setMaxValue(currentYear);

        selectYearDialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                String selectedCarYearText;
                int selectedFromYearInt = start_year_wheel.getValue();
                int selectedToYearInt = end_year_wheel.getValue();

                // Picker value 1979 is the label row and becomes 0, meaning no bound on that side.
                // Every real year is 1980 or later.
                if (selectedFromYearInt < 1980) {
                    selectedFromYearInt = 0;
                }
                if (selectedToYearInt < 1980) {
                    selectedToYearInt = 0;
                }

                // The check applies only when both bounds are set. For example, from 2015 to 2010
                // shows the toast and keeps the dialog open with nothing saved. Equal years pass.
                if (selectedToYearInt != 0 && selectedFromYearInt != 0 && selectedToYearInt < selectedFromYearInt) {
                    Toast.makeText(CarProductSearchActivity.this, getString(R.string.start_year_bigger_than_end_year_error), Toast.LENGTH_LONG).show();
                } else {
                    // Both year keys are cleared in filter_params and in preferences before
                    // re-adding, so a bound the user reset to the label does not survive from an
                    // earlier choice.
                    filter_params.remove("yearStart");
                    filter_params.remove("yearEnd");

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String applicationLanguage = preferences.getString("mylang", "en");
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.remove("selectedFromYear");
                    editor.remove("selectedToYear");
                    String selectedFromYear;
                    String selectedToYear;
                    // Four cases: both bounds, from only, to only, or neither. Each case stores
                    // only the bounds that are set. The label word order depends on whether the
                    // "mylang" preference is "en", and the neither case stores the not-selected
                    // text, which onCreate later reads as an inactive filter.
                    if (selectedFromYearInt != 0 && selectedToYearInt != 0) {
                        selectedFromYear = String.valueOf(selectedFromYearInt);
                        selectedToYear = String.valueOf(selectedToYearInt);

                        editor.putString("selectedFromYear", selectedFromYear);
                        editor.putString("selectedToYear", selectedToYear);

                        filter_params.put("yearStart", selectedFromYear);
                        filter_params.put("yearEnd", selectedToYear);

                        if (applicationLanguage.equals("en")) {
                            selectedCarYearText = selectedFromYearInt + "-" + getString(R.string.from) + " " + selectedToYearInt + " " + getString(R.string.to);
                        } else {
                            selectedCarYearText = getString(R.string.from) + " " + selectedFromYearInt + " " + getString(R.string.to) + " " + selectedToYearInt;
                        }
                    } else if (selectedFromYearInt != 0 && selectedToYearInt == 0) {
                        selectedFromYear = String.valueOf(selectedFromYearInt);

                        editor.putString("selectedFromYear", selectedFromYear);
                        filter_params.put("yearStart", selectedFromYear);

                        if (applicationLanguage.equals("en")) {
                            selectedCarYearText = selectedFromYearInt + "-" + getString(R.string.from_after);
                        } else {
                            selectedCarYearText = getString(R.string.from_after) + " " + selectedFromYearInt;
                        }
                    } else if (selectedFromYearInt == 0 && selectedToYearInt != 0) {
                        selectedToYear = String.valueOf(selectedToYearInt);

                        editor.putString("selectedToYear", selectedToYear);
                        filter_params.put("yearEnd", selectedToYear);

                        if (applicationLanguage.equals("en")) {
                            selectedCarYearText = selectedToYearInt + " " + getString(R.string.to);
                        } else {
                            selectedCarYearText = getString(R.string.to) + " " + selectedToYearInt;
                        }
                    } else {
                        selectedCarYearText = getString(R.string.not_selected_filter_text);
                    }

                    editor.putString("selectedCarYearText", selectedCarYearText);
                    // commit writes synchronously, so the stored label is on disk before the count
                    // request and the label update that follow.
                    editor.commit();

                    getFilterCount();

                    TextView selectedCarYearSearch = (TextView) findViewById(R.id.selected_car_year_search_activity);
                    if (!selectedCarYearText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                        selectedCarYearSearch.setTextColor(Color.BLACK);
                    } else {
                        selectedCarYearSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
                    }
                    selectedCarYearSearch.setText(selectedCarYearText);
                    dialogInterface.dismiss();
                }
            });
        });

        selectYearDialog.show();
    }

    // ======= car price select
    private void select_car_price_dialog() {
        /** show selectCarPrice alert dialog **/
        LayoutInflater layoutInflater = LayoutInflater.from(CarProductSearchActivity.this);
        // Uses the same null-then-override positive button pattern as the year dialog, so a bad
        // range keeps the dialog open.
        final View alertDialogView = layoutInflater.inflate(R.layout.select_car_price_layout, null);

        AlertDialog selectPriceDialog = new AlertDialog.Builder(CarProductSearchActivity.this)
                .setView(alertDialogView)
                .setTitle(getString(R.string.car_price_filter_title))
                .setPositiveButton(getString(R.string.verify_select), null)
                .create();

        // Asks for the soft keyboard to be shown when the dialog window gets focus, since both
        // fields are typed in.
        selectPriceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        selectPriceDialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                EditText startPriceValue = (EditText) selectPriceDialog.findViewById(R.id.start_price_value);
                EditText endPriceValue = (EditText) selectPriceDialog.findViewById(R.id.end_price_value);
                String startPrice = null;
                String endPrice = null;

                // An empty field becomes null and means no bound on that side. Non-empty text is
                // kept exactly as typed.
                if (startPriceValue.getText().toString().length() > 0) {
                    startPrice = startPriceValue.getText().toString();
                } else {
                    startPrice = null;
                }
                if (endPriceValue.getText().toString().length() > 0) {
                    endPrice = endPriceValue.getText().toString();
                } else {
                    endPrice = null;
                }

                // The two values are compared as ints only when both are given. For example, start
                // "5000" and end "3000" shows the toast and saves nothing. A single bound is
                // stored without parsing.
                if (startPrice != null && endPrice != null && Integer.parseInt(endPrice) < Integer.parseInt(startPrice)) {
                    Toast.makeText(CarProductSearchActivity.this, getString(R.string.start_price_bigger_than_end_price_error), Toast.LENGTH_LONG).show();
                } else {
                    String selectedPriceText;
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String applicationLanguage = preferences.getString("mylang", "en");
                    SharedPreferences.Editor edit = preferences.edit();

                    filter_params.remove("priceStart");
                    filter_params.remove("priceEnd");

                    edit.remove("selectedPriceStartValue");
                    edit.remove("selectedPriceEndValue");

                    // The three set cases mirror the year dialog: both bounds, start only, end
                    // only. Each stores only the bounds given, and the label wording depends on
                    // the "mylang" preference. The neither case stores the not-selected text.
                    if (startPrice != null && endPrice != null) {
                        selectedPriceText = startPrice + " - " + endPrice;

                        edit.putString("selectedPriceStartValue", startPrice);
                        edit.putString("selectedPriceEndValue", endPrice);

                        filter_params.put("priceStart", startPrice);
                        filter_params.put("priceEnd", endPrice);
                    } else if (startPrice != null && endPrice == null) {
                        selectedPriceText = applicationLanguage.equals("en") ? startPrice + "-" + getString(R.string.from_bigger) : getString(R.string.from_after) + " " + startPrice;

                        edit.putString("selectedPriceStartValue", startPrice);

                        filter_params.put("priceStart", startPrice);
                    } else if (startPrice == null && endPrice != null) {
                        selectedPriceText = applicationLanguage.equals("en") ? endPrice + "-" + getString(R.string.to_smaller) : getString(R.string.to) + " " + endPrice;

                        edit.putString("selectedPriceEndValue", endPrice);

                        filter_params.put("priceEnd", endPrice);
                    } else {
                        selectedPriceText = getString(R.string.not_selected_filter_text);
                    }
                    edit.putString("selectedPriceText", selectedPriceText);
                    edit.commit();

                    getFilterCount();

                    TextView selectedCarPriceSearch = (TextView) findViewById(R.id.selected_car_price_search_activity);
                    if (!selectedPriceText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                        selectedCarPriceSearch.setTextColor(Color.BLACK);
                    } else {
                        selectedCarPriceSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
                    }
                    selectedCarPriceSearch.setText(selectedPriceText);

                    dialogInterface.dismiss();
                }
            });
        });

        selectPriceDialog.show();
    }

    /**
     * Applies a city result from SelectCityActivity to the label, filter_params and preferences.
     * When selectedCity is non-null, subCities must be non-null and non-empty, because the
     * trailing separators are cut off by length. A null city clears the three stored keys and
     * blanks the label, but does not change its colour.
     */
    private void setSelectedCity(City selectedCity, ArrayList<City> subCities) {
        TextView selected_car_place_search_activity = (TextView) findViewById(R.id.selected_car_place_search_activity);
        String cityText = "";

        filter_params.remove("cityId");
        filter_params.remove("subCityIds");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CarProductSearchActivity.this);
        SharedPreferences.Editor edit = preferences.edit();

        if (selectedCity != null) {
            // Each City is given this activity as its context before its name is read, both here
            // and in the sub-city loop below.
            edit.putString("cityId", selectedCity.getId().toString());
            selectedCity.setContext(CarProductSearchActivity.this);
            filter_params.put("cityId", selectedCity.getId().toString());

            // Exactly one sub-city with id 0 means the whole city. Only cityId is sent, subCityIds
            // is removed from preferences, and the label is just the city name.
            if (subCities.size() == 1 && subCities.get(0).getId() == 0) {
                selected_car_place_search_activity.setText(selectedCity.getCityName());
                edit.remove("subCityIds");
                edit.putString("cityText", selectedCity.getCityName());
            } else {
                String subCitiesId = "";
                for (City subCity : subCities) {
                    subCity.setContext(CarProductSearchActivity.this);
                    cityText += subCity.getCityName() + ", ";
                    subCitiesId += subCity.getId().toString() + ",";
                }
                // Drops the final ", " and wraps the names in parentheses. For example, sub-cities
                // A (id 3) and B (id 7) give the label "City / (A, B)".
                cityText = cityText.substring(0, cityText.length() - 2);
                cityText = "(" + cityText + ")";
                selected_car_place_search_activity.setText(selectedCity.getCityName() + " / " + cityText);

                // Drops the trailing comma from the id list, so "3,7," becomes "3,7". The same
                // string goes to filter_params and to preferences.
                filter_params.put("subCityIds", subCitiesId.substring(0, subCitiesId.length() - 1));
                edit.putString("subCityIds", subCitiesId.substring(0, subCitiesId.length() - 1));
                edit.putString("cityText", selectedCity.getCityName() + " / " + cityText);
            }
        } else {
            edit.remove("cityId");
            edit.remove("subCityIds");
            edit.remove("cityText");

            selected_car_place_search_activity.setText("");
        }

        edit.apply();
    }

    /**
     * Restores the place filter from preferences. Each key is added only if stored, and the label
     * text is set only when "cityText" exists. Unlike the other restore methods, it does not
     * change the label colour and writes nothing back.
     */
    private void setSelectedPlace() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CarProductSearchActivity.this);
        String cityId = preferences.getString("cityId", null);
        String subCityIds = preferences.getString("subCityIds", null);
        String cityText = preferences.getString("cityText", null);

        if (cityId != null) {
            filter_params.put("cityId", cityId);
        }
        if (subCityIds != null) {
            filter_params.put("subCityIds", subCityIds);
        }
        if (cityText != null) {
            TextView selected_car_place_search_activity = (TextView) findViewById(R.id.selected_car_place_search_activity);
            selected_car_place_search_activity.setText(cityText);
        }
    }

    /**
     * Re-reads the colour choice from preferences, both on start and after SelectColorActivity
     * returns OK. Both a missing id and the literal text "null" count as no colour and remove
     * carColorIds.
     */
    private void setSelectedCarColor() {
        TextView selectedCarColorSearch = (TextView) findViewById(R.id.selected_car_color_search_activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String selectedCarColorText = preferences.getString("selectedCarColor", getString(R.string.not_selected_filter_text));
        String selectedCarColorId = preferences.getString("selectedCarColorId", null);

        if (selectedCarColorId != null && !selectedCarColorId.equalsIgnoreCase("null")) {
            selectedCarColorSearch.setTextColor(Color.BLACK);

            filter_params.put("carColorIds", selectedCarColorId);
        } else {
            selectedCarColorSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));

            filter_params.remove("carColorIds");
        }
        selectedCarColorSearch.setText(selectedCarColorText);
    }

    /**
     * Replaces the search button text; only getFilterCount's response handler calls this.
     */
    private void setSearchButtonText(String searchText) {
        Button searchButton = (Button) findViewById(R.id.search_button);
        searchButton.setText(searchText);
    }

    /**
     * Builds a new map from filter_params plus four request-control keys (method, token check,
     * URL, return type), so those keys never enter filter_params. The CommonTask subclass is only
     * constructed here, and its onPostExecute handles the response.
     */
    private void getFilterCount() {
        String url = getResources().getString(R.string.getFilteredCarCount);
        HashMap<String, String> getParams = new HashMap<>();
        getParams.putAll(filter_params);
        getParams.put("requestType", "POST");
        getParams.put("tokenCheck", "false");
        getParams.put("url", url);
        getParams.put("returnType", "OBJECT");

        Utils.log("filter params: " + filter_params);
        new CommonTask<JSONObject>(getParams) {
            @Override
            protected void onPostExecute(JSONObject json) {
                super.onPostExecute(json);

                try {
                    Utils.log("json in search: " + json);
                    // A null response, or one without "count", leaves the button text unchanged.
                    // Otherwise the text is the count followed by the prefix string. Any JSON
                    // error is printed and ignored.
                    if (json != null && json.has("count")) {
                        String searchText = json.getString("count") + " " + getString(R.string.filter_count_prefix);
                        setSearchButtonText(searchText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Sets the engine label, filter_params and preferences from one comma-separated string. Null
     * or the literal text "null" clears all three. showEngineDialog passes null when nothing is
     * checked.
     */
    private void setSelectedEnginesText(String engineText) {
        TextView selectedEngineSearch = (TextView) findViewById(R.id.selected_car_engine_search_activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = preferences.edit();

        if (engineText != null && !engineText.equalsIgnoreCase("null")) {
            selectedEngineSearch.setTextColor(Color.BLACK);

            filter_params.put("engines", engineText);

            edit.putString("selectedEngines", engineText);
            selectedEngineSearch.setText(engineText);
        } else {
            selectedEngineSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));

            filter_params.remove("engines");

            edit.remove("selectedEngines");
            selectedEngineSearch.setText(getString(R.string.not_selected_filter_text));
        }

        edit.apply();
    }

    /**
     * The values array lines up by index with R.array.transmission_types, so both must keep the
     * same order and length of four. "NOT_SELECTED", or null, clears the filter. Any other value
     * is sent as given.
     */
    private void setSelectedTransmissionText(String transmission) {
        TextView selectedTransmissionSearch = (TextView) findViewById(R.id.selected_transmission_type_search_activity);
        String[] translations = CarProductSearchActivity.this.getResources().getStringArray(R.array.transmission_types);
        String[] values = {"NOT_SELECTED", "MANUAL", "AUTOMATIC", "TIPTRONIC"};
        int ind = 0;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = preferences.edit();

        // A value not found in the array leaves ind at 0. In that case the label shows
        // translations[0] while the raw value still goes into filter_params.
        if (transmission != null && !transmission.equalsIgnoreCase(values[0])) {
            for (int i = 0; i < 4; i++) {
                if (values[i].equalsIgnoreCase(transmission)) {
                    ind = i;
                    break;
                }
            }

            selectedTransmissionSearch.setTextColor(Color.BLACK);

            filter_params.put("transmissionType", transmission);

            edit.putString("selectedTransmission", transmission);
            selectedTransmissionSearch.setText(translations[ind]);

            edit.apply();
        } else {
            selectedTransmissionSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));

            filter_params.remove("transmissionType");

            edit.remove("selectedTransmission");
            selectedTransmissionSearch.setText(getString(R.string.not_selected_filter_text));

            edit.apply();
        }
    }

    /**
     * Two parallel strings are used: bodyTypes holds the codes sent to the server, and
     * bodyTypesText holds the translated labels shown on screen. Both are stored so onCreate can
     * restore the label without rebuilding it. Null or the text "null" clears all of them.
     */
    private void setSelectedBodyTypeText(String bodyTypes, String bodyTypesText) {
        TextView selectedBodyTypeSearch = (TextView) findViewById(R.id.selected_body_type_search_activity);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = preferences.edit();

        if (bodyTypes != null && !bodyTypes.equalsIgnoreCase("null")) {
            selectedBodyTypeSearch.setTextColor(Color.BLACK);

            filter_params.put("bodyTypes", bodyTypes);

            edit.putString("selectedBodyTypes", bodyTypes);
            edit.putString("selectedBodyTypesText", bodyTypesText);
            selectedBodyTypeSearch.setText(bodyTypesText);
        } else {
            selectedBodyTypeSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));

            filter_params.remove("bodyTypes");

            edit.remove("selectedBodyTypes");
            edit.remove("selectedBodyTypesText");
            selectedBodyTypeSearch.setText(getString(R.string.not_selected_filter_text));
        }

        edit.apply();
    }

    /**
     * Works like setSelectedBodyTypeText: drive type codes go to filter_params, and the short
     * labels built by showDriveTypeDialog go to the view. Both are stored for onCreate.
     */
    private void setSelectedDriveTypeText(String driveTypes, String driveTypesText) {
        TextView selectedDriveTypeSearch = (TextView) findViewById(R.id.selected_drive_type_search_activity);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = preferences.edit();

        if (driveTypes != null && !driveTypes.equalsIgnoreCase("null")) {
            selectedDriveTypeSearch.setTextColor(Color.BLACK);

            filter_params.put("driveTypes", driveTypes);

            edit.putString("selectedDriveTypes", driveTypes);
            edit.putString("selectedDriveTypesText", driveTypesText);
            selectedDriveTypeSearch.setText(driveTypesText);
        } else {
            selectedDriveTypeSearch.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));

            filter_params.remove("driveTypes");

            edit.remove("selectedDriveTypes");
            edit.remove("selectedDriveTypesText");
            selectedDriveTypeSearch.setText(getString(R.string.not_selected_filter_text));
        }

        edit.apply();
    }

    /**
     * Shows all engine sizes with the stored ones pre-checked. Clicks only change checkedItems;
     * the positive button rebuilds the list in dialog order, not click order. Cancel leaves the
     * filter untouched.
     */
    private void showEngineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarProductSearchActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.select_engines));
        final String[] items = new String[engines.size()];

        ArrayList<String> selectedEngines = new ArrayList<>();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Matching is by exact string. A stored "1.6" checks the "1.6" row, while a differently
        // formatted value such as "1.60" would check nothing.
        if (preferences.contains("selectedEngines")) {
            String selectedEnginesStr = preferences.getString("selectedEngines", "");
            selectedEngines = new ArrayList<String>(Arrays.asList(selectedEnginesStr.split(",")));
        }

        final boolean[] checkedItems = new boolean[engines.size()];
        for (int i = 0; i < engines.size(); i++) {
            items[i] = engines.get(i);

            if (selectedEngines.contains(engines.get(i))) checkedItems[i] = true;
            else checkedItems[i] = false;
        }

        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checkedItems[which] = isChecked;
            }
        });
        // Any checked item yields at least two characters, such as "x,", so a length above 1 means
        // something was checked. For example, checking 1.6 and 2.0 gives "1.6,2.0," and then
        // "1.6,2.0". With nothing checked, null is passed and the filter is cleared. The count is
        // refreshed in both cases.
        builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
            StringBuilder checkedEnginesListBuilder = new StringBuilder();

            for (int i = 0; i < items.length; i++) {
                if (checkedItems[i]) {
                    checkedEnginesListBuilder.append(items[i]).append(",");
                }
            }

            if (checkedEnginesListBuilder.toString().trim().length() > 1) {
                String checkedEnginesList = checkedEnginesListBuilder.substring(0, checkedEnginesListBuilder.length() - 1);
                setSelectedEnginesText(checkedEnginesList);
            } else {
                setSelectedEnginesText(null);
            }

            getFilterCount();
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    private void showTransmissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarProductSearchActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.select_transmission));
        String[] translations = CarProductSearchActivity.this.getResources().getStringArray(R.array.transmission_types);
        String[] values = {"NOT_SELECTED", "MANUAL", "AUTOMATIC", "TIPTRONIC"};

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(CarProductSearchActivity.this);
        String selectedTransmission = settings.getString("selectedTransmission", "NOT_SELECTED");

        // Finds the stored value's index. "NOT_SELECTED" is the default, so a missing key selects
        // row 0.
        for (int i = 0; i < 4; i++) {
            if (values[i].equalsIgnoreCase(selectedTransmission)) {
                selectedTransmissionInd = i;
                break;
            }
        }
        // index shown when the dialog opens, compared against the final choice
        int initialTransmissionInd = selectedTransmissionInd;

        // Row clicks only update the field, and nothing is applied until the positive button. A
        // cancelled change is discarded, because the next opening re-reads the index from
        // preferences.
        builder.setSingleChoiceItems(translations, initialTransmissionInd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedTransmissionInd = which;
            }
        });
        builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
            // An unchanged choice does nothing: no preference write and no count request. Any
            // other choice, including row 0, goes through setSelectedTransmissionText, where
            // "NOT_SELECTED" clears the filter.
            if (initialTransmissionInd != selectedTransmissionInd) {
                if (selectedTransmissionInd == 0) {
                    setSelectedTransmissionText(values[selectedTransmissionInd]);
                } else {
                    setSelectedTransmissionText(values[selectedTransmissionInd]);
                }

                getFilterCount();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * The 14 codes in values line up by index with R.array.body_types_filter. checkedItems has a
     * fixed size of 14 while the positive loop runs over translations.length, so the array must
     * have exactly 14 entries. Stored codes pre-check their rows.
     */
    private void showBodyTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarProductSearchActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.bodyType));

        String[] translations = CarProductSearchActivity.this.getResources().getStringArray(R.array.body_types_filter);
        String[] values = {"SEDAN", "OFF_ROADER", "CROSSOVER", "HATCHBACK", "UNIVERSAL", "CABRIOLET", "MINIVAN", "CAMION", "PICKUP", "COUPE", "MOTORBIKE", "TRUCK", "MINIBUS", "BUS"};
        ArrayList<String> selectedBodyTypes = new ArrayList<>();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(CarProductSearchActivity.this);
        if (settings.contains("selectedBodyTypes")) {
            String selectedBodyTypesStr = settings.getString("selectedBodyTypes", "");
            selectedBodyTypes = new ArrayList<String>(Arrays.asList(selectedBodyTypesStr.split(",")));
        }

        final boolean[] checkedItems = new boolean[14];
        for (int i = 0; i < 14; i++) {
            if (selectedBodyTypes.contains(values[i])) {
                checkedItems[i] = true;
            } else {
                checkedItems[i] = false;
            }
        }

        builder.setMultiChoiceItems(translations, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(final DialogInterface dialog, int which, boolean isChecked) {
                checkedItems[which] = isChecked;
            }
        });
        builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
            StringBuilder checkedEnginesListBuilder = new StringBuilder();
            StringBuilder checkedBodyTypesListBuilder = new StringBuilder();

            // checkedEnginesListBuilder collects the server codes here, and
            // checkedBodyTypesListBuilder collects the matching translated labels. Both keep the
            // order of the dialog rows.
            for (int i = 0; i < translations.length; i++) {
                if (checkedItems[i]) {
                    checkedEnginesListBuilder.append(values[i]).append(",");
                    checkedBodyTypesListBuilder.append(translations[i]).append(",");
                }
            }

            // Uses the same length check as the engine dialog. Trailing commas are cut from both
            // lists, and they are passed as codes and labels. With nothing checked, the body type
            // filter is cleared.
            if (checkedEnginesListBuilder.toString().trim().length() > 1) {
                String checkedEnginesList = checkedEnginesListBuilder.substring(0, checkedEnginesListBuilder.length() - 1);
                String checkedBodyTypesList = checkedBodyTypesListBuilder.substring(0, checkedBodyTypesListBuilder.length() - 1);

                Utils.log("checkedEngines: " + checkedEnginesListBuilder);
                Utils.log("checkedEnginesList: " + checkedBodyTypesListBuilder);
                setSelectedBodyTypeText(checkedEnginesList, checkedBodyTypesList);
            } else {
                setSelectedBodyTypeText(null, null);
            }

            getFilterCount();
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    private void showDriveTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarProductSearchActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.car_drive_type));

        String[] translations = CarProductSearchActivity.this.getResources().getStringArray(R.array.drive_types_filter);
        String[] values = {"RWD", "FWD", "WD4", "AWD"};
        ArrayList<String> selectedDriveTypes = new ArrayList<>();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(CarProductSearchActivity.this);
        // The codes RWD, FWD, WD4 and AWD line up by index with R.array.drive_types_filter, which
        // must have exactly four entries. A stored null or a missing key leaves every row
        // unchecked.
        if (settings.contains("selectedDriveTypes")) {
            String selectedDriveTypesStr = settings.getString("selectedDriveTypes", null);
            if (selectedDriveTypesStr != null) {
                selectedDriveTypes = new ArrayList<String>(Arrays.asList(selectedDriveTypesStr.split(",")));
            }
        }

        final boolean[] checkedItems = new boolean[4];
        for (int i = 0; i < 4; i++) {
            if (selectedDriveTypes.contains(values[i])) {
                checkedItems[i] = true;
            } else {
                checkedItems[i] = false;
            }
        }

        builder.setMultiChoiceItems(translations, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(final DialogInterface dialog, int which, boolean isChecked) {
                checkedItems[which] = isChecked;
            }
        });
        builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
            StringBuilder checkedEnginesListBuilder = new StringBuilder();
            StringBuilder checkedDriveTypesListBuilder = new StringBuilder();

            for (int i = 0; i < values.length; i++) {
                if (checkedItems[i]) {
                    checkedEnginesListBuilder.append(values[i]).append(",");
                    String shortTypeName = translations[i];
                    // Each translated label must contain a space. Only the text before the first
                    // space is kept, so a label like "ABC xyz" contributes "ABC" to the on-screen
                    // list; a label with no space makes indexOf return -1 and substring throw.
                    checkedDriveTypesListBuilder.append(shortTypeName.substring(0, shortTypeName.indexOf(" ")).trim()).append(",");
                }
            }

            // As in the other multi-choice dialogs, anything checked means a length above 1. Codes
            // and short labels lose their trailing commas, and nothing checked clears the drive
            // type filter.
            if (checkedEnginesListBuilder.toString().trim().length() > 1) {
                String checkedEnginesList = checkedEnginesListBuilder.substring(0, checkedEnginesListBuilder.length() - 1);
                String checkedDriveTypesList = checkedDriveTypesListBuilder.substring(0, checkedDriveTypesListBuilder.length() - 1);
                setSelectedDriveTypeText(checkedEnginesList, checkedDriveTypesList);
            } else {
                setSelectedDriveTypeText(null, null);
            }

            getFilterCount();
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * clear() lets this run more than once without duplicating entries.
     */
    private void generateEngines() {
        engines.clear();
        double engine = 0.5;

        while (engine <= 5.0) {
            // Rounds the accumulated double to one decimal before making the label. For example, a
            // sum such as 0.7999999999999999 becomes 0.8 and is stored as "0.8", matching what
            // showEngineDialog and the stored selection compare against.
            double roundedEngine = BigDecimal.valueOf(engine)
                    .setScale(1, RoundingMode.HALF_UP)
                    .doubleValue();
            engines.add(String.valueOf(roundedEngine));
            engine += 0.1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled sub-activity changes nothing. After each
        // handled result the count is refreshed.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_CITY && resultCode == Activity.RESULT_OK) {
            // The city result arrives as Parcelable extras named "selectedCity" and
            // "selectedSubCities". These are passed straight to setSelectedCity.
            City selectedCity = data.getParcelableExtra("selectedCity");
            ArrayList<City> subCities = data.getParcelableArrayListExtra("selectedSubCities");

            setSelectedCity(selectedCity, subCities);
            getFilterCount();
        }

        // No extras are read for brand or colour. Both choices are re-read from preferences by
        // setSelectedBrands and setSelectedCarColor.
        if (requestCode == SELECT_BRAND_MODEL && resultCode == Activity.RESULT_OK) {
            setSelectedBrands();
            getFilterCount();
        }

        if (requestCode == SELECT_COLOR && resultCode == Activity.RESULT_OK) {
            setSelectedCarColor();
            getFilterCount();
        }
    }
}
