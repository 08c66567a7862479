/*
 * Describes one car listing and carries it across a Parcel with a hand-written Parcelable.
 * writeToParcel and createFromParcel must keep the same field order: four required strings, three
 * optional strings, three booleans as 1 or 0, then the ignore reason, each list as a count
 * followed by its entries, and finally the note. Changing one side without the other shifts every
 * later read.
 */
package com.tm.rentedex.carProduct

import android.os.Parcel
import android.os.Parcelable
import com.tm.rentedex.myProducts.MyProductOption

data class CarProductItem(
    val id: String,
    val title: String,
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
    val flags: List<CarProductFlag> = emptyList(),
    val note: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CarProductItem> {
        override fun createFromParcel(parcel: Parcel) = CarProductItem(
            id = requireNotNull(parcel.readString()),
            title = requireNotNull(parcel.readString()),
            city = requireNotNull(parcel.readString()),
            time = requireNotNull(parcel.readString()),
            priceAmount = parcel.readString(),
            imageUrl = parcel.readString(),
            accountName = parcel.readString(),
            isVip = parcel.readInt() == 1,
            isTop = parcel.readInt() == 1,
            hasVideo = parcel.readInt() == 1,
            ignoreReason = parcel.readString(),
            options = buildList<MyProductOption> {
                // Reads exactly as many options as the count written before them, each through the
                // Parcelize creator for MyProductOption.
                repeat(parcel.readInt()) {
                    add(kotlinx.parcelize.parcelableCreator<MyProductOption>().createFromParcel(parcel))
                }
            },
            flags = buildList<CarProductFlag> {
                // A count of zero reads nothing and leaves an empty list.
                repeat(parcel.readInt()) {
                    add(CarProductFlag.createFromParcel(parcel))
                }
            },
            note = parcel.readString(),
        )

        override fun newArray(size: Int): Array<CarProductItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(city)
        dest.writeString(time)
        dest.writeString(priceAmount)
        dest.writeString(imageUrl)
        dest.writeString(accountName)
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeString(ignoreReason)
        // The size prefix tells the reader where each list ends and the next field begins.
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
        // this.flags is the list property, while the bare flags is the writeToParcel parameter and
        // is passed unchanged to each entry.
        dest.writeInt(this.flags.size)
        this.flags.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(note)
    }
}
