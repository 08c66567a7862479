/*
 * Runs CardRedirectContinuation on redirect URLs and cards that fail before any request to a bank,
 * and reads the CardFailure it returns. Each failure carries a message resource and a terminal
 * flag. A terminal failure ends the flow, while a non-terminal one keeps the form open for another
 * try.
 */
package com.tm.rentedex.common.bankCard

import com.tm.rentedex.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checks a card goes through before its bank is asked for anything. */
class CardRedirectContinuationTest {

    private val card = BankCard("Halk", "4111111111111111", "12/27", "AMAN AMANOW", "halk-client", "")

    /**
     * The continuation is invoked as a function inside runBlocking, and the cast fails the test if
     * something other than a CardFailure comes back.
     */
    private fun check(redirectUrl: String, testedCard: BankCard = card): CardFailure =
        runBlocking { CardRedirectContinuation(redirectUrl, BankCardPaymentClient(), testedCard, "123")() } as CardFailure

    @Test
    fun aPageWithoutTheBankChoiceEndsTheCheck() {
        // The path has no selectBank segment, which is reported as a server error.
        val failure = check("https://pay.example/order/abc")
        assertEquals(R.string.pay_error_server_error, failure.messageRes)
        assertTrue(failure.terminal)
    }

    @Test
    fun aBadExpiryIsRefusedAndTheFormStaysOpen() {
        // The URL here is acceptable, so only the card's month 13 is refused.
        val failure = check("https://pay.example/selectBank/abc", BankCard("Halk", "4111111111111111", "13/27", "AMAN", "halk-client", ""))
        assertEquals(R.string.pay_error_expiry_invalid, failure.messageRes)
        assertFalse(failure.terminal)
    }

    @Test
    fun aPageWithoutAnOrderNumberEndsTheCheck() {
        // selectBank has nothing after it, so there is no order number to continue with.
        val failure = check("https://pay.example/selectBank/")
        assertEquals(R.string.pay_error_redirect_invalid, failure.messageRes)
        assertTrue(failure.terminal)
    }
}
