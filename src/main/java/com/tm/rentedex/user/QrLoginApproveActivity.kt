/*
 * A screen where a logged-in user approves or rejects a QR login request, with the token taken
 * from the qr_token extra. onCreate closes the screen with a toast if the user is not logged in or
 * the token is invalid. Otherwise it sets up edge-to-edge layout, wires the buttons to
 * CodeViewModel and launches QrLoginApproveLaunchBlock. The view model is started only once
 * through its isActive flag. Back presses and taps on nextLayout both go through handleState,
 * which asks for confirmation while the state is Ready. Both handleState and showApprovalError
 * store their dialog in errorDialog, which onDestroy dismisses.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import app.ui.binding.DetailRowBinding
import com.tm.rentedex.databinding.ActivityQrLoginApproveBinding
import kotlinx.coroutines.launch

class QrLoginApproveActivity : BaseLocalizedActivity() {
    /**
     * Set only after both entry checks pass; handleState tests isInitialized before touching it.
     */
    lateinit var binding: ActivityQrLoginApproveBinding
    val viewModel: CodeViewModel by viewModels()

    /**
     * Lazy, so SettingsStore is built on first use in onCreate rather than while the activity is
     * being constructed.
     */
    val settingsProvider = lazy { SettingsStore(this) }
    /**
     * Holds the latest dialog shown, either the reject confirmation or an approval error, so
     * onDestroy can dismiss it.
     */
    var errorDialog: AlertDialog? = null
    /**
     * When true, handleState finishes at once instead of asking for confirmation.
     */
    var isLoginRequested = false

    /**
     * Enabled from the start, so once registered every system back press goes to handleState
     * instead of the default finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string before validation.
        val token = intent.getStringExtra("qr_token")?.trim().orEmpty()
        // Both checks run before any layout is inflated, so a failed check finishes the activity
        // with binding still unset.
        if (!settingsProvider.value.isLoggedIn) {
            Toast.makeText(this, R.string.qr_login_not_logged_in, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        if (!QrLoginParser.isValidQrToken(token)) {
            Toast.makeText(this, R.string.qr_login_invalid_link, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val root = layoutInflater.inflate(R.layout.activity_qr_login_approve, null, false)
        binding = ActivityQrLoginApproveBinding.bind(root)

        setContentView(binding.root)
        // Pads the card by the left, right and bottom bar sizes but not the top, then consumes the
        // insets so child views get none.
        ViewCompat.setOnApplyWindowInsetsListener(binding.cardLayout) { view, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.statusBars()
                        or WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(
                left = systemBars.left,
                top = 0,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(binding.cardLayout)
        // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES.
        val isNightMode = resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        // Dark system bar icons in light mode, light icons in night mode
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !isNightMode
        insetsController.isAppearanceLightNavigationBars = !isNightMode
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.nextLayout.setOnClickListener { handleState() }
        binding.btnNext.setOnClickListener { viewModel.approve() }
        binding.storyCircle.setOnClickListener { viewModel.cancelLogin() }

        // Runs in lifecycleScope, so the block is cancelled when the activity is destroyed.
        lifecycleScope.launch { QrLoginApproveLaunchBlock(this@QrLoginApproveActivity).run() }

        // The flag lives in the view model, which survives configuration changes, so a recreated
        // activity does not set the code or fetch again.
        if (!viewModel.isActive) {
            viewModel.isActive = true
            viewModel.code = token
            viewModel.fetchPhones()
        }
    }


    /**
     * Finishes at once if the layout never loaded or a login was requested. In Ready it shows a
     * confirmation dialog. In any other state except Start it finishes, and in Start it does
     * nothing.
     */
    fun handleState() {
        if (!::binding.isInitialized || isLoginRequested) {
            finish()
            return
        }
        val state = viewModel.state.value
        if (state is Ready) {
            // Prevents stacking a second dialog on repeated back presses.
            if (errorDialog?.isShowing == true) return
            errorDialog = MaterialAlertDialogBuilder(this@QrLoginApproveActivity).apply {
                setTitle(R.string.qr_login_reject)
                setMessage(R.string.qr_login_reject_reason)
                // The positive button approves, the negative one cancels the login, and the
                // neutral one only closes the dialog.
                setPositiveButton(R.string.cancel) { _, _ -> viewModel.approve() }
                setNegativeButton(R.string.qr_login_reject_reason_ok) { _, _ ->
                    viewModel.cancelLogin()
                }
                setNeutralButton(
                    R.string.dissmis, null)
            }.create().also { it.show() }
            return
        }
        if (state != PhoneVerifyState.Start) {
            finish()
        }
    }

    /**
     * Hides the progress bar and every action control, then shows the message in storyIcon.
     */
    fun showSuccess(successMessages: String) {
        binding.progressBar.visibility = View.GONE
        binding.rootLayout.visibility = View.VISIBLE
        binding.endLayout.visibility = View.GONE
        binding.horizontalLine.visibility = View.GONE
        binding.btnSkip.visibility = View.GONE
        binding.btnNext.visibility = View.GONE
        binding.storyCircle.visibility = View.GONE

        binding.storyIcon.visibility = View.VISIBLE
        binding.storyIcon.text = successMessages
    }


    /** Shows why the request can no longer be answered; closing the dialog leaves the screen. */
    fun showApprovalError(message: String) {
        // A back press or outside tap cancels the dialog, which also finishes the activity.
        errorDialog = MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .create()
            .also { it.show() }
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive the activity.
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroy()
    }

    companion object {
        /**
         * JvmField exposes the list as a plain static field. The two patterns differ only in
         * whether milliseconds appear before the literal Z.
         */
        @JvmField
        val DATE_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )

        /**
         * A null or blank value hides the whole row and leaves icon and title untouched. Otherwise
         * the title view is shown only when the title has text.
         */
        fun bindSection(row: DetailRowBinding, iconResId: Int, value: String?, title: String?) {
            val hasValue = !value.isNullOrBlank()
            row.rowLayout.visibility = if (hasValue) View.VISIBLE else View.GONE
            if (!hasValue) return

            row.iconImage.setImageResource(iconResId)
            row.valueText.text = value
            row.titleText.isVisible = !title.isNullOrBlank()
            row.titleText.text = title.orEmpty()
        }
    }
}
