/*
 * A listing record that is Parcelable: writeToParcel writes each field in declaration order, and
 * the Parcel constructor reads them back in that same order, reached through CREATOR. Booleans are
 * stored as ints, 1 for true and 0 for false, so reading back compares against 0.
 */
package com.tm.rentedex.otherProduct

import android.os.Parcel
import android.os.Parcelable
import com.tm.rentedex.myProducts.MyProductOption

/**
 * Defaults apply only when the object is built directly; isTop defaults to true, unlike the other
 * flags, and the Parcel constructor always passes every field explicitly.
 */
data class OtherProductItem2(
    val id: String,
    val title: String,
    val description: String,
    val city: String,
    val time: String,
    val priceAmount: String? = null,
    /** Product image, or null if none */
    val imageUrl: String? = null,
    val accountName: String? = null,
    val isVip: Boolean = false,
    val isTop: Boolean = true,
    val hasVideo: Boolean = false,
    val showVipBadge: Boolean = false,
    val ignoreReason: String? = null,
    val options: List<MyProductOption> = emptyList(),
    val note: String? = null
) : Parcelable {
    /**
     * The reads must match writeToParcel field for field; the first five strings use !! and throw
     * NullPointerException if a null was stored at those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        // options are written as a count followed by each option's own parcel data
        List(parcel.readInt()) { parcel.readParcelable<MyProductOption>(MyProductOption::class.java.classLoader)!! },
        parcel.readString()
    )

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later read gets shifted data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(city)
        dest.writeString(time)
        dest.writeString(priceAmount)
        dest.writeString(imageUrl)
        dest.writeString(accountName)
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeInt(if (showVipBadge) 1 else 0)
        dest.writeString(ignoreReason)
        // For example, two options write 2 and then both parcels, while an empty list writes only
        // 0, so the reader builds an empty list.
        dest.writeInt(options.size)
        for (option in options) {
            dest.writeParcelable(option, flags)
        }
        dest.writeString(note)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when it
     * rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OtherProductItem2> {
        override fun createFromParcel(parcel: Parcel): OtherProductItem2 {
            return OtherProductItem2(parcel)
        }

        /**
         * Returns slots that are all null, which the framework fills as it reads each element.
         */
        override fun newArray(size: Int): Array<OtherProductItem2?> {
            return arrayOfNulls(size)
        }
    }
}
