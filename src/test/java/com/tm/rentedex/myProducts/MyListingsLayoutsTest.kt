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
        // The form's panel that confirms a new phone number.
        assertNotNull(binding.FormBinding.inflate(inflater, null, false).codeLayout)
        // The contact statistics hold two charts (the MPAndroidChart stand-in) and the per-phone rows.
        val stats = ActivityMyContactsStatsBinding.inflate(inflater)
        assertNotNull(stats.secondaryChart)
        assertNotNull(stats.chartContainer)

    }

    @Test
    fun myCarsDetailTabInflatesWithTheViewsItsFragmentLooksUp() {
        val tab = inflater.inflate(R.layout.home, null, false)
        assertNotNull(tab.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.myCarInfoHeroPager))
        assertNotNull(tab.findViewById<com.tm.rentedex.story.ViewPager2Container>(R.id.myCarInfoHeroContainer))
        assertNotNull(tab.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.myCarInfoReviewsList))
        // Each spec row is a detail row holding the views its row binding finds.
        assertNotNull(tab.findViewById<android.view.View>(R.id.myCarInfoSpecVin).findViewById<android.widget.TextView>(R.id.item_detail_row_value))
        // The error block stays outside the scrolled content, which the tab hides while it shows.
        val scroll = tab.findViewById<android.view.View>(R.id.myCarInfoScroll)
        assertEquals(null, scroll.findViewById<android.view.View>(R.id.myCarInfoError))
    }
}
