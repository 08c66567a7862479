/*
 * Drives the real other-products search screen through the running app. It opens the screen from
 * the list's action button, picks a category through two picker activities, fills the form, and
 * checks what the screen hands back and what the list then stores. Results between activities are
 * passed by hand with receiveResult, because Robolectric does not route them itself. The main
 * looper is idled after each result so the result callbacks run. Categories come from a cache file
 * written before every test, and the saved-search test empties the repository it fills in a
 * finally block.
 */
package com.tm.rentedex.otherProduct.search

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.AppStart
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.OtherProductFilterPrefs
import com.tm.rentedex.otherProduct.OtherProductFragment3
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The other-products search form, opened from the products page's search button: its category,
 * price, sort, seller and city, the search it hands back to the list, and saving it.
 */
@RunWith(RobolectricTestRunner::class)
class OtherProductSearchTest {

    /**
     * The Robolectric application, used for the cache directory, preferences, resource strings and
     * started-activity records.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by openSearch, together with products and search; a test reading them first fails
     * on an uninitialised lateinit.
     */
    private lateinit var main: MainActivity
    private lateinit var products: OtherProductFragment3
    private lateinit var search: OtherProductSearchActivity
    /**
     * The form is the pager's first page, tagged "f0"; the saved tab is "f1". A getter looks it up
     * on every use instead of keeping a reference.
     */
    private val form get() = search.supportFragmentManager.findFragmentByTag("f0") as OtherProductSearchFragment

    @Before
    fun cachedCategories() {
        // Writes the category tree the pickers show: Phones with sub-categories Android (isPriced
        // true) and iPhone (no flag), and Books with none. Only Android is priced, which is why
        // the price and sort rows appear after pickPhonesAndroid.
        File(app.getDir("profile", Context.MODE_PRIVATE), "categories.json").writeText(
            """[{"id":"1","categoryName":"Phones","categories":[{"id":"11","categoryName":"Android","isPriced":true},{"id":"12","categoryName":"iPhone"}]},
               {"id":"2","categoryName":"Books"}]"""
        )
        // A fresh cache is not fetched again.
        SettingsStore(app).setCategoriesLastUpdated(System.currentTimeMillis())
    }

    private fun openSearch() {
        // The other-products section's child fragment manager must hold exactly one fragment, the
        // list; single() throws otherwise.
        main = AppStart.main()
        products = AppStart.section(main, R.id.other_products).childFragmentManager.fragments.single() as OtherProductFragment3
        // The action button starts the search activity; idleUntil waits until that start is
        // recorded, and follow turns it into the running activity.
        products.binding!!.actionButton.performClick()
        assertTrue(AppStart.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        search = AppStart.follow() as OtherProductSearchActivity
    }

    /** The list of [activity] once its rows arrived, laid out so that row [position] can be tapped. */
    private fun row(activity: Activity, listId: Int, position: Int): android.view.View {
        // Rows may arrive asynchronously, so this waits until the adapter has more items than
        // position; for position 0, at least one row.
        val list = activity.findViewById<RecyclerView>(listId)
        assertTrue(AppStart.idleUntil { (list.adapter?.itemCount ?: 0) > position })
        return AppStart.row(list, position)
    }

    /** Picks Phones, then its priced sub-category Android, through the category pickers. */
    private fun pickPhonesAndroid() {
        // Row 0 of the category picker is Phones, the first entry in the cache, and row 0 of the
        // sub-category picker it opens is Android.
        form.binding!!.categoryRow.performClick()
        val picker = AppStart.follow()
        row(picker, R.id.category_select_list, 0).performClick()
        val sub = AppStart.follow()
        row(sub, R.id.sub_category_list, 0).performClick()
        sub.findViewById<android.view.View>(R.id.sub_category_confirm).performClick()
        // Results travel back in reverse order. The sub-category result goes to the picker first.
        // Only then is the picker's own result code and data read and passed on, so the search
        // activity gets what the picker set in answer to it.
        shadowOf(picker).receiveResult(sub.intent, Activity.RESULT_OK, shadowOf(sub).resultIntent)
        shadowOf(search).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Idles so the result callbacks run and update the view model and the form before the
        // caller checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Chooses row [which] of the single-choice dialog that [row] opens and confirms it. */
    private fun choose(row: android.view.View, which: Int) {
        row.performClick()
        // The latest dialog is the one the row just opened; clicking item which selects that row,
        // and the positive button confirms it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, which, which.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aPickedCategoryShowsOnTheFormWithItsPriceAndSortRows() {
        openSearch()
        val b = form.binding!!
        // With no category picked, the price range stays hidden.
        assertEquals(android.view.View.GONE, b.priceRangeContainer.visibility)
        pickPhonesAndroid()
        // The view model holds the cache's ids, "1" for Phones and "11" for Android, and the
        // form's label shows the sub-category name.
        assertEquals("1", search.viewModel.state.value.categoryId)
        assertEquals("11", search.viewModel.state.value.subCategoryId)
        assertTrue(b.categoryNameView.text.contains("Android"))
        // Android is priced, so both the price range and the sort row become visible.
        assertEquals(android.view.View.VISIBLE, b.priceRangeContainer.visibility)
        assertEquals(android.view.View.VISIBLE, b.priceContainer.visibility)
    }

    @Test
    fun clearEmptiesTheFormAndCloseLeavesWithoutASearch() {
        openSearch()
        pickPhonesAndroid()
        // The clear button is visible once the form holds a choice. Clearing resets the draft to
        // the default value and hides the button again.
        assertEquals(android.view.View.VISIBLE, search.binding.clearButton.visibility)
        search.binding.clearButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(OtherProductSearchDraft(), search.viewModel.state.value)
        assertEquals(android.view.View.GONE, search.binding.clearButton.visibility)
        // Closing finishes with RESULT_CANCELED, so the list receives no search.
        search.binding.closeButton.performClick()
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).resultCode)
    }

