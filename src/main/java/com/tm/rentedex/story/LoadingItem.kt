package com.tm.rentedex.story

/** The loading row at an end of the story pager while the next stories load. */
object LoadingItem : StoryBase()
