/*
 * Checks the rules under the account screens one at a time: refusing a QR approval with no
 * session, prefilling a repeated sign-in, the resend lock, the limit on saved accounts and the
 * reuse of a saved account's token. Each test seeds SettingsStore, sometimes writing its
 * preferences directly, and then opens the screen. It reads the screen's flags and views along
 * with the latest toast or dialog from Robolectric's shadows. addAccountFromSavedList is the
 * shared route to the add action of the saved-accounts dialog.
 */
package com.tm.rentedex.user

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.SettingsStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules and error paths that the account jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings get() = SettingsStore(context)

    /** The profile, whose account icon opens the saved accounts, where "add" is tapped. */
    private fun addAccountFromSavedList(): ProfileAndSettingsActivity {
        val profile = AppStart.profile()
        // iconView opens the saved-accounts dialog. The fixed wait lets it be shown before it is
        // found by its tag.
        profile.binding.iconView.performClick()
        AppStart.idleUntil(1_000) { false }
        val picker = profile.supportFragmentManager.findFragmentByTag("saved_accounts") as UserAuthDialogFragment
        picker.dialog!!.findViewById<View>(R.id.addLoginButton).performClick()
        return profile
    }

    @Test
    fun aQrLoginLinkIsRefusedWhileNobodyIsSignedIn() {
        val intent = Intent(context, QrLoginApproveActivity::class.java).putExtra("qr_token", "abc")
        // setup runs the whole start. With nobody signed in, the activity is already finishing
        // when setup returns and has explained why in a toast.
        val activity = Robolectric.buildActivity(QrLoginApproveActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(context.getString(R.string.qr_login_not_logged_in), ShadowToast.getTextOfLatestToast())
    }

    /** A saved account whose token was refused is signed in again with its name filled in. */
    @Test
    fun theSignInOfARefusedAccountStartsWithItsLocalNumberOrItsEmail() {
        // The plus, the 993 code and the spaces are dropped, so +993 65 123456 prefills 65123456
        // in phone mode.
        RentedexUtil.startUserAuth(context, AccountOrigin.StayOnScreen, "+993 65 123456")
        var auth = AppStart.follow() as UserAuthActivity
        var login = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as LoginFragment
        assertFalse(login.isEmailMode)
        assertEquals("65123456", login.binding!!.phoneInput.text.toString())

        // An address switches the form to email mode and prefills it as given.
        RentedexUtil.startUserAuth(context, AccountOrigin.StayOnScreen, "user@example.com")
        auth = AppStart.follow() as UserAuthActivity
        login = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as LoginFragment
        assertTrue(login.isEmailMode)
        assertEquals("user@example.com", login.binding!!.emailInput.text.toString())
    }

    /** Five minutes after the code was sent, a new one can be asked for. */
    @Test
    fun theResendLinkUnlocksFiveMinutesAfterTheCodeWasSent() {
        settings.savePhoneConfirmation("99361234567", "confirmation-1")
        // Six minutes back is one minute past the five-minute lock.
        val sixMinutesAgo = Date(System.currentTimeMillis() - 6 * 60 * 1000L)
        // This overwrites the send time that savePhoneConfirmation just stored. commit writes it
        // at once, before the screen is opened and reads it.
        settings.prefs.edit()
            .putString("confirmationIdPutTime", SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(sixMinutesAgo))
            .commit()
        AppStart.profile().binding.authorView.performClick()
        val auth = AppStart.follow() as UserAuthActivity
        val step = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as PhoneConfirmationFragment
        val link = step.binding!!.statusView
        assertTrue(step.resendEnabled)
        assertTrue(link.isEnabled)
        assertEquals(context.getString(R.string.confirmation_resend), link.text.toString())

        link.performClick()
        assertTrue(AppStart.idleUntil { !step.submitting })
        assertEquals(context.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
        // The failed request leaves the stored send time, so the link stays open.
        assertTrue(link.isEnabled)
    }

    @Test
    fun noMoreThanFiveAccountsAreKeptOnTheDevice() {
        for (i in 1..5) {
            settings.saveLogin("user$i@example.com", "Bearer", "token-$i")
            settings.removeCurrentAccount()
        }
        val profile = addAccountFromSavedList()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.accounts_limit_message), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // nextStartedActivity is null, so at the limit no sign-in screen is opened at all.
        assertNull(shadowOf(profile).nextStartedActivity)
    }

    /** A number that a saved account signed in with is tried with that account before a code is asked for. */
    @Test
    fun aSavedAccountsNumberIsTriedWithItsTokenBeforeACodeIsRequested() {
        for (name in listOf("99361111111", "user@example.com")) {
            settings.saveLogin(name, "Bearer", "token-$name")
            settings.removeCurrentAccount()
        }
        addAccountFromSavedList()
        val auth = AppStart.follow() as UserAuthActivity
        val login = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as LoginFragment
        // The local part 61111111 with 993 in front gives 99361111111, which matches the saved
        // number, so that account's token is tried.
        login.binding!!.phoneInput.setText("61111111")
        login.binding!!.actionText.performClick()
        assertTrue(AppStart.idleUntil { !login.isLoading })
        // The profile request of the saved account failed; no code was asked for.
        assertEquals(context.getString(R.string.profile_fetch_failed), ShadowToast.getTextOfLatestToast())
        assertEquals("user@example.com", settings.getUsername())
    }
}
