/*
 * Checks what the story code writes to Realm, and that a StoryItem survives a Parcel whole. Each
 * test starts from an empty Realm and calls saveLastViewedStory, RealmStoryGroupWriter and
 * LikedSavedWriteBlock directly, then reads the stored objects back by query. Each group has one
 * last-viewed record, which holds the sort item a group was left at and a flag asking whether to
 * check that group for new stories.
 */
package com.tm.rentedex.story

import android.app.Application
import android.os.Parcel
import com.tm.rentedex.dashboard.stories.RealmStoryGroupWriter
import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.LikedSavedStory
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the story screens keep on the device: the story a group was left at (the ring of new
 * stories on the home page rests on it), the stories liked and saved, and a story handed to
 * another screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryStateTest {

    @Before
    fun emptyRealm() {
        RealmProvider.init()
        RealmProvider.get().writeBlocking { deleteAll() }
    }

    /**
     * Returns the first LastViewedStoryItem of the group, or null if the group has none.
     */
    private fun lastViewed(groupId: Long): LastViewedStoryItem? =
        RealmProvider.get().query<LastViewedStoryItem>("storyGroupId == $0", groupId).first().find()

    @Test
    fun theStoryAGroupWasLeftAtOnlyMovesForward() = runBlocking {
        // The first save for group 7 stores 40 and sets checkGroupForNewItems, and the fetcher
        // reads the same 40 back.
        saveLastViewedStory(7L, 40L, false)
        assertEquals(40L, lastViewed(7L)!!.sortItemId)
        assertTrue(lastViewed(7L)!!.checkGroupForNewItems)
        assertEquals(40L, LastViewedSortItemFetcher(7L).fetch())

        // A lower sort item, 35, is ignored, and only the higher 52 replaces 40.
        saveLastViewedStory(7L, 35L, false)
        assertEquals(40L, lastViewed(7L)!!.sortItemId)
        saveLastViewedStory(7L, 52L, false)
        assertEquals(52L, lastViewed(7L)!!.sortItemId)

        // A group id of zero or less reads nothing.
        assertNull(LastViewedSortItemFetcher(0L).fetch())
        // Group 8 was never saved, so it also reads null.
        assertNull(LastViewedSortItemFetcher(8L).fetch())
    }

    @Test
    fun groupsOfNewStoriesAreClearedAndGroupsNoLongerServedAreDropped() = runBlocking {
        saveLastViewedStory(1L, 10L, false)
        saveLastViewedStory(2L, 20L, false)
        // With a first argument of 0, the writer clears the flag of the listed group 1, while
        // group 2, which is not listed, keeps its flag.
        RealmProvider.get().write(RealmStoryGroupWriter(0, setOf(1L)))
        assertFalse(lastViewed(1L)!!.checkGroupForNewItems)
        assertTrue(lastViewed(2L)!!.checkGroupForNewItems)

        // A group seen to its last story asks again for new stories.
        saveLastViewedStory(1L, 11L, true)
        // A true last argument sets the flag again even after the writer cleared it.
        assertTrue(lastViewed(1L)!!.checkGroupForNewItems)

        // With a first argument of 1, the writer keeps only the listed group 2 and deletes the
        // record of group 1.
        RealmProvider.get().write(RealmStoryGroupWriter(1, setOf(2L)))
        assertNull(lastViewed(1L))
        assertEquals(20L, lastViewed(2L)!!.sortItemId)
    }

    @Test
    fun aLikeOrSaveIsKeptOnceAndTakenBack() = runBlocking {
        val realm = RealmProvider.get()
        // Writing the same like twice still leaves one LIKED record and creates no SAVED record.
        realm.write(LikedSavedWriteBlock(5L, "LIKED", true))
        realm.write(LikedSavedWriteBlock(5L, "LIKED", true))
        assertEquals(1, realm.query(LikedSavedStory::class, "storyId == $0 AND type == $1", 5L, "LIKED").find().size)
        assertNull(realm.query(LikedSavedStory::class, "storyId == $0 AND type == $1", 5L, "SAVED").first().find())

        // Writing the like with false removes the LIKED record.
        realm.write(LikedSavedWriteBlock(5L, "LIKED", false))
        assertNull(realm.query(LikedSavedStory::class, "storyId == $0 AND type == $1", 5L, "LIKED").first().find())
    }

    @Test
    fun aStoryCrossesToAnotherScreenWhole() {
        val story = StoryItem(
            id = 12L, title = "Toyota Camry", subTitle = null, description = "2019, white",
            attrs = listOf(StoryAttr("Year", "2019"), StoryAttr("Color", "White")), itemId = 900L, type = "CAR",
            profileId = null, imgUrl = "https://img/p.jpg", imageUrls = listOf("https://img/1.jpg", "https://img/2.jpg"),
            videoUrl = "https://video/v.mp4", sortItem = 33L, likeCount = "4", favCount = null, reviewCount = "2",
            viewCount = "100", shareUrl = null, reviewEnabled = true, enabled = true,
            audio = StoryAudio(3L, "Song", "Artist", null, "https://audio/s.mp3", "1:05", null, null, null, 5, 20),
            isLiked = true, isSaved = false,
        )
        // The story is written, the Parcel is rewound to position 0 and read back, as happens when
        // a story is handed to another screen.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(story, 0)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val copy = parcel.readParcelable<StoryItem>(StoryItem::class.java.classLoader)
        parcel.recycle()

        assertEquals(story, copy)
        // The video comes first, with the story's image as its poster.
        assertEquals(listOf(MediaType.VIDEO, MediaType.IMAGE, MediaType.IMAGE), copy!!.getMediaList().map { it.type })
        assertEquals("https://img/p.jpg", copy.getMediaList().first().imageUrl)
    }
}
