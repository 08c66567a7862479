/*
 * Routes a dialog button click to one of sixteen branches chosen by the integer kind fixed at
 * construction. The branches re-sort the car list, delete reviews, a saved search, a payment
 * order, a story comment, an edit-story media item, a device session or a phone, pick a category
 * option value, or refresh a saved account. Each branch casts target and payload to the types it
 * expects, so a mismatched pair throws ClassCastException on click. Most branches launch a suspend
 * call in the scope of the owning view model, fragment view or activity, and several check a
 * loading flag first so repeated taps start no second request.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.carProduct.search.removeItem
import com.tm.rentedex.carProductPart.detail.deleteReview
import com.tm.rentedex.myProducts.cars.detail.deleteReview
import com.tm.rentedex.myProducts.parts.detail.deleteReview
import com.tm.rentedex.myProducts.other.detail.deleteReview
import com.tm.rentedex.otherProduct.detail.deleteReview
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.search.CarProductSearchType
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.SearchResultsFragment
import com.tm.rentedex.carProductPart.detail.ProductPartDetailFragment
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.payment.PaymentOrder
import com.tm.rentedex.payment.PaymentsActivity
import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.story.StoryCommentsFragment
import com.tm.rentedex.story.edit.EditStoryActivity
import com.tm.rentedex.story.edit.EditStoryMedia
import com.tm.rentedex.user.UserAuthDialogFragment
import com.tm.rentedex.user.UserDevicesActivity
import com.tm.rentedex.user.UserPhone
import com.tm.rentedex.user.UserPhonesActivity
import com.tm.rentedex.user.UserSession
import com.tm.rentedex.user.removeDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Dialog click handler shared by several screens; [kind] selects the action
 * performed on [target] with [payload].
 */
