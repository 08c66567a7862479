/*
 * Routes one-argument UI callbacks from many screens to screen-specific handling, picking the
 * branch by the caseIndex fixed at construction. The screens are business profile, contacts,
 * gallery, car filter dialogs, color and trim pickers, part categories, the hero image viewer and
 * car detail. Each call casts its argument and the receiver to what that branch expects, then
 * updates the receiver's selection state or opens UI such as dialogs, intents or viewers, and
 * returns Unit. The filter branches share one pattern: in single-selection mode the tapped value
 * replaces the selection and is delivered at once; otherwise it is toggled and the screen
 * refreshes.
 */
package callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryHelper
import kotlinx.coroutines.launch

import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.businessAccount.BusinessAccountType
import com.tm.rentedex.businessAccount.BusinessProfileContactItem
import com.tm.rentedex.businessAccount.BusinessContactsFragment
import com.tm.rentedex.businessAccount.BusinessProfileGalleryFragment
import com.tm.rentedex.businessAccount.BusinessFollowersFragment
import com.tm.rentedex.businessAccount.BusinessProfilesFragment
import com.tm.rentedex.businessAccount.ContactPhoneClickJob
import com.tm.rentedex.carProduct.AdvertClickJob
import com.tm.rentedex.carProduct.CarFilter
import com.tm.rentedex.carProduct.CarProductAdapter
import com.tm.rentedex.carProduct.CarProductEntry
import com.tm.rentedex.carProduct.CarProductFragment
import com.tm.rentedex.carProduct.color.CarColorSelectActivity
import com.tm.rentedex.carProduct.color.CarColorItem
import com.tm.rentedex.carProduct.search.DriveSelectionDialogFragment
import com.tm.rentedex.carProduct.search.EngineSelectionDialogFragment
import com.tm.rentedex.carProduct.search.TransmissionFilterDialog
import com.tm.rentedex.carProduct.search.YearPickerDialogFragment
import com.tm.rentedex.carProduct.trim.CarTrimSelectActivity
import com.tm.rentedex.carProduct.trim.CarModelTrimItem
import com.tm.rentedex.carProductPart.CarPartsFragment
import com.tm.rentedex.carProductPart.CarProductPartStaggeredFragment
import com.tm.rentedex.carProductPart.PartCategoryItem
import com.tm.rentedex.carProductPart.search.MultiChoiceListener
import com.tm.rentedex.common.heroImageViewer.HeroImageViewHolder2
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.common.viewevents.ViewEvent
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.otherProduct.search.FilterOption
import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchEventLogger

/**
 * Shared one-argument callback; [caseIndex] selects which action runs against [receiver].
 */
