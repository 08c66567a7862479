/*
 * Robolectric tests of the app-wide search, reached from the dashboard's search button. The
 * suggestion request fails with no server, leaving the own-query row. Submitting opens grouped
 * results that end in the error state, and the query is kept in the local history. Other tests
 * cover clearing that history and a search scoped to cars.
 */
package com.tm.rentedex.search

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app-wide search from the dashboard's search button: suggestions (whose request fails without
 * the server), the grouped results that end in the app's error state, and the local history.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    /**
     * Lazy, so the main activity and its dashboard section are made only when a test first opens
     * the search.
     */
    private val dashboard by lazy { AppStart.section(AppStart.main(), R.id.dashboard) as DashboardFragment }

    /** The search screen that the dashboard's search button opens. */
    private fun openSearch(): SearchSuggestActivity {
        // This button is the one that opens the search screen.
        dashboard.binding.eventsButton.performClick()
        // follow returns the activity that the click started.
        return AppStart.follow() as SearchSuggestActivity
    }

    @Test
    fun aTypedQueryOpensTheGroupedResultsAndStaysInTheHistory() {
        val suggest = openSearch()

        // Typing starts a suggestion request; when it fails, the own-query row stays last.
        suggest.binding.queryEdit.setText("bmw x5")
        // The suggestion request fails; the own-query row stays.
        assertTrue(AppStart.idleUntil { ((suggest.binding.results.adapter as SearchResultsAdapter).items as List<*>).lastOrNull() is OwnItem })

        // The search action hands the typed query on to the grouped results screen.
        suggest.binding.queryEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val grouped = AppStart.follow() as GroupedSearchActivity
        assertEquals("bmw x5", grouped.intent.getStringExtra("extra_query"))
        // With no server, the grouped screen ends in its error layout, with no spinner and no
        // rows.
        assertTrue(AppStart.idleUntil { grouped.binding.stateViews.errorLayout.visibility == View.VISIBLE })
        assertEquals(View.GONE, grouped.binding.progressBar.visibility)
        assertEquals(0, grouped.adapter.itemCount)

        // Opened again, the search offers the typed query from its local history.
        val again = openSearch()
        // A second search screen reads the same stored history, so the earlier query appears as a
        // history row.
        assertTrue(AppStart.idleUntil { ((again.binding.results.adapter as SearchResultsAdapter).items as List<*>).any { it is HistoryItem } })
        // Only one query was searched, so it is the first history entry.
        assertEquals("bmw x5", again.history.loadSearchHistory().first().text)
    }

    @Test
    fun theHistorysClearControlShowsItsWordAndEmptiesTheHistory() {
        val suggest = openSearch()
        suggest.binding.queryEdit.setText("bmw x5")
        suggest.binding.queryEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The field emptied: the history shows under its header.
        suggest.binding.clearButton.performClick()

        // Row 0 is the history header that carries the clear action.
        val clear = AppStart.row(suggest.binding.results, 0).findViewById<TextView>(R.id.suggestion_header_action)
        assertEquals(suggest.getString(R.string.search_clear), clear.text.toString())
        // A width above zero shows the action was laid out with room for its word.
        assertTrue(clear.width > 0)
        clear.performClick()
        assertTrue(suggest.history.loadSearchHistory().isEmpty())
        // Once cleared, no header or history rows are left in the list.
        assertEquals(0, suggest.binding.results.adapter!!.itemCount)
    }

    @Test
    fun aSearchScopedToCarsOffersItsOwnQueryRowAsACarsSearch() {
        val app = RuntimeEnvironment.getApplication()
        // The scope extra limits the search to cars.
        val suggest = AppStart.above(SearchSuggestActivity::class.java, Intent(app, SearchSuggestActivity::class.java).putExtra("extra_scope", "CARS"))
        suggest.binding.queryEdit.setText("bmw x5")
        val adapter = suggest.binding.results.adapter as SearchResultsAdapter
        assertTrue(AppStart.idleUntil { (adapter.items as List<*>).lastOrNull() is OwnItem })

        // The own-query row is last, and in this scope it is labelled and iconed as a cars search.
        val own = AppStart.row(suggest.binding.results, adapter.itemCount - 1)
        assertEquals(suggest.getString(R.string.search_title_cars), own.findViewById<TextView>(R.id.suggestion_row_subtitle).text.toString())
        assertEquals(R.drawable.ic_search_car, shadowOf(own.findViewById<ImageView>(R.id.suggestion_row_icon).drawable).createdFromResId)
    }
}
