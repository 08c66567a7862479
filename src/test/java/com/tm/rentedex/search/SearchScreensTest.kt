package com.tm.rentedex.search

import android.view.View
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

/**
 * The app-wide search from the dashboard's search button: suggestions (whose request fails without
 * the server), the grouped results that end in the app's error state, and the local history.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    @Test
    fun aTypedQueryOpensTheGroupedResultsAndStaysInTheHistory() {
        val main = AppStart.main()
        val dashboard = AppStart.section(main, R.id.dashboard) as DashboardFragment
        dashboard.binding.eventsButton.performClick()
        val suggest = AppStart.follow() as SearchSuggestActivity

        suggest.binding.queryEdit.setText("bmw x5")
        // The suggestion request fails; the own-query row stays.
        assertTrue(AppStart.idleUntil { ((suggest.binding.results.adapter as SearchResultsAdapter).items as List<*>).lastOrNull() is OwnItem })

        suggest.binding.queryEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val grouped = AppStart.follow() as GroupedSearchActivity
        assertEquals("bmw x5", grouped.intent.getStringExtra("extra_query"))
        assertTrue(AppStart.idleUntil { grouped.binding.stateViews.errorLayout.visibility == View.VISIBLE })
        assertEquals(View.GONE, grouped.binding.progressBar.visibility)
        assertEquals(0, grouped.adapter.itemCount)

        // Opened again, the search offers the typed query from its local history.
        dashboard.binding.eventsButton.performClick()
        val again = AppStart.follow() as SearchSuggestActivity
        assertTrue(AppStart.idleUntil { ((again.binding.results.adapter as SearchResultsAdapter).items as List<*>).any { it is HistoryItem } })
        assertEquals("bmw x5", again.history.I().first().text)
    }
}
