package com.tm.rentedex.favorite

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Favourites, opened from the profile menu: signed out, the screen closes (there is nothing to
 * load); signed in, the request to the server fails and the list shows its error view.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(FavoritesActivity::class.java, Intent(context, FavoritesActivity::class.java)).setup()

    @Test
    fun signedOutTheFavouritesScreenCloses() {
        val controller = open()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun signedInAFailedLoadShowsTheListErrorView() {
        context.getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(SettingsStore.KEY_USERNAME, "user").putString(SettingsStore.KEY_ACCESS_TOKEN, "token").commit()
        val activity = open().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first()
        // Wait for the page loader's request to fail.
        repeat(50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, fragment.binding!!.header.root.visibility)
    }
}
