/*
 * Checks three things: that an article screen starts from a web link, that it keeps its content
 * when its view is rebuilt, and how the news search decides whether to ask the server. Every test
 * runs under a plain Application after AppStart.freshProcess. The local idleUntil wraps
 * AppStart.idleUntil in an assertion with a message. showsError reads the error layout through a
 * nullable chain of bindings, so it stays false until the list's view exists.
 */
package com.tm.rentedex.news

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.news.NewsLauncher
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.news.detail.NewsDetailsActivity
import com.tm.rentedex.news.search.NewsSearchActivity
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import feed.EmbeddedNewsListFragment
import kotlinx.coroutines.flow.update
import language.AppLanguage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An article opened from its link, and the rule the news search asks the server by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsScreensTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun idleUntil(done: () -> Boolean) = assertTrue("the screen never got there", AppStart.idleUntil(done = done))

    private fun showsError(fragment: NewsListFragment) = fragment.binding?.header?.errorLayout?.visibility == View.VISIBLE

    @Test
    fun anArticleOpensFromItsLink() {
        // A "/post/{id}" link is taken by the article screen, which reads the id from the path.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/tm/post/77/some-title"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The check asks the package manager which activities resolve a BROWSABLE VIEW intent for
        // this path; nothing is started by it.
        val target = NewsDetailsActivity::class.java.name
        assertTrue(context.packageManager.queryIntentActivities(link, 0).any { it.activityInfo.name == target })
        // The link is then pinned to the activity by class name and started, and the article
        // fragment is read from the heroImageContainer slot.
        val fromLink = AppStart.above(NewsDetailsActivity::class.java, link.setClassName(context, target)).supportFragmentManager.findFragmentById(R.id.heroImageContainer) as NewsDetailFragment
        // The id is the path segment after "post"; the title segment after it plays no part.
        assertEquals("77", fromLink.articleId)
    }

    @Test
    fun anArticleIsShownAgainWhenItsViewIsBuiltAnew() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/tm/post/42/new-roads"))
            .setClassName(context, NewsDetailsActivity::class.java.name)
        val screen = AppStart.above(NewsDetailsActivity::class.java, link)
        val article = screen.supportFragmentManager.findFragmentById(R.id.heroImageContainer) as NewsDetailFragment
        // Waiting for the error first lets the load end before the test writes its own article
        // into the state.
        idleUntil { article.binding.header.errorLayout.visibility == View.VISIBLE }
        val item = NewsItemJson.parse(JSONObject("""{"id":"42","title":"New roads"}"""), AppLanguage.TURKMEN)
        // The parsed article goes into the view model's state with loading and error cleared, in
        // place of a successful response.
        article.newsViewModel.state.update { it.copy(item = item, isLoading = false, loadError = null) }
        idleUntil { article.binding.titleText.text.toString() == "New roads" }

        // The same fragment gets a new view, as when it comes back from the back stack.
        screen.supportFragmentManager.beginTransaction().detach(article).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(article).commitNow()
        idleUntil { article.binding.scrollView.visibility == View.VISIBLE }
        // The rebuilt view shows the title from the state it already held.
        assertEquals("New roads", article.binding.titleText.text.toString())
    }

    @Test
    fun searchingNewsNeedsTwoLettersAndThenAsksTheServer() {
        val activity = Robolectric.buildActivity(NewsSearchActivity::class.java, NewsLauncher.createSearchIntent(context)).setup().get()
        // Idling lets the search activity attach its results fragment before newsFragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val results = activity.newsFragment!!
        idleUntil { results.binding != null }
        // No text yet: the empty state, and no request.
        assertEquals(View.VISIBLE, results.binding!!.header.emptyLayout.visibility)

        // A one-letter mask is below the two-letter minimum, so the empty state remains.
        activity.applyNewsSection(SectionRequest(SearchSection.NEWS, mask = "t", origin = null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, results.binding!!.header.emptyLayout.visibility)

        activity.applyNewsSection(SectionRequest(SearchSection.NEWS, mask = "toyota", origin = null))
        // Six letters pass the minimum; without a server the request fails, so the error state
        // shows it was sent.
        idleUntil { showsError(results) }
        // The results are an EmbeddedNewsListFragment, which is why showsError, typed for
        // NewsListFragment, accepts them.
        assertTrue(results is EmbeddedNewsListFragment)
    }
}
