/*
 * Holds one saved bank card; after construction, only bankClientUri can be reassigned.
 */
package com.tm.rentedex.common.bankCard

class BankCard(
    val bankName: String,
    val cardNumber: String,
    val expiryDate: String,
    val holderName: String,
    val bankClientId: String,
    var bankClientUri: String,
)
