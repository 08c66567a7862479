package com.tm.rentedex.news

import android.content.Context
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        val main = AppStart.main()

        val news = AppStart.section(main, R.id.news) as NewsFragment
        assertTrue(AppStart.idleUntil { news.chipAdapter!!.currentList.size == 2 })
        assertEquals(listOf("Awtoulag", "Tehnika"), news.chipAdapter!!.currentList.map { it.label })
        assertEquals(2, news.binding.viewPager.adapter!!.itemCount)

        // The first tab's articles are asked for; with no server the list shows its error and retry.
        var page: NewsCategoryFragment? = null
        assertTrue(AppStart.idleUntil {
            page = news.childFragmentManager.fragments.filterIsInstance<NewsCategoryFragment>().firstOrNull()
            page?.binding?.header?.errorLayout?.visibility == View.VISIBLE
        })
        assertEquals(View.VISIBLE, page!!.binding!!.header.retryButton.visibility)
    }
}
