package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.Timeout
import java.io.IOException

/**
 * Stand-in for the Play services SMS Retriever wrapper (the retriever library is not served):
 * the confirmation screens listen for the retriever's SMS_RETRIEVED broadcast and take the
 * code from its message. Starting the retriever itself is Play services' job, so on a device
 * without it no broadcast comes and the code is typed by hand.
 */
object SmsClient {
    const val ACTION_SMS_RETRIEVED = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    /** A code of four to eight digits standing on its own in the message. */
    private val codePattern = Regex("(?<!\\d)(\\d{4,8})(?!\\d)")

    /** Asks Play services to start the retriever; without it there is nothing to start. */
    @JvmStatic
    fun register(context: Context) = Unit

    /** Same as [register], under the name the sign-in screens use. */
    @JvmStatic
    fun start(context: Context) = register(context)

    /** Forgets a retriever start; the listeners themselves are released by their handle. */
    @JvmStatic
    fun reset(context: Context) = Unit

    /** Listens for a code whose length is [codeLength] (0 or less: any); the handle's cancel stops it. */
    @JvmStatic
    fun start(context: Context, codeLength: () -> Any?, onCode: (String) -> Any?): Call =
        SmsListener(context.applicationContext, codeLength, {}, onCode).also { it.register() }

    @JvmStatic
    fun connect(context: Context, codeLength: () -> Any?, onCode: (String) -> Any?): Call =
        start(context, codeLength, onCode)

    /** Listens for a code of any length; [onCodeClear] runs when the retriever gives up. */
    @JvmStatic
    fun startListening(context: Context, onCodeReceived: (String) -> Unit, onCodeClear: () -> Unit): Call =
        SmsListener(context.applicationContext, { 0 }, onCodeClear, onCodeReceived).also { it.register() }

    @JvmStatic
    fun listen(context: Context, onCodeClear: () -> Unit, onCode: (String) -> Unit): Call =
        startListening(context, onCode, onCodeClear)

    /** The code in [message], or null when none fits [length] (0 or less: any length). */
    @JvmStatic
    fun extractCode(message: String, length: Int): String? =
        codePattern.find(message)?.groupValues?.get(1)?.takeIf { length <= 0 || it.length == length }

    /** One registered listener; as a [Call] it is kept and cancelled where the screens keep requests. */
    private class SmsListener(
        val context: Context,
        val codeLength: () -> Any?,
        val onClear: () -> Unit,
        val onCode: (String) -> Any?,
    ) : BroadcastReceiver(), Call {
        @Volatile private var canceled = false

        fun register() {
            ContextCompat.registerReceiver(context, this, IntentFilter(ACTION_SMS_RETRIEVED), ContextCompat.RECEIVER_EXPORTED)
        }

        override fun onReceive(context: Context, intent: Intent?) {
            if (canceled || intent?.action != ACTION_SMS_RETRIEVED) return
            val message = intent.getStringExtra(EXTRA_SMS_MESSAGE)
            if (message == null) {
                onClear()
                return
            }
            val code = extractCode(message, (codeLength() as? Number)?.toInt() ?: 0) ?: return
            cancel()
            onCode(code)
        }

        override fun cancel() {
            if (canceled) return
            canceled = true
            runCatching { context.unregisterReceiver(this) }
        }

        override fun isCanceled(): Boolean = canceled
        override fun isExecuted(): Boolean = true
        override fun request(): Request = throw UnsupportedOperationException("An SMS listener sends no request")
        override fun execute(): Response = throw IOException("An SMS listener sends no request")
        override fun enqueue(responseCallback: Callback) = responseCallback.onFailure(this, IOException("An SMS listener sends no request"))
        override fun timeout(): Timeout = Timeout.NONE
        override fun clone(): Call = SmsListener(context, codeLength, onClear, onCode).also { it.register() }
    }
}
