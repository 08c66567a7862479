/*
 * Holds one news category with nullable fields and is Parcelable, so a pager can pass it to a page
 * in its argument bundle; writeToParcel and CREATOR must write and read the six strings in the
 * same order.
 */
package com.tm.rentedex.news

import android.os.Parcelable
import android.os.Parcel
import language.AppLanguage

data class NewsCategory(
    val id: String?,
    val code: String?,
    val nameTk: String?,
    val nameRu: String?,
    val imageUrl: String?,
    val colorCode: String?,
) : Parcelable {
    /**
     * Falls back to the other language's name and then to an empty string; for example, TURKMEN
     * with nameTk null and nameRu "Habar" returns "Habar".
     */
    fun getLocalizedName(language: AppLanguage): String {
        // There is no else branch, so a new AppLanguage value will not compile until it gets a
        // branch here.
        return when (language) {
            AppLanguage.TURKMEN -> nameTk ?: nameRu ?: ""
            AppLanguage.RUSSIAN -> nameRu ?: nameTk ?: ""
        }
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<NewsCategory> = object : Parcelable.Creator<NewsCategory> {
            override fun createFromParcel(source: Parcel): NewsCategory = NewsCategory(
                source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(),
            )

            override fun newArray(size: Int): Array<NewsCategory?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(nameTk)
        dest.writeString(nameRu)
        dest.writeString(imageUrl)
        dest.writeString(colorCode)
    }

    override fun describeContents(): Int = 0
}
