/*
 * Submits the one-time code to the auth URL saved in the CardOtpContext and reads the MD and PaRes
 * fields from the bank's reply. It forwards those fields to the term URL, waits five seconds and
 * returns whatever checkPaymentStatus reports.
 */
package com.tm.rentedex.common.bankCard

import com.tm.rentedex.R
import java.io.IOException
import kotlinx.coroutines.delay
import kotlin.Pair as QueryParam

/**
 * Отправляет одноразовый код подтверждения в форму банка, передаёт ответ ACS
 * и затем проверяет статус оплаты.
 */
internal class SubmitPasswordContinuation(
    private val client: BankCardPaymentClient,
    private val context: CardOtpContext,
    private val code: String
) {
    suspend operator fun invoke(): CardResult {
        return try {
            val response = BankCardPaymentClient.postForm(
                context.authUrl,
                listOf(
                    QueryParam("authForm", "authForm"),
                    QueryParam("request_id", context.requestId),
                    QueryParam("submitPasswordButton", "Подтвердить"),
                    QueryParam("pwdInputVisible", code),
                    QueryParam("javax.faces.ViewState", context.viewState)
                ),
                client.redirectClient
            ) ?: return CardFailure(R.string.pay_error_generic, 5, false)

            // If either MD or PaRes comes back empty, there is no ACS answer to forward, so
            // EmptyResult is returned rather than a CardFailure.
            val md = PaymentPageForm.inputValue(response, "MD").trim()
            val paRes = PaymentPageForm.inputValue(response, "PaRes").trim()
            if (md.isEmpty() || paRes.isEmpty()) {
                return CardResult.EmptyResult
            }

            BankCardPaymentClient.submitAcsResponse(client, context.termUrl, md, paRes)
            // Даём банку время обработать ответ ACS перед проверкой статуса
            delay(5000L)
            client.checkPaymentStatus(context, true)
        } catch (e: IOException) {
            // As in the redirect step, network errors give the network message with 4 and all
            // other exceptions give the generic message with 5.
            CardFailure(R.string.pay_error_network, 4, false)
        } catch (e: Exception) {
            CardFailure(R.string.pay_error_generic, 5, false)
        }
    }
}
