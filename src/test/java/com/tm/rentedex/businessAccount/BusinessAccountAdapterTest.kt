/*
 * A Robolectric test that builds the shared list adapter the way the other-products sheet does. It
 * binds one row and checks the title, the hidden options control and the tap callback.
 */
package com.tm.rentedex.businessAccount

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.other.OtherProductItemAction
import com.tm.rentedex.myProducts.other.OtherProductViewHolder
import com.tm.rentedex.otherProduct.OtherProductItem2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The shared list adapter on its other-products rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessAccountAdapterTest {

    /**
     * A themed context, so the row layout can resolve its theme attributes when it is inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun otherProductRowsWithoutAnOptionsListenerShowNoOptionsAndATapHandsOnTheRow() {
        var opened: Any? = null
        // As the other-products sheet builds it.
        val adapter = BusinessAccountAdapter({ opened = it }, null as OtherProductItemAction?)
        val row = OtherProductItem2(id = "42", title = "Sofa", description = "", city = "Ashgabat", time = "")
        adapter.submitList(listOf(row))

        // View type 0 is asked for, and the holder must be the other-products row holder.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as OtherProductViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Sofa", holder.binding.titleText.text.toString())
        // Without an action listener, the close button is gone.
        assertEquals(View.GONE, holder.binding.closeButton.visibility)
        holder.binding.root.performClick()
        // assertSame proves the tap hands on the very item that was submitted, not a copy.
        assertSame(row, opened)
    }
}
