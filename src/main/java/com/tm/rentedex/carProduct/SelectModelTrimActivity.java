/*
 * Shows the model trims from the "trims" parcelable extra in a list and saves the ones the user
 * marked. The selected flags are read from the same CarModelTrim objects handed to
 * ModelTrimListAdapter. On the select action their slugs and names go into the default shared
 * preferences, then the activity returns RESULT_OK and finishes; Up finishes without saving
 * anything.
 */
package com.tm.rentedex.carProduct;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.carProductFilter.CarModelTrim;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectModelTrimActivity extends AppCompatActivity {

    ModelTrimListAdapter adapter;
    private ArrayList<CarModelTrim> carModelTrims = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_select_color);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Sizes the status bar spacer to the top inset, while the root view takes only the side
        // and bottom insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = systemBars.top;
            v.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.trims));
        }
        // The adapter and the save step both use this list, so flags changed on its items are what
        // gets saved.
        carModelTrims = getIntent().getParcelableArrayListExtra("trims");
        adapter = new ModelTrimListAdapter(this, carModelTrims);
        ListView listView = findViewById(R.id.select_colors__list_view);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.multi_select_menu, menu);
        // Hides the menu's search item on this screen.
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_select) {
            Utils.log("select clicked");
            // Trims are identified by slug and stored comma-joined under "selectedCarTrimIds";
            // when nothing is selected, both keys are removed.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            List<String> trimIds = new ArrayList<>();
            List<String> trimNames = new ArrayList<>();
            for (CarModelTrim trim : carModelTrims) {
                if (trim.isSelected()) {
                    trimIds.add(String.valueOf(trim.getSlug()));
                    trimNames.add(String.valueOf(trim.getName()));
                }
            }
            if (trimIds.isEmpty()) {
                editor.remove("selectedCarTrimIds");
                editor.remove("selectedCarTrimNames");
            } else {
                editor.putString("selectedCarTrimIds", String.join(",", trimIds));
                // Up to two names are stored as they are; more become a count label, so three
                // picks store the trims string followed by " (3)".
                if (trimNames.size() <= 2)
                    editor.putString("selectedCarTrimNames", String.join(",", trimNames));
                else
                    editor.putString("selectedCarTrimNames", getString(R.string.trims) + " (" + trimNames.size() + ")");
            }
            editor.apply();
            setResult(RESULT_OK, new Intent());
            finish();
        }
        // Both handled items also fall through to the superclass, so the method returns the
        // superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

}
