/*
 * Builds the web page viewer straight from a title-and-address intent and checks the action bar
 * title and the address the web view loaded last.
 */
package com.tm.rentedex

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web page viewer, with the intent the older screens build (a title and a page address;
 * no screen of the running app opens it any more).
 */
@RunWith(RobolectricTestRunner::class)
class TermsActivityTest {

    @Test
    fun thePageOpensInTheAppsLanguageUnderItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TermsActivity::class.java)
            .putExtra("title", app.getString(R.string.terms))
            .putExtra("url", "page/")
        val terms = Robolectric.buildActivity(TermsActivity::class.java, intent).setup().get()
        // The title extra reaches the action bar unchanged, while the address gains a language
        // query: "page/" is loaded as "page/?lang=en".
        assertEquals(app.getString(R.string.terms), terms.supportActionBar!!.title.toString())
        // The older screens run Turkmen under the "en" locale and name it so to the site.
        assertEquals("page/?lang=en", shadowOf(terms.findViewById<WebView>(R.id.web_terms)).lastLoadedUrl)
    }
}
