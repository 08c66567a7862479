/*
 * Lets the user pick subcategories from the "childCategories" extra and returns them as
 * "selectedSubCategories" in the result intent. In single-select mode, tapping a row returns that
 * category at once. Otherwise an "All" row with id 0 is put at the top and taps toggle rows. The
 * select menu action then returns either only the All row, when it is ticked, or every ticked row.
 * Selection state lives on the Category objects, which the activity and the adapter share. After
 * each tap the adapter recomputes the All row's tick with isAllSelected.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.tm.rentedex.databinding.SelectMultiCategoryItemLayoutBinding;
import com.tm.rentedex.utils.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Subcategory screen
 */
public class SelectSubCategoryActivity extends AppCompatActivity {

    /**
     * Taken from the intent in onCreate, then replaced in multi-select mode by a copy with the All
     * row at index 0.
     */
    public ArrayList<Category> categoryList = new ArrayList<>();
    private boolean singleSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable the new "Edge to Edge" features
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow ().getDecorView());
        boolean isLight = false;
        windowInsetsController.setAppearanceLightStatusBars(isLight);

        setContentView(R.layout.activity_select_sub_category);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            return windowInsets ;
        });

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (statusBar, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams statusBarLayoutParams = statusBar.getLayoutParams();
            statusBarLayoutParams.height = insets.top;
            statusBar.setLayoutParams((statusBarLayoutParams));
            return WindowInsetsCompat.CONSUMED;
        });

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        singleSelect = intent.getBooleanExtra("singleSelect", false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        // When the extra is missing this stays null, the list is never built, and the select
        // action's null check makes it do nothing.
        categoryList = intent.getParcelableArrayListExtra("childCategories");
        if (categoryList == null) {
            return;
        }

        initRecyclerView();
    }

    private void initRecyclerView() {

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        RecyclerView view = (RecyclerView) findViewById(R.id.recyclerView);
        view.setLayoutManager(layoutManager);
        view.setHasFixedSize(true);

        if (!singleSelect) {
            categoryList = new ArrayList<>(categoryList);
            // Id 0 marks this row as All throughout the adapter and the select action; it starts
            // unticked.
            categoryList.add(0, new Category("Ähli", "Все", Long.valueOf(0), false));
        }

        // The adapter takes index 0 as its All row, and it does not read the resource argument.
        SubCategoryListAdapter listAdapter = new SubCategoryListAdapter(this, 0, categoryList);
        view.setAdapter(listAdapter);

        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.select_sub_categories_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Like the color screen, home falls through to the select check.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_select && categoryList != null) {
            // when select is clicked and "All" is selected
            // just get the first element from the selected categories
            if (categoryList.get(0).isSelected() && categoryList.get(0).getId() == 0) {
                ArrayList<Category> selections = new ArrayList<>();
                selections.add(categoryList.get(0));

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectedSubCategories", selections);
                setResult(RESULT_OK, intent);
                this.finish();
            } else {

                ArrayList<Category> selectedCategories = new ArrayList<>();
                for (Category category : categoryList) {
                    if (category.isSelected()) {
                        selectedCategories.add(category);
                    }
                }

                // With nothing ticked, a toast is shown and the screen stays open.
                if (selectedCategories.size() != 0) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selectedSubCategories", selectedCategories);
                    setResult(RESULT_OK, intent);
                    this.finish();
                } else {
                    Toast.makeText(this, getString(R.string.validate_category), Toast.LENGTH_LONG).show();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    class SubCategoryListAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<Category> categoriesList;
        private LayoutInflater layoutInflater;
        /**
         * Index 0 of the list; in multi-select mode this is the inserted All row.
         */
        private Category all;

        public SubCategoryListAdapter(Context context, int resource, ArrayList<Category> categories) {
            this.context = context;
            this.categoriesList = categories;
            this.all = categories.get(0);
            // Row ids come from category ids, so RecyclerView can match rows across
            // notifyDataSetChanged; this relies on the ids being unique.
            setHasStableIds(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Created once from the first parent and reused for later holders.
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.getContext());
            }
            SelectMultiCategoryItemLayoutBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.select_multi_category_item_layout, parent, false);

            return new SubCategoryViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SubCategoryViewHolder) {
                Category category = categoriesList.get(position);
                SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
                subCategoryViewHolder.binding.setCategory(category);

                subCategoryViewHolder.binding.categoryParentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (singleSelect) {
                            ArrayList<Category> selectedCategories = new ArrayList<>();
                            selectedCategories.add(category);

                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("selectedSubCategories", selectedCategories);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Example with three rows: if All is unticked, tapping it ticks both
                            // others, and isAllSelected then ticks All as well. If All is ticked,
                            // tapping it clears both, and All is cleared too.
                            if (category.getId() == 0) {
                                // "All" row: set every other row to the opposite of its current state
                                for (Category otherCategory : categoriesList) {
                                    if (otherCategory.getId() == 0) {
                                        continue;
                                    }
                                    otherCategory.setSelected(!category.isSelected());
                                }
                            } else {
                                category.setSelected(!category.isSelected());
                            }

                            // Recomputes All from the other rows. For example, unticking one of
                            // two rows clears All, and ticking the last unticked row sets it.
                            all.setSelected(isAllSelected());
                            notifyDataSetChanged();
                        }
                    }
                });

                // The checkbox is hidden because in this mode a row tap returns right away.
                if (singleSelect) {
                    subCategoryViewHolder.binding.isCategorySelected.setVisibility(View.GONE);
                }

                subCategoryViewHolder.binding.isCategorySelected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the All row's current isSelected to every row, itself included.
                        if (category.getId() == 0) {
                            for (Category otherCategory : categoriesList) {
                                otherCategory.setSelected(category.isSelected());
                            }
                        }
                        all.setSelected(isAllSelected());
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * True when every row other than id 0 is ticked; with no other rows it is also true.
         */
        private boolean isAllSelected() {
            boolean selected = true;
            for (Category category : categoriesList) {
                if (category.getId() == 0)
                    continue;

                if (category.isSelected() == false)
                    selected = false;
            }
            return selected;
        }

        @Override
        public int getItemCount() {
            return categoriesList.size();
        }

        @Override
        public long getItemId(int position) {
            Category category = categoriesList.get(position);
            if (category != null) {
                return category.getId();
            }
            // A null entry gets id 1.
            return 1L;
        }

        public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

            private final SelectMultiCategoryItemLayoutBinding binding;

            public SubCategoryViewHolder(@NonNull final SelectMultiCategoryItemLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

        }

    }
}
