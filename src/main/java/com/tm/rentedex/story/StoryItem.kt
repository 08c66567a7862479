/*
 * Story data passed between components as a hand-written Parcelable. writeToParcel and CREATOR
 * handle the fields in one fixed order. Nullable longs and audio are preceded by a 1 or 0 presence
 * flag, booleans are stored as ints, and attrs are stored as a count followed by each entry.
 * getMediaList turns the video and image urls into an ordered StoryMedia list.
 */
package com.tm.rentedex.story

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * likeCount, favCount, isLiked and isSaved are var, and as data class properties they feed into
 * equals and hashCode, so changing them changes both.
 */
data class StoryItem(
    val id: Long,
    val title: String?,
    val subTitle: String?,
    val description: String?,
    val attrs: List<StoryAttr>,
    val itemId: Long?,
    val type: String?,
    val profileId: Long?,
    val imgUrl: String?,
    val imageUrls: List<String>,
    val videoUrl: String?,
    val sortItem: Long?,
    var likeCount: String?,
    var favCount: String?,
    val reviewCount: String?,
    val viewCount: String?,
    val shareUrl: String?,
    val reviewEnabled: Boolean,
    val enabled: Boolean,
    val audio: StoryAudio?,
    var isLiked: Boolean,
    var isSaved: Boolean
) : Parcelable {

    /**
     * The video comes first when videoUrl is non-blank, using imgUrl as its image, followed by
     * each non-blank imageUrls entry in order. For videoUrl "v" and imageUrls ["a", " ", "b"] the
     * result is VIDEO v, IMAGE a, IMAGE b. If everything is blank or null, the list is empty.
     */
    fun getMediaList(): ArrayList<StoryMedia> {
        val list = ArrayList<StoryMedia>()

        videoUrl
            ?.takeUnless { it.isBlank() }
            ?.let { list += StoryMedia(MediaType.VIDEO, it, imgUrl) }

        imageUrls
            .filterNot { it.isBlank() }
            .forEach { list += StoryMedia(it) }

        return list
    }

    override fun describeContents(): Int = 0

    /**
     * Each write here must have a matching read at the same point in createFromParcel. A field
     * added or moved on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(description)

        dest.writeInt(attrs.size)
        attrs.forEach { it.writeToParcel(dest, flags) }

        // itemId 42 writes 1 and then 42, while null writes only 0. The reader reads the long only
        // after it sees a non-zero flag.
        if (itemId != null) {
            dest.writeInt(1)
            dest.writeLong(itemId)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(type)

        if (profileId != null) {
            dest.writeInt(1)
            dest.writeLong(profileId)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(imgUrl)
        dest.writeStringList(imageUrls)
        dest.writeString(videoUrl)

        if (sortItem != null) {
            dest.writeInt(1)
            dest.writeLong(sortItem)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(likeCount)
        dest.writeString(favCount)
        dest.writeString(reviewCount)
        dest.writeString(viewCount)
        dest.writeString(shareUrl)
        dest.writeInt(if (reviewEnabled) 1 else 0)
        dest.writeInt(if (enabled) 1 else 0)

        // Audio is written inline right after its flag and is read back through StoryAudio's own
        // creator.
        if (audio != null) {
            dest.writeInt(1)
            audio.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        dest.writeInt(if (isLiked) 1 else 0)
        dest.writeInt(if (isSaved) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StoryItem> = object : Parcelable.Creator<StoryItem> {
            override fun createFromParcel(source: Parcel): StoryItem {
                val id = source.readLong()
                val title = source.readString()
                val subTitle = source.readString()
                val description = source.readString()
                // Reads the count that was written first, then reads that many StoryAttr entries
                // in sequence. A count of 0 gives an empty list.
                val attrs = List(source.readInt()) { creatorOf(StoryAttr::class.java).createFromParcel(source) }
                val itemId = if (source.readInt() == 0) null else source.readLong()
                val type = source.readString()
                val profileId = if (source.readInt() == 0) null else source.readLong()
                val imgUrl = source.readString()
                // A null list read from the parcel becomes empty, because imageUrls is non-null.
                val imageUrls = source.createStringArrayList().orEmpty()
                val videoUrl = source.readString()
                val sortItem = if (source.readInt() == 0) null else source.readLong()
                val likeCount = source.readString()
                val favCount = source.readString()
                val reviewCount = source.readString()
                val viewCount = source.readString()
                val shareUrl = source.readString()
                val reviewEnabled = source.readInt() != 0
                val enabled = source.readInt() != 0
                val audio = if (source.readInt() == 0) null else creatorOf(StoryAudio::class.java).createFromParcel(source)
                val isLiked = source.readInt() != 0
                val isSaved = source.readInt() != 0
                return StoryItem(
                    id, title, subTitle, description, attrs, itemId, type, profileId, imgUrl, imageUrls, videoUrl,
                    sortItem, likeCount, favCount, reviewCount, viewCount, shareUrl, reviewEnabled, enabled, audio,
                    isLiked, isSaved,
                )
            }

            override fun newArray(size: Int): Array<StoryItem?> = arrayOfNulls(size)
        }

        /** The creator that the parcelize plugin makes for [type], which Kotlin code can't name. */
        private fun <T> creatorOf(type: Class<T>): Parcelable.Creator<T> =
            type.getField("CREATOR").get(null) as Parcelable.Creator<T>
    }
}
