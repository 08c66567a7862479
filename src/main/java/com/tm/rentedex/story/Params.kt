/*
 * Holds the intent extra keys used to start StoryActivity, plus a zero starting offset.
 */
package com.tm.rentedex.story

/**
 * The extras StoryActivity is started with: the story group ([STORY_ID], its [STORY_CATEGORY]
 * and its image, [STORY_TITLE]), or a business profile's stories ([STORY_SLUG]).
 */
object Params {
    const val STORY_ID = "groupId"
    const val STORY_CATEGORY = "groupType"
    const val STORY_TITLE = "groupImageUrl"
    const val STORY_SLUG = "pId"
    const val PREV_STORY_ID = "prevStoryId"
    /**
     * An Int constant, not an extra key.
     */
    const val OFFSET_START = 0
}
