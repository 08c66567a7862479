/*
 * StoryItem subtype with no state of its own; only its class identifies it.
 */
package com.tm.rentedex.story;

public class RetryItem extends StoryItem {
}
