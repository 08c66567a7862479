/*
 * Shows a list of cities passed in the launching Intent and returns the user's choice as the
 * "selectedSubCities" result extra. The launcher chooses through extras whether one tap returns a
 * single city or whether check marks are gathered and returned from the action-bar select item.
 * onCreate reads those extras, and initRecyclerView prepends an optional header entry with id 0.
 * The inner adapter and the activity share that list: the adapter flips the selected flags on the
 * City objects, and onOptionsItemSelected later reads those same flags to build the result.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.SelectMultiCityItemLayoutBinding;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectSubCityActivity extends AppCompatActivity {

    /**
     * Label for the header row in single-select mode; when it is null, single-select lists get no
     * header row.
     */
    private String customSelectAll;
    /**
     * True when one tap on a row ends the screen with that row; false (the default) enables the
     * check-mark mode.
     */
    private boolean singleSelect;

    /**
     * Replaced in onCreate by the "childCities" extra, so it is null if that extra is missing;
     * initRecyclerView then swaps in a copy that includes any header row.
     */
    public ArrayList<City> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        // Set light status bar icons for this specific screen
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_select_sub_city);

        // Top padding stays 0 because status_bar_view fills that space; the left, right and bottom
        // insets keep the list clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Apply padding for navigation bars at the bottom or involving gestures
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            // We return insets to allow other listeners (if any) or children to consume
            return insets;
        });

        // The spacer's height follows the top inset, so a 24 px status bar gives a 24 px view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = systemBars.top;
            v.setLayoutParams(lp);

            // Return CONSUMED to stop the dispatching of insets.
            return WindowInsetsCompat.CONSUMED;
        });

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // With no extra the screen is in multi-select mode, which always gets the header row.
        singleSelect = intent.getBooleanExtra("singleSelect", false);
        customSelectAll = intent.getStringExtra("customSelectAll");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        // With no list the RecyclerView is never set up and the progress bar stays on screen;
        // onOptionsItemSelected tests cityList for null for this case.
        if ((cityList = intent.getParcelableArrayListExtra("childCities")) == null) {
            return;
        }

        initRecyclerView();
    }

    private void initRecyclerView() {

        Utils.log("initRecyclerView");

        ProgressBar progressBar = findViewById(R.id.progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Works on a copy so that inserting the header leaves the list taken from the Intent
        // unchanged.
        cityList = new ArrayList<>(cityList);
        // Header rows use id 0, which the adapter and onOptionsItemSelected use to tell them apart
        // from real cities; in single-select mode customSelectAll supplies both names.
        if (!singleSelect)
            cityList.add(0, new City("Ählisi", "Все", 0L));
        else if (customSelectAll != null) {
            cityList.add(0, new City(customSelectAll, customSelectAll, 0L));
        }
        // The adapter treats index 0 as the header, so the list must have at least one entry here.
        SubCityListAdapter cityListAdapter = new SubCityListAdapter(this, 0, cityList);
        recyclerView.setAdapter(cityListAdapter);

        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_sub_cities_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Finishes without calling setResult, so the caller receives Activity's default
        // RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_select && cityList != null) {
            ArrayList<City> selectedSubCities = new ArrayList<>();
            // A selected header at index 0 with id 0 is returned alone, standing for every city.
            // For example, with 5 cities all checked, the result holds just that one header entry
            // and not 5 cities.
            if (cityList.get(0).isSelected() && cityList.get(0).getId() == 0) {
                selectedSubCities.add(cityList.get(0));
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectedSubCities", selectedSubCities);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Otherwise every entry that is selected is collected, in list order.
                for (City city : cityList) {
                    if (city.isSelected()) {
                        selectedSubCities.add(city);
                    }
                }
                // When nothing is checked the screen stays open and a toast asks the user to pick
                // a city.
                if (selectedSubCities.size() != 0) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selectedSubCities", selectedSubCities);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.validate_city), Toast.LENGTH_LONG).show();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each City to a row and, in multi-select mode, keeps the header's check mark in step
     * with the other rows.
     */
    class SubCityListAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<City> citiesList;
        private LayoutInflater layoutInflater;
        /**
         * Whatever sits at index 0, whether or not it is a header; its selected flag is recomputed
         * after each toggle.
         */
        private City all;

        public SubCityListAdapter(Context context, int page, ArrayList<City> citiesList) {
            this.context = context;
            this.citiesList = citiesList;
            // Throws IndexOutOfBoundsException on an empty list, so the caller must pass at least
            // one entry.
            this.all = citiesList.get(0);
            this.all.setContext(context);
            // Row ids come from getItemId, so the header and the cities are told apart by their
            // City ids.
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Created once from the first parent and reused for every later row.
            if (layoutInflater == null)
                layoutInflater = LayoutInflater.from(parent.getContext());

            SelectMultiCityItemLayoutBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.select_multi_city_item_layout, parent, false);
            return new SubCityViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof SubCityViewHolder) {
                City city = citiesList.get(position);
                // Each City gets the adapter's context before it is bound, since the binding reads
                // from the City.
                city.setContext(context);
                SubCityViewHolder subCityViewHolder = (SubCityViewHolder) holder;

                subCityViewHolder.binding.setCity(city);
                // A new listener is set on every bind and captures the City at this position, so
                // recycled rows act on their current item.
                subCityViewHolder.binding.cityParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In single-select mode a tap returns a one-item list at once; the header,
                        // when present, is returned the same way as any city.
                        if (singleSelect){
                            ArrayList<City> selectedSubCities = new ArrayList<>();
                            selectedSubCities.add(city);
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("selectedSubCities", selectedSubCities);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Tapping the header sets every non-header entry to the inverse of the
                            // header's current state. For example, if the header is unchecked, all
                            // 4 cities become checked, and isAllSelected then checks the header
                            // too.
                            if (city.getId() == 0) {
                                for (City c : citiesList) {
                                    if (c.getId() == 0) {
                                        continue;
                                    }
                                    c.setSelected(!city.isSelected());
                                }
                            } else {
                                city.setSelected(!city.isSelected());
                            }
                            // The header is recomputed after any toggle, and notifyDataSetChanged
                            // redraws every row because the header tap can change all of them.
                            all.setSelected(isAllSelected());
                            notifyDataSetChanged();
                        }
                    }
                });

                // With the check box hidden, a single-select row can only be tapped as a whole.
                if (singleSelect) {
                    subCityViewHolder.binding.isCitySelected.setVisibility(View.GONE);
                }

                // A tap on the check box itself copies the header's selected value, as it stands
                // when the click is handled, onto every entry including the header; for other rows
                // only the header is recomputed.
                subCityViewHolder.binding.isCitySelected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (city.getId() == 0) {
                            for (City c : citiesList) {
                                c.setSelected(city.isSelected());
                            }
                        }
                        all.setSelected(isAllSelected());
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Returns true only if every entry with a nonzero id is selected, so a list holding
         * nothing but headers yields true.
         */
        private boolean isAllSelected() {
            for (City c : citiesList) {
                if (c.getId() == 0) {
                    continue;
                }
                if (c.isSelected() == false) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int getItemCount() {
            return citiesList.size();
        }

        @Override
        public long getItemId(int position) {
            // A null entry gets id 1; any other entry uses its City id.
            City city = citiesList.get(position);
            if (city != null)
                return city.getId();
            else
                return 1;
        }

        /**
         * Keeps the generated binding so onBindViewHolder can reach the row's views without
         * calling findViewById.
         */
        public class SubCityViewHolder extends RecyclerView.ViewHolder {

            private final SelectMultiCityItemLayoutBinding binding;

            public SubCityViewHolder(@NonNull final SelectMultiCityItemLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
