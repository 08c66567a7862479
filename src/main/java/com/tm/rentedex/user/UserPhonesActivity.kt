/*
 * Runs the phone-number screen. onCreate checks the session, builds the binding and wires the
 * click listeners, then resets the form and starts a list load. Adding a number keeps its progress
 * in fields: pendingPhone, then confirmationId and codeLength once applyConfirmation opens the
 * code field and starts the resend countdown, then confirmCode launches the verification.
 * setLoading is the one switch that blocks repeated taps while a request runs, and resetState
 * returns everything to the bare list. onDestroy drops the handler's queued work and the pending
 * HTTP call.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.ui.ErrorViewUtils
import app.ui.binding.FormBinding3
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.databinding.ListStateBinding
import com.tm.rentedex.otherProduct.detail.OtherDetailClickListener
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The signed-in user's phone numbers (profile row 4): the list with a delete button where the
 * server allows it, and adding a number, which is confirmed with the code sent to it by SMS.
 */
class UserPhonesActivity : BaseLocalizedActivity() {

    lateinit var binding: FormBinding3
    /**
     * False when onCreate finished the screen for a signed-out user, since binding is then never
     * assigned.
     */
    val hasBinding: Boolean get() = ::binding.isInitialized

    /**
     * Built on first use; onCreate reads it first, to decide whether the screen stays open.
     */
    val settingsProvider: Lazy<SettingsStore> = lazy { UserPhonesProvider(this, 0)() as SettingsStore }
    private val viewModelLazy = lazy(UserPhonesProvider(this, 2))
    val viewModel: UserPhonesViewModel get() = viewModelLazy.value as UserPhonesViewModel

    /** The phones shown; empty until a list was loaded. */
    var phones: List<UserPhone> = emptyList()

    /** Set while a request runs; clicks are ignored then. */
    @JvmField
    var loading = false

    /** Counts the list loads, so the answer of an older load is dropped. */
    var requestCounter = 0

    /** The number a code was asked for, with its "+993". */
    var pendingPhone: String? = null
    var confirmationId: String? = null
    /**
     * Six until a sent code reports its own length; the length filter and the check in confirmCode
     * both use it.
     */
    var codeLength = 6
    /** A code read from an SMS, kept until the code field can take it. */
    var pendingCode: String? = null
    /**
     * Copied from pendingCode when the code field opens; resetState clears it with the rest of the
     * code state.
     */
    @JvmField var receivedCode: String? = null
    /**
     * The HTTP call in flight, if any; resetState and onDestroy cancel it.
     */
    var pendingCall: okhttp3.Call? = null

    /**
     * True once the countdown reached zero; both setLoading and updateResendTimer need it before
     * enabling the resend link.
     */
    var resendEnabled = false
    /**
     * Compared with SystemClock.elapsedRealtime, so changing the wall clock neither shortens nor
     * stretches the wait.
     */
    private var resendDeadline = 0L

    /** Set while the code field is changed by the screen itself, so its watcher ignores it. */
    var suppressTextWatcher = false

    /**
     * Bound to the main looper, so posted ticks and code fills run on the UI thread and may touch
     * views.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks can take back a queued tick before another is
     * posted.
     */
    private val resendTicker = UserPhonesTask(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing here returns before binding is assigned; onDestroy still runs but touches only
        // the handler and the call.
        if (!settingsProvider.value.isLoggedIn()) {
            finish()
            return
        }
        // Inflated without a parent; setContentView below attaches it.
        val root = LayoutInflater.from(this).inflate(R.layout.activity_user_phones, null, false) as LinearLayout
        binding = FormBinding3(
            root,
            ListStateBinding.bind(root.findViewById(R.id.user_phones_state)),
            root.findViewById<View>(R.id.user_phones_top_inset),
            root.findViewById<LinearLayout>(R.id.user_phones_add),
            root.findViewById<ImageButton>(R.id.user_phones_back),
            root.findViewById<EditText>(R.id.user_phones_code_input),
            root.findViewById<LinearLayout>(R.id.user_phones_code),
            root.findViewById<TextView>(R.id.user_phones_code_error),
            root.findViewById<TextView>(R.id.user_phones_code_hint),
            root.findViewById<TextView>(R.id.user_phones_number_error),
            root.findViewById<NestedScrollView>(R.id.user_phones_scroll),
            root.findViewById<LinearLayout>(R.id.user_phones_input),
            root.findViewById<EditText>(R.id.user_phones_number),
            root.findViewById<ImageButton>(R.id.user_phones_send),
            root.findViewById<ProgressBar>(R.id.user_phones_progress),
            root.findViewById<TextView>(R.id.user_phones_resend),
            root.findViewById<LinearLayout>(R.id.user_phones_list),
            root.findViewById<LinearLayout>(R.id.user_phones_cancel),
            root.findViewById<TextView>(R.id.user_phones_prefix),
        )
        setContentView(root)

        binding.backButton.setOnClickListener(UserPhonesClickListener(this, 0))
        (binding.stateHolder as ListStateBinding).retryButton.setOnClickListener(UserPhonesClickListener(this, 1))
        binding.inputLayout.setOnClickListener(UserPhonesClickListener(this, 2))
        binding.buttonLayout.setOnClickListener(UserPhonesClickListener(this, 3))
        binding.iconView.setOnClickListener(UserPhonesClickListener(this, 4))
        // Looked up on its own because the binding holds no field for the confirm button.
        root.findViewById<View>(R.id.user_phones_confirm).setOnClickListener(UserPhonesClickListener(this, 5))
        binding.labelView.setOnClickListener(UserPhonesClickListener(this, 6))
        binding.inputField.addTextChangedListener(MultiTextWatcher(12, this))

        // resetState runs before the first load, so the form starts with only the add row shown.
        resetState()
        loadPhones(false)
    }