class DialogActionListener(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : DialogInterface.OnClickListener {
    
    /**
     * Only kinds 6 and 8 read which. Kind 0 reads its choice from the payload instead.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val listRef = target as CarProductListFragment
                // The IntRef carries the index selected in the dialog, so the sort is taken from
                // ref.element rather than from the clicked button.
                val ref = payload as Ref.IntRef
                val vm = listRef.searchViewModel
                // Maps that index to a sort type, for example 2 gives YearDesc. Any index outside
                // 0–3 falls back to None.
                val chosen = when (ref.element) {
                    0 -> CarProductSearchType.PriceAsc
                    1 -> CarProductSearchType.PriceDesc
                    2 -> CarProductSearchType.YearDesc
                    3 -> CarProductSearchType.YearAsc
                    else -> CarProductSearchType.None
                }
                // Picking the sort that is already active does nothing, so no preference write and
                // no reload happen.
                if (chosen != vm.sortType) {
                    vm.sortType = chosen
                    // Saves the choice under the key "sortType" as the enum constant's name.
                    vm.preferenceStore.preferences.edit().putString("sortType", chosen.name).apply()
                    val stateFlow = vm.uiState
                    // This compare-and-set loop re-reads and retries if another writer changed
                    // uiState between the read and the write, so that writer's change is not
                    // overwritten.
                    do {
                        val oldValue = stateFlow.value
                    } while (!stateFlow.compareAndSet(oldValue, oldValue.copy(sortType = chosen)))
                    
                    // Clearing the page token and cancelling the running load come before the new
                    // fetch. Results from the old sort therefore cannot be appended after the
                    // reset.
                    vm.pageToken = null
                    val job = vm.loadJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    // The cancelled job may have left refreshing, load-more or error flags set.
                    // These are cleared so the fresh fetch starts from a neutral state.
                    val vmState = vm.uiState
                    do {
                        val oldState = vmState.value
                    } while (!vmState.compareAndSet(oldState, oldState.copy(isRefreshing = false, isLoadingMore = false, loadError = null)))
                    
                    vm.fetchProducts(true, true)
                }
            }
            
            // Kinds 1, 3, 4, 5, 7 and 9 share one pattern with a different detail screen each. The
            // payload is the review id, and each screen's view model has its own imported
            // deleteReview extension.
            1 -> {
                val reviewId = payload as String
                val detailFragment = target as CarProductDetailFragment
                val vm = detailFragment.viewModel
                // Runs in viewModelScope, so the deletion keeps going after the dialog closes and
                // is cancelled only when the view model is cleared.
                vm.viewModelScope.launch { vm.deleteReview(reviewId) }
            }
            
            2 -> {
                val fragment = target as SearchResultsFragment
                val search = payload as CarSavedSearch
                // Runs in the fragment's view lifecycle scope, so the removal is cancelled if the
                // view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.removeItem(search) }
            }
            
            3 -> {
                val reviewId = payload as String
                val frag = target as ProductPartDetailFragment
                val vm = frag.viewModel
                vm.viewModelScope.launch { vm.deleteReview(reviewId) }
            }
            
            4 -> {
                val reviewId = payload as String
                val frag = target as CarDetailFragment
                val vm = frag.viewModel
                vm.viewModelScope.launch { vm.deleteReview(reviewId) }
            }
            
            5 -> {
                val reviewId = payload as String
                val frag = target as ProductDetailFragment2
                val vm = frag.viewModel
                vm.viewModelScope.launch { vm.deleteReview(reviewId) }
            }
            
            6 -> {
                // Position 0 of the dialog clears the selection.
                val idx = which - 1
                val option = target as CategoryOptionUiState
                // With the shift, position 0 gives index -1 and getOrNull returns null, which
                // clears selectedValueIds and selectedLabel. Position 3 picks values[2].
                val value = option.values.getOrNull(idx)
                val activity = payload as OtherProductFormActivity
                val currentOptions = activity.categoryOptions
                // Builds a new list in which only the entry with the same optionId gets the new
                // value id and label. The activity then gets the whole list back and is told to
                // apply it.
                val newOptions = currentOptions.map { existing ->
                    if (existing.optionId == option.optionId) {
                        existing.copy(selectedValueIds = value?.id, selectedLabel = value?.name)
                    } else existing
                }
                activity.categoryOptions = newOptions
                activity.updateCategoryOptions()
            }
            
            7 -> {
                val reviewId = payload as String
                val frag = target as PartDetailFragment3
                val vm = frag.viewModel
                vm.viewModelScope.launch { vm.deleteReview(reviewId) }
            }
            
            8 -> {
                // Position 0 of the dialog clears the selection.
                val idx = which - 1
                val option = target as CategoryOptionUiState
                val value = option.values.getOrNull(idx)
                val activity = payload as PartProductFormActivity
                val currentOptions = activity.categoryOptions
                val newOptions = currentOptions.map { existing ->
                    if (existing.optionId == option.optionId) {
                        existing.copy(selectedValueIds = value?.id, selectedLabel = value?.name)
                    } else existing
                }
                activity.categoryOptions = newOptions
                activity.updateCategoryOptions()
            }
            
            9 -> {
                val reviewId = payload as String
                val detailFrag = target as OtherProductDetailFragment
                val vm = detailFrag.viewModel
                vm.viewModelScope.launch { vm.deleteReview(reviewId) }
            }
            
            10 -> {
                val activity = target as PaymentsActivity
                val order = payload as PaymentOrder
                val orderId = order.id
                // Skips an order with no id, and skips the click while a request is already
                // loading. The loading state is set before the launch so a second tap is ignored.
                if (orderId != null && !activity.loading) {
                    activity.setLoading(true, true)
                    activity.lifecycleScope.launch { activity.deleteOrder(orderId) }
                }
            }
            
            11 -> {
                val frag = target as StoryCommentsFragment
                val commentId = payload as String
                frag.viewLifecycleOwner.lifecycleScope.launch { frag.deleteComment(commentId) }
            }
            
            12 -> {
                val activity = target as EditStoryActivity
                val adapter = activity.mediaAdapter
                val mediaToRemove = payload as EditStoryMedia
                // Finds the item by url and video flag together rather than by reference, and
                // removes only the first match.
                val removeIndex = activity.mediaItems.indexOfFirst { it.url == mediaToRemove.url && it.isVideo == mediaToRemove.isVideo }
                if (removeIndex >= 0) {
                    activity.mediaItems.removeAt(removeIndex)
                    adapter.notifyItemRemoved(removeIndex)
                    // Removing an item shifts the positions of the items after it, so every
                    // remaining item is rebound.
                    adapter.notifyItemRangeChanged(0, activity.mediaItems.size, null)
                }
                // Runs even when no matching item was found.
                activity.scheduleLayoutRefresh()
            }
            
            13 -> {
                val authDialog = target as UserAuthDialogFragment
                if (!authDialog.loading) {
                    // The flag is set and the dialog refreshed before the launch, so repeated taps
                    // are ignored while the account refresh runs.
                    authDialog.loading = true
                    authDialog.refresh()
                    // The context is read now, while the fragment is still attached, because
                    // requireContext throws once the fragment is detached.
                    val context = authDialog.requireContext()
                    val session = payload as SavedAccount
                    authDialog.lifecycleScope.launch { authDialog.refreshAccount(context, session) }
                }
            }
            
            14 -> {
                val deviceActivity = target as UserDevicesActivity
                val session = payload as UserSession
                val sessionId = session.id
                // Sessions without an id are ignored, as are taps while a request is already
                // loading.
                if (sessionId != null && !deviceActivity.loading) {
                    deviceActivity.showLoading(true)
                    deviceActivity.lifecycleScope.launch { deviceActivity.removeDevice(sessionId) }
                }
            }
            
            else -> {
                // Handles every kind other than 0–14, so any unknown kind is treated as a phone
                // deletion.
                val phonesActivity = target as UserPhonesActivity
                if (!phonesActivity.loading) {
                    phonesActivity.showLoading(true)
                    val phone = payload as UserPhone
                    // Runs in the activity's lifecycle scope, so the deletion is cancelled if the
                    // activity is destroyed first.
                    phonesActivity.lifecycleScope.launch { phonesActivity.deletePhone(phone) }
                }
            }
        }
    }
}
