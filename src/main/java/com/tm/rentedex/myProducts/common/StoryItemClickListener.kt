/*
 * Opens the given story item in another activity, passing it under the "storyItem" extra. Action 0
 * opens the editor through fragment.resultLauncher, so its result returns to that launcher. Other
 * values start the viewer with startActivity, which returns no result.
 */
package com.tm.rentedex.myProducts.common

import android.content.Intent
import android.view.View
import com.tm.rentedex.story.StoryActivity
import com.tm.rentedex.story.StoryItem
import com.tm.rentedex.story.edit.EditStoryActivity

class StoryItemClickListener(private val fragment: MyCarStoryFragment,
                             private val storyItem: StoryItem,
                             private val action: Int):View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.resultLauncher.launch(
                    Intent(fragment.requireContext(), EditStoryActivity::class.java)
                        .putExtra("storyItem", storyItem))
            }

            else -> {
                fragment.startActivity(
                    Intent(fragment.requireContext(), StoryActivity::class.java)
                        .apply {
                            putExtra("storyItem",storyItem)
                        })
            }
        }
    }
}
