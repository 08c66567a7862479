/*
 * This activity shows a search box with a result list beneath it. With empty text the list holds
 * recent searches for the current scope; with text it holds server suggestions plus a row that
 * searches for the typed text. Each text change goes through onQueryChanged, which cancels the
 * pending fetch, clears suggestState, rebuilds the rows and launches fetchSuggestions for queries
 * of two or more characters. Tapping a row or pressing search builds a BaseSearchTarget, which
 * recordHistory stores in general mode, and onSuggestionChosen either returns it to the caller or
 * opens it.
 */
package com.tm.rentedex.search

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.utils.PrefsListStore
import com.tm.rentedex.utils.BrandLogoAndHintHelper
import com.tm.rentedex.databinding.SearchSuggestBinding
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.settings.SettingsStore
import app.ui.binding.CompactIconTextBinding
import hint.HintRotator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchSuggestActivity : BaseLocalizedActivity() {
    /**
     * Assigned in onCreate; onResume and onNewIntent check isInitialized before using it.
     */
    lateinit var binding: SearchSuggestBinding
    lateinit var repository: SearchRepository
    /**
     * Read by rebuildRows and written only by recordHistory.
     */
    lateinit var history: PrefsListStore

    /**
     * The section this search is locked to, or `null` for general mode. A scoped search hands
     * the typed text back to the caller ([onSuggestionChosen]).
     */
    var scope: SearchSection? = null

    /**
     * Built when the activity is constructed; its callbacks are bound to this activity's methods,
     * and rebuildRows replaces its items wholesale.
     */
    private val adapter =
        SearchResultsAdapter(
            onIconText = ::onServerRow,
            onSubmit = ::submitTyped,
            onHistory = ::onHistoryRow,
            onCaseClick = HistoryTask(this, 0),
            onSectionClick = { },
        )
    /**
     * Set only in general mode, so it stays null in a scoped search; onDestroy clears it.
     */
    private var hintRotator: HintRotator? = null

    /**
     * The fetch launched by the last query change; onQueryChanged cancels it before starting
     * another.
     */
    private var searchJob: Job? = null
    var suggestState: SuggestResponse = SuggestResponse.EMPTY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the inset listeners below supply the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The root is inflated without a parent and bound by hand, so the cast to LinearLayout
        // below fails if the layout's root is another type.
        val container = layoutInflater.inflate(R.layout.search_suggest, null, false)

        // Finds a view the layout must contain; a missing one fails the way a generated binding does.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(container, id)
                ?: throw NullPointerException("Missing required view with ID: " + container.resources.getResourceName(id))

        val sellerFilter = CompactIconTextBinding.bind(requireChild(R.id.seller_filter))
        // Only checked for presence; the view itself is not kept.
        requireChild<LinearLayout>(R.id.search_suggest_bar)
        val backButton = requireChild<ImageButton>(R.id.back_button)
        val clearButton = requireChild<ImageButton>(R.id.clear_button)
        val hintView = requireChild<TextView>(R.id.hint_view)
        requireChild<FrameLayout>(R.id.search_suggest_query_frame)
        val hintView2 = requireChild<TextView>(R.id.hint_view_2)
        val queryEdit = requireChild<EditText>(R.id.query_edit)
        val results = requireChild<RecyclerView>(R.id.results)
        val root = container as LinearLayout
        val footer = requireChild<View>(R.id.footer)
        // The argument order must match the SearchSuggestBinding constructor.
        binding = SearchSuggestBinding(root, backButton, hintView, hintView2, queryEdit, clearButton, sellerFilter, results, footer)
        setContentView(root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContactsStatInsetsPadder(25))
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer, ContactsStatInsetsPadder(26))

        // System bar icons are light in night mode and dark otherwise.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.det_sec_bg)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightNavigationBars = !isDarkMode
        insetsController.isAppearanceLightStatusBars = !isDarkMode
        repository = SearchRepository(this)
        history = PrefsListStore(this, SettingsStore(this))
        scope = SearchSection.y(intent.getStringExtra("extra_scope"))

        val layoutManager = LinearLayoutManager(this)
        binding.results.layoutManager = layoutManager
        binding.results.adapter = adapter

        binding.backButton.setOnClickListener { finish() }
        binding.clearButton.setOnClickListener { setQuery("") }

        // In general mode the edit text's own hint is cleared and rotating hints in the two hint
        // views take its place, while contentDescription keeps a spoken label.
        if (scope == null) {
            binding.queryEdit.hint = null
            hintRotator = HintRotator(binding.hintView, binding.hintView2, BrandLogoAndHintHelper.searchHints(this))
            binding.queryEdit.contentDescription = getString(R.string.search_scope_general_hint)
        }

        // A query passed in the launch intent is pre-filled.
        val initialQuery = intent.getStringExtra("extra_text")?.trim().orEmpty()
        // The text watcher is attached only after this, so the explicit onQueryChanged call below
        // handles the pre-filled text.
        if (initialQuery.isNotEmpty()) setQuery(initialQuery)

        binding.queryEdit.addTextChangedListener(
            MultiTextWatcher(11, this),
        )
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        binding.queryEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitTyped()
                true
            } else {
                false
            }
        }

        onQueryChanged()
        binding.queryEdit.requestFocus()
        // Posting defers the keyboard request until the view has been attached.
        binding.queryEdit.post { showKeyboard() }
    }

    override fun onResume() {
        super.onResume()
        // History may have changed while the screen was away, because a search is recorded before
        // another screen opens, so the list is rebuilt when the query is empty.
        if (::binding.isInitialized && getQuery().isEmpty()) rebuildRows()
        if (::binding.isInitialized) {
            val sellerFilter = binding.sellerFilter
            if (scope != null) sellerFilter.rootView.visibility = View.GONE else CommonSearchCityCard.bind(this, sellerFilter) { showKeyboard() }
        }
        hintRotator?.apply {
            // onPause clears this flag and removes the pending runnable, so rotation runs only
            // between onResume and onPause.
            running = true
            start()
        }
    }

    override fun onPause() {
        hintRotator?.apply {
            running = false
            handler.removeCallbacks(runnable)
        }
        super.onPause()
    }

    override fun onDestroy() {
        hintRotator?.stop()
        hintRotator = null
        super.onDestroy()
    }

    // A new intent carrying text replaces the current query.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without "extra_text", or arriving before binding exists, are ignored; "  shoes "
        // becomes "shoes", and a null extra becomes "", which clears the query.
        if (!::binding.isInitialized || !intent.hasExtra("extra_text")) return
        val q = intent.getStringExtra("extra_text")?.trim().orEmpty()
        setQuery(q)
    }

    /**
     * Whitespace-only text returns "", so it counts as empty everywhere.
     */
    fun getQuery(): String = binding.queryEdit.text?.toString()?.trim().orEmpty()

    // Every query change: refresh the clear button, hints and rows, and fetch suggestions.
    fun onQueryChanged() {
        val q = getQuery()
        // INVISIBLE keeps the button's space, so the layout does not shift.
        binding.clearButton.visibility = if (q.isEmpty()) View.INVISIBLE else View.VISIBLE
        // This uses the raw text, so "  " hides the hints even though the trimmed query is empty.
        hintRotator?.isEmpty = binding.queryEdit.text.isNullOrEmpty()
        searchJob?.cancel()
        // Old suggestions are dropped first, so the rebuild right after shows no server rows for
        // the new text.
        suggestState = SuggestResponse.EMPTY
        rebuildRows()
        // "a" triggers no fetch, while "ab" does.
        if (q.length < 2) return
        searchJob =
            lifecycleScope.launch {
                fetchSuggestions(q)
            }
    }

    fun rebuildRows() {
        val q = getQuery()
        val items = ArrayList<Any>()
        if (q.isEmpty()) {
            // General mode passes a null category; EmptyItem is added ahead of the entries only
            // when some recents remain after filtering.
            val recents = ScopedSearchHistory.filterByScope(history.loadSearchHistory(), scope?.let { SearchCategory.fromSection(it) })
            if (recents.isNotEmpty()) {
                items += EmptyItem
                recents.forEach { items += HistoryItem(it) }
            }
        } else {
            // Advertising suggestions are left out of the list.
            suggestState.items.filter { it.type != "ADVERTISING" }.forEachIndexed { i, item ->
                items += ServerItem(item, i + 1)
            }
            // The own-text row always comes last, after any suggestions.
            val own = scope?.let { SearchSuggestionDisplay.searchInSectionText(this, q, it) } ?: getString(R.string.search_own_for, q)
            items += OwnItem(own, SearchCategory.fromSection(scope))
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun onServerRow(row: ServerItem) {
        // A suggestion without a target does nothing; otherwise history stores the typed query,
        // not the suggestion's text.
        val target = SuggestionTargets.targetOf(row.item, row.position, scope) ?: return
        recordHistory(SearchHistoryEntry(text = getQuery(), scope = SearchCategory.fromSection(scope), target = target))
        onSuggestionChosen(target)
    }

    private fun onHistoryRow(entry: SearchHistoryEntry) {
        recordHistory(entry)
        // An entry stored without a target runs its text again as a grouped query with HISTORY
        // origin.
        onSuggestionChosen(entry.target ?: GroupedQuery(entry.text, SearchOrigin.HISTORY))
    }

    private fun submitTyped() {
        val q = getQuery()
        val s = scope
        val request =
            if (q.isEmpty()) {
                null
            } else if (s != null) {
                SectionRequest(s, mask = q, origin = SearchOrigin.TYPED)
            } else {
                GroupedQuery(query = q, origin = SearchOrigin.TYPED)
            }
        if (request != null) {
            recordHistory(SearchHistoryEntry(text = q, scope = SearchCategory.fromSection(scope), target = request))
            onSuggestionChosen(request)
        }
    }

    // History is kept in general mode only: the text is trimmed with whitespace collapsed,
    // the entry moves to the front and at most 10 entries are kept.
    private fun recordHistory(entry: SearchHistoryEntry) {
        if (scope == null) {
            var entries = history.loadSearchHistory()
            // "  red   car " is stored as "red car".
            val text = entry.text.trim().replace(Regex("\\s+"), " ")
            if (text.isNotEmpty()) {
                val normalized = SearchHistoryEntry(text, entry.scope, entry.target)
                val key = normalized.key
                // An entry with the same key is removed before the new one goes first, so a
                // repeated search moves to the front instead of appearing twice.
                entries = (listOf(normalized) + entries.filter { it.key != key }).take(10)
            }
            // When the text is empty, the loaded list is saved back unchanged.
            history.saveSearchHistory(entries)
        }
    }

    /**
     * Starts the chosen search. In a scoped search a request for the same section returns its
     * target to the caller; every other request is launched from here.
     */
    private fun onSuggestionChosen(request: BaseSearchTarget) {
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.queryEdit.windowToken, 0)
        val s = scope
        // Only a request for exactly the locked section returns, as JSON under
        // "extra_search_target"; requests for other sections fall through and are opened.
        if (s != null && request is SectionRequest && request.section == s) {
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_search_target", request.toJson().toString()))
            finish()
            return
        }
        // In general mode a section request is launched without its section.
        val drill = request
        // This path does not finish the activity, so it stays open under the opened screen.
        SearchTargetOpener.open(this, drill, true)
    }

    private fun setQuery(q: String) {
        binding.queryEdit.setText(q)
        // Puts the cursor after the new text.
        binding.queryEdit.setSelection(q.length)
        binding.queryEdit.requestFocus()
        binding.queryEdit.post { showKeyboard() }
    }

    /**
     * Uses SHOW_IMPLICIT, and does nothing if the input method service is unavailable.
     */
    fun showKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(binding.queryEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Runs the typed query (the keyboard's search key). */
    fun submitQuery() = submitTyped()

    companion object {
        /** The section a suggestion is read in when the screen has none (the general search). */
        @JvmField
        val defaultMode: SearchSection? = null
    }
}
