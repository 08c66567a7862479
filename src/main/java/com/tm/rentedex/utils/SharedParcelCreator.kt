/*
 * Rebuilds one of four model objects from a Parcel, choosing the type by the kind number passed to
 * the constructor. createFromParcel reads fields one by one in a fixed order and passes them to
 * the model's constructor. Nested list entries and the optional nested object are read through
 * creators that creatorOf looks up by reflection. newArray allocates arrays for the same kinds. An
 * unknown kind throws IllegalArgumentException in both methods.
 */
package com.tm.rentedex.utils

import android.os.Parcel
import android.os.Parcelable
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.news.NewsCategory
import com.tm.rentedex.story.StoryAttr
import com.tm.rentedex.story.StoryAudio
import com.tm.rentedex.story.StoryItem
import java.util.ArrayList

// Shared creator for several parcelable types; kind selects which one is built.
class SharedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch must read values in exactly the order the matching type wrote them, because a
     * Parcel has no field names and one wrong read shifts every read after it.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        18 -> {
            val view = parcel.readString()
            val status = parcel.readString()
            val message = parcel.readString()
            val controlName = parcel.readString()
            val sendButton = parcel.readString()
            val inputControlName = parcel.readString()
            val text = parcel.readString()
            val blocked = parcel.readString()
            val expired = parcel.readString()
            // Booleans travel as ints, so any nonzero value reads as true.
            val police_ = parcel.readInt() != 0
            val policeDepartment = parcel.readInt() != 0
            val messages = parcel.readInt() != 0
            val messagesSize = parcel.readString()
            // A length prefix is followed by that many MyProductOption entries; for example, a
            // size of 2 reads two entries. A negative size makes the ArrayList constructor throw.
            val size = parcel.readInt()
            val photos = ArrayList<MyProductOption>(size)
            repeat(size) {
                photos.add(creatorOf(MyProductOption::class.java).createFromParcel(parcel))
            }
            val anchor = parcel.readString()
            // A null read for view, status, message, sendButton or inputControlName throws
            // NullPointerException here. The other strings are passed on as nullable.
            CarProductPartItem(
                view!!,
                status!!,
                message!!,
                controlName,
                sendButton!!,
                inputControlName!!,
                text,
                blocked,
                expired,
                police_,
                policeDepartment,
                messages,
                messagesSize,
                photos,
                anchor
            )
        }
        21 -> {
            val description = parcel.readString()
            val value = parcel.readString()
            val errorMessage = parcel.readString()
            val maxLines = parcel.readInt()
            val isMultiLine = parcel.readInt() != 0
            val isEnabled = parcel.readInt() != 0
            // description and value must be non-null; errorMessage may be null.
            ExtraPhotoItem(description!!, value!!, errorMessage, maxLines, isMultiLine, isEnabled)
        }
        22 -> {
            val advertVrn = parcel.readString()
            val advertId = parcel.readString()
            val myAdvertId = parcel.readString()
            val trademark = parcel.readString()
            val model = parcel.readString()
            val year = parcel.readString()
            NewsCategory(advertVrn, advertId, myAdvertId, trademark, model, year)
        }
        26 -> {
            val id = parcel.readLong()
            val authorId = parcel.readString()
            val type = parcel.readString()
            val text = parcel.readString()
            val size = parcel.readInt()
            val published = ArrayList<StoryAttr>(size)
            repeat(size) {
                published.add(creatorOf(StoryAttr::class.java).createFromParcel(parcel))
            }
            // Each nullable Long is stored as an int flag. A flag of 0 means null and no long
            // follows; otherwise a long follows. For example, flag 1 then 42 gives 42.
            val groupId = if (parcel.readInt() == 0) null else parcel.readLong()
            val groupName = parcel.readString()
            val groupAvatar = if (parcel.readInt() == 0) null else parcel.readLong()
            val groupType = parcel.readString()
            // createStringArrayList returns null for a list written as null, and orEmpty below
            // turns that into an empty list.
            val deletedGroups = parcel.createStringArrayList()
            val date = parcel.readString()
            val postId = if (parcel.readInt() == 0) null else parcel.readLong()
            val notificationTitle = parcel.readString()
            val notificationText = parcel.readString()
            val notificationType = parcel.readString()
            val notificationPhotoTitle = parcel.readString()
            val source = parcel.readString()
            val notificationComplete = parcel.readInt() != 0
            val notificationDeleted = parcel.readInt() != 0
            // The nested StoryAudio uses the same presence flag: it is read only when the flag is
            // nonzero.
            val collections = if (parcel.readInt() == 0) null else creatorOf(StoryAudio::class.java).createFromParcel(parcel)
            val showNotification = parcel.readInt() != 0
            val seen = parcel.readInt() != 0
            StoryItem(
                id,
                authorId,
                type,
                text,
                published,
                groupId,
                groupName,
                groupAvatar,
                groupType,
                deletedGroups.orEmpty(),
                date,
                postId,
                notificationTitle,
                notificationText,
                notificationType,
                notificationPhotoTitle,
                source,
                notificationComplete,
                notificationDeleted,
                collections,
                showNotification,
                seen
            )
        }
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    /**
     * Each kind allocates an array of its own element type before the unchecked cast, so the
     * runtime array type matches the kind's model class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        18 -> arrayOfNulls<CarProductPartItem>(size)
        21 -> arrayOfNulls<ExtraPhotoItem>(size)
        22 -> arrayOfNulls<NewsCategory>(size)
        26 -> arrayOfNulls<StoryItem>(size)
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as Array<Any?>

    /**
     * The creator that the parcelize plugin generates for [type], which Kotlin code cannot name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> creatorOf(type: Class<T>): Parcelable.Creator<T> = type.getField("CREATOR").get(null) as Parcelable.Creator<T>
}
