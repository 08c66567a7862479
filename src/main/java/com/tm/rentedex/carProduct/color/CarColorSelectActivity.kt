/*
 * Color picker screen that returns chosen car color ids and labels to its caller. onCreate
 * restores a prior ColorSelection from the intent into selectedColorIds, wires the list, buttons
 * and search field, and launches loadColors in lifecycleScope with only the progress bar showing.
 * Row taps either finish at once in single-select mode or toggle ids and redraw through
 * updateSummary and applySearchFilter. getSelection turns the id set plus the loaded colors into
 * the result, and returnSelection sends it back under the same extra key onCreate read it from.
 */
package com.tm.rentedex.carProduct.color

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.databinding.CarDetailColorSelectBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import language.AppLanguage

class CarColorSelectActivity : BaseLocalizedActivity() {

    lateinit var binding: CarDetailColorSelectBinding

    /**
     * Set from the "single_select" extra in onCreate; when true, a tap returns immediately and the
     * Clear, Apply and summary views stay hidden.
     */
    var singleSelect = false
    /**
     * Chooses which localized name labels the rows and the summary; search ignores it and matches
     * both languages.
     */
    var isRussianLanguage = false
    val databaseApi by lazy { CarColorRepository(this) }
    var colors: List<CarColorItem> = emptyList()
    /**
     * A linked set keeps ids unique and keeps the order in which ids that are not among the loaded
     * colors were added.
     */
    val selectedColorIds = linkedSetOf<String>()
    var syncJob: Job? = null
    var search = ""
    /**
     * Single-select replaces the set with the tapped id and finishes. Multi-select toggles the id,
     * so {red} becomes {} when red is tapped and {red, blue} when blue is tapped, then rebuilds
     * the summary and rows so the check states match.
     */
    val adapter = ProductColorOwner { row: CarColorRow ->
        val id = row.item.id
        if (singleSelect) {
            selectedColorIds.clear()
            selectedColorIds.add(id)
            returnSelection(getSelection())
        } else {
            // remove returns false when the id was absent, so the same tap either deselects or,
            // through add, selects.
            if (!selectedColorIds.remove(id)) {
                selectedColorIds.add(id)
            }
            updateSummary()
            applySearchFilter()
        }
    }

    /**
     * An empty set short-circuits to two empty lists.
     */
    fun getSelection(): ColorSelection {
        val ids = selectedColorIds
        if (ids.isEmpty()) {
            return ColorSelection(emptyList(), emptyList())
        }
        val selectedIds = ArrayList<String>(ids.size)
        val labels = ArrayList<String>(ids.size)
        // Known ids come out in the order of colors, not in picking order. With colors [black,
        // white, red] and the set {red, custom, black}, ids become [black, red, custom].
        for (color in colors) {
            if (ids.contains(color.id)) {
                selectedIds.add(color.id)
                labels.add(color.localizedName(isRussianLanguage))
            }
        }
        // Ids that are not among the loaded colors use the raw id as label
        for (id in ids) {
            if (!selectedIds.contains(id)) {
                selectedIds.add(id)
                labels.add(id)
            }
        }
        return ColorSelection(selectedIds, labels)
    }

    /**
     * finish() follows, so every return path closes the screen. The result key matches the one
     * onCreate reads, so a caller can pass the result back in to preselect it.
     */
    fun returnSelection(selection: ColorSelection) {
        setResult(RESULT_OK, Intent().putExtra("car_color_selection", selection))
        finish()
    }

