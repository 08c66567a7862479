/*
 * Connects an AutoCompleteTextView to a SearchAdapter that is given the section, the scope and a
 * SearchRepository. The field's item clicks and its search key go to listener classes that receive
 * this controller. Every request, before it reaches a callback, has its mask saved to the history
 * when a history exists. Typed and recent searches go to onSectionCallback and picked suggestions
 * to onSuggestionCallback; with the primary constructor both are the same function, and the list
 * constructor replaces the second. setQuery, clear and closeNow change the field without starting
 * a search.
 */
package session.store

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import com.tm.rentedex.search.SearchAdapter
import com.tm.rentedex.search.SearchEditorActionListener
import com.tm.rentedex.search.SearchHistory
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.search.SearchRepository
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SearchTextFunction
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.search.SuggestionClickListener
import com.tm.rentedex.search.onRemoveRecentSearch
import com.tm.rentedex.search.onSuggestionCountChanged
import kotlinx.coroutines.CoroutineScope

/**
 * The search bar of a section's list: it shows the section's suggestions (or, on an empty field,
 * its recent searches) under [searchView], and hands each search on as a [SectionRequest] to
 * [onSectionCallback]; a field submitted blank calls [onClearCallback].
 */
class SearchController(
    @JvmField val searchView: AutoCompleteTextView,
    @JvmField val section: SearchSection,
    @JvmField val scope: CoroutineScope,
    @JvmField val recentSearches: SearchHistory? = null,
    @JvmField val onClearCallback: (() -> Any?)? = null,
    private val onSectionCallback: (SectionRequest) -> Unit,
) {
    /** A picked suggestion's request; typed and recent searches go to [onSectionCallback]. */
    private var onSuggestionCallback: (SectionRequest) -> Unit = onSectionCallback

    /** The list form: [onSearch] gets a typed or recent query, [onSuggestionSelected] a picked suggestion. */
    constructor(
        editText: AutoCompleteTextView,
        section: SearchSection,
        scope: CoroutineScope,
        onSearch: (String?, SearchOrigin?) -> Unit,
        onSuggestionSelected: (SectionRequest) -> Unit,
    ) : this(editText, section, scope, null, null, { request -> onSearch(request.mask, request.origin) }) {
        // Assigned after the primary constructor and its init block have run; searchSuggestion
        // reads the field only when it is called, so it sees this value.
        onSuggestionCallback = onSuggestionSelected
    }

    /**
     * The same object as searchView, under a second name.
     */
    @JvmField val textView: AutoCompleteTextView = searchView

    @JvmField val repository = SearchRepository(searchView.context)

    /**
     * Typed as BaseAdapter, so each use below casts it back to SearchAdapter. The recent-search
     * loader is passed only when a history exists and is null otherwise.
     */
    @JvmField val adapter: BaseAdapter = SearchAdapter(
        searchView.context,
        scope,
        section,
        repository,
        { SearchTextFunction(this, 0).invoke() as String },
        { count -> onSuggestionCountChanged(count) },
        recentSearches?.let { history -> { history.load() } },
        { text -> onRemoveRecentSearch(text) },
    )

    init {
        // With a threshold of 1, filtering starts from the first typed character.
        searchView.threshold = 1
        searchView.setAdapter(adapter as SearchAdapter)
        searchView.onItemClickListener = SuggestionClickListener(this)
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchView.setOnEditorActionListener(SearchEditorActionListener(1, this))
        // An empty field shows the recent searches once it gets the focus.
        searchView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) refreshSuggestions() }
    }

    /** Puts [query] in the field as the current search, with no suggestions for it. */
    fun setQuery(query: String?) {
        (adapter as SearchAdapter).setQuery(query ?: "")
        // setText can start the adapter's filtering, which is why the drop-down is dismissed
        // afterwards.
        searchView.setText(query)
        // Moves the cursor to the end of the text; with a null query the field is empty and there
        // is no selection to set.
        query?.let { searchView.setSelection(searchView.text.length) }
        searchView.dismissDropDown()
    }

    /** Empties the field and ends the current search text. */
    fun clear() = setQuery(null)

    /** Runs the suggestion (or recent-search) lookup again for the field's text. */
    fun refreshSuggestions() {
        (adapter as SearchAdapter).filter.filter(searchView.text)
    }

    /** Closes the suggestions and the keyboard, leaving the text. */
    fun closeNow() {
        (adapter as SearchAdapter).searchJob?.cancel()
        searchView.dismissDropDown()
        clearInput()
    }

    /** Takes the focus and the keyboard from the field. */
    fun clearInput() {
        val imm = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(searchView.windowToken, 0)
        // Focus is cleared after the keyboard is hidden; the focus listener reacts only to gaining
        // focus, so this doesn't refresh the suggestions.
        searchView.clearFocus()
    }

    /** Ends a submitted search's pending suggestions and input. */
    fun resetState() = closeNow()

    /** Runs [request] (a typed or recent query) and keeps its query in the recent searches. */
    fun search(request: SectionRequest) {
        // The mask is saved before the callback runs, so a callback that reads the history already
        // sees it.
        recentSearches?.addToHistory(request.mask)
        onSectionCallback(request)
    }

    /**
     * Only forwards to search.
     */
    fun submitSection(request: SectionRequest) = search(request)

    /** Runs a picked suggestion's [request]. */
    fun searchSuggestion(request: SectionRequest) {
        recentSearches?.addToHistory(request.mask)
        // The same history step as in search; only the callback differs, and with the primary
        // constructor it is onSectionCallback as well.
        onSuggestionCallback(request)
    }

    /** Keeps the typed [query] that led to an opened profile or article. */
    fun openSuggestion(query: String?) {
        // Only records the query; no callback runs, and without a history nothing happens.
        recentSearches?.addToHistory(query)
    }
}
