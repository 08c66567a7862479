package com.tm.rentedex.carProduct.search

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Pending until BaseLocalizedActivity, ApiRepository and the car pickers' repositories are built:
 * the car search form and the saved searches screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarSearchScreensTest {

    @Test
    fun theFormsCountFailsToTheShowResultsLabel() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CarProductSearchActivity::class.java, Intent(app, CarProductSearchActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)

        // No server: the live count is unknown, and the button keeps its plain label.
        assertEquals(app.getString(R.string.search_show_results), activity.binding.messageText.text.toString())
    }
}
