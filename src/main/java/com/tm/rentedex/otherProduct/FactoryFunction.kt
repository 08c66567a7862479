/*
 * Packs many small callbacks into one class. The kind number fixed at construction picks a branch
 * in invoke. Each branch casts target to the type it expects and then either builds an object from
 * it, such as an adapter, repository or settings store, or performs an action and returns Unit.
 * The cast happens only when invoke runs, so a kind paired with the wrong target type throws
 * ClassCastException at that point, not at construction.
 */
package com.tm.rentedex.otherProduct

import app.ui.ListLoadStateAdapter
import com.tm.rentedex.myProducts.common.MyProductStoriesRepository
import com.tm.rentedex.otherProduct.search.OtherProductSearchFragment
import com.tm.rentedex.popup.PopupDialogFragment
import com.tm.rentedex.popup.PopupSettingsManager
import com.tm.rentedex.search.SearchHistory
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.story.edit.EditStoryActivity
import com.tm.rentedex.story.edit.EditStoryRepository
import com.tm.rentedex.story.edit.StoryAudioPickerFragment
import com.tm.rentedex.user.AccountStatusFragment
import com.tm.rentedex.user.QrLoginApproveActivity
import com.tm.rentedex.user.UserAuthActivity
import io.realm.kotlin.internal.query.ObjectQuery

/** Shared no-argument callback; [kind] selects what is built or done with [target]. */
class FactoryFunction(
    val kind: Int,
    val target: Any
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as OtherProductListFragment).requireActivity()
        1 -> OtherProductCategoryAdapter(target as OtherProductSelectCategoryActivity)
        2 -> {
            val activity = target as OtherProductSelectSubCategoryActivity
            // The bound reference to onRowToggled makes the adapter call back into this same
            // activity instance.
            SubCategoryAdapter(activity.multiSelect, activity::onRowToggled)
        }
        3 -> OtherProductCategoryAdapter((target as OtherProductSearchFragment).requireContext())
        4 -> {
            val context = (target as PopupDialogFragment).requireContext()
            PopupSettingsManager(context)
        }
        5 -> (target as SearchHistory).load()
        6 -> {
            val activity = target as EditStoryActivity
            MyProductStoriesRepository(activity)
        }
        7 -> {
            val context = (target as StoryAudioPickerFragment).requireContext()
            EditStoryRepository(context)
        }
        8 -> SettingsStore((target as QrLoginApproveActivity).applicationContext)
        9 -> {
            ((target as AccountStatusFragment).activity as? UserAuthActivity)?.onAuthCompleted()
            Unit
        }
        10 -> SettingsStore((target as UserAuthActivity).applicationContext)
        11 -> ObjectQuery.a(target as ObjectQuery<*>)
        else -> {
            val adapter = target as ListLoadStateAdapter
            adapter.loading = false
            // The loading flag is cleared before the footer refresh, which receives true only when
            // the adapter holds a non-null error.
            adapter.updateFooter(adapter.error != null)
            Unit
        }
    }
}
