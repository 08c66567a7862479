/*
 * Holds one car-part listing and flattens it into a Parcel field by field, so it can be passed
 * between Android components and rebuilt on the other side.
 */
package com.tm.rentedex.carProductPart

import android.os.Parcel
import android.os.Parcelable
import com.tm.rentedex.utils.SharedParcelCreator
import com.tm.rentedex.myProducts.MyProductOption

data class CarProductPartItem(
    val id: String,
    val title: String,
    val description: String = "",
    val brandModel: String?,
    val city: String,
    val time: String,
    val priceAmount: String? = null,
    val imageUrl: String? = null,
    val accountName: String? = null,
    val isVip: Boolean = false,
    val isTop: Boolean = true,
    val hasVideo: Boolean = false,
    val ignoreReason: String? = null,
    val options: List<MyProductOption> = emptyList(),
    val note: String? = null
) : Parcelable {

    /**
     * Any reader must consume values in exactly this order; nullable strings may be written as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(brandModel)
        dest.writeString(city)
        dest.writeString(time)
        dest.writeString(priceAmount)
        dest.writeString(imageUrl)
        dest.writeString(accountName)
        // Each boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeString(ignoreReason)
        // The count comes first so a reader knows how many options follow; an empty list writes
        // only 0.
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(note)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Rebuilding is delegated to SharedParcelCreator, cast to this item's creator type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CarProductPartItem> = SharedParcelCreator(18) as Parcelable.Creator<CarProductPartItem>
    }
}
