package com.tm.rentedex.myProducts

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.tm.rentedex.R
import databinding.ActivityCarProductFormBinding
import databinding.ActivityMyCarDetailBinding
import databinding.ActivityMyContactsStatsBinding
import databinding.DialogMyCarChangeTopBinding
import databinding.DialogMyCarConfirmBinding
import databinding.FragmentMyCarsBinding
import databinding.ItemProductPhoneBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** My listings' own screens inflate under the app theme with every view their bindings need. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyListingsLayoutsTest {

    private val inflater by lazy {
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    }

    @Test
    fun theCarFormInflatesWithItsFieldsAndChoiceRows() {
        val form = ActivityCarProductFormBinding.inflate(inflater)
        assertNotNull(form.vinInput)
        assertEquals(R.id.carFormPriceInput, form.priceInput.id)
        // The tag rows are built into the tag section, which starts hidden.
        assertEquals(android.view.View.GONE, form.tagSection.visibility)
    }

    @Test
    fun theMyCarScreensAndDialogsInflate() {
        assertEquals(R.id.myCarDetailPager, ActivityMyCarDetailBinding.inflate(inflater).viewPager.id)
        assertNotNull(FragmentMyCarsBinding.inflate(inflater).listContainer)
        assertNotNull(DialogMyCarChangeTopBinding.inflate(inflater, null, false).myCarChangeTopList)
        assertNotNull(DialogMyCarConfirmBinding.inflate(inflater).confirmButton)
        assertNotNull(ItemProductPhoneBinding.inflate(inflater, null, false).codeInput)
        // The contact statistics hold two charts (the MPAndroidChart stand-in) and the per-phone rows.
        val stats = ActivityMyContactsStatsBinding.inflate(inflater)
        assertNotNull(stats.secondaryChart)
        assertNotNull(stats.chartContainer)

    }
}
