/*
 * Drives CarProductFormActivity through its real entry points. The first test walks the add flow
 * from the hub's button: pickers are checked by the intents they start, the city result is fed
 * back, and a gallery photo goes through the chooser and the picker result into an upload that
 * fails, after which submit names the failed photo. The other tests check who may open the form:
 * signed out, it starts sign-in and finishes; signed in without a verified phone, it shows a
 * saved-accounts dialog whose dismissal closes the form, and that waiting state survives saving.
 */
package com.tm.rentedex.myProducts.cars.form

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.city.SelectCityActivity
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.UserAuthActivity
import com.tm.rentedex.user.UserAuthDialogFragment
import org.json.JSONObject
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
import java.io.File

/** Adding a car: the form that My cars' add button opens, and who may open it. */
@RunWith(RobolectricTestRunner::class)
class CarProductFormScreenTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun theAddButtonOpensTheFormWhosePickersChecksAndPhotoUploadRunToTheFailedUpload() {
        // Signed in, with a verified phone (as the profile answer stores it).
        SettingsStore(context).saveLogin("ann", "Bearer", "t-ann")
        // The verified-phone flag lets the form open directly; without it the form shows the
        // account dialog, as a later test shows.
        SettingsStore(context).applyProfileJson(JSONObject("""{"hasVerifiedPhone":true}"""))
        val hub = AppStart.section(AppStart.main(), R.id.my_car_products)
        hub.requireView().findViewById<View>(R.id.myCarsFab).performClick()
        val form = AppStart.follow() as CarProductFormActivity
        // A new listing offers delivery (an edit does not).
        assertEquals(View.VISIBLE, form.binding.deliveryRow.visibility)

        form.binding.brandRow.performClick()
        // nextStartedActivity consumes the intent, so later checks see only activities started
        // afterwards.
        assertEquals(CarBrandModelSelectActivity::class.java.name, shadowOf(form).nextStartedActivity.component?.className)

        // The city picker's answer fills the city row.
        form.binding.cityRow.performClick()
        val cityPick = shadowOf(form).nextStartedActivityForResult
        assertEquals(SelectCityActivity::class.java.name, cityPick.intent.component?.className)
        // The result carries a CitySelection under city_selection; its fourth value is the label
        // the row is expected to show.
        shadowOf(form).receiveResult(cityPick.intent, Activity.RESULT_OK, Intent().putExtra("city_selection", CitySelection("1", "Ashgabat", null, "Ashgabat, centre")))
        assertEquals("Ashgabat, centre", form.binding.cityValue.text.toString())

        // Another phone number gets its own row.
        form.binding.addPhoneRow.performClick()
        // One click adds exactly one extra phone row.
        assertEquals(1, form.binding.extraPhonesContainer.childCount)

        form.binding.submitButton.performClick()
        // With no photos, submit stops at the photos-required toast.
        assertEquals(context.getString(R.string.car_product_toast_photos_required), ShadowToast.getTextOfLatestToast())

        // A photo from the gallery (the chooser's second row) is added and uploaded at once;
        // without the server the upload fails and the publish check refuses the failed photo.
        val photo = File(context.cacheDir, "gallery.jpg")
        // A small real JPEG is written to the cache directory so the picked file can be read and
        // uploaded.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        form.binding.extraPhotosAdd.performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Asserting the label of item 1 guards the index clicked next.
        assertEquals(context.getString(R.string.image_source_gallery), chooser.listView.adapter.getItem(1).toString())
        // The idle after the click lets the picker activity start before it is read.
        shadowOf(chooser.listView).performItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(form).nextStartedActivityForResult
        // The picked file is returned inside ClipData instead of as the intent's data.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", Uri.fromFile(photo)) })
        // The upload finishes asynchronously, so the test polls until the single extra photo is
        // marked failed.
        assertTrue(AppStart.idleUntil { form.extraPhotos.singleOrNull()?.failed == true })
        // The row shows its failed overlay, from which the upload can be retried.
        assertTrue(AppStart.idleUntil { form.binding.extraPhotosList.findViewById<View>(R.id.form_photo_failed)?.isShown == true })
        form.binding.submitButton.performClick()
        // The failed photo gives the main-photo message, the same as the failed-upload case in
        // CarProductFormChecksTest.
        assertEquals(context.getString(R.string.car_product_toast_main_photo_invalid), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSignedOutUserIsSentToSignInAndTheFormCloses() {
        // No login is saved, so setup() starts sign-in and finishes the form in the same pass.
        val activity = Robolectric.buildActivity(CarProductFormActivity::class.java, CarFormIntent.create(context, "CREATE", null)).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserAuthActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSignedInUserWithoutAVerifiedPhoneChoosesAnAccountAndLeavingTheDialogClosesTheForm() {
        SettingsStore(context).saveLogin("ann", "Bearer", "t-ann")
        val activity = Robolectric.buildActivity(CarProductFormActivity::class.java, CarFormIntent.create(context, "CREATE", null)).setup().get()
        // Idling lets the dialog's fragment transaction run before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("saved_accounts") as UserAuthDialogFragment
        // The form stays open while the account dialog is showing.
        assertFalse(activity.isFinishing)
        assertNotNull(dialog)
        // Dismissing the dialog without choosing an account is what closes the form.
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theFormWaitingForTheAccountChoiceSurvivesBeingSentToTheBackground() {
        SettingsStore(context).saveLogin("ann", "Bearer", "t-ann")
        val controller = Robolectric.buildActivity(CarProductFormActivity::class.java, CarFormIntent.create(context, "CREATE", null)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Going to the background saves the form's state, although its layout was never built.
        controller.pause().stop().saveInstanceState(Bundle())
        assertFalse(controller.get().isFinishing)
    }
}
