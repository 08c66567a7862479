/*
 * Checks the options sheet of a My cars row. A row with chosen options is built, handed straight
 * to ProductItemActionHandler, and the sheet is found under its fixed tag. Each test taps the
 * sheet's first option and follows what it leads to: archiving confirms and then ends in an error
 * alert with the sheet still added, editing starts the car form for the row's id, and the top
 * change replaces the sheet with the change dialog. The fragment tags used here must match the
 * ones the screens use, or the casts fail.
 */
package com.tm.rentedex.myProducts.cars

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.cars.detail.CarChangeDialogFragment
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The options sheet of a row of My cars: archive, edit and giving the top place to another car. */
@RunWith(RobolectricTestRunner::class)
class CarOptionsDialogFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Taps the options button of a row of My cars (a listing the server would have sent) and returns the sheet. */
    private fun openOptions(vararg options: MyProductOption): CarOptionsDialogFragment {
        SettingsStore(app).saveLogin("ann", "Bearer", "t-ann")
        val hub = AppStart.section(AppStart.main(), R.id.my_car_products)
        // single() fails the test if the hub holds no MyProductsFragment child, or more than one.
        val cars = hub.childFragmentManager.fragments.filterIsInstance<MyProductsFragment>().single()
        // The list page under the my_cars_all tag lives in the cars fragment's child manager; the
        // cast fails if it is missing.
        val list = cars.childFragmentManager.findFragmentByTag("my_cars_all") as CarListFragment
        // Only the options vary between tests. The id 7 is what the edit test later reads back as
        // the form's productId.
        val row = CarProductItem(id = "7", title = "Camry", city = "Ashgabat", time = "", options = options.toList())
        // Calling the handler directly means no list page has to load. The sheet is added by a
        // fragment transaction, so the looper is idled before the lookup.
        ProductItemActionHandler(list, 1).invoke(row)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is looked up in the cars fragment's child manager, not in the list fragment
        // that raised it.
        return cars.childFragmentManager.findFragmentByTag("my_car_product_options") as CarOptionsDialogFragment
    }

    private fun tapFirstOption(sheet: CarOptionsDialogFragment) {
        // Child 0 is the first option passed to openOptions, so each test passes exactly one
        // option.
        sheet.requireView().findViewById<ViewGroup>(R.id.product_options_container).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun archivingARowAsksFirstAndEndsInTheErrorAlertWithoutTheServer() {
        val sheet = openOptions(MyProductOption("ARCHIVE", "Archive"))
        tapFirstOption(sheet)

        // The latest dialog is the confirmation the archive option opens; its title and OK button
        // come from the app's own layout.
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.archive_listing_question), confirm.findViewById<TextView>(R.id.myCarConfirmTitle).text.toString())
        confirm.findViewById<TextView>(R.id.myCarConfirmOk).performClick()
        // The request fails: the progress dialog closes, an error alert follows and the sheet stays.
        assertTrue(AppStart.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.isNotEmpty() == true })
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
        // Either of the two error titles passes the test.
        assertTrue(title in listOf(app.getString(R.string.my_car_error_title), app.getString(R.string.common_error_title)))
        // A failed archive leaves the options sheet added.
        assertTrue(sheet.isAdded)
    }

    @Test
    fun theEditOptionOpensTheCarFormWhoseListingLoadEndsInItsRetry() {
        // The form needs a verified phone, as the profile answer stores it.
        SettingsStore(app).saveLogin("ann", "Bearer", "t-ann")
        SettingsStore(app).applyProfileJson(org.json.JSONObject("""{"hasVerifiedPhone":true}"""))
        tapFirstOption(openOptions(MyProductOption("EDIT", "Edit")))
        val form = AppStart.follow() as CarProductFormActivity
        // The id 7 set on the row in openOptions reaches the form.
        assertEquals("7", form.productId)
        assertTrue(AppStart.idleUntil { form.binding.errorView.isShown })
        assertTrue(form.binding.retryButton.isShown)
    }

    @Test
    fun theTopChangeOptionOpensTheSheetOfMyOtherCarsWhichEndsInItsErrorPanel() {
        val sheet = openOptions(MyProductOption("TOP_CHANGE", "Give the top place"))
        // The manager is read before the tap because the tap removes the sheet, and
        // parentFragmentManager throws once a fragment is no longer attached to a manager.
        val manager = sheet.parentFragmentManager
        tapFirstOption(sheet)
        val change = manager.findFragmentByTag("my_car_change_top") as CarChangeDialogFragment
        assertTrue(AppStart.idleUntil { change.view?.findViewById<View>(R.id.myCarChangeTopError)?.isShown == true })
        // Showing the change dialog removes the options sheet.
        assertTrue(!sheet.isAdded)
    }
}
