// Stand-in for the bank card gateway (a payment service, which the project does not rebuild): the
// bank's pages can't be had, so every step that would fetch or post one answers that nothing came
// back, and the check of a payment answers that the card was not charged; only a test may set
// paymentConfirmed. The local parts (expiry and URL parsing) do their real work.
package com.tm.rentedex.common.bankCard

import com.tm.rentedex.R
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/** Talks to the bank while a card is checked or charged. */
class BankCardPaymentClient {

    /** The HTTP client of the bank's pages; it keeps their cookies between the steps. */
    val redirectClient: OkHttpClient = OkHttpClient.Builder().cookieJar(InMemoryCookieJar(0)).build()

    /**
     * Reads "MM/YY" (or "MM/YYYY"): the month 1 to 12 and the year's last two digits; null for
     * anything else.
     */
    fun parseExpiry(expiry: String): Expiry? {
        // Splits at every slash: "12/25" gives two parts, while "12/25/1" gives three and so null.
        val parts = expiry.trim().split("/")
        if (parts.size != 2) return null
        // Blanks and a leading zero are allowed, so "03" and " 3 " both read as 3; a month that is
        // not a number gives null.
        val month = parts[0].trim().toIntOrNull() ?: return null
        // The year stays text, so its leading zero survives: "12/05" keeps "05".
        val year = parts[1].trim()
        // "13/25" fails on the month, "12/2a" on the digits and "12/025" on the length, while
        // "12/1234" passes with its four-digit year.
        if (month !in 1..12 || year.isEmpty() || !year.all { it.isDigit() } || (year.length != 2 && year.length != 4)) {
            return null
        }
        // A four-digit year keeps only its last two digits, so "12/1234" and "12/34" give the same
        // Expiry, with year "34".
        return Expiry(month, year.takeLast(2))
    }

    /** The query parameter [name] of [url]; null when the URL has none or is no URL. */
    fun getQueryParam(url: String, name: String): String? = url.toHttpUrlOrNull()?.queryParameter(name)

    /** Whether the bank charged the order of [context]: unpaid, unless a test confirmed payments. */
    internal fun checkPaymentStatus(context: CardOtpContext, afterCode: Boolean): CardResult =
        if (paymentConfirmed) Success(context.orderNumber)
        else CardFailure(R.string.pay_error_generic, 5, true)

    /**
     * The companion's members are shared by all clients. paymentConfirmed changes the answer of
     * every client's checkPaymentStatus, and the bank functions return null or nothing, which
     * leaves callers to read null as no page or answer.
     */
    companion object {
        /** Set only by tests: the bank's answer to a payment check. */
        @JvmStatic
        var paymentConfirmed = false

        /** The bank's page at [url]; the bank can't be reached, so none comes back. */
        @JvmStatic
        fun fetchPage(client: BankCardPaymentClient, url: String): String? = null

        /** Waits until the bank of [card] has loaded its page; there is none to wait for. */
        @JvmStatic
        fun awaitBankLoad(client: BankCardPaymentClient, card: BankCard) {
        }

        /** The card form of the bank's [page] filled with the card; null without a bank page. */
        @JvmStatic
        fun buildProcessForm(client: BankCardPaymentClient, page: String, card: BankCard, expiry: Expiry, cvc: String): ProcessFormResult? = null

        /** Posts the card form; the bank can't be reached, so no answer comes back. */
        @JvmStatic
        fun submitProcessForm(client: BankCardPaymentClient, form: ProcessFormResult): String? = null

        /** The body of the bank's page at [url]; none comes back. */
        @JvmStatic
        fun fetchBody(client: OkHttpClient, url: String): String? = null

        /** Posts the page's view state; none comes back. */
        @JvmStatic
        fun postViewState(client: BankCardPaymentClient, url: String, requestId: String, viewState: String): String? = null

        /** Posts [fields] to the bank's form at [url]; none comes back. */
        @JvmStatic
        fun postForm(url: String?, fields: List<Pair<String, String?>>, client: OkHttpClient): String? = null

        /** Hands the card issuer's answer to the bank; there is no bank to take it. */
        @JvmStatic
        fun submitAcsResponse(client: BankCardPaymentClient, termUrl: String, md: String, paRes: String) {
        }
    }
}
