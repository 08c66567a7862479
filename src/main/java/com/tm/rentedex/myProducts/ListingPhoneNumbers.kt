/*
 * Combines the seller's number with ExtraPhoneNumbers for one listing.
 */
package com.tm.rentedex.myProducts

import com.tm.rentedex.utils.JsonAndGlideHelper
import org.json.JSONObject

/** The phone numbers of one of the user's own listings. */
object ListingPhoneNumbers {

    /** The seller's number ("sellerPhoneNumber") followed by the extra numbers, each once. */
    @JvmStatic
    fun fromJson(json: JSONObject): List<String> {
        val seller = JsonAndGlideHelper.optStringOrNull("sellerPhoneNumber", json)?.trim()
        // distinct keeps first occurrences, so the seller's number stays first and an extra number
        // equal to it is dropped. Both sides are trimmed first, so " 123" and "123" count as one.
        return (listOfNotNull(seller) + ExtraPhoneNumbers.fromJson(json)).distinct()
    }
}
