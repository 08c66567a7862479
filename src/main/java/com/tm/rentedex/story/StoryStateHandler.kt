/*
 * Stores the audio mute flag in shared preferences and checks whether a group has a SAVED or a
 * LIKED record in Realm. The Realm checks run on the calling thread.
 */
package com.tm.rentedex.story

import com.tm.rentedex.realmModels.LikedSavedStory
import com.tm.rentedex.realmModels.RealmProvider

fun StoryActivity.storeAudioMuted(value: Boolean) {
    // apply writes in the background, so this returns before the value is persisted.
    return settings.prefs.edit()
        .putBoolean("audio_muted", value)
        .apply()
}

fun StoryActivity.hasGroupSaved(groupId: Long): Boolean =
    RealmProvider.get().query(LikedSavedStory::class, "storyId == $0 AND type == $1", groupId, "SAVED").first().find() != null

fun StoryActivity.hasGroupLiked(groupId: Long): Boolean =
    RealmProvider.get().query(LikedSavedStory::class, "storyId == $0 AND type == $1", groupId, "LIKED").first().find() != null
