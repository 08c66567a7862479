/*
 * Grid layout manager for story media that never scrolls vertically on its own.
 */
package com.tm.rentedex.story.edit

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class MediaGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
