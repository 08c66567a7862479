/*
 * Exercises QrLoginParser.isValidQrToken at the edge of each rule, with bare tokens and with
 * links. The plain Application config makes Robolectric use the base class instead of the app's
 * own application.
 */
package com.tm.rentedex.user

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The token check that the QR link, the code scanner and the approval screen rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrLoginParserTest {

    /**
     * This token is twenty characters of letters, digits, underscore and hyphen, all of which are
     * accepted.
     */
    private val token = "AbCdEf0123456789_-xy"

    @Test
    fun bareTokensNeedSixteenToTwoHundredFiftySixSafeCharacters() {
        assertTrue(QrLoginParser.isValidQrToken(token))
        // Surrounding blanks are trimmed before the check.
        assertTrue(QrLoginParser.isValidQrToken("  $token \n"))
        // Both length limits are inclusive: 256 passes, while 15 and 257 fail.
        assertTrue(QrLoginParser.isValidQrToken("a".repeat(256)))
        assertFalse(QrLoginParser.isValidQrToken("a".repeat(15)))
        assertFalse(QrLoginParser.isValidQrToken("a".repeat(257)))
        // At seventeen characters the length passes, so only the ! fails it.
        assertFalse(QrLoginParser.isValidQrToken("abcdefgh12345678!"))
        assertFalse(QrLoginParser.isValidQrToken(""))
        assertFalse(QrLoginParser.isValidQrToken(null))
    }

    @Test
    fun linksCountOnlyWithTheAppSchemeTheQrLoginHostAndAValidToken() {
        assertTrue(QrLoginParser.isValidQrToken("exampleapp://qr-login?t=$token"))
        // A wrong host, a wrong scheme, a too-short t and a missing t each fail the whole link.
        assertFalse(QrLoginParser.isValidQrToken("exampleapp://other?t=$token"))
        assertFalse(QrLoginParser.isValidQrToken("otherapp://qr-login?t=$token"))
        assertFalse(QrLoginParser.isValidQrToken("exampleapp://qr-login?t=short"))
        assertFalse(QrLoginParser.isValidQrToken("exampleapp://qr-login"))
        // Anything over 512 characters is refused before it is parsed.
        assertFalse(QrLoginParser.isValidQrToken("exampleapp://qr-login?t=$token&x=" + "a".repeat(500)))
    }
}
