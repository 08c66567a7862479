/*
 * Binds the directory's two list adapters by hand, rebinding one holder to different positions the
 * way a RecyclerView recycles, and records what each click callback receives. The diff callback
 * test fixes which fields decide identity and which only decide content.
 */
package com.tm.rentedex.businessAccount

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.tm.rentedex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cards of the business directory (profiles and business types): what they show and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessProfilesAdapterTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Test profiles differ only in id and name; every other field is fixed.
     */
    private fun profile(id: String, name: String) =
        BusinessAccountItem(id, "p$id", "CAR", name, "Cars and parts", null, null, null)

    @Test
    fun aCardShowsItsProfileAndATapHandsOnThatProfile() {
        var opened: BusinessAccountItem? = null
        val adapter = BusinessProfilesAdapter { opened = it }
        val first = profile("1", "Auto House")
        val second = profile("2", "Parts Yard")
        adapter.submitList(listOf(first, second))

        // The themed context lets the card layout resolve AppTheme attributes; view type 0 is the
        // only one asked for.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as BusinessProfileViewHolder
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Parts Yard", holder.binding.titleText.text.toString())
        assertEquals("Cars and parts", holder.binding.descriptionText.text.toString())

        // A recycled card reports the profile it shows now, not the one it showed first.
        adapter.onBindViewHolder(holder, 0)
        holder.binding.root.performClick()
        // assertSame checks identity: the callback receives the very object from the submitted
        // list, not a copy.
        assertSame(first, opened)
    }

    @Test
    fun profilesAreTheSameOnlyWithTheSameIdAndProfileId() {
        val callback = ItemDiffCallback.detailCallback
        val item = profile("1", "Auto House")
        // A renamed profile is the same item with changed contents, so its row would be rebound in
        // place; a different pId makes it another item.
        assertEquals(true, callback.areItemsTheSame(item, item.copy(name = "Renamed")))
        assertEquals(false, callback.areContentsTheSame(item, item.copy(name = "Renamed")))
        assertEquals(false, callback.areItemsTheSame(item, item.copy(pId = "other")))
    }

    @Test
    fun aTypeCellShowsItsCountOnlyWhenKnownAndATapHandsOnTheType() {
        var tapped: BusinessAccountType? = null
        val adapter = CategoryAdapter { tapped = it }
        // The count 12 appears in parentheses after the name, while a null count leaves the name
        // bare instead of showing (null) or (0).
        val cars = BusinessAccountType("7", "Car dealers", null, "7,8", 12)
        val unknownCount = BusinessAccountType("9", "Tyres", null, null, null)
        adapter.submitList(listOf(cars, unknownCount))

        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as CategoryViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Car dealers (12)", holder.binding.textCategory.text.toString())
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Tyres", holder.binding.textCategory.text.toString())
        holder.binding.root.performClick()
        assertSame(unknownCount, tapped)
    }
}