    override fun onDestroy() {
        // Passing null removes every queued tick and posted task, so none reaches the views after
        // destroy.
        handler.removeCallbacksAndMessages(null)
        pendingCall?.cancel()
        pendingCall = null
        super.onDestroy()
    }

    fun viewModelOf(): UserPhonesViewModel = viewModel

    /** Loads the list; [force] skips the cached one. */
    fun loadPhones(force: Boolean) {
        // The ticket is taken on the main thread before the launch, so loads get increasing
        // numbers in the order they were asked for, even if their coroutines start later.
        val ticket = ++requestCounter
        lifecycleScope.launch { loadPhones(force, ticket) }
    }

    /** Shows the list again after a number was added or removed ([cold] reloads it from the server). */
    fun requestCode(cold: Boolean) {
        loadPhones(cold)
    }

    fun showPhones(list: List<UserPhone>) {
        phones = list
        setPhonesVisible(true)
        ErrorViewUtils.bindStateViewsDefault(binding.stateHolder as ListStateBinding, false, false, null)
        val container = binding.helperLayout
        container.removeAllViews()
        for (phone in list) {
            val row = layoutInflater.inflate(R.layout.item_user_phone, container, false)
            // Falls back to the stored number when it cannot be formatted; the same text goes to
            // the delete listener.
            val shown = PhoneNumbers.formatPhone(phone.phoneNumber) ?: phone.phoneNumber
            row.findViewById<TextView>(R.id.user_phone_number).text = shown
            row.findViewById<TextView>(R.id.user_phone_info).text = getString(
                if (phone.loginNumber) R.string.user_phone_login_number else R.string.user_phone_listings,
                phone.listings.total,
            )
            val delete = row.findViewById<ImageButton>(R.id.user_phone_delete)
            // Hidden for numbers the server marks as not deletable; the listener is still given
            // that flag.
            delete.visibility = if (phone.deletable) View.VISIBLE else View.GONE
            delete.setOnClickListener(OtherDetailClickListener(phone.deletable, this, phone, shown))
            container.addView(row)
        }
    }

    fun setPhonesVisible(visible: Boolean) {
        binding.dividerBottom.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        binding.spacerView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.iconView.isEnabled = !isLoading
        binding.dividerMiddle.isEnabled = !isLoading
        binding.inputField.isEnabled = !isLoading
        // The resend link stays off while the countdown runs, even when no request is loading.
        binding.labelView.isEnabled = !isLoading && resendEnabled
    }

    fun showLoading(isLoading: Boolean) = setLoading(isLoading)

    /** Back to the list alone: no number is being added and no code waits. */
    fun resetState() {
        // The tick and the call go first, so neither can change the state after it is cleared.
        handler.removeCallbacks(resendTicker)
        pendingCall?.cancel()
        pendingCall = null
        pendingPhone = null
        pendingCode = null
        receivedCode = null
        confirmationId = null
        resendEnabled = false
        // Clearing text fires the watcher; the flag around both clears makes it ignore them.
        suppressTextWatcher = true
        (binding.dividerMiddle as EditText).text?.clear()
        binding.inputField.text?.clear()
        suppressTextWatcher = false
        binding.errorView.visibility = View.GONE
        binding.titleView.visibility = View.GONE
        binding.actionLayout.visibility = View.GONE
        binding.counterView.visibility = View.GONE
        binding.passwordLayout.visibility = View.GONE
        // Ends with only inputLayout visible of these views; titleView, which showCodeError fills,
        // is hidden too.
        binding.inputLayout.visibility = View.VISIBLE
    }

