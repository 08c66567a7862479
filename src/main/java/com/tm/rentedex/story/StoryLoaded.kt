/*
 * Wraps one StoryItem as a StoryBase, so equality, hash code and text form all come from that item
 * alone.
 */
package com.tm.rentedex.story

/**
 * A single loaded story [item].
 */
class StoryLoaded(
    val item: StoryItem,
) : StoryBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryLoaded) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int = item.hashCode()

    override fun toString(): String = "Story(item=$item)"
}
