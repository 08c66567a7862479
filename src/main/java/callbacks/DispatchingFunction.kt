package callbacks

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryHelper
import kotlinx.coroutines.launch

import com.google.android.gms.internal.mlkit_code_scanner.K_2
import com.google.android.gms.internal.mlkit_code_scanner.d3_2
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.businessAccount.BusinessAccountType
import com.tm.rentedex.businessAccount.BusinessAccountTypesFragment
import com.tm.rentedex.businessAccount.BusinessProfileContactItem
import com.tm.rentedex.businessAccount.BusinessProfileContactsFragment
import com.tm.rentedex.businessAccount.BusinessProfileGalleryFragment
import com.tm.rentedex.businessAccount.BusinessProfileGalleryGridFragment
import com.tm.rentedex.businessAccount.BusinessProfilesFragment
import com.tm.rentedex.businessAccount.ContactPhoneClickJob
import com.tm.rentedex.carProduct.AdvertClickJob
import com.tm.rentedex.carProduct.CarFilter
import com.tm.rentedex.carProduct.CarProductAdapter
import com.tm.rentedex.carProduct.CarProductEntry
import com.tm.rentedex.carProduct.CarProductFragment
import com.tm.rentedex.carProduct.CarProductPagerFragment
import com.tm.rentedex.carProduct.color.CarColorSelectActivity
import com.tm.rentedex.carProduct.color.ColorItem
import com.tm.rentedex.carProduct.search.BodyTypeSelectDialog
import com.tm.rentedex.carProduct.search.CarModelSelectDialog
import com.tm.rentedex.carProduct.search.EngineVolumeSelectDialog
import com.tm.rentedex.carProduct.search.SelectableRow
import com.tm.rentedex.carProduct.search.TransmissionSelectDialog
import com.tm.rentedex.carProduct.search.YearRangeSelectDialog
import com.tm.rentedex.carProduct.trim.CarTrimSelectActivity
import com.tm.rentedex.carProduct.trim.TrimItem
import com.tm.rentedex.carProductPart.CarPartsAdapter
import com.tm.rentedex.carProductPart.CarPartsFragment
import com.tm.rentedex.carProductPart.CarPartsListFragment
import com.tm.rentedex.carProductPart.CarProductPartStaggeredFragment
import com.tm.rentedex.carProductPart.PartAdvertClickJob
import com.tm.rentedex.carProductPart.PartCategoryEntry
import com.tm.rentedex.carProductPart.PartCategoryItem
import com.tm.rentedex.carProductPart.PartFilter
import com.tm.rentedex.carProductPart.search.ApplyChoicesListener
import com.tm.rentedex.carProductPart.search.MultiChoiceListener
import com.tm.rentedex.carProductPart.search.PartSearchFilterFragment
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.common.viewevents.ViewEvent
import com.tm.rentedex.myProducts.ProductFilterResult
import com.tm.rentedex.myProducts.cars.MyCarsFragment
import com.tm.rentedex.myProducts.cars.detail.MyCarDetailFragment
import com.tm.rentedex.myProducts.cars.detail.MyCarImagesFragment
import com.tm.rentedex.otherProduct.search.FilterOption
import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchClickTracker

/**
 * Shared one-argument callback; [caseIndex] selects which action runs against [receiver].
 */
