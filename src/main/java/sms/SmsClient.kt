/*
 * Each await registers a Listener receiver on the application context and keeps it in a shared
 * list. The public overloads differ only in how they supply the code length and how they deliver a
 * found or missing code. A Listener stays registered until cancel runs, either through its Call
 * handle or through reset; cancel unregisters it and removes it from the list. A cancelled
 * listener ignores any broadcast that still arrives.
 */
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

/**
 * Reads the confirmation code of an incoming SMS for the sign-in, phone-number and listing phone
 * screens. While a code is awaited it listens for the SMS Retriever broadcast, in which Play
 * services hands the app a message meant for it, and passes the message's code on: the first run
 * of digits of the expected length. The handle each listen returns (kept by the screens as their
 * pending call) stops that listening when cancelled; a new request drops the listeners of the
 * previous one first.
 */
object SmsClient {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    /**
     * Every read and write synchronizes on the list itself.
     */
    private val listeners = mutableListOf<Listener>()

    /** The code in [message]: the first run of [length] digits, or of 4 to 8 digits when [length] is null. */
    fun findCode(message: String?, length: Int?): String? {
        if (message.isNullOrBlank()) return null
        // The lookarounds stop a match from being part of a longer number: with length 6, "code
        // 1234567" gives nothing, while "12 345678" gives "345678". A length of 0 or less falls
        // back to 4 to 8 digits.
        val pattern = if (length != null && length > 0) Regex("(?<!\\d)\\d{$length}(?!\\d)") else Regex("(?<!\\d)\\d{4,8}(?!\\d)")
        return pattern.find(message)?.value
    }

    /** Drops the listeners of an earlier request before a new code is asked for. */
    fun register(context: Context) = reset(context)

    /** Drops the listeners of an earlier request before a new code is asked for. */
    fun start(context: Context) = reset(context)

    /** Stops every listener still waiting for a code. */
    fun reset(context: Context) {
        // The list is copied under the lock first, because each cancel removes its listener from
        // that list while iteration is going on.
        synchronized(listeners) { listeners.toList() }.forEach { it.cancel() }
    }

    /** Listens for a code of [codeLength] digits and hands it to [onCode] (phone numbers screen). */
    fun start(context: Context, codeLength: () -> Any?, onCode: (Any?) -> Any?): Call =
        await(context, { (codeLength() as? Number)?.toInt() }, { code -> code?.let { onCode(it) } })

    /** Listens for a code of [codeLength] digits and hands it to [onCode] (sign-in code page). */
    fun connect(context: Context, codeLength: () -> Int, onCode: (Any?) -> Any?): Call =
        await(context, { codeLength() }, { code -> code?.let { onCode(it) } })

    /** Listens for a code; [onCodeClear] runs for a message that holds none (listing phone). */
    fun startListening(context: Context, onCodeReceived: (String) -> Unit, onCodeClear: () -> Unit): Call =
        await(context, { null }, { code -> if (code != null) onCodeReceived(code) else onCodeClear() })

    /** Listens for a code: [onArrived] runs first (the form focuses its code field), then [onCode]. */
    fun listen(context: Context, onArrived: () -> Unit, onCode: (String) -> Unit): Call =
        await(context, { null }, { code ->
            if (code != null) {
                // Runs only when a code was found; a message without a code calls neither
                // function.
                onArrived()
                onCode(code)
            }
        })

    /**
     * length is evaluated on each broadcast rather than at registration, so a code length that
     * becomes known later still applies.
     */
    private fun await(context: Context, length: () -> Int?, onMessage: (String?) -> Unit): Call {
        // Registration and unregistration both use the application context, so they match
        // whichever screen started the listening.
        val listener = Listener(context.applicationContext, length, onMessage)
        synchronized(listeners) { listeners += listener }
        // Exported because the broadcast comes from Play services, which is another app.
        ContextCompat.registerReceiver(
            listener.context, listener, IntentFilter(SMS_RETRIEVED_ACTION), ContextCompat.RECEIVER_EXPORTED,
        )
        return listener.handle
    }

    private class Listener(
        val context: Context,
        val length: () -> Int?,
        val onMessage: (String?) -> Unit,
    ) : BroadcastReceiver() {
        /**
         * Volatile because cancel can run on a thread other than the main thread, where onReceive
         * runs.
         */
        @Volatile var cancelled = false

        override fun onReceive(receiverContext: Context, intent: Intent) {
            // A message without a matching code still reaches onMessage, as null.
            if (cancelled || intent.action != SMS_RETRIEVED_ACTION) return
            onMessage(findCode(intent.getStringExtra(EXTRA_SMS_MESSAGE), length()))
        }

        fun cancel() {
            // Makes cancel idempotent, so a second call from reset or from the handle does
            // nothing.
            if (cancelled) return
            cancelled = true
            synchronized(listeners) { listeners -= this }
            // runCatching absorbs the exception that unregistering an unregistered receiver
            // throws.
            runCatching { context.unregisterReceiver(this) }
        }

        /** The screens keep the listener as a cancellable call; it carries no HTTP request. */
        val handle: Call = object : Call {
            override fun cancel() = this@Listener.cancel()
            override fun isCanceled(): Boolean = cancelled
            // Reported as already executed, since there is nothing to run.
            override fun isExecuted(): Boolean = true
            override fun timeout(): Timeout = Timeout.NONE
            // Every member other than cancel and the status checks throws.
            override fun request(): Request = throw UnsupportedOperationException("an SMS listener has no HTTP request")
            override fun execute(): Response = throw UnsupportedOperationException("an SMS listener has no HTTP request")
            override fun enqueue(responseCallback: Callback) = throw UnsupportedOperationException("an SMS listener has no HTTP request")
            override fun clone(): Call = throw UnsupportedOperationException("an SMS listener can't be repeated")
        }
    }
}
