/*
 * Walks the news section as a user reaches it from the main screen's drawer. Cached categories
 * become tabs, the header buttons lead to the news search and the drawer, and an article opened
 * from its push shows tags that start a tag search. No server is configured, so every request ends
 * in an error view, and the tests wait for that view rather than for data. Where content is
 * needed, the article is parsed with NewsItemJson and written into its view model's state
 * directly.
 */
package com.tm.rentedex.news

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.GravityCompat
import com.google.android.material.chip.Chip
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.news.detail.NewsDetailsActivity
import com.tm.rentedex.news.search.NewsSearchActivity
import com.tm.rentedex.notification.NotificationHelper
import kotlinx.coroutines.flow.update
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The news section, walked into from the launcher's drawer. */
@RunWith(RobolectricTestRunner::class)
class NewsStartTest {

    @Test
    fun theDrawersNewsShowsTheCachedCategoriesAsTabsAndTheirListEndsInTheErrorView() {
        val app = RuntimeEnvironment.getApplication()
        // Categories cached by an earlier visit, as the app stores them.
        File(app.getDir("profile", Context.MODE_PRIVATE), "news_categories.json").writeText(
            """[{"id":"1","code":"auto","categoryName":"Awtoulag","categoryNameRu":"Авто"},{"id":"2","code":"tech","categoryName":"Tehnika"}]"""
        )
        // The cache file is written before the main screen starts, so the news section finds it
        // when it opens.
        val main = AppStart.main()

        val news = AppStart.section(main, R.id.news) as NewsFragment
        // Two cached categories become two chips, labelled with their categoryName values.
        assertTrue(AppStart.idleUntil { news.chipAdapter!!.currentList.size == 2 })
        assertEquals(listOf("Awtoulag", "Tehnika"), news.chipAdapter!!.currentList.map { it.label })
        // The pager gets one page per category, so the tab count and the page count match.
        assertEquals(2, news.binding.viewPager.adapter!!.itemCount)

        // The first tab's articles are asked for; with no server the list shows its error and retry.
        var page: NewsCategoryFragment? = null
        assertTrue(AppStart.idleUntil {
            // The page is looked up inside the wait because the pager may not have created it yet
            // when waiting begins.
            page = news.childFragmentManager.fragments.filterIsInstance<NewsCategoryFragment>().firstOrNull()
            page?.binding?.header?.errorLayout?.visibility == View.VISIBLE
        })
        // The retry button is shown together with the error.
        assertEquals(View.VISIBLE, page!!.binding!!.header.retryButton.visibility)
    }

    @Test
    fun theHeadersSearchButtonOpensTheNewsSearchAndItsMenuButtonTheDrawer() {
        val main = AppStart.main()
        val news = AppStart.section(main, R.id.news) as NewsFragment

        news.binding.searchButton.performClick()
        // AppStart.follow returns the activity that the click started.
        val search = AppStart.follow() as NewsSearchActivity
        val input = search.searchController!!.searchView
        input.setText("toyota")
        // The keyboard's search action submits the query; no separate button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The typed query is asked for; with no server the list shows its error view.
        assertTrue(AppStart.idleUntil { search.newsFragment?.binding?.header?.errorLayout?.visibility == View.VISIBLE })

        val drawer = main._binding.drawerLayout
        // The drawer starts closed, so the open state afterwards comes from the menu button.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        news.binding.menuButton.performClick()
        // Robolectric draws no frames: the drawer's slide is stepped on as a frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // computeScroll advances the drawer's scroller as a drawn frame would.
        drawer.computeScroll()
        assertTrue(AppStart.idleUntil { drawer.isDrawerOpen(GravityCompat.START) })
    }

    @Test
    fun anArticleFromItsPushShowsItsTagsAndATagSearchesTheNewsOfIt() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.main()
        val push = Intent().putExtra("type", "ARTICLE_DETAIL").putExtra("id", "42")
        // The last intent built for the ARTICLE_DETAIL push is started as NewsDetailsActivity, and
        // the article fragment is read from its heroImageContainer.
        val article = AppStart.above(NewsDetailsActivity::class.java, NotificationHelper.buildIntents(app, push).last()).supportFragmentManager.findFragmentById(R.id.heroImageContainer) as NewsDetailFragment
        // Without a server the article's request ends in the error view.
        assertTrue(AppStart.idleUntil { article.binding.header.errorLayout.visibility == View.VISIBLE })

        // The article as the server sends it, read by the app's own reader: its title and its tag.
        val item = NewsItemJson.parse(JSONObject("""{"id":"42","title":"New roads","tags":[{"code":"roads","name":"Yollar"}]}"""), AppLanguage.TURKMEN)
        article.newsViewModel.state.update { it.copy(item = item, isLoading = false, loadError = null) }
        assertTrue(AppStart.idleUntil { article.binding.scrollView.visibility == View.VISIBLE })
        assertEquals("New roads", article.binding.titleText.text.toString())
        // Each tag becomes a chip; the only tag is the first child, shown as a hashtag of its
        // name.
        val tag = article.binding.chipGroup.getChildAt(0) as Chip
        assertEquals("#Yollar", tag.text.toString())

        tag.performClick()
        // The started intent is read from the application's record of started activities.
        val search = shadowOf(app).nextStartedActivity
        assertEquals(NewsSearchActivity::class.java.name, search.component!!.className)
        // The search receives the tag's code, not its shown name, under "extra_tag".
        assertEquals("roads", search.getStringExtra("extra_tag"))
        // The search intent is started for real so that its tag query runs.
        val results = Robolectric.buildActivity(NewsSearchActivity::class.java, search).setup().get()
        // The tag's news are asked for; with no server the list shows its error view.
        assertTrue(AppStart.idleUntil { results.newsFragment?.binding?.header?.errorLayout?.visibility == View.VISIBLE })
    }
}