    fun applySearchFilter() {
        val query = search.trim()
        // A blank or whitespace-only query shows every loaded color.
        val filtered = if (query.isBlank()) {
            colors
        } else {
            // Both languages' names are matched case-insensitively, so a Russian name is found
            // while the UI is in Turkmen, and the other way round.
            colors.filter {
                it.localizedName(false).contains(query, ignoreCase = true) ||
                        it.localizedName(true).contains(query, ignoreCase = true)
            }
        }
        // Each row carries its display label and whether it is selected; the adapter's list is
        // replaced wholesale and fully redrawn.
        val rows = filtered.map { CarColorRow(it, it.localizedName(isRussianLanguage), selectedColorIds.contains(it.id)) }
        adapter.editMode = !singleSelect
        adapter.colors.clear()
        adapter.colors.addAll(rows)
        adapter.notifyDataSetChanged()
        // While the progress bar is visible, the empty message stays hidden and the list stays
        // shown, so an empty colors list during loading is not reported as having no results.
        val showEmpty = filtered.isEmpty() && binding.carColorSelectProgress.visibility != View.VISIBLE
        binding.carColorSelectEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.carColorSelectList.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    fun updateSummary() {
        val sel = getSelection()
        binding.carColorSelectSummary.text = sel.joinLabels()
        // Shown only in multi-select when at least one id is selected.
        binding.carColorSelectSummary.visibility = if (!singleSelect && !sel.hasNoIds) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Views are looked up by id and the binding is built by hand; each required view that is
        // missing throws NullPointerException naming its resource.
        val root = layoutInflater.inflate(R.layout.car_detail_color_select, null, false)
        val applyText = ViewBindings.findChildViewById<TextView>(root, R.id.carColorSelectApply)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectApply))
        val backButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.carColorSelectBack)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectBack))
        val clearText = ViewBindings.findChildViewById<TextView>(root, R.id.carColorSelectClear)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectClear))
        val emptyText = ViewBindings.findChildViewById<TextView>(root, R.id.carColorSelectEmpty)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectEmpty))
        val colorList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.carColorSelectList)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectList))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.carColorSelectProgress)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectProgress))
        val searchField = ViewBindings.findChildViewById<EditText>(root, R.id.carColorSelectSearch)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectSearch))
        val summaryText = ViewBindings.findChildViewById<TextView>(root, R.id.carColorSelectSummary)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectSummary))
        ViewBindings.findChildViewById<TextView>(root, R.id.carColorSelectTitle)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.carColorSelectTitle))
        val layout = root as LinearLayout
        val systemBarSpacer = ViewBindings.findChildViewById<View>(root, R.id.systemBarSpacer)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.systemBarSpacer))
        val viewBinding = CarDetailColorSelectBinding(
            layout, backButton, clearText, searchField, summaryText, progressBar, emptyText, colorList,
            applyText, systemBarSpacer
        )
        binding = viewBinding
        setContentView(layout)

        val isNightMode = (resources.configuration.uiMode and 0x30) == 32
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Icon appearance follows isNightMode: dark bar icons in day mode and light ones at night.
        controller.isAppearanceLightStatusBars = !isNightMode
        controller.isAppearanceLightNavigationBars = !isNightMode
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        WindowInsetsControllerCompat(window, window.decorView)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContactsStatInsetsPadder(21))
        ViewCompat.setOnApplyWindowInsetsListener(binding.systemBarSpacer, ContactsStatInsetsPadder(22))

        singleSelect = intent.getBooleanExtra("single_select", false)
        val language = getSharedPreferences("app_settings", 0).getString("app_language", null)
        // Any stored value other than the Russian code, including none, falls back to Turkmen.
        isRussianLanguage = (if (language == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN) == AppLanguage.RUSSIAN

        selectedColorIds.clear()
        // A missing extra, or one that is not a ColorSelection, gives no restored ids.
        val existing = (intent?.getSerializableExtra("car_color_selection") as? ColorSelection)?.ids.orEmpty()
        // Single-select mode keeps only the first restored id
        if (singleSelect) {
            val first = existing.firstOrNull()
            if (first != null) {
                selectedColorIds.add(first)
            }
        } else {
            selectedColorIds.addAll(existing)
        }

        // Clear and Apply exist only in multi-select, where taps do not close the screen.
        binding.carColorSelectClear.visibility = if (!singleSelect) View.VISIBLE else View.GONE
        binding.carColorSelectApply.visibility = if (!singleSelect) View.VISIBLE else View.GONE

        binding.carColorSelectList.layoutManager = LinearLayoutManager(this)
        binding.carColorSelectList.adapter = adapter
        binding.carColorSelectList.itemAnimator = null

        // Back returns the current selection instead of discarding changes.
        binding.carColorSelectBack.setOnClickListener { returnSelection(getSelection()) }
        binding.carColorSelectClear.setOnClickListener {
            // Clearing returns an empty ColorSelection to the caller at once.
            selectedColorIds.clear()
            returnSelection(getSelection())
        }
        binding.carColorSelectApply.setOnClickListener { returnSelection(getSelection()) }

        binding.carColorSelectSearch.addTextChangedListener(MultiTextWatcher(5, this))

        // colors is still empty here, so at this point any restored ids are labeled by their raw
        // ids.
        updateSummary()
        syncJob?.cancel()
        // Only the spinner shows while loadColors runs; lifecycleScope cancels that coroutine if
        // the activity is destroyed.
        binding.carColorSelectProgress.visibility = View.VISIBLE
        binding.carColorSelectEmpty.visibility = View.GONE
        binding.carColorSelectList.visibility = View.GONE
        syncJob = lifecycleScope.launch { loadColors() }
    }

}
