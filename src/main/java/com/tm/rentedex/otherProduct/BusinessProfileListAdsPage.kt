/*
 * Wraps one page of business-profile ads with its step index and whether more pages follow.
 * Equality and hash cover all three properties; profiles compare as lists, so order and each ad's
 * own equals both matter.
 */
package com.tm.rentedex.otherProduct

class BusinessProfileListAdsPage(
    val step: Int,
    val profiles: List<BusinessProfileListAd>,
    val hasMore: Boolean
) {

    override fun toString(): String =
        "BusinessProfileListAdsPage(step=$step, profiles=$profiles, hasMore=$hasMore)"

    override fun hashCode(): Int {
        // Starts from step, then folds in the list hash and the flag with the 31 multiplier.
        var result = step
        result = result * 31 + profiles.hashCode()
        result = result * 31 + hasMore.hashCode()
        return result
    }



    override fun equals(other: Any?): Boolean {
        return if (this === other) { true }
        else if ( other is BusinessProfileListAdsPage ) {
            (step == other.step) &&
            (profiles == other.profiles) &&
            (hasMore == other.hasMore)
        }
        else { false }
    }
}
