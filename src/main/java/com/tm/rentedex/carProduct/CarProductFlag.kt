/*
 * Holds a named boolean flag with a hand-written Parcelable. The name is written as a string and
 * the value as 1 or 0, and createFromParcel reads them back in that order, throwing if the name is
 * null.
 */
package com.tm.rentedex.carProduct

import android.os.Parcel
import android.os.Parcelable

data class CarProductFlag(
    val name: String,
    val value: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CarProductFlag> {
        override fun createFromParcel(parcel: Parcel) = CarProductFlag(
            requireNotNull(parcel.readString()),
            parcel.readInt() == 1,
        )

        override fun newArray(size: Int): Array<CarProductFlag?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(if (value) 1 else 0)
    }
}
