/*
 * Drives drag-to-reorder for five kinds of list, chosen by kind: business listings, extra photos
 * in the car, other-product and part forms, and story media. Every callback casts target to the
 * host that matches kind, so a kind paired with the wrong host throws ClassCastException.
 * getMovementFlags and canDropOver decide which items may move. onMove rewrites the host's backing
 * list and notifies its adapter, and clearView tidies the list once a drag ends.
 */
package com.tm.rentedex.businessAccount

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.story.edit.EditStoryActivity
import java.util.Collections

// kind: 0 business listings, 1 car photos, 2 other-product photos, 3 part photos, 4 story media
class ReorderTouchCallback private constructor(
    val kind: Int,
    val target: Any,
    flags: Int,
) : ItemTouchHelper.SimpleCallback(flags, 0) {
    /**
     * 15 is UP|DOWN|LEFT|RIGHT (1+2+4+8). Swipe directions are always 0, so items can only be
     * dragged.
     */
    constructor(activity: BaseLocalizedActivity, kind: Int) : this(kind, activity, 15)
    /**
     * 51 is UP|DOWN|START|END (1+2+16+32), so horizontal drags follow layout direction. Listings
     * always use kind 0.
     */
    constructor(fragment: BusinessAccountDetailFragment) : this(0, fragment, 51)

    /**
     * Returning 0 turns off auto-scroll when a photo or story item is dragged past the list edge.
     * Listings keep the default scrolling.
     */
    override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int, outOfBounds: Int, totalSize: Int, elapsedMillis: Long): Int = when (kind) {
        1 -> 0
        2 -> 0
        3 -> 0
        4 -> 0
        else -> super.interpolateOutOfBoundsScroll(recyclerView, viewSize, outOfBounds, totalSize, elapsedMillis)
    }

    /**
     * Story media may only be dropped between two non-video items. A position outside mediaItems
     * gives null, which is not false, so the drop is refused.
     */
    override fun canDropOver(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = when (kind) {
        4 -> {
            (this.target as EditStoryActivity).let { activity ->
                val sourcePos = source.bindingAdapterPosition
                val targetPos = target.bindingAdapterPosition
                activity.mediaItems.getOrNull(sourcePos)?.isVideo == false &&
                    activity.mediaItems.getOrNull(targetPos)?.isVideo == false
            }
        }
        else -> super.canDropOver(recyclerView, source, target)
    }

    /**
     * State 2 is ACTION_STATE_DRAG. While dragging, the listings' parent is told not to intercept
     * touches, so an enclosing scroller cannot steal the gesture. Any other state releases it.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, state: Int) {
        when (kind) {
            0 -> (target as BusinessAccountDetailFragment).binding?.let {
                it.listingsRecyclerView.parent?.requestDisallowInterceptTouchEvent(state == 2)
            }
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = when (kind) {
        0 -> {
            val sourcePos = source.bindingAdapterPosition
            val targetPos = target.bindingAdapterPosition
            val fragment = this.target as BusinessAccountDetailFragment
            // Refuses holders bound to an adapter other than listingsAdapter, and holders that
            // have no position (-1).
            if (
                source.bindingAdapter !== fragment.listingsAdapter ||
                target.bindingAdapter !== fragment.listingsAdapter ||
                sourcePos == -1 ||
                targetPos == -1
            ) {
                false
            } else {
                // Remove-then-insert shifts the items in between. For example, moving 2 to 0 turns
                // [a,b,c] into [c,a,b]. An equal or out-of-range position changes nothing but
                // still returns true.
                if (sourcePos != targetPos && sourcePos in fragment.listingsAdapter.items.indices && targetPos in fragment.listingsAdapter.items.indices) {
                    val moved = fragment.listingsAdapter.items.removeAt(sourcePos)
                    fragment.listingsAdapter.items.add(targetPos, moved)
                    fragment.listingsAdapter.notifyItemMoved(sourcePos, targetPos)
                }
                true
            }
        }
        1 -> {
            val sourcePos = source.bindingAdapterPosition
            val targetPos = target.bindingAdapterPosition
            // Photo moves use the same remove-then-insert shift on extraPhotos, applied to the car
            // form.
            if (sourcePos == RecyclerView.NO_POSITION || targetPos == RecyclerView.NO_POSITION) {
                false
            } else {
                (this.target as CarProductFormActivity).let { activity ->
                    activity.extraPhotos.add(targetPos, activity.extraPhotos.removeAt(sourcePos))
                    activity.extraPhotosAdapter.notifyItemMoved(sourcePos, targetPos)
                }
                // Redraws decorations so that any spacing or markers tied to position follow the
                // new order.
                recyclerView.invalidateItemDecorations()
                true
            }
        }
        // Same as the car case, for the other-product form.
        2 -> {
            val sourcePos = source.bindingAdapterPosition
            val targetPos = target.bindingAdapterPosition
            if (sourcePos == RecyclerView.NO_POSITION || targetPos == RecyclerView.NO_POSITION) {
                false
            } else {
                (this.target as OtherProductFormActivity).let { activity ->
                    activity.extraPhotos.add(targetPos, activity.extraPhotos.removeAt(sourcePos))
                    activity.extraPhotosAdapter.notifyItemMoved(sourcePos, targetPos)
                }
                recyclerView.invalidateItemDecorations()
                true
            }
        }
        // Same as the car case, for the part form.
        3 -> {
            val sourcePos = source.bindingAdapterPosition
            val targetPos = target.bindingAdapterPosition
            if (sourcePos == RecyclerView.NO_POSITION || targetPos == RecyclerView.NO_POSITION) {
                false
            } else {
                (this.target as PartProductFormActivity).let { activity ->
                    activity.extraPhotos.add(targetPos, activity.extraPhotos.removeAt(sourcePos))
                    activity.extraPhotosAdapter.notifyItemMoved(sourcePos, targetPos)
                }
                recyclerView.invalidateItemDecorations()
                true
            }
        }
        else -> {
            // Handles kind 4 and any other kind value.
            val sourcePos = source.bindingAdapterPosition
            val targetPos = target.bindingAdapterPosition
            if (sourcePos == RecyclerView.NO_POSITION || targetPos == RecyclerView.NO_POSITION) {
                false
            } else {
                val activity = this.target as EditStoryActivity
                val sourceItem = activity.mediaItems.getOrNull(sourcePos)
                val targetItem = activity.mediaItems.getOrNull(targetPos)
                if (sourceItem == null || targetItem == null || sourceItem.isVideo || targetItem.isVideo) {
                    false
                } else {
                    // Swaps the two entries rather than shifting them. This matches a move only
                    // when the positions are adjacent, as in a one-step drag of 1 to 2.
                    Collections.swap(activity.mediaItems, sourcePos, targetPos)
                    activity.mediaAdapter.notifyItemMoved(sourcePos, targetPos)
                    recyclerView.invalidateItemDecorations()
                    true
                }
            }
        }
    }

    /**
     * Swiping is never enabled, so there is nothing to do.
     */
    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun getMovementFlags(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int = when (kind) {
        // A photo can be dragged only when it is found and not uploading. Missing or uploading
        // photos get 0 flags.
        1 -> if ((target as CarProductFormActivity).extraPhotos.getOrNull(holder.bindingAdapterPosition)?.uploading == false) {
            super.getMovementFlags(recyclerView, holder)
        } else {
            0
        }
        2 -> if ((target as OtherProductFormActivity).extraPhotos.getOrNull(holder.bindingAdapterPosition)?.uploading == false) {
            super.getMovementFlags(recyclerView, holder)
        } else {
            0
        }
        3 -> if ((target as PartProductFormActivity).extraPhotos.getOrNull(holder.bindingAdapterPosition)?.uploading == false) {
            super.getMovementFlags(recyclerView, holder)
        } else {
            0
        }
        4 -> {
            val activity = target as EditStoryActivity
            val item = activity.mediaItems.getOrNull(holder.bindingAdapterPosition)
            // Story items are locked when missing, video, or when the adapter's countNotChecked()
            // is 1 or less.
            if (item == null || item.isVideo || activity.mediaAdapter.countNotChecked() <= 1) {
                0
            } else {
                super.getMovementFlags(recyclerView, holder)
            }
        }
        else -> super.getMovementFlags(recyclerView, holder)
    }

    override fun clearView(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
        when (kind) {
            1 -> {
                super.clearView(recyclerView, holder)
                // Clears leftover translation on every visible child, not only the dragged one, so
                // that no view stays offset after the drop.
                for (index in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(index).apply {
                        translationX = 0f
                        translationY = 0f
                    }
                }
                recyclerView.invalidateItemDecorations()
                // Scrolls back to the origin and then has the form rebuild its extra-photos
                // layout.
                recyclerView.scrollTo(0, 0)
                (target as CarProductFormActivity).refreshExtraPhotosLayout()
            }
            2 -> {
                super.clearView(recyclerView, holder)
                for (index in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(index).apply {
                        translationX = 0f
                        translationY = 0f
                    }
                }
                recyclerView.invalidateItemDecorations()
                recyclerView.scrollTo(0, 0)
                (target as OtherProductFormActivity).refreshExtraPhotosLayout()
            }
            3 -> {
                super.clearView(recyclerView, holder)
                for (index in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(index).apply {
                        translationX = 0f
                        translationY = 0f
                    }
                }
                recyclerView.invalidateItemDecorations()
                recyclerView.scrollTo(0, 0)
                (target as PartProductFormActivity).refreshExtraPhotosLayout()
            }
            4 -> {
                super.clearView(recyclerView, holder)
                for (index in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(index).apply {
                        translationX = 0f
                        translationY = 0f
                    }
                }
                // Story media does not reset its scroll and asks the activity to schedule a layout
                // refresh instead.
                recyclerView.invalidateItemDecorations()
                (target as EditStoryActivity).scheduleLayoutRefresh()
            }
            else -> super.clearView(recyclerView, holder)
        }
    }
}
