/*
 * Drives each account job from start to end under Robolectric. A test seeds SettingsStore, opens
 * the profile with AppStart.profile, taps a row, and takes the screen that tap started from
 * AppStart.follow. It then waits with AppStart.idleUntil until the screen's loading flag drops.
 * Last, it checks the toast, dialog or error view that was left behind, and what SettingsStore
 * holds afterwards. Toasts and dialogs are read as the latest one recorded by Robolectric's
 * shadows, so ShadowToast.reset must come before any step whose new toast is awaited.
 */
package com.tm.rentedex.user

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.common.internal.MlKitInitProvider
import com.tm.rentedex.AppStart
import com.tm.rentedex.R
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs, each walked in from the launcher: the drawer header opens the profile, whose
 * rows lead to sign-in, the saved accounts, phones, devices, the package and logging out. Without
 * a server every request ends in the screen's own failure state.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A new SettingsStore over the application context is made on every use, so each check reads
     * what the screens have stored up to that point.
     */
    private val settings get() = SettingsStore(context)

    /** Stores a session as a confirmed sign-in does (UserSessionRepository.storeLogin). */
    private fun signIn(username: String) {
        settings.saveLogin(username, "Bearer", "token-$username")
        settings.removeCurrentAccount()
    }

    /**
     * Taps the profile's authorView row and returns the screen it started. The result of follow is
     * cast, so landing on any other screen fails the test here.
     */
    private fun signInScreen(profile: ProfileAndSettingsActivity): UserAuthActivity {
        profile.binding.authorView.performClick()
        return AppStart.follow() as UserAuthActivity
    }

    /**
     * Gives null until a toast has been shown, and null again after ShadowToast.reset until the
     * next one. The waits on lastToast() != null rely on this.
     */
    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Fails with a cast error if no dialog was shown or if the latest one is not an AppCompat
     * AlertDialog.
     */
    private fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aGuestSignsInWithAPhoneOrAnEmailAndTheRequestFails() {
        val profile = AppStart.profile()
        assertEquals(View.GONE, profile.binding.extraLayout.visibility)
        val auth = signInScreen(profile)
        val login = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as LoginFragment
        val form = login.binding!!
        assertEquals(context.getString(R.string.account_verify_title), auth.findViewById<TextView>(2131364571).text)
        assertEquals(View.VISIBLE, form.phoneLayout.visibility)

        // Three digits fail the local phone check, so the toast is already there without idling:
        // no request was sent.
        form.phoneInput.setText("123")
        form.actionText.performClick()
        assertEquals(context.getString(R.string.user_auth_error_invalid_phone), lastToast())
        // Spaces and a hyphen pass the check, so 6 123-45-67 is sent. Once the request fails, the
        // action is enabled again.
        form.phoneInput.setText("6 123-45-67")
        form.actionText.performClick()
        // Asserting the wait's result keeps a request that never ends from passing unnoticed.
        assertTrue(AppStart.idleUntil { !login.isLoading })
        assertEquals(context.getString(R.string.error_generic), lastToast())
        assertTrue(form.actionText.isEnabled)

        // With the phone form showing, this tap swaps it for the email form.
        form.phoneTab.performClick()
        assertEquals(View.VISIBLE, form.emailLayout.visibility)
        assertEquals(View.GONE, form.phoneLayout.visibility)
        form.emailInput.setText("not-an-address")
        form.actionText.performClick()
        assertEquals(context.getString(R.string.user_auth_error_invalid_email), lastToast())
        // Blanks around the address pass the check. A failed email request shows login_error, not
        // the error_generic of the phone request above.
        form.emailInput.setText(" user@example.com ")
        form.actionText.performClick()
        assertTrue(AppStart.idleUntil { !login.isLoading })
        assertEquals(context.getString(R.string.login_error), lastToast())
        assertFalse(settings.isLoggedIn())
    }

    @Test
    fun aSentSmsCodeIsAskedForAgainWithItsResendLock() {
        // What the code request stores when the server has sent an SMS code.
        settings.savePhoneConfirmation("99361234567", "confirmation-1")
        // With a pending confirmation stored, the sign-in screen opens at
        // PhoneConfirmationFragment instead of LoginFragment, and the cast depends on that.
        val auth = signInScreen(AppStart.profile())
        val step = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as PhoneConfirmationFragment
        val form = step.binding!!
        // The stored number is shown with a leading plus: 99361234567 becomes +99361234567.
        assertEquals(context.getString(R.string.confirmation_subtitle, "+99361234567"), form.subtitleView.text.toString())
        // The resend link stays locked for five minutes from the stored send time.
        assertFalse(step.resendEnabled)
        assertFalse(form.statusView.isEnabled)
        // The countdown shows minutes and seconds left. Right after storing it reads 05:00 and a
        // second later 04:59, so both minute digits are allowed.
        assertTrue(form.statusView.text.toString().matches(Regex("0[45]:[0-5][0-9]")))

        // Five of the six fields filled is refused locally with toast_code_required, before any
        // request.
        val fields = step.getCodeFields()
        assertEquals(6, fields.size)
        "12345".forEachIndexed { i, c -> fields[i].setText(c.toString()) }
        form.messageView.performClick()
        assertEquals(context.getString(R.string.toast_code_required), lastToast())
        fields[5].setText("6")
        form.messageView.performClick()
        // Once submitting drops, the fields are enabled again and no session was stored.
        assertTrue(AppStart.idleUntil { !step.submitting })
        assertTrue(fields.all { it.isEnabled })
        assertFalse(settings.isLoggedIn())
    }

    @Test
    fun aSavedAccountIsChosenFromTheProfileAndItsProfileRequestFails() {
        // The second sign-in becomes the current account, shown in progressView. The first stays
        // in the saved list.
        signIn("+99361111111")
        signIn("user@example.com")
        val profile = AppStart.profile()
        assertEquals("user@example.com", profile.binding.progressView.text.toString())

        // errorLayout opens the saved-accounts dialog. The fixed wait lets it be shown before it
        // is looked up by its tag.
        profile.binding.errorLayout.performClick()
        AppStart.idleUntil(1_000) { false }
        val picker = profile.supportFragmentManager.findFragmentByTag("saved_accounts") as UserAuthDialogFragment
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.recycler)
        // RecyclerView creates its row views only during layout, so a measure and a 1000 by 2000
        // layout are needed before getChildAt can find both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val other = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.saved_account_username).text == "+99361111111" }
        // Switching asks for the other account's profile first. Its failure keeps the current
        // account and leaves the picker open.
        other.performClick()
        assertTrue(AppStart.idleUntil { !picker.loading })
        assertEquals(context.getString(R.string.profile_fetch_failed), lastToast())
        assertEquals("user@example.com", settings.getUsername())
        assertTrue(picker.isAdded)

        // Removing the other account from this device signs it out there and drops it locally.
        other.findViewById<View>(R.id.saved_account_remove).performClick()
        // The positive button of the confirmation goes on with the removal. The removed account is
        // gone from the saved list afterwards even though the request had no server.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.idleUntil { !picker.loading })
        assertEquals(listOf("user@example.com"), settings.getSavedAccounts().map { it.username })
    }

    @Test
    fun aQrCodeSignInOnThisDeviceEndsInItsFailureMessage() {
        val auth = signInScreen(AppStart.profile())
        val login = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as LoginFragment
        // The QR button replaces the login fragment in the same container with
        // AccountStatusFragment. That is why the lookup is repeated on each pass until the new
        // fragment shows its message.
        login.binding!!.qrLoginButton.performClick()
        var status: AccountStatusFragment? = null
        assertTrue(AppStart.idleUntil {
            status = auth.supportFragmentManager.findFragmentById(R.id.user_auth_fragment) as? AccountStatusFragment
            status?.binding?.accountStatusMessage?.visibility == View.VISIBLE
        })
        val views = status!!.binding!!
        // The failure state is error_generic as the message, a visible retry and the wait spinner
        // hidden.
        assertEquals(context.getString(R.string.error_generic), views.accountStatusMessage.text.toString())
        assertEquals(View.VISIBLE, views.accountStatusTryAgain.visibility)
        assertEquals(View.GONE, views.accountStatusWaitProgress.visibility)
    }

    @Test
    fun anotherDevicesQrLoginIsOpenedFromItsLinkAndFromTheScanner() {
        signIn("user@example.com")
        val profile = AppStart.profile()
        // The link, as the system hands it to the activity that the manifest's filter names.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://qr-login?t=AbCdEf0123456789_-xy"))
        // resolveActivity reads the manifest's intent filters, so this checks that the scheme and
        // host route to QrLoginLinkActivity.
        val target = context.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(QrLoginLinkActivity::class.java.name, target)
        // setClassName makes the link explicit. The link screen hands on to
        // QrLoginApproveActivity, whose approval request fails into its error dialog and a
        // FailedResult2 state.
        Robolectric.buildActivity(QrLoginLinkActivity::class.java, link.setClassName(context, target)).setup()
        val approve = AppStart.follow() as QrLoginApproveActivity
        assertTrue(AppStart.idleUntil { approve.errorDialog?.isShowing == true })
        assertTrue(approve.viewModel.state.value is FailedResult2)

        // The scanner of the devices screen: the system creates ML Kit's provider at start.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.tm.rentedex.mlkitinitprovider")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        profile.binding.actionView.performClick()
        val devices = AppStart.follow() as UserDevicesActivity
        assertTrue(AppStart.idleUntil { !devices.loading })
        // The devices list's own load failure has already left a toast. Clearing it makes the wait
        // below end only on the scanner's toast.
        ShadowToast.reset()
        devices.binding.scanButton.performClick()
        // This machine has no Play services, so the served scanner reports a failure.
        assertTrue(AppStart.idleUntil { lastToast() != null })
        assertEquals(context.getString(R.string.something_went_wrong), lastToast())
        assertFalse(devices.scanStarted)
    }

    @Test
    fun thePhoneNumbersOfTheAccountEndInTheListsErrorView() {
        signIn("user@example.com")
        AppStart.profile().binding.shareLayout.performClick()
        val phones = AppStart.follow() as UserPhonesActivity
        // stateHolder is cast to ListStateBinding to reach the shared error layout and its retry
        // button.
        val state = phones.binding.stateHolder as com.tm.rentedex.databinding.ListStateBinding
        assertTrue(AppStart.idleUntil { state.errorLayout.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, state.retryButton.visibility)
        state.retryButton.performClick()
        // Right after the retry tap the error layout can still be showing from the first failure,
        // so loading must also have dropped before the check counts.
        assertTrue(AppStart.idleUntil { !phones.loading && state.errorLayout.visibility == View.VISIBLE })
    }

    @Test
    fun theDevicesScreenSignsOutEverywhereOnlyThroughTheServer() {
        signIn("user@example.com")
        AppStart.profile().binding.actionView.performClick()
        val devices = AppStart.follow() as UserDevicesActivity
        assertTrue(AppStart.idleUntil { !devices.loading })
        assertEquals(context.getString(R.string.something_went_wrong), lastToast())

        devices.binding.logoutAllButton.performClick()
        // The reset comes after the confirmation opens and before its positive tap, so the awaited
        // toast is the one from the sign-out-everywhere request.
        ShadowToast.reset()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.idleUntil { !devices.loading && lastToast() != null })
        assertEquals(context.getString(R.string.something_went_wrong), lastToast())
        // The failed request leaves the local session in place.
        assertTrue(settings.isLoggedIn())
    }

    @Test
    fun thePackageDetailsEndInTheErrorViewWithRetry() {
        signIn("user@example.com")
        // The profile answer turns the package row on.
        settings.applyProfileJson(org.json.JSONObject().put("showPackageDetails", true))
        val profile = AppStart.profile()
        assertEquals(View.VISIBLE, profile.binding.likesLayout.visibility)
        profile.binding.likesLayout.performClick()
        val pkg = AppStart.follow() as PackageDetailsActivity
        assertTrue(AppStart.idleUntil { pkg.binding.stateHolder.errorLayout.visibility == View.VISIBLE })
        // A hidden progress bar together with a shown retry means loading ended in the error
        // state.
        assertEquals(View.GONE, pkg.binding.progressBar.visibility)
        assertEquals(View.VISIBLE, pkg.binding.stateHolder.retryButton.visibility)
    }

    @Test
    fun removingTheAccountNeedsTheServerAndLoggingOutKeepsTheOtherSavedAccount() {
        signIn("+99361111111")
        signIn("user@example.com")
        val profile = AppStart.profile()

        // Removing the account: devices screen, its menu, the device lock, then the question.
        profile.binding.actionView.performClick()
        val devices = AppStart.follow() as UserDevicesActivity
        assertTrue(AppStart.idleUntil { !devices.loading })
        // The menu is a PopupMenu. Its listener is called directly with the action_show_devices
        // item, just as a tap on that item would call it.
        devices.binding.menuButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_show_devices))
        // The fixed waits let the biometric prompt and then the confirmation dialog appear before
        // each is acted on. ShadowBiometricPrompt passes the lock as a successful authentication.
        AppStart.idleUntil(1_000) { false }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppStart.idleUntil(1_000) { false }
        ShadowToast.reset()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppStart.idleUntil { !devices.loading && lastToast() != null })
        // Account removal reports error_retry, unlike the something_went_wrong of the other device
        // requests, and the session is kept.
        assertEquals(context.getString(R.string.error_retry), lastToast())
        assertTrue(settings.isLoggedIn())
        // Closing the devices screen returns the test to the profile opened above.
        devices.finish()

        // Logging out of the profile clears this session even without the server.
        profile.binding.tagsLayout.performClick()
        assertEquals(context.getString(R.string.logout_question, "user@example.com"),
            latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait needs both the cleared session and the saved-accounts dialog to be shown.
        assertTrue(AppStart.idleUntil { !settings.isLoggedIn() && profile.supportFragmentManager.findFragmentByTag("saved_accounts") != null })
        // Only the other signed-in account stays saved, and the profile offers sign-in again
        // through authorView.
        assertEquals(listOf("+99361111111"), settings.getSavedAccounts().map { it.username })
        assertEquals(View.VISIBLE, profile.binding.authorView.visibility)
    }
}
