/*
 * Supplies ViewPager2 pages for one of two lists, chosen by kind. With kind 0, items are
 * NewsCategory and each page is a NewsCategoryFragment; with any other value, items are
 * NotificationChip and each page is a NotificationFragment. items must be assigned before the
 * pager queries the adapter. Page ids come from string hashes, which FragmentStateAdapter uses
 * with containsItem to keep or discard fragments when the list changes.
 */
package com.tm.rentedex.news

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tm.rentedex.notification.NotificationChip
import com.tm.rentedex.notification.NotificationFragment

class NewsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val kind: Int,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    lateinit var items: List<Any>

    override fun getItemCount(): Int {
        when (kind) {
            0 -> return items.size
            else -> return items.size
        }
    }

    override fun getItemId(position: Int): Long {
        when (kind) {
            0 -> {
                val category = items.getOrNull(position) as? NewsCategory
                return category?.id?.hashCode()?.toLong()
                    ?: category?.code?.hashCode()?.toLong()
                    ?: position.toLong()
            }
            else -> {
                val chip = items[position] as NotificationChip
                return stableKey(chip.eventType)
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        when (kind) {
            // Every item must be a NewsCategory here, or the cast throws. When an id is present
            // the code is never checked.
            0 -> return items.any {
                val category = it as NewsCategory
                val id = category.id
                if (id != null) {
                    id.hashCode().toLong() == itemId
                } else {
                    category.code?.hashCode()?.toLong() == itemId
                }
            }
            else -> return items.any { stableKey((it as NotificationChip).eventType) == itemId }
        }
    }

    override fun createFragment(position: Int): Fragment {
        when (kind) {
            0 -> {
                val category = items[position] as NewsCategory
                return NewsCategoryFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("news_category", category)
                    }
                }
            }
            else -> {
                val chip = items[position] as NotificationChip
                return NotificationFragment().apply {
                    // A null or blank event type gives an empty bundle with no event_type entry.
                    arguments = chip.eventType?.takeIf { it.isNotBlank() }?.let { eventType ->
                        bundleOf("event_type" to eventType)
                    } ?: Bundle(0)
                }
            }
        }
    }

    // 64-bit string hash of the event type; a missing or blank type hashes as ""
    private fun stableKey(eventType: String?): Long {
        // Null and blank types share the empty key, so such chips get the same id. For "a" the
        // hash is 97 + 31 × 1125899906842597 = 34902897112120604, and longer strings wrap on Long
        // overflow.
        val key = eventType?.takeIf { it.isNotBlank() } ?: ""
        var hash = 1125899906842597L
        for (ch in key) {
            hash = ch.code + 31 * hash
        }
        return hash
    }
}