class DispatchingFunction(
    val caseIndex: Int,
    val receiver: Any?
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 and receiver to the types it expects and throws ClassCastException on a
     * mismatch. Any caseIndex outside 6..28 falls through to the else branch, which expects a
     * MyCarImagesFragment.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        6 -> {
            val type = p1 as BusinessAccountType
            val fragment = receiver as BusinessAccountTypesFragment
            val context = fragment.requireContext()
            // A missing or blank localized name falls back to name.
            val title = type.localizedName?.takeIf { !it.isBlank() } ?: type.name
            fragment.startActivity(
                com.google.android.gms.internal.mlkit_code_scanner.q_2.b(context, title, type.id, null, null)
            )
            Unit
        }

        7 -> {
            val index = p1 as Int
            val fragment = receiver as BusinessProfileGalleryGridFragment
            val fragmentManager = fragment.childFragmentManager
            val items = fragment.gridAdapter.items.toList()
            // An empty gallery opens nothing. The items list is copied into an ArrayList before it
            // is put in the arguments.
            if (items.isNotEmpty() && fragmentManager.findFragmentByTag("BusinessProfileGalleryFullscreen") == null) {
                val gallery = BusinessProfileGalleryFragment()
                gallery.arguments =
                    bundleOf(
                        "items" to ArrayList(items),
                        "position" to index.coerceIn(0, items.lastIndex)
                    )

                gallery.show(fragmentManager, "BusinessProfileGalleryFullscreen")
            }
            Unit
        }

        8 -> {
            val item = p1 as BusinessProfileContactItem
            val fragment = receiver as BusinessProfileContactsFragment
            val type = item.type
            val value = item.value
            if (type.equals("PHONE", ignoreCase = true)) {
                val phone = value.trim()
                if (!phone.isBlank()) {
                    // Numbers starting with "993" get a leading "+". Any other number is dialled
                    // exactly as entered.
                    val uriString = (if (phone.startsWith("993", false)) "tel:+" else "tel:") + phone
                    val uri = Uri.parse(uriString)
                    if (com.google.android.gms.internal.mlkit_code_scanner.y_2.b(
                            fragment.requireContext(),
                            uri,
                            R.string.error_no_app_found
                        )
                    ) {
                        // The click job is launched only when y_2.b returns true for this URI.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(
                            block = ContactPhoneClickJob(fragment, phone, null)
                        )
                    }
                }
            } else if (type.equals("EMAIL", ignoreCase = true)) {
                val email = value.trim()
                if (!email.isBlank()) {
                    try {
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
                    // The address goes into the query unencoded, while the label in parentheses is
                    // URI-encoded. Example: "geo:0,0?q=Main St(Shop)". A blank profile name falls
                    // back to the address as the label.
                    val uri = Uri.parse(
                        "geo:0,0?q=" + address + "(" + Uri.encode(
                            if (profileName.isBlank()) address else profileName
                        ) + ")"
                    )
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
                    fragment.openLink(value)
                } else {
                    fragment.openLink(value)
                }
            }
            Unit
        }

        9 -> {
            val item = p1 as BusinessAccountItem
            val fragment = receiver as BusinessProfilesFragment
            val state = fragment.viewModel.uiState.value
            val id = item.id
            // Tracking runs only for an item with an id inside a search result set. Navigation
            // below happens either way.
            if (id != null && state.searchId != null) {
                val index = state.items.indexOfFirst { it.id == id }
                if (index >= 0) {
                    // The reported position is 1-based (index + 1). keyAt uses the same index as
                    // items, so results must be kept parallel to items.
                    SearchClickTracker.trackClick(
                        fragment.requireContext(),
                        state.results.keyAt(index),
                        SearchCategory.BUSINESS_PROFILES.key,
                        id,
                        index + 1
                    )
                }
            }
            // A null id or type is passed on as an empty string.
            fragment.startActivity(
                GalleryHelper.buildBusinessProfileIntent(
                    fragment.requireContext(),
                    id ?: "",
                    item.name,
                    item.pType ?: "",
                    item.imageUrl,
                    item.shareSiteUrl,
                    item.sinceDateStr
                )
            )
            Unit
        }

        10 -> {
            val position = p1 as Int
            val binding = (receiver as BusinessProfileGalleryFragment).binding
            (binding!!.galleryPager as ViewPager2).setCurrentItem(position, true)
            Unit
        }

        11 -> {
            val item = p1 as CarProductEntry
            val fragment = receiver as CarProductFragment
            val viewModel = fragment.filterViewModel
            // A blank id or "0" means there is no real entry to filter by, so the filter state is
            // left unchanged.
            val id = item.id.trim().takeIf { it.isNotEmpty() && it != "0" }
            if (id != null) {
                viewModel.clearSelection()
                val state = viewModel.state.value
                // requestId is bumped by one so the new state never equals the previous one, even
                // for the same filter.
                viewModel.setState(
                    com.google.android.gms.internal.mlkit_code_scanner.z_2.b(
                        CarFilter(id, item.name),
                        state.requestId + 1L,
                        state.sortOrder,
                        state.viewMode
                    )
                )
                viewModel.refreshSignal.trigger()
            }
            // The pager returns to the first page even when the id was rejected above.
            val parent = fragment.parentFragment as? CarProductPagerFragment
            parent?.binding?.pager?.setCurrentItem(0, true)
            Unit
        }

        12 -> {
            val advId = p1 as String
            // The fragment is reached through the adapter's onAdvertClick receiver. The cast
            // throws ClassCastException if that receiver is not a CarProductFragment.
            val fragment = (receiver as CarProductAdapter).onAdvertClick.receiver as CarProductFragment
            fragment.lifecycleScope.launch(
                block = AdvertClickJob(fragment, advId, null)
            )
            Unit
        }

        13 -> {
            val item = p1 as ColorItem
            val activity = receiver as CarColorSelectActivity
            val selected = activity.selectedCodes
            // Single mode replaces the selection and returns the result at once. Multi mode
            // toggles the code and waits for the apply button.
            if (activity.singleSelection) {
                selected.clear()
                selected.add(item.code)
                activity.deliverResult(activity.buildResult())
            } else {
                if (selected.contains(item.code)) selected.remove(item.code)
                else selected.add(item.code)
                activity.refreshList()
                activity.updateApplyButton()
            }
            Unit
        }

        14 -> {
            val row = p1 as SelectableRow
            val dialog = receiver as CarModelSelectDialog
            val id = row.id
            // Group rows only toggle membership in selectedGroups and never change selectedIds.
            if (row.isGroup) {
                val groups = dialog.selectedGroups
                if (groups.contains(id)) groups.remove(id) else groups.add(id)
                dialog.refreshList()
            } else {
                val selected = dialog.selectedIds
                // Rows that are not selectable are ignored.
                val selectable = row.isSelectable
                if (selectable && dialog.singleSelection) {
                    selected.clear()
                    selected.add(id)
                    dialog.deliverResult(dialog.buildResult())
                } else if (selectable) {
                    if (selected.contains(id)) selected.remove(id) else selected.add(id)
                    dialog.refreshList()
                    dialog.updateApplyButton()
                }
            }
            Unit
        }

        15 -> {
            val code = p1 as String
            val dialog = receiver as BodyTypeSelectDialog
            val selected = dialog.selectedValues
            // Same single/multi rule as the colour picker: single mode delivers at once, multi
            // mode toggles and refreshes.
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
            val dialog = receiver as EngineVolumeSelectDialog
            val selected = dialog.selectedValues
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
            val dialog = receiver as TransmissionSelectDialog
            val selected = dialog.selectedValues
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
            val rangeDlg = receiver as YearRangeSelectDialog
            if (rangeDlg.singleSelection) {
                // In single mode, clicking the one selected year again clears both ends. Any other
                // year replaces the selection with that single year.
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
                        // Worked example: with range 2010..2012, clicking 2013 grows it to
                        // 2010..2013, clicking 2011 collapses it to 2011..2011, and clicking 2020
                        // gives 2012..2020, because the old end becomes the new start.
                        rangeDlg.rangeStart = hi; rangeDlg.rangeEnd = value
                    } else {
                        // Mirror of the span case: with range 2010..2012, clicking 2005 gives
                        // 2005..2010. Only the near edge of the old range is kept.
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
            val item = p1 as TrimItem
            val activity = receiver as CarTrimSelectActivity
            // Disabled trims and trims with a blank name ignore clicks. Trims are always toggled,
            // with no single-selection path.
            if (!item.isDisabled && !item.name.isBlank()) {
                val trimId = item.id
                val selected = activity.selectedCodes
                if (selected.contains(trimId)) selected.remove(trimId) else selected.add(trimId)
                activity.refreshList()
                activity.updateApplyButton()
            }
            Unit
        }

        20 -> {
            val item = p1 as PartCategoryEntry
            val fragment = receiver as CarPartsListFragment
            val viewModel = fragment.filterViewModel
            // Same rule as the car list: a blank id or "0" leaves the filter untouched. The parent
            // is still notified.
            val id = item.id.trim().takeIf { it.isNotEmpty() && it != "0" }
            if (id != null) {
                val state = viewModel.state.value
                viewModel.setState(
                    K_2.a(PartFilter(id, item.name), state.requestId + 1L, state.sortOrder, state.viewMode)
                )
                viewModel.refreshSignal.trigger()
            }
            (fragment.parentFragment as? CarPartsFragment)?.onFilterSelected()
            Unit
        }

        21 -> {
            val advId = p1 as String
            // Same pattern as for cars: onAdvertClick's receiver must be a CarPartsListFragment,
            // or the cast throws.
            val fragment = (receiver as CarPartsAdapter).onAdvertClick.receiver as CarPartsListFragment
            fragment.lifecycleScope.launch(
                block = PartAdvertClickJob(fragment, advId, null)
            )
            Unit
        }

        22 -> {
            val category = p1 as PartCategoryItem
            val fragment = receiver as CarProductPartStaggeredFragment
            val id = category.id
            // A leaf category is applied as the filter. A category with children only toggles its
            // expanded state and never filters.
            if (category.children.isEmpty()) {
                fragment.filterViewModel.selectCategory(id, null, category.name)
                (fragment.parentFragment as? CarPartsFragment)?.onFilterSelected()
            } else {
                val categoryViewModel = fragment.categoryViewModel
                // Toggle the category in the expanded set, retrying until the state update wins.
                do {
                    val flow = categoryViewModel.state
                    val current = flow.value
                    // The set is rebuilt from the freshly read state on every attempt, so a change
                    // made elsewhere between read and compareAndSet is not overwritten.
                    val expanded = current.expandedIds.toMutableSet()
                    // add returns false when the id is already present, which turns this into a
                    // toggle: collapse if expanded, expand otherwise.
                    if (!expanded.add(id)) {
                        expanded.remove(id)
                    }
                } while (!flow.compareAndSet(current, current.copy(expandedIds = expanded)))
            }
            Unit
        }

        23 -> {
            val option = p1 as FilterOption
            val fragment = receiver as PartSearchFilterFragment
            // An option without choices opens no dialog.
            if (!option.choices.isEmpty()) {
                val labels = option.choices.map { it.label }.toTypedArray()
                val rawValue = option.selectedValue
                val selected: Set<String>
                if (rawValue != null) {
                    val parts = rawValue.split(',')
                    val trimmed = ArrayList<String>(parts.size)
                    for (part in parts) {
                        trimmed.add(part.trim())
                    }
                    // Empty entries are dropped, so an empty string is never among the selected
                    // values.
                    val nonEmpty = ArrayList<String>()
                    for (value in trimmed) {
                        if (value.length > 0) {
                            nonEmpty.add(value)
                        }
                    }
                    selected = nonEmpty.toSet()
                } else {
                    selected = emptySet()
                }
                val size = option.choices.size
                val checked = BooleanArray(size)
                for (i in 0 until size) {
                    // checked[i] lines up with choices[i] and labels[i]. Matching is by choice
                    // value, while the dialog shows labels.
                    checked[i] = selected.contains(option.choices[i].value)
                }
                // MultiChoiceListener and ApplyChoicesListener get the same array, so the apply
                // button reads exactly the toggles made in the dialog. The original array is only
                // the initial checked state.
                val checkedCopy = checked.copyOf(size)
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(option.title)
                    .setMultiChoiceItems(labels, checked, MultiChoiceListener(checkedCopy, 0))
                    .setPositiveButton(R.string.update, ApplyChoicesListener(fragment, option, checkedCopy, 0))
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
            Unit
        }

        24 -> {
            // The argument must still be an Int, or the cast throws, although its value is not
            // used.
            p1 as Int
            (receiver as HeroImageViewerFragment).binding.heroImageViewerProgress.visibility = 0
            Unit
        }

        25 -> (p1 as ViewEvent).let { ev ->
            ev.tag == (receiver as ViewEvent).tag
        }

        26 -> (p1 as ViewEvent).let { ev ->
            (receiver as HashSet<*>).contains(ev.id)
        }

        27 -> {
            val result = p1 as ProductFilterResult?
            val fragment = receiver as MyCarsFragment
            // A null result reloads the list with no filter value.
            fragment.viewModel.reload(fragment.listType, result?.filterValue)
            Unit
        }

        28 -> {
            val result = p1 as ProductFilterResult?
            val detailFragment = receiver as MyCarDetailFragment
            // A null result clears the selected filter before refreshing.
            detailFragment.selectedFilter = result?.filterValue
            detailFragment.refresh(false)
            Unit
        }

        else -> {
            val index = p1 as Int
            val fragment = receiver as MyCarImagesFragment
            val detail = fragment.viewModel.uiState.value.detail
            // Nothing opens when the detail or its car is not loaded yet.
            if (detail != null) {
                val car = detail.car
                if (car != null) {
                    val gallery = car.gallery
                    val imageContainers = d3_2.b(gallery, car.videos, car.photos)
                    val fragmentManager = fragment.childFragmentManager
                    val title = car.title
                    val hasGallery = d3_2.c(gallery)
                    val isVip = car.isVip
                    GalleryHelper.showHeroImageViewer(fragmentManager, imageContainers, index, title, hasGallery, car.id, "CAR", isVip)
                }
            }
            Unit
        }
    }
}
