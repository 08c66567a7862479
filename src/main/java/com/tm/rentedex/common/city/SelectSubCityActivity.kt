/*
 * Shows a parent city's sub-cities as a selectable list and tracks the chosen ids in selectedIds.
 * The title, mode, children and preselected ids come from intent extras. In multi-select mode an
 * "all" entry is put first, the select-all and confirm buttons are shown, and taps toggle ids; in
 * single-select mode one tap picks an entry and hands off to SelectSubCityClickListener. Each
 * change to selectedIds is followed by refreshItems, which rebuilds every row's selected flag from
 * the set, and updateSelectAllState keeps the "0" id in step with the other entries.
 */
package com.tm.rentedex.common.city

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R

class SelectSubCityActivity : BaseLocalizedActivity() {

    private lateinit var binding: ActivitySelectSubCityBinding

    private var singleSelect = false
    val cities = ArrayList<CityItem>()
    /**
     * Insertion-ordered, so ids keep the order in which they were selected or added.
     */
    val selectedIds = LinkedHashSet<String>()
    /**
     * Lazy so the adapter reads singleSelect only when first used at the layout step, after the
     * intent value is set; using it earlier would fix the mode to false.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { SubCityAdapter(singleSelect, ::onRowClicked) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySelectSubCityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDark
            isAppearanceLightNavigationBars = !isDark
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = bars.left, top = bars.top, right = bars.right)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomInset) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = bars.bottom)
            insets
        }

        singleSelect = intent.getBooleanExtra("singleSelect", false)
        binding.title.text = intent.getStringExtra("title") ?: ""
        binding.selectAllButton.isVisible = !singleSelect

        // A blank label counts as none.
        val customAll = intent.getStringExtra("customSelectAll")?.trim()?.takeIf { it.isNotEmpty() }

        @Suppress("UNCHECKED_CAST")
        val items = intent.getSerializableExtra("childCities") as? ArrayList<CityItem> ?: ArrayList()
        cities.clear()
        // The "all" entry is offered in multi-select mode or when a custom label is given.
        if (!singleSelect || customAll != null) {
            // In single-select mode only a custom label adds this entry; otherwise the string
            // resource supplies the label.
            cities.add(CityItem(customAll ?: getString(R.string.all_city)))
        }
        items.forEach { cities.add(it) }

        // Ids are trimmed and empty ones dropped, as on the city screen.
        val preselectedList = intent.getStringArrayListExtra("preselectedIds")
            ?.mapNotNull { it.trim().takeIf { id -> id.isNotEmpty() } }
            ?.toSet() ?: emptySet()
        selectedIds.clear()
        if (preselectedList.isNotEmpty()) {
            selectedIds.addAll(preselectedList)
            // Runs before the first refresh, so a preselection that covers every entry also shows
            // "all" as checked.
            updateSelectAllState()
        }

        binding.cityList.layoutManager = LinearLayoutManager(this)
        binding.cityList.adapter = adapter
        binding.cityList.itemAnimator = null
        refreshItems()

        binding.backButton.setOnClickListener { finish() }
        binding.confirmButton.isVisible = !singleSelect
        // Confirm hands the current selection to the listener; it is hidden in single-select mode,
        // where a tap reaches the same listener.
        binding.confirmButton.setOnClickListener(SelectSubCityClickListener(this, 1))
        binding.selectAllButton.setOnClickListener {
            // The list includes the "all" entry's id, so the set counts as full only when that id
            // is in it too, and then the tap clears everything.
            val ids = cities.map { it.id }
            if (selectedIds.containsAll(ids)) {
                selectedIds.clear()
            } else {
                selectedIds.addAll(ids)
            }
            refreshItems()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (ActivityCompat.isLaunchedFromBubble(this@SelectSubCityActivity)) {
                    finishAndRemoveTask()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    private fun refreshItems() {
        val items = cities.map { city ->
            SubCityRow(city, selected = selectedIds.contains(city.id))
        }
        adapter.rows.run {
            clear()
            addAll(items)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A tap in single-select mode returns that entry at once. Otherwise it toggles the entry; the
     * "all" entry ("0") toggles every entry.
     */
    fun onRowClicked(row: SubCityRow) {
        val id = row.item.id
        if (singleSelect) {
            selectedIds.clear()
            selectedIds.add(id)
            // The set holds only the tapped id when the listener runs; this is the same listener
            // the confirm button uses, called with no view.
            SelectSubCityClickListener(this, 1).onClick(null)
            return
        }
        if (id == "0") {
            // Example: with entries "0", "5", "9" and {"5"} selected, tapping "0" adds all three
            // ids; tapping it again clears the set.
            if ("0" in selectedIds) selectedIds.clear() else selectedIds.addAll(cities.map { it.id })
        } else {
            // remove returns false when the id was absent, so one call both tests and deselects.
            if (!selectedIds.remove(id)) selectedIds.add(id)
            updateSelectAllState()
        }
        refreshItems()
    }

    // Marks the "all" entry ("0") as selected exactly when every real city is selected.
    private fun updateSelectAllState() {
        val allIds = cities.asSequence()
            .map { it.id }
            .filter { it != "0" }
            .toList()
        // An empty list of real entries never marks "all". Example: entries "0", "5", "9" with
        // {"5","9"} selected adds "0"; deselecting "9" removes it again.
        val isAllSelected = allIds.isNotEmpty() && selectedIds.containsAll(allIds)
        if (isAllSelected) {
            selectedIds.add("0")
        } else {
            selectedIds.remove("0")
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
