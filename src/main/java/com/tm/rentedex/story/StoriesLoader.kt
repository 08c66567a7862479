package com.tm.rentedex.story

class StoriesLoader(
    private val profileId: String?,
    private val groupId: Long?,
    private val repository: StoryRepository,
    private val sortItem: Long?,
    private val uid: Long?,
    private val searchBefore: Boolean,
    private val includeLast: Boolean
) {
    suspend fun load(): List<StoryItem> {
        // A blank profile id counts as absent.
        val trimmedProfileId = profileId?.trim()?.takeIf { it.isNotEmpty() }
        // A request needs a profile id, a positive groupId or a story id (uid); with none, an empty
        // list returns without a call. They may be sent together.
        if (trimmedProfileId == null && (groupId == null || groupId <= 0) && uid == null) return emptyList()
        return repository.loadStories(
            groupId = groupId?.takeIf { it > 0 },
            profileId = trimmedProfileId,
            sortItem = sortItem,
            uid = uid,
            searchBefore = searchBefore,
            includeLast = includeLast
        )
    }
}
