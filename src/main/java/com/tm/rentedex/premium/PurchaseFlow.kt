/*
 * Requests a purchase of the given plan type and, on the IO dispatcher, turns the response into a
 * redirect or a rejection, then dismisses the fragment's pending dialog. If the fragment is still
 * attached, a redirect opens a chooser that offers bank-card payment or a payment web page for the
 * same URL. A rejection shows an error dialog instead.
 */
package com.tm.rentedex.premium

import com.tm.rentedex.payment.PaymentWebViewIntents
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.common.bankCard.BankCardFragment2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import com.tm.rentedex.databinding.DialogPaymentMethodBinding
import androidx.appcompat.app.AlertDialog
import java.io.IOException

class PurchaseFlow(
    private val fragment: PremiumSheetFragment,
    private val type: String
) {
    suspend fun run() {
        val repo = fragment.prefsLazy.value
        val placeholder = withContext(Dispatchers.IO) {
            try {
                // Sends the same shared params plus the chosen plan type.
                val params = repo.commonParams() + ("premiumType" to type)
                val body = repo.api.postRequest(
                    apiEndPoint = "path.premium_make",
                    params = params
                )
                val json = JSONObject(body)
                val redirectUrl = PremiumRepository.getNonEmptyString("redirectUrl", json)
                // Needs both a true status and a redirect URL; otherwise the server's localized
                // message is used, or a generic error if there is none.
                if (json.optBoolean("status") && redirectUrl != null) {
                    PremiumRedirect(redirectUrl)
                } else {
                    PremiumRejected(repo.extractErrorMessage(json) ?: repo.appContext.getString(R.string.error_message))
                }
            } catch (error: HttpException) {
                // An HTTP error body may still carry a JSON message; blank or unparsable bodies
                // fall back to a message built from the status code, such as 500.
                val errorBody = error.response()?.errorBody()?.string()
                val json = errorBody
                    ?.takeIf { it.isNotBlank() }
                    ?.let { runCatching { JSONObject(it) }.getOrNull() }
                PremiumRejected(
                    json?.let { repo.extractErrorMessage(it) }
                        ?: repo.appContext.getString(R.string.server_error, error.code().toString())
                )
            } catch (e: IOException) {
                // IOException is caught before the generic Exception so that network failures get
                // their own message.
                PremiumRejected(repo.appContext.getString(R.string.network_error))
            } catch (e: Exception) {
                PremiumRejected(repo.appContext.getString(R.string.error_message))
            }
        }

        // The stored dialog is dismissed and cleared before the attachment check, so it is
        // released even if the fragment has detached.
        fragment.alertDialog?.dismiss()
        fragment.alertDialog = null
        if (!fragment.isAdded) {
            return
        }

        when (placeholder) {
            is PremiumRedirect -> {
                val redirectUrl = placeholder.redirectUrl
                val bindingCarDrive = DialogPaymentMethodBinding.inflate(fragment.layoutInflater)
                val dialog = AlertDialog.Builder(fragment.requireContext())
                    .setView(bindingCarDrive.root)
                    .create()
                bindingCarDrive.closeButton.setOnClickListener { dialog.dismiss() }

                // Each option dismisses the chooser before handing the same redirect URL to its
                // payment path.
                bindingCarDrive.bankCardButton.setOnClickListener {
                    dialog.dismiss()
                    val bankCardFragment = BankCardFragment2(redirectUrl)
                    bankCardFragment.show(fragment.parentFragmentManager, "bank_card_list")
                }

                bindingCarDrive.paymentButton.setOnClickListener {
                    dialog.dismiss()
                    fragment.startActivity(
                        PaymentWebViewIntents.newIntent(
                            fragment.requireContext(),
                            redirectUrl,
                            fragment.getString(R.string.payment_title)
                        )
                    )
                }

                dialog.show()
                // Sizing is applied after show() to the dialog's window, if it has one.
                dialog.window?.let { DialogSizing.fitToScreen(it, fragment.resources) }
            }

            is PremiumRejected -> PremiumSheetFragment.showErrorDialog(fragment, placeholder.message)
        }
    }
}
