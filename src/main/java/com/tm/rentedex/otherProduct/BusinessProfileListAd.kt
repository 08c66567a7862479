/*
 * Holds one business-profile advertisement for a list, with its slot position, display texts,
 * optional image URLs and a gif flag. Equality, hash and string form are written out by hand over
 * all nine properties, including the mutable viewCount.
 */
package com.tm.rentedex.otherProduct

class BusinessProfileListAd(
    val adId: String,
    val position: Int,
    val profileType: String?,
    val name: String,
    val description: String,
    val smallImageUrl: String?,
    val imageUrl: String?,
    val gif: Boolean
) {

    /**
     * Mutable and starting at 0, yet it takes part in equals and hashCode, so two ads that differ
     * only in view count are unequal and hash differently.
     */
    var viewCount: Int = 0

    override fun toString(): String =
        "BusinessProfileListAd(id=$adId, p=$position, pType=$profileType, " +
        "name=$name, description=$description, smallImageUrl=$smallImageUrl, " +
        "imageUrl=$imageUrl, gif=$gif, viewCount=$viewCount)"

    override fun hashCode(): Int {
        // Folds each property into the running value by multiplying by 31 and adding its hash;
        // null optional strings add 0.
        var result = adId.hashCode() * 31 + position
        result = result * 31 + (profileType?.hashCode() ?: 0)
        result = result * 31 + name.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + (smallImageUrl?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + gif.hashCode()
        result = result * 31 + viewCount
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Identity short-cut first; otherwise every property must match, the same set hashCode
        // folds, so equal ads always hash equally.
        if (this === other) return true
        if (other !is BusinessProfileListAd) {return false}
        if (adId != other.adId) {return false}
        if (position != other.position) {return false}
        if (profileType != other.profileType) {return false}
        if (name != other.name) {return false}
        if (description != other.description) {return false}
        if (smallImageUrl != other.smallImageUrl) {return false}
        if (imageUrl != other.imageUrl) {return false}
        if (gif != other.gif) {return false}
        if (viewCount != other.viewCount) {return false}
        return true
    }

}
