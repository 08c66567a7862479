package com.tm.rentedex.realmModels

/** Phone numbers saved for a single product. */
data class SavedProductPhones(
    val sellerPhoneNumber: String?,
    val extraPhoneNumbers: List<String>
)
