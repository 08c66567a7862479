// Waits in src/test/pending until the news screens compile: they need MainActivity and
// BaseLocalizedActivity (the launcher's classes), network.ApiRepository, the search screen's
// SearchController and the article's HeroImageAdapter2 and GalleryHelper in the build, and
// MainActivity showing NewsFragment for its drawer item R.id.news; then it moves to src/test/java.
package com.tm.rentedex.news

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsLauncher
import com.google.android.gms.internal.mlkit_code_scanner.K3_2
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.news.detail.NewsDetailsActivity
import com.tm.rentedex.news.search.NewsSearchActivity
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.settings.SettingsStore
import feed.EmbeddedNewsListFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Browsing, reading and searching the news; with no server every list and article ends in its error view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsScreensTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the screen never got there", done())
    }

    private fun showsError(fragment: NewsListFragment) = fragment.binding?.header?.errorLayout?.visibility == View.VISIBLE

    @Test
    fun browsingNewsShowsTheCachedCategoriesAsPagesWhoseListsFailWithRetry() {
        File(context.getDir("profile", Context.MODE_PRIVATE), "news_categories.json").writeText(
            """[{"id":"1","code":"auto","categoryName":"Awtoulag","categoryNameRu":"Авто"},{"id":"2","code":"world","categoryName":"Dünýä"}]"""
        )
        SettingsStore(context).setNewsCategoriesLastUpdated(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.displayView(R.id.news)
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.content_main) is NewsFragment }
        val news = main.supportFragmentManager.findFragmentById(R.id.content_main) as NewsFragment
        val chips = news.requireView().findViewById<RecyclerView>(R.id.chipRecyclerView)
        idleUntil { chips.adapter?.itemCount == 2 }
        val adapter = chips.adapter as NewsCategoryAdapter
        assertEquals(listOf("Awtoulag", "Dünýä"), adapter.currentList.map { it.label })

        val page = { news.childFragmentManager.fragments.filterIsInstance<NewsCategoryFragment>().first { it.isResumed } }
        idleUntil { showsError(page()) }
        assertEquals("1", page().getCategory())

        // A chip opens its category's page, and only that chip is marked.
        adapter.listener(1)
        idleUntil { adapter.currentList.map { it.selected } == listOf(false, true) }
        idleUntil { page().getCategory() == "2" && showsError(page()) }
    }

    @Test
    fun anArticleOpensFromItsIntentAndFromItsLink() {
        val controller = Robolectric.buildActivity(NewsDetailsActivity::class.java, K3_2.a(context, "42"))
        shadowOf(controller.get()).setIsTaskRoot(false)
        val activity = controller.setup().get()
        val article = activity.supportFragmentManager.findFragmentById(R.id.heroImageContainer) as NewsDetailFragment
        assertEquals("42", article.articleId)
        idleUntil { article.binding.header.errorLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, article.binding.scrollView.visibility)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/tm/post/77/some-title"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = context.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(NewsDetailsActivity::class.java.name, target)
        val linked = Robolectric.buildActivity(NewsDetailsActivity::class.java, link.setClassName(context, target))
        shadowOf(linked.get()).setIsTaskRoot(false)
        val fromLink = linked.setup().get().supportFragmentManager.findFragmentById(R.id.heroImageContainer) as NewsDetailFragment
        assertEquals("77", fromLink.articleId)
    }

    @Test
    fun searchingNewsNeedsTwoLettersAndThenAsksTheServer() {
        val activity = Robolectric.buildActivity(NewsSearchActivity::class.java, NewsLauncher.createSearchIntent(context)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val results = activity.newsFragment!!
        idleUntil { results.binding != null }
        // No text yet: the empty state, and no request.
        assertEquals(View.VISIBLE, results.binding!!.header.emptyLayout.visibility)

        activity.applyNewsSection(SectionRequest(SearchSection.NEWS, mask = "t", origin = null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, results.binding!!.header.emptyLayout.visibility)

        activity.applyNewsSection(SectionRequest(SearchSection.NEWS, mask = "toyota", origin = null))
        idleUntil { showsError(results) }
        assertTrue(results is EmbeddedNewsListFragment)
    }
}