    /** A code was sent to the pending number: the code field opens and the resend lock starts. */
    fun applyConfirmation(result: CodeSent) {
        confirmationId = result.confirmationId
        codeLength = result.codeLength
        binding.actionLayout.visibility = View.GONE
        binding.counterView.visibility = View.GONE
        binding.passwordLayout.visibility = View.VISIBLE
        binding.hintView.text = getString(R.string.user_phone_code_sent, pendingPhone ?: result.phoneNumber)
        suppressTextWatcher = true
        binding.inputField.text?.clear()
        suppressTextWatcher = false
        // Stops typing or pasting past codeLength; fillCode trims an SMS code to the same length.
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(codeLength))
        binding.inputField.requestFocus()
        // Multiplied as Long: 60 seconds gives a deadline 60,000 ms after now.
        resendDeadline = SystemClock.elapsedRealtime() + result.resendAfterSeconds * 1000L
        updateResendTimer()
        // A code read from an SMS before the code field opened is filled in now.
        if (pendingCode != null) {
            receivedCode = pendingCode
            // Posted, so the fill runs on a later pass of the main loop, after the code field set
            // up above is in place.
            handler.post(UserPhonesTask(this, 0))
        }
    }

    /** Shows the time left until a new code may be asked for, or enables the resend link. */
    fun updateResendTimer() {
        // Removes any queued tick, so a call from outside the ticker never leaves two countdowns
        // running.
        handler.removeCallbacks(resendTicker)
        val left = resendDeadline - SystemClock.elapsedRealtime()
        // Zero or less means the wait is over; the link is enabled only if no request is loading.
        if (left <= 0L) {
            resendEnabled = true
            binding.labelView.setText(R.string.user_phone_resend)
            binding.labelView.isEnabled = !loading
        } else {
            resendEnabled = false
            // Rounds up, so the label never shows 00:00 while the link is still locked: 61,500 ms
            // left gives 62 seconds, shown as 01:02, and 1 ms gives 00:01.
            val seconds = (left + 999L) / 1000L
            // Locale.US keeps the digits Western in every app language.
            binding.labelView.text = getString(
                R.string.user_phone_resend_in,
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60),
            )
            binding.labelView.isEnabled = false
            // Ticks every RESEND_INTERVAL, one second, until the deadline passes.
            handler.postDelayed(resendTicker, RESEND_INTERVAL.toLong())
        }
    }

    /** A code read from an SMS; it goes into the code field once the field is open. */
    fun fillCode(code: String) {
        // Before a code was sent, or while the code field is hidden, the code waits in pendingCode
        // for applyConfirmation.
        if (confirmationId == null || binding.passwordLayout.visibility != View.VISIBLE) {
            pendingCode = code
            return
        }
        // A longer code is cut: "1234567" with codeLength 6 fills "123456".
        binding.inputField.setText(code.take(codeLength))
    }

    /** Sends the entered code once it has the expected length. */
    fun submitCode() {
        confirmCode()
    }

    fun confirmCode() {
        // Without a confirmation id there is nothing to verify, so the tap is ignored.
        val id = confirmationId ?: return
        if (loading) return
        // Trimmed first: " 12345 " becomes five characters, and with codeLength 6 the length error
        // shows and no request is sent.
        val code = binding.inputField.text?.toString().orEmpty().trim()
        if (code.length != codeLength) {
            showCodeError(getString(R.string.user_phone_code_length, codeLength))
            return
        }
        // Set before the launch, so a second tap returns at the loading check above.
        setLoading(true)
        // Launched in lifecycleScope, so the verification is cancelled with the activity.
        lifecycleScope.launch { VerifyCodeCoroutine(this@UserPhonesActivity, id, code).run() }
    }

    fun showCodeError(reason: String?) {
        // A null or blank reason falls back to the generic message.
        binding.titleView.text = reason?.takeIf { it.isNotBlank() } ?: getString(R.string.something_went_wrong)
        binding.titleView.visibility = View.VISIBLE
    }

    fun showErrorToast(message: String?) {
        Toast.makeText(this, message?.takeIf { it.isNotBlank() } ?: getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
    }

    /** Keeps the number field in sight when it opens. */
    fun updateMargins() {
        // Posted, so the scroll happens after layout has given actionLayout its new position;
        // dividerBottom is the scroll view here.
        binding.dividerBottom.post { (binding.dividerBottom as NestedScrollView).smoothScrollTo(0, binding.actionLayout.top) }
    }

    /** Removes [phone] after the user confirmed it. */
    suspend fun deletePhone(phone: UserPhone) {
        UserPhoneDeleteBlock(this, phone).run()
    }

    /**
     * The fields are JvmField and normalizePhone is JvmStatic, so Java reads them without
     * Companion; normalizePhone keeps the input whenever PhoneNumbers.normalizePhone gives null.
     */
    companion object {
        @JvmField
        val REQUEST_NONE = 0

        /** Tick of the resend countdown, in milliseconds. */
        @JvmField
        val RESEND_INTERVAL = 1000

        /** The number as the server stores it: "+993" and eight digits. */
        @JvmStatic
        fun normalizePhone(phone: String): String = PhoneNumbers.normalizePhone(phone) ?: phone
    }
}
