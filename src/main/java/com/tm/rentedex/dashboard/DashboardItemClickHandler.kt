/*
 * Handles a tap on a dashboard section row, with the row kind fixed when the handler is built.
 * Kind 0 treats the item as a story group, logs an analytics event carrying its name and launches
 * the story screen through the fragment's storyLauncher. Every other kind treats the item as a
 * business account and starts its profile screen. If the item does not match the expected type,
 * the cast throws ClassCastException.
 */
package com.tm.rentedex.dashboard

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.dashboard.stories.StoryGroupItem
import com.tm.rentedex.story.StoryActivity
import app.gallery.GalleryHelper

/**
 * Click handler per section row: kind 0 opens a story group, any other kind opens a
 * business profile.
 */
class DashboardItemClickHandler(val dashboard: DashboardFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val group = item as StoryGroupItem
                val context = dashboard.requireContext()
                // The name falls back to nameRu when name is null, then to an empty string. It is
                // cut to 100 characters for the analytics parameter.
                val groupName = (group.name ?: group.nameRu).orEmpty()
                val bundle = Bundle()
                bundle.putString("group_name", groupName.take(100))
                val analytics = FirebaseAnalytics.getInstance(context.applicationContext)
                analytics.logEvent("STORY_GROUP_SHOWN", bundle)
                val intent = Intent(dashboard.requireContext(), StoryActivity::class.java)
                intent.putExtra("groupId", group.id)
                intent.putExtra("groupType", group.type)
                intent.putExtra("groupImageUrl", group.imageUrl)
                dashboard.storyLauncher.launch(intent)
            }
            else -> {
                val business = item as BusinessAccountItem
                // A null id or pType is passed as an empty string, and the other fields go through
                // unchanged, possibly null.
                dashboard.startActivity(
                    GalleryHelper.buildBusinessProfileIntent(
                        dashboard.requireContext(),
                        profileId = business.id ?: "",
                        name = business.name,
                        type = business.pType ?: "",
                        imageUrl = business.imageUrl,
                        shareUrl = business.shareSiteUrl,
                        since = business.sinceDateStr,
                    ),
                )
            }
        }
    }
}
