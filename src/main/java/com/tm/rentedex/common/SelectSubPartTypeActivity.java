/*
 * Shows the part types passed in the "childTypes" extra and returns the one the user taps as a
 * one-item list under "selectedSubTypes". It reuses the city screen's layout and menu, and it uses
 * the same edge-to-edge inset handling. onCreate reads the title and the list, and
 * initRecyclerView shows the list through an inner adapter. A tap on a row sets the result and
 * finishes in one step, so the activity keeps no selection state.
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
import com.tm.rentedex.databinding.ItemSelectPartTypeLayoutBinding;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectSubPartTypeActivity extends AppCompatActivity {

    private boolean singleSelect;

    /**
     * Replaced in onCreate by the "childTypes" extra, so it is null if that extra is missing.
     */
    public ArrayList<PartTypeCommon> cityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        // Set light status bar icons for this specific screen
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);

        // Shares the city screen layout, so that layout must provide root_layout, status_bar_view,
        // progressBar and recyclerView.
        setContentView(R.layout.activity_select_sub_city);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Apply padding for navigation bars at the bottom or involving gestures
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            // We return insets to allow other listeners (if any) or children to consume
            return insets;
        });

        // The spacer's height tracks the top inset, and the consumed result keeps other views from
        // receiving the insets.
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

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        // Without the extra the list is never built and the progress bar stays visible.
        if ((cityList = intent.getParcelableArrayListExtra("childTypes")) == null) {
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
        // The list is used exactly as received: no header row is added and no copy is made.
        SubCityListAdapter cityListAdapter = new SubCityListAdapter(this, 0, cityList);
        recyclerView.setAdapter(cityListAdapter);

        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the city screen's menu, but onOptionsItemSelected only acts on the home button.
        getMenuInflater().inflate(R.menu.select_sub_cities_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each PartTypeCommon to a row whose tap ends the activity with that item.
     */
    class SubCityListAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<PartTypeCommon> citiesList;
        private LayoutInflater layoutInflater;

        public SubCityListAdapter(Context context, int page, ArrayList<PartTypeCommon> citiesList) {
            this.context = context;
            this.citiesList = citiesList;
            // Row ids come from each item's getId through getItemId.
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (layoutInflater == null)
                layoutInflater = LayoutInflater.from(parent.getContext());

            ItemSelectPartTypeLayoutBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_select_part_type_layout, parent, false);
            return new SubCityViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof SubCityViewHolder) {
                PartTypeCommon city = citiesList.get(position);
                // Each item gets the adapter's context before it is bound.
                city.setContext(context);
                SubCityViewHolder subCityViewHolder = (SubCityViewHolder) holder;

                subCityViewHolder.binding.setPartType(city);
                // Each tap wraps the captured item in a one-element list, sets RESULT_OK and
                // closes the screen, whatever was tapped before.
                subCityViewHolder.binding.cityParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<PartTypeCommon> selectedSubCities = new ArrayList<>();
                        selectedSubCities.add(city);
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("selectedSubTypes", selectedSubCities);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return citiesList.size();
        }

        @Override
        public long getItemId(int position) {
            // A null entry gets id 1; any other entry uses its own id.
            PartTypeCommon city = citiesList.get(position);
            if (city != null)
                return city.getId();
            else
                return 1;
        }

        public class SubCityViewHolder extends RecyclerView.ViewHolder {

            private final ItemSelectPartTypeLayoutBinding binding;

            public SubCityViewHolder(@NonNull final ItemSelectPartTypeLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
