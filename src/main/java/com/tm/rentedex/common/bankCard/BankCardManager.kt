/*
 * Every field is fixed at creation except otpContext, which is internal and mutable; setting
 * instance to null is how a check ends.
 */
package com.tm.rentedex.common.bankCard

/**
 * The card check under way: the chosen card ([options]), the bank page it is paid on ([payment])
 * and the client that talks to the bank; [otpContext] is set once the bank asks for the code it
 * sent. One check runs at a time ([instance]).
 */
class BankCardManager(
    val options: BankCard,
    val payment: String,
    val paymentClient: BankCardPaymentClient,
) {
    @JvmField
    internal var otpContext: CardOtpContext? = null

    companion object {
        @JvmField
        var instance: BankCardManager? = null
    }
}
