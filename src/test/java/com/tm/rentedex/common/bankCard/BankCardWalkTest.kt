package com.tm.rentedex.common.bankCard

import android.content.Context
import android.view.View
import com.tm.rentedex.AppStart
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The saved bank cards from the profile's row: shown only behind the device's own check. */
@RunWith(RobolectricTestRunner::class)
class BankCardWalkTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openCards(): BankCardFragment2 {
        SettingsStore(app).saveLogin("user@example.com", "Bearer", "token")
        val main = AppStart.main()
        main.binding.navView.getHeaderView(0).performClick()
        val profile = AppStart.follow() as ProfileAndSettingsActivity
        profile.binding.contentLayout.performClick()
        var cards: BankCardFragment2? = null
        AppStart.idleUntil {
            cards = profile.supportFragmentManager.findFragmentByTag("bank_card_list") as? BankCardFragment2
            cards?.isResumed == true
        }
        return requireNotNull(cards)
    }

    @Test
    fun withoutARecentCheckTheCardsStayHiddenBehindTheDevicePrompt() {
        val cards = openCards()
        assertNotEquals(View.VISIBLE, cards.rvCards.visibility)
        assertNotEquals(View.VISIBLE, cards.btnAddCard.visibility)
        assertNotEquals(View.VISIBLE, cards.llEmptyState.visibility)
    }

    @Test
    fun afterARecentCheckTheEmptyListShowsAndAddOpensTheCardForm() {
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("lastAuthenticatedDate", Date().toString()).commit()
        val cards = openCards()
        assertEquals(View.VISIBLE, cards.llEmptyState.visibility)
        assertEquals(View.VISIBLE, cards.btnAddCard.visibility)
        cards.btnAddCard.performClick()
        assertTrue(AppStart.idleUntil { cards.childFragmentManager.findFragmentByTag("add_card_dialog")?.isResumed == true })
    }
}
