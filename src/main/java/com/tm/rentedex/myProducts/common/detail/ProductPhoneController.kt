/*
 * Runs the confirmation flow for one phone row in the listing form. requestCode asks the
 * repository to add the "+993"-prefixed number and starts an SMS listener whose codes reach
 * applyCode on the main thread. A CodeSent result switches the row to code mode, stores the
 * request id and code length, and starts the resend countdown. verifyCode sends that id with the
 * typed digits, and success goes to resetState. All of this shares the sending, requestId,
 * codeLength, pendingCode and disposed fields, and verifyCode does nothing until a requestId
 * exists.
 */
package com.tm.rentedex.myProducts.common.detail

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.tm.rentedex.R
import com.tm.rentedex.user.AlreadyConfirmed
import com.tm.rentedex.user.AuthRejected
import com.tm.rentedex.user.AuthSuccess
import com.tm.rentedex.user.CodeSent
import com.tm.rentedex.user.EmptyResult
import com.tm.rentedex.user.PhoneNumbers
import com.tm.rentedex.user.UserPhoneRepository
import databinding.ItemProductPhoneBinding
import kotlinx.coroutines.launch
import okhttp3.Call
import sms.SmsClient
import java.util.Locale

/**
 * Контроллер состояния и UI для одной строки телефона в форме объявления.
 *
 * @property phone Номер без кода страны (+993).
 * @property binding Связка вью строки телефона.
 * @property lifecycleOwner Scope для корутин.
 * @property repository Репозиторий работы с телефонами пользователя.
 * @property onConfirmed Коллбек при успешном подтверждении номера.
 */