    @Test
    fun theAppliedSearchCarriesEveryFieldBackToTheListWhichStoresIt() {
        openSearch()
        pickPhonesAndroid()
        val b = form.binding!!
        b.priceStartInput.setText("100")
        b.priceEndInput.setText("500")
        // Sort row 1 is stored as sort "price" with order "asc", and seller row 2 as the business
        // account type; the label is entry 2 of the account-type array.
        choose(b.priceContainer, 1)
        choose(b.sellerRow, 2)
        assertEquals(app.resources.getStringArray(R.array.product_filter_account_type_options)[2], b.sellerLabelView.text.toString())
        b.cityRow.performClick()
        // nextStartedActivity takes the city picker's intent off the queue; the test answers it
        // with a CitySelection under "city_selection", whose id "3" is later stored.
        val cityPicker = shadowOf(app).nextStartedActivity
        shadowOf(search).receiveResult(cityPicker, Activity.RESULT_OK,
            Intent().putExtra("city_selection", CitySelection(cityId = "3", cityName = "Mary")))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Mary", b.cityNameView.text.toString())

        // Applying finishes the search. Its result intent is handed to the main activity, and the
        // list's stored filter state is then read back from OtherProductFilterPrefs holding every
        // field set above.
        search.binding.applyButton.performClick()
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val stored = OtherProductFilterPrefs(app).loadFilterState().searchDraft!!
        assertEquals("1", stored.categoryId)
        assertEquals("11", stored.subCategoryId)
        assertEquals("100", stored.priceStart)
        assertEquals("500", stored.priceEnd)
        assertEquals("price", stored.sort)
        assertEquals("asc", stored.order)
        assertEquals(AccountTypeFilter.Business.value, stored.businessAd)
        assertEquals("3", stored.cityId)
    }

    @Test
    fun savingASearchNeedsSignInAndThenRunsToTheRequest() {
        openSearch()
        pickPhonesAndroid()
        form.binding!!.priceStartInput.setText("100")
        // Without a login, the save button only shows the access-denied toast and opens no dialog.
        search.binding.saveButton.performClick()
        assertEquals(app.getString(R.string.access_denied), ShadowToast.getTextOfLatestToast())

        // After a login is stored, the same button opens the naming dialog, whose positive button
        // starts the save request.
        SettingsStore(app).saveLogin("buyer@example.com", "Bearer", "token-1")
        search.binding.saveButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.widget.EditText>(R.id.save_search_name)!!.setText("Phones under 500")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The save request fails (no server): the app's error dialog tells so.
        // (A "saving" dialog shows while the request runs.)
        val errorTitle = app.getString(R.string.text_error_title)
        // Reads the title of the latest dialog if it is an AlertDialog, else null. The polling
        // lets the "saving" dialog come and go before the error title appears.
        fun title() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
        assertTrue(AppStart.idleUntil { title() == errorTitle })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aStoredSavedSearchOpensFromTheSavedTabAndGoesBackToTheListAsItsFilter() {
        // The repository lives in the car-products package but is keyed by SearchType.OTHER, so
        // these entries belong to this screen.
        val saved = com.tm.rentedex.carProduct.search.SavedSearchRepository(app)
        // As the last sync of the saved searches stored it.
        kotlinx.coroutines.runBlocking {
            // fullParams is a query string; after opening the search, the list's filter holds
            // categoryId "1" and priceEnd "500" from it.
            saved.saveSearches(com.tm.rentedex.carProduct.search.SearchType.OTHER, org.json.JSONArray(
                """[{"id":"s1","searchName":"Cheap phones","fullParams":"categoryId=1&priceEnd=500"}]"""))
        }
        try {
            openSearch()
            search.binding.tabSaved.performClick()
            // The saved tab is pager page 1. This waits until it is current and its fragment "f1"
            // has a view before looking for rows.
            assertTrue(AppStart.idleUntil { search.binding.viewPager.currentItem == 1 && search.supportFragmentManager.findFragmentByTag("f1")?.view != null })
            // The row shows the search's name, and the tab counts it; tapping the name opens it.
            val name = ArrayList<android.view.View>()
            // findViewsWithText collects the row's views showing the name; single() below requires
            // exactly one, which is the one tapped.
            row(search, R.id.search_results_list, 0).findViewsWithText(name, "Cheap phones", android.view.View.FIND_VIEWS_WITH_TEXT)
            assertEquals("1", search.binding.savedBadge.text.toString())
            name.single().performClick()
            // Tapping the name finishes the search; idleUntil allows for any asynchronous step
            // before that.
            assertTrue(AppStart.idleUntil { search.isFinishing })
            shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
            shadowOf(android.os.Looper.getMainLooper()).idle()

            // The list's search view model takes the saved search's id and its parsed params as
            // its filter.
            val filter = products.searchViewModel.filterState.value
            assertEquals("s1", filter.savedSearchId)
            assertEquals("1", filter.categoryId)
            assertEquals("500", filter.priceEnd)
        } finally {
            // Runs even when an assertion fails, so the searches written above do not remain for
            // other tests.
            kotlinx.coroutines.runBlocking { saved.saveSearches(com.tm.rentedex.carProduct.search.SearchType.OTHER, null) }
        }
    }
}
