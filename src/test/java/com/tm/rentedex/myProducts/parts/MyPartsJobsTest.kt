// Waits in src/test/pending until the parts list and the part form compile (they need
// BaseLocalizedActivity, the business adapter and network.ApiRepository in the build); then it moves
// to src/test/java unchanged.
package com.tm.rentedex.myProducts.parts

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.mlkit_code_scanner.D3_2
import com.google.android.gms.internal.mlkit_code_scanner.E3_2
import com.tm.rentedex.R
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.MyProductsFragment
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My part listings: the parts tab of the hub, and the add form its button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyPartsJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun login() = SettingsStore(context).saveLogin(identifier = "ann", tokenType = "", accessToken = "t-ann")

    /** The hub opened on its parts page, laid out so that the pager creates the page. */
    private fun openPartsTab(): Pair<AppCompatActivity, MyPartsFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val hub = MyProductsFragment.newInstance(1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        val root = host.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 1600)
        shadowOf(Looper.getMainLooper()).idle()
        val parts = hub.childFragmentManager.fragments.filterIsInstance<MyPartsFragment>().single()
        return host to parts
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun thePartsListWithoutTheServerEndsInItsErrorView() {
        login()
        val (_, parts) = openPartsTab()
        val views = parts.binding!!
        // No server address is set, so the first page fails and the list shows its error state.
        waitFor { views.myProductsError.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, views.myProductsError.visibility)
        assertEquals(View.GONE, views.myProductsRecycler.visibility)
    }

    @Test
    fun theAddButtonOpensTheFormWhichChecksItsFieldsInOrder() {
        login()
        val (host, parts) = openPartsTab()
        parts.binding!!.myProductsFab.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PartProductFormActivity::class.java.name, intent.component!!.className)
        assertEquals("CREATE", intent.getStringExtra("mode"))

        val form = Robolectric.buildActivity(PartProductFormActivity::class.java, intent).setup().get()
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
        assertNotNull(form.binding.etPrice.error)
    }

    @Test
    fun theFormSendsASignedOutUserToSignInAndCloses() {
        val form = Robolectric.buildActivity(PartProductFormActivity::class.java, E3_2.a(context, "CREATE", null)).create().get()
        assertTrue(form.isFinishing)
        assertNotNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun aPartsDetailWithoutTheServerEndsInItsErrorStateWithoutActions() {
        login()
        // The intent a tapped row (and the part's push message) opens.
        val detail = Robolectric.buildActivity(MyPartProductDetailActivity::class.java, D3_2.a(context, "42")).setup().get()
        waitFor { detail.viewModel.uiState.value.error }
        assertTrue(detail.viewModel.uiState.value.error)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.myPartDetailBottomBar).visibility)
    }

    @Test
    fun aRowsArchiveOptionAsksFirstThenSendsTheRequest() {
        login()
        val (_, parts) = openPartsTab()
        val item = CarProductPartItem(
            id = "7", title = "Brake pads", brandModel = null, city = "Ashgabat", time = "",
            options = listOf(MyProductOption("ARCHIVE", "Archive")),
        )
        // The row's options button.
        PartsActionHandler(parts).invoke(item)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = parts.parentFragmentManager.findFragmentByTag("my_part_product_options") as PartOptionsDialogFragment
        val option = sheet.requireView().findViewById<android.view.ViewGroup>(R.id.product_options_container).getChildAt(0)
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
        assertTrue(ShadowDialog.getLatestDialog() !== progress)
    }
}
