/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.tm.rentedex.story;

public abstract class StoryBase {
}
