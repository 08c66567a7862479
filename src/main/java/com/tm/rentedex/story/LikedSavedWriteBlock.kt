/*
 * Realm write block that makes a LikedSavedStory row for one story id and type exist when saved is
 * true, and removes it when saved is false.
 */
package com.tm.rentedex.story

import com.tm.rentedex.realmModels.LikedSavedStory

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

class LikedSavedWriteBlock(
    private val storyId: Long,
    private val type: String,
    private val saved: Boolean
) : (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        // Only the first match is read, and a row is inserted only when none exists, so a repeated
        // save adds no duplicate.
        val existing = realm.query<LikedSavedStory>(
            "storyId == $0 AND type == $1",
            storyId, type
        ).first().find()

        if (saved) {
            if (existing == null) {
                val entity = LikedSavedStory().apply {
                    this.storyId = this@LikedSavedWriteBlock.storyId
                    this.type = this@LikedSavedWriteBlock.type
                }
                realm.copyToRealm(entity)
            }
        } else {
            existing?.let { realm.delete(it) }
        }
    }
}
