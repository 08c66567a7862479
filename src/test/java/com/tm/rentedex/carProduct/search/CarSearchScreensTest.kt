/*
 * Runs the car search flows with a signed-in user, one saved CAR search named Sedans in Realm, and
 * no server. The filter test reaches CarProductSearchActivity from the Cars section's filter icon.
 * It fills the year through a dialog and the seller through a popup menu, then checks that the
 * live count and the save both fail without changing stored data. The saved-search tests open
 * SavedSearchesActivity from the profile and check that the card comes from the local store and
 * stays unchanged when toggling or deleting fails. The shown and failed helpers read the latest
 * AlertDialog to detect the app's request_failed message.
 */
package com.tm.rentedex.carProduct.search

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductFragment3
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch
import com.tm.rentedex.search.SectionHostActivity
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The car search form from the Cars section, and the saved searches from the profile (no server). */
@RunWith(RobolectricTestRunner::class)
class CarSearchScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedInWithOneStoredSearch() {
        // A stored login is in place before any screen opens, so the flows below run as signed in.
        SettingsStore(app).saveLogin("buyer@example.com", "Bearer", "token-1")
        // The Realm stand-in lives as long as the test process: other tests' objects are cleared.
        RealmProvider.init()
        // deleteAll leaves only the record below, id 7, so storedCars has exactly one entry to
        // compare against.
        RealmProvider.get().writeBlocking {
            deleteAll()
            copyToRealm(SavedSearch().apply { searchId = "7"; type = "CAR"; name = "Sedans"; params = "brand0=1&priceStart=100" })
        }
    }

    /**
     * Returns whichever dialog opened last, so the caller must make sure the expected one is in
     * front.
     */
    private fun shown() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * True only while the latest dialog is showing and its message view holds the request_failed
     * text. A missing message view counts as false.
     */
    private fun failed() = shown().isShowing && shown().findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.request_failed)

    /**
     * Queries Realm directly, not through a screen, so the tests see what was actually written.
     */
    private fun storedCars() = RealmProvider.get().query(SavedSearch::class, "type == $0", "CAR").find()

    @Test
    fun theFilterFormFillsFromItsDialogsAndItsCountAndSaveFailWithoutTheServer() {
        val main = AppStart.main()
        val cars = AppStart.section(main, R.id.car_products) as CarProductFragment3
        // The list fragment is added inside the section asynchronously, and its view must exist
        // before its binding is used.
        AppStart.idleUntil { cars.childFragmentManager.fragments.any { it is CarProductListFragment && it.view != null } }
        val list = cars.childFragmentManager.fragments.first { it is CarProductListFragment } as CarProductListFragment
        list.binding!!.filterIconButton.performClick()
        // Waits for the filter tap to start an activity before following it.
        AppStart.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val form = AppStart.follow() as CarProductSearchActivity

        // The year dialog: 2020 picked and applied shows on the form's year row.
        form.findViewById<View>(R.id.car_search_buttonLayout).performClick()
        AppStart.idleUntil { form.supportFragmentManager.fragments.any { it is YearPickerDialogFragment } }
        // The last DialogFragment is the year picker that was just shown. Its dialog holds the
        // year list and the apply button.
        val years = form.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        val rows = years.findViewById<RecyclerView>(R.id.rv)
        // Checks the rows by index until one reads 2020; firstNotNullOf fails the test if no row
        // matches.
        val row2020 = (0 until rows.adapter!!.itemCount).firstNotNullOf { (AppStart.row(rows, it) as TextView).takeIf { row -> row.text == "2020" } }
        row2020.performClick()
        years.findViewById<View>(R.id.tvApply).performClick()
        // The condition is always false, so this idles the full 1000 before the form is read,
        // letting the dialog's result reach it.
        AppStart.idleUntil(1000) { false }
        // When a single year is picked, the row shows just that year rather than a range.
        assertEquals("2020", form.findViewById<TextView>(R.id.car_search_cancelView).text.toString())
        // The seller menu: its "Businesses" entry asks for business ads.
        form.findViewById<View>(R.id.car_search_birthdayLayout).performClick()
        val sellers = ShadowPopupMenu.getLatestPopupMenu()
        val businesses = (0 until sellers.menu.size()).map { sellers.menu.getItem(it) }.first { it.title == "Businesses" }
        // The popup is driven through its shadow's click listener, the same path a real tap on the
        // item takes.
        shadowOf(sellers).onMenuItemClickListener.onMenuItemClick(businesses)
        val search = form.supportFragmentManager.fragments.filterIsInstance<CarProductSearchFragment>().first()
        // The seller choice is read back from the search fragment's yearText field.
        assertEquals("true", search.yearText)
        form.findViewById<EditText>(R.id.car_search_lastNameField).setText("10000")
        // A second full idle lets the count request for the new value start and fail before the
        // label is read.
        AppStart.idleUntil(1000) { false }
        // No server: the live count is unknown, and the button keeps its plain label.
        assertEquals(app.getString(R.string.search_show_results), form.binding.messageText.text.toString())

        // Saving asks for a name; the request fails, the app's error shows and nothing new is stored.
        form.binding.rightText.performClick()
        // The save dialog's name field is filled, and its positive button sends the save.
        shown().findViewById<EditText>(R.id.save_search_name)!!.setText("Cheap cars")
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A successful save would store a new record; the stored names below still hold only
        // Sedans.
        assertTrue(AppStart.idleUntil { failed() })
        assertEquals(listOf("Sedans"), storedCars().map { it.name })
    }

    @Test
    fun savedSearchesShowTheLocallyStoredCards() {
        val profile = AppStart.profile()
        profile.binding.bodyLayout.performClick()
        // Tapping bodyLayout on the profile opens the saved searches screen.
        val saved = AppStart.follow() as SavedSearchesActivity

        // The screen holds one SearchResultsFragment per search type, and the CAR one is picked by
        // getSearchType.
        val page = saved.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().first { it.getSearchType() == SearchType.CAR }
        val list = page.binding!!.recyclerView
        // Both the adapter count and the laid-out child count must reach 1, so that getChildAt(0)
        // below returns a card.
        assertTrue(AppStart.idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        assertEquals("Sedans", list.getChildAt(0).findViewById<TextView>(R.id.saved_search_name).text.toString())

        // Tapping the card opens its section's listings in the one-section screen.
        list.getChildAt(0).findViewById<View>(R.id.saved_search_name).performClick()
        val section = AppStart.follow() as SectionHostActivity
        // The one-section host shows the Cars section fragment once its transaction runs.
        assertTrue(AppStart.idleUntil { section.supportFragmentManager.findFragmentById(R.id.section_host_container) is CarProductFragment3 })
    }

    @Test
    fun aSavedSearchKeepsItsNotifyFlagAndItsCardWhenTheServerCantBeReached() {
        AppStart.profile().binding.bodyLayout.performClick()
        val saved = AppStart.follow() as SavedSearchesActivity
        val list = saved.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().first { it.getSearchType() == SearchType.CAR }.binding!!.recyclerView
        AppStart.idleUntil { list.childCount == 1 }

        // With no server the toggle fails, and the stored notify flag must stay false.
        list.getChildAt(0).findViewById<View>(R.id.saved_search_check).performClick()
        assertTrue(AppStart.idleUntil { failed() })
        assertFalse(storedCars().single().notificationEnabled)
        // Dismissed so that the next shown() call cannot mistake this error for the delete's
        // error.
        shown().dismiss()

        list.getChildAt(0).findViewById<View>(R.id.saved_search_delete).performClick()
        val ask = shown()
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // shown() !== ask ensures the error is a new dialog, not the confirmation that is still on
        // top.
        assertTrue(AppStart.idleUntil { shown() !== ask && failed() })
        assertEquals(listOf("Sedans"), storedCars().map { it.name })
        // The card also stays in the adapter, not only in Realm.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