class ProductPhoneController(
    val phone: String,
    val binding: ItemProductPhoneBinding,
    val lifecycleOwner: LifecycleCoroutineScope,
    val repository: UserPhoneRepository,
    val onConfirmed: (String) -> Unit,
) {
    /**
     * Телефон в формате для отправки на сервер.
     */
    val fullPhone = "+993" + phone
    /**
     * Main-looper handler, so SMS callbacks and countdown ticks touch views on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    var sending: Boolean = false
    /**
     * Set from outside the class. Once true, coroutine results, countdown ticks and incoming codes
     * are ignored.
     */
    var disposed: Boolean = false
    @JvmField
    var requestId: String? = null
    /**
     * Default length, replaced by the server's value. It drives the input length filter and every
     * "code complete" check.
     */
    var codeLength: Int = 6
    /**
     * Uses the elapsedRealtime clock in milliseconds, so changes to the wall clock do not shift
     * the countdown.
     */
    var resendAvailableAt: Long = 0L
    @JvmField
    var resendReady: Boolean = false
    /**
     * Holds a code that arrived before a requestId existed or during a call. It is replayed at the
     * end of the CodeSent branch.
     */
    var pendingCode: String? = null
    var pendingCall: Call? = null
    /**
     * While true, the text watcher does not auto-verify, so clearing the input cannot trigger a
     * confirm.
     */
    var suppressTextWatcher: Boolean = false
    /**
     * updateCountdown reposts this runnable itself, which keeps the tick loop going until the
     * deadline passes.
     */
    val tickRunnable: Runnable = Runnable {
        if (!disposed) {
            updateCountdown()
        }
    }

    /**
     * Скрывает строку, сообщает о подтверждённом номере и перезагружает телефоны.
     */
    fun resetState() {
        // Stops the ticks and cancels the SMS listener before the row is hidden. onConfirmed gets
        // the number without the country code.
        handler.removeCallbacks(tickRunnable)
        pendingCall?.cancel()
        pendingCall = null
        pendingCode = null
        requestId = null
        binding.root.visibility = View.GONE
        onConfirmed(phone)
        lifecycleOwner.launch { repository.fetchPhones() }
    }

    /**
     * Показывает сообщение об ошибке/статусе для актуального режима.
     *
     * @param message Текст сообщения (может быть null).
     */
    fun showMessage(message: String?) {
        // The visibility of the code block picks the channel: an inline error in code mode,
        // otherwise a toast.
        val isCodeMode: Boolean = binding.productFormPhoneConfirmCode.visibility == View.VISIBLE
        if (isCodeMode) {
            showCodeError(message)
            return
        }
        val context = binding.root.context
        val text: String = message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.something_went_wrong)
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    /**
     * Применяет автоматически прочитанный код из SMS.
     *
     * @param code Строка с цифрами кода.
     */
    fun applyCode(code: String) {
        if (disposed) {
            return
        }
        // Buffers the code instead of dropping it. The CodeSent branch applies it later.
        if (requestId == null || sending) {
            pendingCode = code
            return
        }
        pendingCode = null
        val codeInput = binding.codeInput
        // Fills the field only on an exact length match with different text. Setting text fires
        // the watcher, which calls verifyCode, so repeated identical codes do not re-verify.
        if (code.length == codeLength && codeInput.text?.toString() != code) {
            codeInput.setText(code)
            codeInput.setSelection(code.length)
        }
    }

    /**
     * Запрашивает код подтверждения на указанный телефон.
     */
    fun requestCode() {
        if (sending) {
            return
        }
        // Set before launching, so a second tap during the call returns at the guard above.
        sending = true
        updateButtons()
        pendingCode = null
        val context = binding.root.context
        SmsClient.register(context)
        // The returned Call is kept so resetState or the manager can cancel the listener.
        pendingCall = SmsClient.startListening(
            context = context,
            onCodeReceived = { code ->
                handler.post {
                    applyCode(code)
                }
            },
            onCodeClear = {},
        )
        lifecycleOwner.launch {
            val result = repository.addPhone(fullPhone)
            // Cleared before the disposed check, so the flag resets even for a released row.
            sending = false
            if (disposed) {
                return@launch
            }
            updateButtons()
            when (result) {
                is AuthSuccess -> showMessage(null)
                is AlreadyConfirmed -> resetState()
                is CodeSent -> {
                    // Display only. The raw number is used if normalization returns null.
                    val phoneForUi = PhoneNumbers.normalizePhone(fullPhone) ?: fullPhone
                    requestId = result.confirmationId
                    codeLength = result.codeLength
                    // The clear and filter change run with the watcher suppressed so they cannot
                    // start a verify.
                    suppressTextWatcher = true
                    binding.codeInput.text?.clear()
                    binding.codeInput.filters = arrayOf(InputFilter.LengthFilter(codeLength))
                    suppressTextWatcher = false
                    binding.productFormPhoneConfirmError.visibility = View.GONE
                    binding.codeSentText.text = binding.root.context.getString(
                        R.string.auth_code_sent,
                        phoneForUi,
                    )
                    binding.sendCodeButton.visibility = View.GONE
                    binding.productFormPhoneConfirmCode.visibility = View.VISIBLE
                    val now = SystemClock.elapsedRealtime()
                    // A negative delay becomes 0, so resend is ready at once. For example, 60
                    // seconds gives now + 60000 ms.
                    val resendSeconds = result.resendAfterSeconds.coerceAtLeast(0)
                    resendAvailableAt = now + resendSeconds * 1000L
                    updateCountdown()
                    binding.codeInput.requestFocus()
                    // requestId is now set and sending is false, so a buffered code passes
                    // applyCode's guard.
                    pendingCode?.let { applyCode(it) }
                }

                is AuthRejected -> showMessage(result.reason)
                EmptyResult -> showMessage(null)
            }
        }
    }

    /**
     * Обновляет состояние кнопок в зависимости от режима (ввод телефона / код).
     */
    fun updateButtons() {
        binding.sendCodeButton.isEnabled = !sending
        binding.sendCodeButton.alpha = if (sending) 0.5f else 1f
        binding.changePhoneButton.isEnabled = !sending
        binding.changePhoneButton.alpha = if (sending) 0.5f else 1f
        if (sending) {
            binding.resendButton.isEnabled = false
            binding.resendButton.alpha = 0.5f
            return
        }
        // When idle in code mode, the countdown decides whether resend is enabled.
        if (!requestId.isNullOrBlank()) {
            updateCountdown()
        }
    }

    /**
     * Показывает текст ошибки под полем кода.
     *
     * @param message Текст ошибки (может быть null).
     */
    fun showCodeError(message: String?) {
        binding.productFormPhoneConfirmError.visibility = View.VISIBLE
        binding.productFormPhoneConfirmError.text = message?.takeIf { it.isNotBlank() }
            ?: binding.root.context.getString(R.string.something_went_wrong)
    }

    /**
     * Отправляет код подтверждения на сервер вместе с requestId.
     */
    fun verifyCode() {
        if (sending) {
            return
        }
        val id = requestId ?: return
        val rawCode = binding.codeInput.text?.toString().orEmpty()
        // Non-digits are stripped first. Only too-short input is rejected here.
        val code = rawCode.filter { it.isDigit() }
        if (code.length < codeLength) {
            Toast.makeText(
                binding.root.context,
                R.string.auth_code_error_length,
                Toast.LENGTH_LONG,
            ).show()
            return
        }
        sending = true
        updateButtons()
        lifecycleOwner.launch {
            val result = repository.confirmPhone(id, code)
            sending = false
            if (disposed) {
                return@launch
            }
            updateButtons()
            // In the confirm flow, CodeSent and EmptyResult are unexpected and show the generic
            // inline error.
            when (result) {
                is AuthSuccess,
                is AlreadyConfirmed -> resetState()

                is AuthRejected -> showCodeError(result.reason)
                is CodeSent -> showCodeError(null)
                EmptyResult -> showCodeError(null)
            }
        }
    }

    /**
     * Обновляет состояние таймера и кнопки повторной отправки.
     */
    fun updateCountdown() {
        if (disposed) {
            return
        }
        handler.removeCallbacks(tickRunnable)
        val resendButton = binding.resendButton
        val now = SystemClock.elapsedRealtime()
        val remainingMs = resendAvailableAt - now
        if (remainingMs <= 0L) {
            resendReady = true
            // Even after the timer expires, resend stays disabled while a call is running.
            resendButton.isEnabled = !sending
            resendButton.alpha = 1f
            resendButton.setText(R.string.auth_code_resend)
            return
        }
        resendReady = false
        resendButton.isEnabled = false
        resendButton.alpha = 0.5f
        // Rounds up to whole seconds. For example, 61500 ms gives 62, shown as "01:02".
        val totalSeconds = (remainingMs + 999L) / 1000L
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        resendButton.text = String.format(
            Locale.US,
            "%02d:%02d",
            minutes,
            seconds,
        )
        // Schedules the next tick at the next second boundary. 61500 ms waits 500 ms, then 61000
        // ms shows "01:01". An exact multiple waits a full second.
        val delay = remainingMs % 1000L
        handler.postDelayed(tickRunnable, if (delay == 0L) 1000L else delay)
    }
}
