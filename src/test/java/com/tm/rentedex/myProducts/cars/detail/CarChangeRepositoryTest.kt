// Waits in src/test/pending until CarChangeRepository compiles (it needs network.ApiRepository in the
// build); then it moves to src/test/java unchanged.
package com.tm.rentedex.myProducts.cars.detail

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tm.rentedex.myProducts.common.CommonResults
import com.tm.rentedex.myProducts.common.Message
import com.tm.rentedex.myProducts.common.Redirect
import com.tm.rentedex.myProducts.common.SuccessMessage
import com.tm.rentedex.myProducts.common.SuccessResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How the replies of the listing actions and promotions (top change, package use, paid options)
 * become the results the my-car screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarChangeRepositoryTest {

    /**
     * Set in setUp before each test to the Robolectric application context.
     */
    private lateinit var context: Context
    /**
     * Rebuilt in every setUp, after the settings have been cleared.
     */
    private lateinit var repository: CarChangeRepository

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // Clearing app_settings keeps a language chosen in one test from reaching the next.
        // commit() writes synchronously, so the clear is done before the repository is built.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().clear().commit()
        repository = CarChangeRepository(context)
    }

    private fun useRussian() {
        // The repository is built in setUp before this runs, so the language test expects the
        // setting to be read when a reply is parsed, not when the repository is created.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putString("app_language", "ru").commit()
    }

    /**
     * runBlocking lets the suspend call run inside a plain blocking test body.
     */
    @Test
    fun givingTheTopPlaceEndsInTheAppsFailureStateWhileTheServerIsUnset() = runBlocking {
        // The endpoints are empty by the owner's rule: the request cannot succeed, and the
        // sheet gets a failure result instead of a crash.
        val result = repository.fetchCarChangeTop("12", "34")
        // Any result other than the two success types passes, so the test does not fix which
        // failure type comes back.
        assertTrue(result !is SuccessResult && result !is SuccessMessage)
    }

    @Test
    fun statusRepliesMapToSuccessMessageOrEmpty() {
        // SuccessResult and CommonResults.empty are compared by identity with assertSame, while
        // Message is compared by equality.
        assertSame(SuccessResult, repository.parseStatusResult("""{"status":true}"""))
        assertEquals(Message("Not allowed"), repository.parseStatusResult("""{"status":false,"text":"Not allowed"}"""))
        assertSame(CommonResults.empty, repository.parseStatusResult("""{"ok":1}"""))
        // Text that is not JSON gives the empty result instead of an exception, the same as a
        // reply without a status key.
        assertSame(CommonResults.empty, repository.parseStatusResult("not json"))
    }

    @Test
    fun errorTextFollowsTheChosenLanguageThenFallsBack() {
        // The reply holds both languages, so only the language setting changes the result between
        // the next two assertions.
        val both = """{"status":false,"text":"Closed","textRu":"Закрыто"}"""
        assertEquals(Message("Closed"), repository.parseStatusResult(both))
        useRussian()
        // The setting stays ru for the rest of this test, so the two checks below also run with
        // Russian chosen.
        assertEquals(Message("Закрыто"), repository.parseStatusResult(both))
        // Only the other language present: that one is shown.
        assertEquals(Message("Closed"), repository.parseStatusResult("""{"status":false,"text":"Closed"}"""))
        // Nothing usable ("null" counts as missing): the app's own text.
        assertEquals(
            Message(context.getString(com.tm.rentedex.R.string.something_wrong_message)),
            repository.parseStatusResult("""{"status":false,"text":"null"}""")
        )
    }

    @Test
    fun redirectNeedsAUsableUrl() {
        // A true status with a non-blank redirectUrl becomes a Redirect carrying the url
        // unchanged.
        assertEquals(Redirect("https://pay.example/1"), repository.parseRedirect("""{"status":true,"redirectUrl":"https://pay.example/1"}"""))
        // A blank url gives the empty result even though the status is true.
        assertSame(CommonResults.empty, repository.parseRedirect("""{"status":true,"redirectUrl":" "}"""))
        // With a false status, the error key supplies the message.
        assertEquals(Message("No money"), repository.parseRedirect("""{"status":false,"error":"No money"}"""))
    }

    @Test
    fun infoRepliesFillInLocalTextAndAMissingStatusIsAnError() {
        // A true status passes infoText through; without infoText, the app's payment-underway
        // string is used.
        assertEquals(SuccessMessage("Done"), repository.parseInfoOrError("""{"status":true,"infoText":"Done"}"""))
        assertEquals(
            SuccessMessage(context.getString(com.tm.rentedex.R.string.activation_payment_underway)),
            repository.parseInfoOrError("""{"status":true}""")
        )
        // With no status key at all, the reply is an error carrying the generic error title, even
        // though infoText is present.
        assertEquals(
            Message(context.getString(com.tm.rentedex.R.string.title_error)),
            repository.parseInfoOrError("""{"infoText":"Done"}""")
        )
    }

    @Test
    fun errorListsPreferNestedErrorsThenTopLevelTextThenTheCode() {
        // A true status wins over any errors object.
        assertSame(SuccessResult, repository.parseErrors("""{"status":true,"errors":{"error":"x"}}"""))
        // The nested errors.error is preferred over the top-level error.
        assertEquals(Message("Bad VIN"), repository.parseErrors("""{"status":false,"errors":{"error":"Bad VIN"},"error":"other"}"""))
        // A null status is handled like false, so the top-level error is used.
        assertEquals(Message("other"), repository.parseErrors("""{"status":null,"error":"other"}"""))
        // With no text at all, the errorCode 417 is formatted into the try-again message.
        assertEquals(
            Message(context.getString(com.tm.rentedex.R.string.something_wrong_please_try_again, "417")),
            repository.parseErrors("""{"status":false,"errorCode":417}""")
        )
        // The string "null" as errorCode counts as missing, so nothing is left to show and the
        // result is empty.
        assertSame(CommonResults.empty, repository.parseErrors("""{"status":false,"errorCode":"null"}"""))
    }
}