class DispatchingFunction(
    val caseIndex: Int,
    val receiver: Any?
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 and receiver to the types it expects and throws ClassCastException on a
     * mismatch. Any other caseIndex falls through to the else branch, which expects a
     * CarDetailFragment.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {

        7 -> {
            val index = p1 as Int
            val fragment = receiver as BusinessFollowersFragment
            val fragmentManager = fragment.childFragmentManager
            // toList takes a snapshot, so the ArrayList put in the bundle is separate from the
            // adapter's own list.
            val items = fragment.gridAdapter.items.toList()
            // An empty list must skip the viewer, because coerceIn(0, lastIndex) would get the
            // empty range 0..-1 and throw IllegalArgumentException. The tag lookup stops a second
            // fullscreen gallery opening while one is already attached, for example after a double
            // tap.
            if (items.isNotEmpty() && fragmentManager.findFragmentByTag("BusinessProfileGalleryFullscreen") == null) {
                val gallery = BusinessProfileGalleryFragment()
                // Clamping keeps a stale index usable: with 5 items, index 7 becomes 4 and -1
                // becomes 0.
                gallery.arguments =
                    bundleOf(
                        "items" to ArrayList(items),
                        "position" to index.coerceIn(0, items.lastIndex)
                    )

                // Showing under the same tag that was checked above is what lets the duplicate
                // check find this gallery on the next call.
                gallery.show(fragmentManager, "BusinessProfileGalleryFullscreen")
            }
            Unit
        }

        8 -> {
            val item = p1 as BusinessProfileContactItem
            val fragment = receiver as BusinessContactsFragment
            // Types are matched without regard to case, so "phone" and "PHONE" take the same
            // branch.
            val type = item.type
            val value = item.valRaw
            if (type.equals("PHONE", ignoreCase = true)) {
                val phone = value.trim()
                if (!phone.isBlank()) {
                    // A number beginning with "993" gets a plus sign, so "9931234" becomes
                    // "tel:+9931234". Any other number is appended as typed after "tel:".
                    val uriString = (if (phone.startsWith("993", false)) "tel:+" else "tel:") + phone
                    val uri = Uri.parse(uriString)
                    if (com.tm.rentedex.utils.ContactAndJsonHelper.openDialer(
                            fragment.requireContext(),
                            uri,
                            R.string.error_no_app_found
                        )
                    ) {
                        // The click job is launched only when ContactAndJsonHelper.openDialer returns true for this URI.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(
                            block = ContactPhoneClickJob(fragment, phone, null)
                        )
                    }
                }
            } else if (type.equals("EMAIL", ignoreCase = true)) {
                val email = value.trim()
                if (!email.isBlank()) {
                    try {
                        // SENDTO with a bare mailto: URI and the address in the EMAIL extra array.
                        // If no activity handles it, startActivity throws and the toast is shown
                        // instead of the exception escaping.
                        val intent = Intent("android.intent.action.SENDTO")
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra("android.intent.extra.EMAIL", arrayOf(email))
                        fragment.startActivity(intent)
                    } catch (_: Exception) {
                        Toast.makeText(fragment.requireContext(), R.string.err_email_app, Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (type.equals("ADDRESS", ignoreCase = true)) {
                val address = value.trim()
                if (!address.isBlank()) {
                    val profileName = fragment.profileName
                    // Builds "geo:0,0?q=<address>(<label>)", where only the label is URL-encoded.
                    // A blank profile name falls back to the address as label, so "Main St" with
                    // no name gives "geo:0,0?q=Main St(Main%20St)".
                    val uri = Uri.parse(
                        "geo:0,0?q=" + address + "(" + Uri.encode(
                            if (profileName.isBlank()) address else profileName
                        ) + ")"
                    )
                    // A missing map app surfaces as an exception from startActivity, which becomes
                    // a short toast.
                    try {
                        fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                    } catch (_: Exception) {
                        Toast.makeText(fragment.requireContext(), R.string.err_map_app, Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (!type.equals("BIG_DESCRIPTION", ignoreCase = true) &&
                !type.equals("IMO", ignoreCase = true) &&
                !type.equals("SKYPE", ignoreCase = true)
            ) {
                if (type.equals("WEB", ignoreCase = true)) {
                    fragment.openWebsite(value)
                } else {
                    fragment.openWebsite(value)
                }
            }
            Unit
        }

        10 -> {
            val position = p1 as Int
            // The binding must be set when this runs, since the !! throws otherwise. Passing true
            // animates the pager scroll to the position.
            val binding = (receiver as BusinessProfileGalleryFragment).binding
            (binding!!.pager as ViewPager2).setCurrentItem(position, true)
            Unit
        }

        13 -> {
            val item = p1 as CarColorItem
            val activity = receiver as CarColorSelectActivity
            val selected = activity.selectedColorIds
            // Single-select replaces the selection with this one id and returns it at once.
            // Multi-select toggles the id, then reapplies the search filter and refreshes the
            // summary.
            if (activity.singleSelect) {
                // Clearing before adding keeps exactly one id in the set.
                selected.clear()
                selected.add(item.id)
                activity.returnSelection(activity.getSelection())
            } else {
                if (selected.contains(item.id)) selected.remove(item.id)
                else selected.add(item.id)
                activity.applySearchFilter()
                activity.updateSummary()
            }
            Unit
        }

        15 -> {
            val code = p1 as String
            val dialog = receiver as DriveSelectionDialogFragment
            val selected = dialog.selectedValues
            // Same scheme for drive codes: single mode delivers a one-element result immediately,
            // while multi mode toggles and refreshes the list and the apply button.
            if (dialog.singleSelection) {
                selected.clear()
                selected.add(code)
                dialog.deliverResult(dialog.buildResult())
            } else {
                if (selected.contains(code)) selected.remove(code)
                else selected.add(code)
                dialog.refreshList()
                dialog.updateApplyButton()
            }
            Unit
        }

        16 -> {
            val volume = p1 as String
            val dialog = receiver as EngineSelectionDialogFragment
            val selected = dialog.selectedValues
            // Engine volumes follow the same single-deliver or multi-toggle scheme as drive codes.
            if (dialog.singleSelection) {
                selected.clear()
                selected.add(volume)
                dialog.deliverResult(dialog.buildResult())
            } else {
                if (selected.contains(volume)) selected.remove(volume)
                else selected.add(volume)
                dialog.refreshList()
                dialog.updateApplyButton()
            }
            Unit
        }

        17 -> {
            val code = p1 as String
            val dialog = receiver as TransmissionFilterDialog
            val selected = dialog.selectedValues
            // Transmission codes follow the same single-deliver or multi-toggle scheme.
            if (dialog.singleSelection) {
                selected.clear()
                selected.add(code)
                dialog.deliverResult(dialog.buildResult())
            } else {
                if (selected.contains(code)) selected.remove(code)
                else selected.add(code)
                dialog.refreshList()
                dialog.updateApplyButton()
            }
            Unit
        }

        18 -> {
            val value = p1 as Int
            val rangeDlg = receiver as YearPickerDialogFragment
            // In single mode, tapping the year that is already chosen clears both ends. Any other
            // year becomes a one-year range.
            if (rangeDlg.singleSelection) {
                if (rangeDlg.rangeStart == value && rangeDlg.rangeEnd == value) {
                    rangeDlg.rangeStart = null
                    rangeDlg.rangeEnd = null
                } else {
                    rangeDlg.rangeStart = value; rangeDlg.rangeEnd = value
                }
                rangeDlg.updateSelection()
            } else {
                val lo = rangeDlg.rangeStart
                val hi = rangeDlg.rangeEnd
                // If either end is null, the tap starts a one-year range.
                if (lo != null && hi != null) {
                    // Grow the range by one at either edge, collapse it on a click inside it,
                    // or span up to a value outside it.
                    if (lo == hi && value == lo) {
                        rangeDlg.rangeStart = null
                        rangeDlg.rangeEnd = null
                    } else if (lo <= value && value <= hi) {
                        rangeDlg.rangeStart = value; rangeDlg.rangeEnd = value
                    } else if (value == hi + 1) {
                        rangeDlg.rangeEnd = value
                    } else if (value == lo - 1) {
                        rangeDlg.rangeStart = value
                    } else if (value > hi) {
                        rangeDlg.rangeStart = hi; rangeDlg.rangeEnd = value
                    } else {
                        rangeDlg.rangeEnd = lo; rangeDlg.rangeStart = value
                    }
                } else {
                    rangeDlg.rangeStart = value
                    rangeDlg.rangeEnd = value
                }
                rangeDlg.updateSelection()
            }
            Unit
        }

        19 -> {
            val item = p1 as CarModelTrimItem
            val activity = receiver as CarTrimSelectActivity
            // Disabled trims and trims with a blank name ignore taps. There is no single-select
            // mode here; the key is always toggled and the list and summary refreshed.
            if (!item.isDisabled && !item.name.isBlank()) {
                val trimId = item.key
                val selected = activity.selectedKeys
                if (selected.contains(trimId)) selected.remove(trimId) else selected.add(trimId)
                activity.refreshList()
                activity.updateSummary()
            }
            Unit
        }

        22 -> {
            val category = p1 as PartCategoryItem
            val fragment = receiver as CarProductPartStaggeredFragment
            val id = category.id
            // A leaf category is selected in the filter model with a null second argument. Paging
            // is reset only when the parent fragment is a CarPartsFragment.
            if (category.children.isEmpty()) {
                fragment.filterViewModel.selectCategory(id, null, category.name)
                (fragment.parentFragment as? CarPartsFragment)?.resetPage()
            } else {
                val categoryViewModel = fragment.viewModel
                // Toggle the category in the expanded set, retrying until the state update wins.
                do {
                    val flow = categoryViewModel.uiState
                    val current = flow.value
                    val expanded = current.expandedIds.toMutableSet()
                    // add returns false when the id is already present, so one call both detects
                    // and toggles membership.
                    if (!expanded.add(id)) {
                        expanded.remove(id)
                    }
                } while (!flow.compareAndSet(current, current.copy(expandedIds = expanded)))
            }
            Unit
        }

        24 -> {
            // The argument is unused, but the cast still throws if it is not an Int.
            p1 as Int
            (receiver as HeroImageViewHolder2).binding.heroImageViewerProgress.visibility = View.VISIBLE
            Unit
        }

        else -> {
            val index = p1 as Int
            val fragment = receiver as CarDetailFragment
            val detail = fragment.viewModel.uiState.value.detail
            // Nothing opens while the detail or its product is still null.
            if (detail != null) {
                val car = detail.product
                if (car != null) {
                    val gallery = car.mainVideo
                    // The viewer list is built by ProductMediaUrls from the main video, the
                    // full-size image URLs and the image URLs.
                    val imageContainers = ProductMediaUrls.viewerUrls(gallery, car.fullImageUrls, car.imageUrls)
                    val fragmentManager = fragment.childFragmentManager
                    val title = car.title
                    val hasGallery = ProductMediaUrls.isPlayable(gallery)
                    val isVip = car.isVip
                    // Unlike the follower gallery, the index is passed unchecked. "CAR" and the
                    // VIP flag go to the viewer with the title and the playable-video flag.
                    GalleryHelper.showHeroImageViewer(fragmentManager, imageContainers, index, title, hasGallery, car.id, "CAR", isVip)
                }
            }
            Unit
        }
    }
}
