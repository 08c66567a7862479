/*
 * Moves a card payment from the bank-selection redirect to the point where a one-time code is
 * needed. It puts the card's bank id in place of the selectBank marker, loads that page, then
 * builds and submits the process form. It then posts the page's ViewState and packs the resulting
 * values into a CardOtpContext inside OtpRequired. A failing step returns a CardFailure instead of
 * throwing.
 */
package com.tm.rentedex.common.bankCard

import com.tm.rentedex.R
import java.io.IOException

/**
 * Проходит по ссылке выбора банка, отправляет данные карты и готовит
 * контекст для ввода одноразового кода.
 */
class CardRedirectContinuation(
    private val redirectUrl: String,
    private val client: BankCardPaymentClient,
    private val card: BankCard,
    private val cvc: String
) {
    suspend operator fun invoke(): CardResult {
        return try {
            // Without the selectBank marker the replace below would leave the URL unchanged, so
            // the redirect is rejected as a server error.
            if (!redirectUrl.contains("selectBank")) {
                return CardFailure(R.string.pay_error_server_error, 5, true)
            }
            val expiry = client.parseExpiry(card.expiryDate) ?: return CardFailure(R.string.pay_error_expiry_invalid, 5, false)
            val selectUrl = redirectUrl.replace("selectBank", card.bankClientId)
            // The order number is the last path segment minus its query: a redirect ending in
            // /pay/ABC?x=1 gives ABC.
            val orderNumber = redirectUrl.substringAfterLast('/').substringBefore('?').trim()
            if (orderNumber.isEmpty()) {
                return CardFailure(R.string.pay_error_redirect_invalid, 5, true)
            }

            val selectBankPage = BankCardPaymentClient.fetchPage(client, selectUrl)
                ?: return CardFailure(R.string.pay_error_redirect_invalid, 5, true)
            BankCardPaymentClient.awaitBankLoad(client, card)

            val processForm = BankCardPaymentClient.buildProcessForm(client, selectBankPage, card, expiry, cvc)
                ?: return CardFailure(R.string.pay_error_expiry_invalid, 5, false)
            val processResponse = BankCardPaymentClient.submitProcessForm(client, processForm)
                ?: return CardFailure(R.string.pay_error_generic, 5, false)

            // A blank request_id stops the flow, because both the ViewState post and the later
            // code submission send it.
            val requestId = client.getQueryParam(processResponse, "request_id").orEmpty()
            if (requestId.isBlank()) {
                return CardFailure(R.string.pay_error_generic, 5, false)
            }

            val paymentPage = BankCardPaymentClient.fetchBody(client.redirectClient, processResponse)
                ?: return CardFailure(R.string.pay_error_generic, 5, false)
            val viewState = PaymentPageForm.inputValue(paymentPage, "javax.faces.ViewState")
            // This returned value is saved as the context's viewState and later sent as
            // javax.faces.ViewState with the code.
            val authResponseUrl = BankCardPaymentClient.postViewState(client, processResponse, requestId, viewState)
                ?: return CardFailure(R.string.pay_error_generic, 5, false)

            // The query string is dropped because the code form is later posted to this bare URL.
            val authUrl = processResponse.substringBefore('?')
            OtpRequired(
                CardOtpContext(
                    authUrl = authUrl,
                    requestId = requestId,
                    viewState = authResponseUrl,
                    termUrl = processForm.termUrl,
                    orderNumber = orderNumber,
                    bankClientId = card.bankClientId,
                    bankName = card.bankName
                )
            )
        } catch (e: IOException) {
            // Network errors map to their own message with 4; any other exception gets the generic
            // message with 5.
            CardFailure(R.string.pay_error_network, 4, false)
        } catch (e: Exception) {
            CardFailure(R.string.pay_error_generic, 5, false)
        }
    }
}
