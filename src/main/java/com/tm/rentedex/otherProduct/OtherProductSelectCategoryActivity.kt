/*
 * Shows a list of categories edge to edge, reading the single-select flag and a comma-separated
 * list of preselected sub-category ids from the launching intent. Categories are loaded in a
 * lifecycle-bound coroutine. Tapping a category either finishes at once or opens the sub-category
 * picker, remembering that category in loadJob, which is saved across recreation. A RESULT_OK
 * carrying a non-empty list from the picker goes through finishWithSelection, which returns an
 * OtherProductCategorySelection under RESULT_SELECTED_CATEGORY. The toolbar back button and system
 * back both finish without setting a result.
 */
package com.tm.rentedex.otherProduct

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ActivityCategorySelectBinding
import com.tm.rentedex.BaseLocalizedActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class OtherProductSelectCategoryActivity : BaseLocalizedActivity() {

    lateinit var binding: ActivityCategorySelectBinding
    /**
     * Passed on unchanged to the sub-category picker.
     */
    var singleSelect = false
    private var categoriesJob: Job? = null
    var refreshJob: Job? = null


    /**
     * Created without locking, so it must only be touched from the main thread.
     */
    private val categoryAdapter by lazy(LazyThreadSafetyMode.NONE) { OtherProductCategoryAdapter(this) }

    /**
     * The category whose sub-categories are being picked. It is saved under "selectedCategory", so
     * a picker result that arrives after the activity is recreated still finds it.
     */
    var loadJob: OtherProductCategoryItem? = null
    var preselectedIds: Set<String> = emptySet()

    val repository by lazy { CategoryRepository(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadJob = savedInstanceState?.getSerializable("selectedCategory") as? OtherProductCategoryItem

        // Always draw content behind system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Inflate layout
        binding = ActivityCategorySelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Detect light/dark mode
        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

        // Status/navigation bar colors
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)

        // Set text/icons dark for readability in light mode
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = !isDarkMode
        windowInsetsController.isAppearanceLightNavigationBars = !isDarkMode

        // Apply insets listener so layout respects safe areas
        ViewCompat.setOnApplyWindowInsetsListener(binding.categorySelectTopBar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                top = systemBars.top,
                left = systemBars.left,
                right = systemBars.right
            )
            insets
        }
        // Leaves the bottom spacer's padding untouched and passes the insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.categorySelectBottomSpace) { view, insets ->
            insets
        }

        // Incoming extras
        singleSelect = this.intent.getBooleanExtra(EXTRA_SINGLE_SELECT, false)
        // Turns the comma list into a set of trimmed, non-empty ids: " 3, ,7,3" gives {"3", "7"}.
        // A missing extra gives an empty set.
        preselectedIds = this.intent.getStringExtra(EXTRA_PRESELECTED_SUB_IDS)
            ?.split(',')
            ?.mapNotNullTo(mutableListOf()) { id -> id.trim().takeIf { it.isNotEmpty() } }
            ?.toSet() ?: emptySet()

        // RecyclerView setup
        binding.categorySelectList.layoutManager = LinearLayoutManager(this)
        binding.categorySelectList.adapter = categoryAdapter
        binding.categorySelectList.itemAnimator = null

        // Toolbar buttons
        binding.categorySelectBack.setOnClickListener { finish() }
        binding.categorySelectContinue.setOnClickListener { onContinueClicked() }

        // Back dispatcher
        onBackPressedDispatcher.addCallback(this) {
            if (!isEnabled) return@addCallback
            handleBack()
        }

        // Load data
        categoriesJob?.cancel()
        categoriesJob = lifecycleScope.launch { loadCategories() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("selectedCategory", loadJob)
    }

    fun updateCategories(items: List<OtherProductCategoryItem>) {
        categoryAdapter.apply {
            this.updateCategories(items)
        }
        // The empty view and the list are mutually exclusive, so exactly one of them is visible.
        binding.categorySelectEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.categorySelectList.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A category with no sub-categories finishes the screen at once with an empty sub-category
     * list.
     */
    fun onCategoryClicked(category: OtherProductCategoryItem) {
        if (categoryAdapter.hasSubCategories(category)) {
            launchSubCategoryPicker(category)
            return
        }
        finishWithSelection(category, emptyList<OtherProductCategoryItem>())
    }

    private fun onContinueClicked() {
        // Does nothing until a picker launch has stored a category, or when that category has no
        // sub-categories.
        val category = loadJob ?: return
        if (categoryAdapter.hasSubCategories(category)) {
            launchSubCategoryPicker(category)
        }
    }

    private fun launchSubCategoryPicker(category: OtherProductCategoryItem) {
        // The category is kept until the picker returns, and its result finishes this screen.
        loadJob = category
        resultLauncher.launch(OtherProductSelectSubCategoryActivity.newIntent(this, category, singleSelect, preselectedIds))
    }

    /**
     * Takes an untyped list because picker results arrive as ArrayList<*>. Any element that is not
     * an OtherProductCategoryItem is dropped.
     */
    fun finishWithSelection(category: OtherProductCategoryItem, picked: List<*>) {
        val selectedSubCategories = picked.filterIsInstance<OtherProductCategoryItem>()
        // Id "0" and blank ids are removed, and a list that ends up empty yields null. Picking
        // [12, 0, 15] gives "12,15", while picking only [0] gives null.
        val subIds = selectedSubCategories
            .takeIf { it.isNotEmpty() && !(it.size == 1 && it[0].id == "0") }
            ?.mapNotNull { item ->
                item.id.takeIf { it.isNotBlank() && it != "0" }
            }
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(",")
        val subNames = OtherProductHelper.appendSubCategories(category.name, selectedSubCategories)
        // The price is shown only if some picked sub-category with an id other than "0" is priced.
        val hasPricedSubCategory = selectedSubCategories.any { it.id != "0" && it.isPriced }
        val selection = OtherProductCategorySelection(
            categoryId = category.id,
            categoryName = category.name,
            subCategoryIds = subIds,
            categoryLabel = subNames,
            showPrice = hasPricedSubCategory
        )
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(RESULT_SELECTED_CATEGORY, selection)
        )
        finish()
    }

    private fun handleBack() {
        // Finishing without setResult reports RESULT_CANCELED to the caller.
        finish()
    }

    /**
     * A picker that returns RESULT_OK with sub-categories finishes this screen with the category
     * and them; a cancelled picker returns here.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The launcher is registered in a property initializer, before the activity starts, as
            // the result API requires. If no category is stored, the result is dropped.
            val category = loadJob ?: return@registerForActivityResult
            @Suppress("DEPRECATION")
            val selected = result.data?.getSerializableExtra(OtherProductSelectSubCategoryActivity.RESULT_SELECTED) as? ArrayList<*>
            // An empty or absent selection keeps this screen open, so another category can be
            // picked.
            if (!selected.isNullOrEmpty()) finishWithSelection(category, selected)
        }
    }

    companion object {

        const val EXTRA_SINGLE_SELECT = "singleSelect"
        const val EXTRA_PRESELECTED_SUB_IDS = "preselectedSubIds"
        const val RESULT_SELECTED_CATEGORY = "other_product_category_selection"
        const val DEFAULT_FLAGS: Int = 0
    }
}
