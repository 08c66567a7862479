/*
 * Parcelable holder of five strings for one gallery entry, so a list of them can travel in a
 * Bundle to the gallery dialog.
 */
package com.tm.rentedex.businessAccount

import android.os.Parcel
import android.os.Parcelable

data class BusinessProfileGalleryItem(
    val type: String,
    val thumbnail: String,
    val small: String,
    val original: String,
    val url: String,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them (type, thumbnail, small,
     * original, url); a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(thumbnail)
        dest.writeString(small)
        dest.writeString(original)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    /**
     * The Parcelable framework finds this creator through the static CREATOR field when it
     * rebuilds items from a Bundle.
     */
    companion object CREATOR : Parcelable.Creator<BusinessProfileGalleryItem> {
        override fun createFromParcel(parcel: Parcel): BusinessProfileGalleryItem = BusinessProfileGalleryItem(parcel)
        override fun newArray(size: Int): Array<BusinessProfileGalleryItem?> = arrayOfNulls(size)
    }
}
