package com.tm.rentedex.dashboard

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import com.tm.rentedex.dashboard.stories.StoryGroupItem

/**
 * Loads business ads once the user scrolls past the featured rows, and clears a story
 * group's "new" dot when its stories were viewed.
 */
class DashboardCallbacks(val dashboard: DashboardFragment) :
    NestedScrollView.OnScrollChangeListener,
    ActivityResultCallback<ActivityResult> {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Once a load has started or finished, further scrolls do nothing.
        if (dashboard.businessLoaded || dashboard.businessLoading) return
        // Each featured row counts as 150 px.
        val threshold = dashboard.featuredCount * 150
        if (scrollY > threshold) dashboard.loadBusinessSection()
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing result or id reads as 0 and is rejected below.
        val openedId = result.data?.getLongExtra("id", 0L) ?: 0L
        if (openedId <= 0) return
        // Viewing a group's stories clears its "new" dot; the row is found by id.
        val adapter = dashboard.sectionAdapter
        val index = adapter.items.indexOfFirst { (it as? StoryGroupItem)?.id == openedId }
        if (index < 0) return
        val seen = adapter.items[index] as StoryGroupItem
        // Already seen: skip the redundant rebind.
        if (!seen.hasNewStory) return
        // The slot is replaced with a new item rather than mutated.
        adapter.items[index] = seen.withHasNewStory(false)
        adapter.notifyItemChanged(index)
    }
}
