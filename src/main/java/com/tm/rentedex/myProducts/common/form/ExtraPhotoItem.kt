/*
 * Holds one extra photo of a product form, either a local file path or an http(s) URL, along with
 * its upload progress and state, and writes it into an Android Parcel so it can pass between
 * components. isRemote decides both what source hands to the image loader and whether deleteFile
 * touches the disk.
 */
package com.tm.rentedex.myProducts.common.form

import android.os.Parcel
import android.os.Parcelable


import java.io.File

data class ExtraPhotoItem(
    val id: String,
    val filePath: String,
    val serverId: String? = null,
    val progress: Int,
    val failed: Boolean = false,
    val uploading: Boolean = false
) : Parcelable {

    val isRemote: Boolean
        get() {
            val p = filePath.trim()
            return p.startsWith("http://", ignoreCase = true) ||
                    p.startsWith("https://", ignoreCase = true)
        }

    val source: Any
        get() = if (isRemote) filePath else File(filePath)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(filePath)
        dest.writeString(serverId)
        dest.writeInt(progress)
        // Booleans travel as ints, and CREATOR treats only 1 as true.
        dest.writeInt(if (failed) 1 else 0)
        dest.writeInt(if (uploading) 1 else 0)
    }

    override fun describeContents(): Int = 0

    fun deleteFile() {
        // A remote item has no local copy, so nothing is deleted.
        if (isRemote) return
        File(filePath).delete()
    }

    companion object {
        /** Reads the fields in the order writeToParcel writes them. */
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraPhotoItem> = object : Parcelable.Creator<ExtraPhotoItem> {
            override fun createFromParcel(source: Parcel): ExtraPhotoItem = ExtraPhotoItem(
                id = source.readString().orEmpty(),
                filePath = source.readString().orEmpty(),
                serverId = source.readString(),
                progress = source.readInt(),
                failed = source.readInt() == 1,
                uploading = source.readInt() == 1,
            )

            override fun newArray(size: Int): Array<ExtraPhotoItem?> = arrayOfNulls(size)
        }
    }

}
