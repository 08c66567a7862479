/*
 * Exposes a StoryAudio's name, artist names and image under row-facing names.
 */
package com.tm.rentedex.story

/** A song of the song picker's list, shown by its title, artists and cover. */
data class StoryTrack(val audio: StoryAudio) {
    val title: String? get() = audio.name
    val artist: String? get() = audio.artistNames
    val coverUrl: String? get() = audio.img
}
