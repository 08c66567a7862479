package com.tm.rentedex.search

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.tm.rentedex.realmModels.RealmProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Pending until BaseLocalizedActivity and ApiRepository are built: the app-wide search from the
 * dashboard's search bar to the grouped results, which end in the app's error state (no server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreensTest {

    @Test
    fun aTypedQueryOffersItselfAndOpensTheGroupedResults() {
        RealmProvider.init()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SearchSuggestActivity::class.java, Intent(app, SearchSuggestActivity::class.java)).setup().get()

        activity.binding.queryEdit.setText("bmw x5")
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The suggestion request fails without a server; the own-query row stays.
        val rows = (activity.binding.results.adapter as com.tm.rentedex.carProduct.search.SearchResultsAdapter).items as List<*>
        assertTrue(rows.last() is OwnItem)

        activity.binding.queryEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GroupedSearchActivity::class.java.name, next.component?.className)
        assertEquals("bmw x5", next.getStringExtra("extra_query"))
        // The typed query is kept in the history.
        assertEquals("bmw x5", activity.history.I().first().text)
    }

    @Test
    fun groupedResultsEndInTheErrorStateWithoutTheServer() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = Intent(app, GroupedSearchActivity::class.java).putExtra("extra_query", "audi")
        val activity = Robolectric.buildActivity(GroupedSearchActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)

        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        assertEquals(View.VISIBLE, activity.binding.stateViews.errorLayout.visibility)
        assertEquals(0, activity.adapter.itemCount)
    }
}
