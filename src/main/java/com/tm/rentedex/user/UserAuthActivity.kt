/*
 * Hosts the authentication flow in one fragment container whose title follows the current step. On
 * first creation it picks the starting step from the intent extra, or else from pending
 * confirmations in settings in a fixed priority order. showStep swaps steps in, defers the swap
 * while fragment state is saved, and onResumeFragments replays it. finishWithOrigin ends the flow
 * and routes back by the origin named in the intent.
 */
package com.tm.rentedex.user

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.tm.rentedex.databinding.ActivityUserAuthBinding
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.ProfileAndSettingsActivity
import com.tm.rentedex.settings.SettingsStore

class UserAuthActivity : BaseLocalizedActivity() {

    private lateinit var binding: ActivityUserAuthBinding
    private val prefs by lazy { SettingsStore(this) }
    /**
     * Saved and restored through the instance-state bundle under qr_login_hidden, so it survives
     * recreation.
     */
    var qrLoginHidden: Boolean = false
    // Step (title and fragment factory) kept while the fragment manager's
    // state is saved; it is shown later in y().
    private var pendingAction: Pair<Int, () -> Fragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which recreates saved fragments, so they already see the
        // restored flag.
        qrLoginHidden = savedInstanceState?.getBoolean("qr_login_hidden", false) ?: false
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val root = layoutInflater.inflate(R.layout.activity_user_auth, null, false)
        // Views are bound by hand: a missing id throws an exception naming the resource, so a
        // layout change fails at startup.
        fun <T : View> requireChild(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val topView = requireChild<View>(R.id.status_bar_space)
        val backButton = requireChild<ImageButton>(R.id.auth_back)
        // The fragment container is only checked for presence and is not kept in the binding.
        requireChild<FragmentContainerView>(R.id.user_auth_fragment)
        val layout = root as LinearLayout
        val titleView = requireChild<TextView>(R.id.auth_title)
        binding = ActivityUserAuthBinding(layout, topView, backButton, titleView)
        setContentView(layout)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom padding tracks the navigation bar height, and the insets are
            // returned unconsumed for child views.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
        val isNight =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.auth_top_black_bottom_white)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.auth_nav_black_bottom_white)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // The bars get a light appearance, with dark icons, outside night mode and a dark
            // appearance at night.
            isAppearanceLightStatusBars = !isNight
            isAppearanceLightNavigationBars = !isNight
        }

        onBackPressedDispatcher.addCallback(this) {
            // Back pops a back-stack entry when there is one and otherwise finishes; showStep
            // replaces without addToBackStack, so its own steps add no entries.
            if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
        }

        binding.authBack.setOnClickListener {
            // The toolbar button finishes at once, even with fragments on the back stack.
            finish()
        }

        // Runs only on first creation; after recreation the fragment manager restores the current
        // step itself.
        if (savedInstanceState == null) {
            val raw = intent.getStringExtra(EXTRA_ACCOUNT_VERIFY)
            if (!raw.isNullOrBlank()) {
                // An extra containing @ is passed as the email; anything else goes through
                // normalizePhone and may become null.
                val digits = if (raw.contains('@')) null else normalizePhone(raw)
                showAccountPrompt(phoneNumber = digits, email = if (raw.contains('@')) raw else null)
            } else {
                // البريد المؤكّد يُعرض للمستخدم قبل أي شاشة أخرى -> يُنفَّذ أولاً
                val pendingEmail = prefs.getPendingConfirmedEmail()
                if (pendingEmail != null) {
                    showStep(R.string.confirmation_step_title, AuthFragmentFactory(pendingEmail, 0))
                } else if (prefs.getPendingConfirmedManual() != null) {
                    showStep(R.string.confirmation_step_title) { ConfirmationFragment() }
                } else if (prefs.getPendingConfirmedPhoneCode() != null) {
                    // الجوال -> يُعرض ثالثاً
                    val code = prefs.getPendingConfirmedPhoneCode()!!
                    showStep(R.string.confirmation_step_title, AuthFragmentFactory(code, 1))
                } else {
                    showAccountPrompt()
                }
            }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Shows a step that showStep() had to keep back.
        pendingAction?.let { action ->
            pendingAction = null
            showStep(action.first, action.second)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("qr_login_hidden", qrLoginHidden)
    }

    fun showAccountPrompt(phoneNumber: String? = null, email: String? = null) {
        // Either argument may be null, and both are null when no extra was given.
        showStep(R.string.account_verify_title) {
            LoginFragment().apply { arguments = bundleOf("phone" to phoneNumber, "email" to email) }
        }
    }

    // Keeps the digits; a number of 11 or more digits starting with 993 becomes its 8-digit local part.
    private fun normalizePhone(raw: String): String? {
        val digits = raw.filter { it.isDigit() }
        if (digits.length == 8) return digits
        return when {
            // For example, +993 61 23 45 67 filters to 99361234567 and gives 61234567; digits
            // after the eleventh are dropped, while 12345 stays 12345.
            digits.length >= 11 && digits.startsWith("993") -> digits.substring(3, 11)
            // Input without any digit gives null, the same as passing no phone.
            digits.isEmpty() -> null
            else -> digits
        }
    }

    companion object {
        const val EXTRA_ACCOUNT_VERIFY = "account_verify_username"

        // Read by other classes only for their class-initialization side effect.
        @JvmField
        val DEFAULT_STATE = 0

        @JvmField
        val initToken = 0

        @JvmField
        val initMarker = 0
    }

    fun finishWithOrigin() {
        setResult(RESULT_OK)
        UserAuthDialogFragment.returningFromSettings = true
        // A missing or unknown account_switch_origin falls back to StayOnScreen, since valueOf
        // throws on it and runCatching supplies the default.
        val origin = runCatching {
            AccountOrigin.valueOf(intent.getStringExtra("account_switch_origin") ?: "")
        }.getOrDefault(AccountOrigin.StayOnScreen)
        when (origin) {
            AccountOrigin.StayOnScreen -> { /* البقاء كما هو */ }
            AccountOrigin.GoToHome -> {
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }
            AccountOrigin.ReturnToProfile -> {
                // إبلاغ الإعدادات بأن بيانات الحساب تغيّرت لتحديثها.
                MainActivity.instance?.restoreMyProductsFragment()
                MainActivity.instance?.restoreCurrentFragment()
                ProfileAndSettingsActivity.refreshPending = true
            }
        }
        finish()
    }

    // Shows a step in the fragment container. While the fragment manager's
    // state is saved, the step is kept in pendingAction and shown in y().
    fun showStep(labelRes: Int, newFragment: () -> Fragment) {
        // commit() after the state is saved would throw IllegalStateException, so the step is kept
        // instead.
        if (!supportFragmentManager.isStateSaved) {
            pendingAction = null
            // The title changes only together with the fragment, so a deferred step leaves both as
            // they were until it is replayed.
            binding.authTitle.setText(labelRes)
            supportFragmentManager.beginTransaction()
                .replace(R.id.user_auth_fragment, newFragment())
                .commit()
        } else {
            // Only one step is kept; a second call while the state is saved overwrites the first.
            pendingAction = Pair(labelRes, newFragment)
        }
    }
}
