/*
 * Walks the saved bank cards screen, opened from the profile with a login saved first. Whether the
 * cards show depends on a last-authenticated date in the default shared preferences. Without that
 * date, the list, the add button and the empty state stay hidden. With it, one test adds a card
 * through the form and another removes one through its menu. Cards are kept through
 * PrefsListStore, so the removal is checked on the screen and in storage.
 */
package com.tm.rentedex.common.bankCard

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.utils.PrefsListStore
import com.tm.rentedex.AppStart
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The saved bank cards from the profile's row: shown only behind the device's own check. */
@RunWith(RobolectricTestRunner::class)
class BankCardWalkTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openCards(): BankCardFragment2 {
        SettingsStore(app).saveLogin("user@example.com", "Bearer", "token")
        val profile = AppStart.profile()
        // The content row adds the card list to the profile's fragment manager under
        // "bank_card_list", and the loop waits until that fragment is resumed.
        profile.binding.contentLayout.performClick()
        var cards: BankCardFragment2? = null
        AppStart.idleUntil {
            cards = profile.supportFragmentManager.findFragmentByTag("bank_card_list") as? BankCardFragment2
            cards?.isResumed == true
        }
        return requireNotNull(cards)
    }

    /** The device's own check passed a moment ago. */
    private fun checkedRecently() {
        // The default preferences file is named after the package with "_preferences" added, and
        // the time is stored as Date.toString text.
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("lastAuthenticatedDate", Date().toString()).commit()
    }

    @Test
    fun withoutARecentCheckTheCardsStayHiddenBehindTheDevicePrompt() {
        val cards = openCards()
        // assertNotEquals allows either INVISIBLE or GONE and rules out only the visible state.
        assertNotEquals(View.VISIBLE, cards.rvCards.visibility)
        assertNotEquals(View.VISIBLE, cards.btnAddCard.visibility)
        assertNotEquals(View.VISIBLE, cards.llEmptyState.visibility)
    }

    @Test
    fun afterARecentCheckACardIsAddedWithABankFromTheStoredListAndShown() {
        checkedRecently()
        // The supported banks as the bank list request stored them on an earlier run.
        File(app.getDir("profile", Context.MODE_PRIVATE), "supported_banks.json")
            .writeText("""[{"name":"Daýhan bank","clientId":"c-1","uri":"https://example.org/bank"}]""")
        val cards = openCards()
        // No cards are stored yet, so the empty state is what shows.
        assertEquals(View.VISIBLE, cards.llEmptyState.visibility)
        cards.btnAddCard.performClick()
        var form: BankCardFragment? = null
        assertTrue(AppStart.idleUntil {
            form = cards.childFragmentManager.findFragmentByTag("add_card_dialog") as? BankCardFragment
            form?.isResumed == true
        })
        val card = form!!
        // A card number that fails the check digit is refused and the form stays.
        card.etCardNumber.setText("4111111111111112")
        card.btnContinue.performClick()
        assertTrue(ShadowToast.showedToast(app.getString(com.tm.rentedex.R.string.invalidCardNumber)))
        // The refusal leaves the dialog added, so the same form is filled in next.
        assertTrue(card.isAdded)

        card.tvSelectBank.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Item 0 is the only bank in the stored file.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        card.etCardNumber.setText("4111111111111111")
        card.etExpiryDate.setText("1230")
        card.etHolderName.setText("Aman Amanov")
        // The fields group the digits as they are typed.
        assertEquals("4111 1111 1111 1111", card.etCardNumber.text.toString())
        assertEquals("12/30", card.etExpiryDate.text.toString())
        card.btnContinue.performClick()

        assertTrue(AppStart.idleUntil { cards.cards.size == 1 })
        assertEquals(View.VISIBLE, cards.rvCards.visibility)
        // The saved card keeps its digits without the grouping spaces the field showed.
        assertEquals("4111111111111111", cards.cards.single().cardNumber)
    }

    @Test
    fun aSavedCardIsRemovedFromItsMenuAfterTheConfirmation() {
        checkedRecently()
        // The card is written under 18, the same store that the final assertion reads back.
        PrefsListStore(app, 18).saveCards(listOf(BankCard("Halk", "4111111111111111", "12/30", "AMAN AMANOW", "halk-client", "")))
        val cards = openCards()
        assertTrue(AppStart.idleUntil { cards.rvCards.findViewHolderForAdapterPosition(0) != null })
        (cards.rvCards.findViewHolderForAdapterPosition(0) as CardViewHolder).deleteButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // After the positive button, the screen's list, the store and the empty state all show
        // that the card is gone.
        assertTrue(AppStart.idleUntil { cards.cards.isEmpty() })
        assertTrue(PrefsListStore(app, 18).loadCards().isEmpty())
        assertEquals(View.VISIBLE, cards.llEmptyState.visibility)
    }
}
