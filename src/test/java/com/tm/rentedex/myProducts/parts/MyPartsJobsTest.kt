/*
 * Covers the parts side of My listings: the hub's parts page, the part form its button opens, the
 * part detail a push opens, and a row's archive option. login saves a session with an empty token
 * type. openPartsTab starts the main screen, picks the parts section and returns the page once its
 * binding exists, so login runs first wherever a signed-in user is needed. No server is
 * configured, so every request fails and each flow is checked up to its error state. The
 * signed-out tests build the form directly to see it send the user away or offer the saved
 * accounts.
 */
package com.tm.rentedex.myProducts.parts

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.myProducts.parts.form.PartProductFormIntents
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.notification.NotificationHelper
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My part listings: the parts tab of the hub, and the add form its button opens. */
@RunWith(RobolectricTestRunner::class)
class MyPartsJobsTest {

    /**
     * The application is read when the test instance is made; JUnit makes a fresh instance for
     * every test method.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The token type is empty here, and the screens below still treat the user as signed in.
     */
    private fun login() = SettingsStore(context).saveLogin(identifier = "ann", tokenType = "", accessToken = "t-ann")

    /** My parts, picked in the drawer's My products items. */
    private fun openPartsTab(): MyPartsFragment {
        val hub = AppStart.section(AppStart.main(), R.id.my_part_products)
        return AppStart.page<MyPartsFragment>(hub) { it.binding != null }
    }

    @Test
    fun thePartsListWithoutTheServerEndsInItsErrorView() {
        login()
        // The binding cannot be null here, because the page lookup waits until it is set.
        val views = openPartsTab().binding!!
        // No server address is set, so the first page fails and the list shows its error state.
        assertTrue(AppStart.idleUntil { views.myProductsError.visibility == View.VISIBLE })
        assertEquals(View.GONE, views.myProductsRecycler.visibility)
    }

    @Test
    fun theAddButtonOpensTheFormWhichChecksItsFieldsInOrderAndTakesPhotosThroughTheFileProvider() {
        login()
        openPartsTab().binding!!.myProductsFab.performClick()
        val form = AppStart.follow() as PartProductFormActivity
        // With every field empty, the first check is the part name.
        form.binding.btnSubmit.performClick()
        assertEquals(context.getString(R.string.form_part_name_required), ShadowToast.getTextOfLatestToast())
        form.binding.etTitle.setText("Brake pads")
        form.binding.btnSubmit.performClick()
        assertEquals(context.getString(R.string.form_description_required), ShadowToast.getTextOfLatestToast())
        form.binding.etDescription.setText("Front, as new")
        form.binding.etPrice.setText("0")
        form.binding.btnSubmit.performClick()
        // A price of zero is refused and marked on the field.
        assertEquals(context.getString(R.string.form_price_required), ShadowToast.getTextOfLatestToast())
        // Besides the toast, the price field itself carries an error mark.
        assertNotNull(form.binding.etPrice.error)

        // The camera row of the photo chooser hands the camera a file of the app's own provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        form.binding.addExtraPhotosButton.performClick()
        // Item 0 of the chooser's list is its camera row.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        val capture = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The output URI's authority is the package name plus ".fileprovider", so the camera
        // writes into a file shared by the app's own FileProvider.
        assertEquals("${context.packageName}.fileprovider", output.authority)
    }

    @Test
    fun theFormSendsASignedOutUserToSignInAndCloses() {
        // Only create() is run; with no saved login the form finishes inside it and starts another
        // activity.
        val form = Robolectric.buildActivity(PartProductFormActivity::class.java, PartProductFormIntents.newIntent(context, "CREATE", null)).create().get()
        assertTrue(form.isFinishing)
        assertNotNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun aSignedOutUserWithSavedAccountsGetsThePickerAndTheFormSavesItsState() {
        login()
        // Removing the current account and clearing the session signs the user out, while other
        // saved accounts remain for the picker.
        SettingsStore(context).run { removeCurrentAccount(); clearSessionAsLogout() }
        val controller = Robolectric.buildActivity(PartProductFormActivity::class.java, PartProductFormIntents.newIntent(context, "CREATE", null)).setup()
        // The picker is the fragment tagged "saved_accounts", and the form does not finish while
        // offering it.
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("saved_accounts"))
        // Backgrounding the screen saves its state before the form was ever built.
        controller.saveInstanceState(android.os.Bundle())
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun aPartsDetailWithoutTheServerEndsInItsErrorStateWithoutActions() {
        login()
        // The screen a tap on the MY_PART_DETAIL push opens.
        val push = Intent().putExtra("type", "MY_PART_DETAIL").putExtra("id", "42")
        // The last intent built for the push is the one that starts the part detail.
        val target = NotificationHelper.buildIntents(context as android.content.ContextWrapper, push).last()
        val detail = Robolectric.buildActivity(MyPartProductDetailActivity::class.java, target).setup().get()
        // The view model's state sets its error flag once the load fails.
        assertTrue(AppStart.idleUntil { detail.viewModel.uiState.value.error })
        // The bottom bar holding the listing's actions stays hidden when the detail has no data.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.myPartDetailBottomBar).visibility)
    }

    @Test
    fun aRowsArchiveOptionAsksFirstThenSendsTheRequest() {
        login()
        val parts = openPartsTab()
        val item = CarProductPartItem(
            id = "7", title = "Brake pads", brandModel = null, city = "Ashgabat", time = "",
            options = listOf(MyProductOption("ARCHIVE", "Archive")),
        )
        // The row's options button.
        PartsActionHandler(parts).invoke(item)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = parts.parentFragmentManager.findFragmentByTag("my_part_product_options") as PartOptionsDialogFragment
        val option = sheet.requireView().findViewById<android.view.ViewGroup>(R.id.product_options_container).getChildAt(0)
        // The item has a single ARCHIVE option, so the container's first child is its button.
        // Archiving opens a confirmation instead of sending at once.
        option.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        val message = confirm.findViewById<android.widget.TextView>(R.id.messageView)
        assertEquals(context.getString(R.string.archive_listing_question), message.text.toString())
        // Confirming sends the request under a progress dialog.
        confirm.findViewById<View>(R.id.confirmView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the server the request fails: the progress dialog closes and an error alert follows.
        val progress = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.dialog_progress_title) != null }
        assertEquals(
            context.getString(R.string.common_loading),
            progress.findViewById<android.widget.TextView>(R.id.dialog_progress_title).text.toString(),
        )
        // The latest dialog changing away from the progress dialog marks that the request has
        // ended and the error alert has taken its place.
        assertTrue(AppStart.idleUntil { ShadowDialog.getLatestDialog() !== progress })
    }
}
