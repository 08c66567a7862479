/*
 * Feeds fake SMS broadcasts to SmsClient and checks which codes reach its callbacks. receive sends
 * SMS_RETRIEVED_ACTION with the message text and idles the main looper, so the registered receiver
 * has run before any assertion.
 */
package sms

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in code page's SMS reading: the code of the expected length, until the page lets go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsClientTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun receive(message: String) {
        context.sendBroadcast(Intent(SmsClient.SMS_RETRIEVED_ACTION).putExtra(SmsClient.EXTRA_SMS_MESSAGE, message))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCodeOfTheExpectedLengthReachesThePageUntilItIsCancelled() {
        val codes = mutableListOf<Any?>()
        // The expected length is passed as a function, which here always gives 6.
        val call = SmsClient.connect(context, { 6 }) { codes += it }

        // Only the six-digit run is delivered. The shorter numbers in the same text are passed
        // over.
        receive("Code 2024: 123456, valid for 5 minutes")
        assertEquals(listOf<Any?>("123456"), codes)

        // After cancel, a later code reaches no one.
        call.cancel()
        receive("Code: 654321")
        assertEquals(listOf<Any?>("123456"), codes)
    }

    @Test
    fun aNewRequestDropsTheListenerOfThePreviousOne() {
        val cleared = mutableListOf<Unit>()
        val codes = mutableListOf<String>()
        SmsClient.startListening(context, onCodeReceived = { codes += it }, onCodeClear = { cleared += Unit })
        // A message with no code calls onCodeClear once.
        receive("Welcome to the app")
        assertEquals(1, cleared.size)

        // After register starts a new request, the first listener gets nothing, even for a message
        // that holds a code.
        SmsClient.register(context)
        receive("Code: 1234")
        assertEquals(emptyList<String>(), codes)
    }
}
