/*
 * Routes clicks from list rows, banners and buttons to the action that the case index selects.
 * Each instance is built with two captured objects and an index. onClick casts the two objects to
 * the types that its case expects and forwards the click to a callback, an adapter field or a
 * fragment. Position-based cases read the holder's binding adapter position when the click happens
 * and drop the click when it is -1. Banner cases launch work in a lifecycle scope with the slide's
 * advId and then open the slide, and they do neither when advId is null. If the captures do not
 * match the index, the cast throws ClassCastException at click time.
 */
package com.tm.rentedex

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.DispatchingFunction
import com.tm.rentedex.common.heroImageViewer.ProductMediaUrls
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.BannerSlide
import app.dispatch3.ActionHandler
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.BusinessAccountDetailFragment
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.businessAccount.BusinessAccountType
import com.tm.rentedex.businessAccount.BusinessDeferredProvider
import com.tm.rentedex.businessAccount.BusinessItemViewHolder
import com.tm.rentedex.businessAccount.BusinessProfilesAdapter
import com.tm.rentedex.businessAccount.CategoryViewHolder
import com.tm.rentedex.businessAccount.ConstraintItemViewHolder
import com.tm.rentedex.businessAccount.FrameContentViewHolder
import com.tm.rentedex.businessAccount.MediaThumbnailAdapter
import com.tm.rentedex.businessAccount.ProductListAdapter
import com.tm.rentedex.businessAccount.ProfileItemHandler
import com.tm.rentedex.businessAccount.BusinessProfileFacelet
import com.tm.rentedex.businessAccount.SelectableViewHolder
import com.tm.rentedex.businessAccount.VideoItemViewHolder
import com.tm.rentedex.carProduct.AdvertiserIdSaveCoroutine
import com.tm.rentedex.carProduct.CarFilterAdapter
import com.tm.rentedex.carProduct.CarProductAdapter
import com.tm.rentedex.carProduct.CarProductFragment
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.carProduct.CarProductTextViewHolder
import com.tm.rentedex.carProduct.GroupedRowAdapter
import com.tm.rentedex.carProduct.Header
import com.tm.rentedex.carProduct.loadAdvertisement
import com.tm.rentedex.carProduct.LoadCityLambda
import com.tm.rentedex.carProduct.More
import com.tm.rentedex.carProduct.brand.CarBrandAdapter
import com.tm.rentedex.carProduct.brand.CarBrandModelModelRow
import com.tm.rentedex.carProduct.brand.CarBrandModelBrandRow
import com.tm.rentedex.carProduct.color.CarColorRow
import com.tm.rentedex.carProduct.color.ProductColorOwner
import com.tm.rentedex.carProduct.detail.AdvIdSecondCoroutine
import com.tm.rentedex.carProduct.detail.CarProductDetailFragment
import com.tm.rentedex.carProduct.detail.CarProductAdapter as DetailCarProductAdapter
import com.tm.rentedex.carProduct.search.CarDriveRow
import com.tm.rentedex.carProduct.search.CarEngineRow
import com.tm.rentedex.carProduct.search.CarMileageSelection
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.CarTransmissionRow
import com.tm.rentedex.carProduct.search.CarYearRow
import com.tm.rentedex.carProduct.search.MileageFilterDialog
import com.tm.rentedex.carProduct.search.SearchRowAdapter
import com.tm.rentedex.carProduct.trim.CarTrimRow
import com.tm.rentedex.carProductPart.CarProductPartAdapter
import com.tm.rentedex.carProductPart.CarProductPartFragment2
import com.tm.rentedex.carProductPart.registerAdId
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.common.heroImageViewer.ProductMainVideo
import kotlinx.coroutines.launch
import app.sync.CaseDispatchFunction

/**
 * Click listener whose behaviour is selected by [caseIndex]; [captured0] and [captured1]
 * are the objects the selected case works on.
 */
internal class ClickDispatcher(
    private val captured0: Any?,
    private val caseIndex: Int,
    private val captured1: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any index other than 0 to 28, including negative ones, falls to the else branch, which
        // handles the parts adapter's banner.
        when (caseIndex) {
            0 -> {
                // The flag is flipped before updateChevron is called with the captured view, so
                // updateChevron runs after the new value is set.
                val activity = captured0 as MainActivity
                activity.isMyProductsVisible = !activity.isMyProductsVisible
                activity.updateChevron(captured1 as View)
            }
            1 -> {
                val businessAccountDetailFragment = captured0 as BusinessAccountDetailFragment
                // The fragment's player, if there is one, is paused before the viewer opens.
                businessAccountDetailFragment.player?.pause()
                val childFragmentManager = businessAccountDetailFragment.childFragmentManager
                // The viewer list is built from the single main video plus two empty lists.
                val mediaList = ProductMediaUrls.viewerUrls(captured1 as ProductMainVideo, emptyList<Any>(), emptyList<Any>())
                // binding!! throws if the fragment's view binding is null, and a null caption text
                // falls back to an empty string.
                val caption = businessAccountDetailFragment.binding!!.captionText.text?.toString() ?: ""
                HeroImageViewerFragment.show(childFragmentManager, mediaList, 0, caption, true, null, null, false)
            }
            2 -> {
                (captured0 as CategoryViewHolder).onTypeClick.invoke(captured1 as BusinessAccountType)
            }
            3 -> {
                val businessAccountItem = captured0 as BusinessAccountItem
                // Items with a null, empty or whitespace-only pType are ignored, and a null
                // clickHandler also makes the click do nothing.
                if (!businessAccountItem.pType.isNullOrBlank()) {
                    (captured1 as BusinessItemViewHolder).clickHandler?.invoke(businessAccountItem)
                }
            }
            4 -> {
                // captured0 = adapter, captured1 = view holder
                val adapter = captured0 as com.tm.rentedex.businessAccount.FaceletChipsAdapter
                // While isBusy returns true the whole click is ignored, so the selection stays
                // unchanged and no handler runs.
                if (!((adapter.isBusy as BusinessDeferredProvider).invoke() as Boolean)) {
                    // -1 is RecyclerView's no-position value, returned when the holder is not
                    // currently bound to an adapter position.
                    val position = (captured1 as VideoItemViewHolder).bindingAdapterPosition
                    if (position != -1) {
                        val items = adapter.chips as ArrayList<*>
                        // The adapter position is used directly as an index into chips, so the two
                        // must stay in step.
                        val clicked = items[position] as BusinessProfileFacelet
                        val previousId = adapter.selectedChipId as String?
                        // Clicking the selected item again clears the selection
                        adapter.selectedChipId = if (previousId == clicked.id) null else clicked.id
                        // A previously selected item's index is found by id and passed to refreshChip as
                        // well; an id no longer in the list is skipped.
                        if (previousId != null) {
                            // This is a linear scan, and if ids repeat the first match wins.
                            var previousIndex = -1
                            var index = 0
                            for (item in items) {
                                if ((item as BusinessProfileFacelet).id == previousId) {
                                    previousIndex = index
                                    break
                                }
                                index++
                            }
                            if (previousIndex >= 0) {
                                adapter.refreshChip(previousIndex)
                            }
                        }
                        // The clicked position is passed to refreshChip even when the click cleared the
                        // selection.
                        adapter.refreshChip(position)
                        // Reads back the new id and resolves it to its item. Example: selecting
                        // "a" and then clicking "a" again sets selectedChipId to null, and the handler receives
                        // null.
                        val selectedId = adapter.selectedChipId as String?
                        var selected: BusinessProfileFacelet? = null
                        // This is the same linear scan as above, and it stays null when the new id
                        // is not in the list.
                        if (selectedId != null) {
                            for (item in items) {
                                if ((item as BusinessProfileFacelet).id == selectedId) {
                                    selected = item
                                    break
                                }
                            }
                        }
                        (adapter.onChipSelected as ProfileItemHandler).invoke(selected)
                    }
                }
            }
            5 -> {
                // The owner function receives the position itself, not the item at that position.
                val position = (captured0 as ConstraintItemViewHolder).bindingAdapterPosition
                if (position != -1) {
                    ((captured1 as MultiTypeAdapter).owner as DispatchingFunction).invoke(position)
                }
            }
            6 -> {
                val position = (captured0 as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position != -1) {
                    // The thumbnail callback also receives the position, and the adapter resolves
                    // it to the item.
                    val mediaThumbnailAdapter = captured1 as MediaThumbnailAdapter
                    mediaThumbnailAdapter.onThumbnailClick.invoke(position)
                }
            }
            7 -> {
                val position = (captured0 as SelectableViewHolder).bindingAdapterPosition
                if (position != -1) {
                    // captured1 = ProductListAdapter
                    val productListAdapter = captured1 as ProductListAdapter
                    // items[position] assumes that the position lies inside items, and only the
                    // item, not its position, goes to the callback.
                    val item = productListAdapter.items[position]
                    (productListAdapter.callback as ProfileItemHandler).invoke(item)
                }
            }
            8 -> {
                val businessAccountItem = captured0 as BusinessAccountItem
                // This is the adapter-level version of case 3: items with a blank pType are
                // skipped, and a valid click goes to onItemClick.
                if (!businessAccountItem.pType.isNullOrBlank()) {
                    (captured1 as BusinessProfilesAdapter).onItemClick.invoke(businessAccountItem)
                }
            }
            // Header rows and More rows pass their group's id, not the row object, to the matching
            // adapter callback.
            9 -> {
                (captured0 as GroupedRowAdapter).onHeaderClick.invoke((captured1 as Header).group.id)
            }
            10 -> {
                (captured0 as GroupedRowAdapter).onMoreClick.invoke((captured1 as More).group.id)
            }
            11 -> {
                // captured0 = CarFilterAdapter, captured1 = BannerSlide
                val adClickHandler = (captured0 as CarFilterAdapter).adClickHandler
                val bannerSlide = captured1 as BannerSlide
                val advId = bannerSlide.advId
                if (advId != null) {
                    val carProductFragment = adClickHandler.target as CarProductFragment
                    // The load runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed. openSlide is called at once, without waiting
                    // for the load.
                    carProductFragment.viewLifecycleOwner.lifecycleScope.launch {
                        carProductFragment.loadAdvertisement(advId)
                    }
                    AdImageLoader.openSlide(carProductFragment.requireContext(), bannerSlide)
                }
            }
            12 -> {
                val position = (captured0 as CarProductTextViewHolder).bindingAdapterPosition
                if (position != -1) {
                    val carFilterAdapter = captured1 as CarFilterAdapter
                    // Header rows come before the items, so they are not part of the item list
                    val itemIndex = position - carFilterAdapter.countHeadersBefore(position)
                    if (itemIndex >= 0) {
                        val items = carFilterAdapter.items
                        if (itemIndex < items.size) {
                            carFilterAdapter.onItemClick.invoke(items[itemIndex])
                        }
                    }
                }
            }
            13 -> {
                // captured0 = CarProductAdapter, captured1 = BannerSlide
                val carProductAdapter = captured0 as CarProductAdapter
                val bannerSlide = captured1 as BannerSlide
                val repository = carProductAdapter.repository
                val advId = bannerSlide.advId
                if (advId != null) {
                    // The adapter's repository target must be the list fragment, and its scope and
                    // context are used for this click.
                    val carProductListFragment = repository.target as CarProductListFragment
                    // As in case 11, the advertiser work is tied to the fragment's view lifecycle
                    // and runs alongside openSlide.
                    carProductListFragment.viewLifecycleOwner.lifecycleScope.launch {
                        AdvertiserIdSaveCoroutine(carProductListFragment, advId)
                    }
                    AdImageLoader.openSlide(carProductListFragment.requireContext(), bannerSlide)
                }
            }
            14 -> {
                (captured0 as CarProductAdapter).actionListener.invoke((captured1 as CarProductItem).id)
            }
            15 -> {
                val carProductListFragment = captured0 as CarProductListFragment
                // LoadCityLambda is created with a null second argument and is passed to
                // collectInScope as the loader.
                val loadCity = LoadCityLambda(carProductListFragment, null)
                CityHelper.collectInScope(
                    carProductListFragment,
                    loadCity,
                    { city -> CaseDispatchFunction(captured1 as View, 4, carProductListFragment).invoke(city) },
                )
            }
            16 -> {
                ((captured0 as MultiTypeAdapter).owner as (Any?) -> Any?).invoke((captured1 as CarBrandModelBrandRow).brand)
            }
            17 -> {
                (captured0 as CarBrandAdapter).onBrandClick.invoke(captured1 as CarBrandModelModelRow)
            }
            // Cases 18, 21, 22, 23 and 25 all forward to the owner's source function, passing in
            // turn the color row's item, captured1 unchanged, the drive code, the engine volume
            // and the transmission code.
            18 -> {
                ((captured0 as ProductColorOwner).source as DispatchingFunction)
                    .invoke((captured1 as CarColorRow).item)
            }
            19 -> {
                // captured0 = BannerSlide, captured1 = CarProductDetailFragment
                val bannerSlide = captured0 as BannerSlide
                val advId = bannerSlide.advId
                if (advId != null) {
                    val carProductDetailFragment = captured1 as CarProductDetailFragment
                    // This case uses the fragment's own lifecycleScope, not viewLifecycleOwner as
                    // cases 11 and 13 and the else case do, so the launched block is cancelled
                    // only when the fragment itself is destroyed.
                    carProductDetailFragment.lifecycleScope.launch(
                        block = AdvIdSecondCoroutine(carProductDetailFragment, advId, null),
                    )
                    AdImageLoader.openSlide(carProductDetailFragment.requireContext(), bannerSlide)
                }
            }
            20 -> {
                (captured0 as DetailCarProductAdapter).onItemClick.invoke((captured1 as CarProductItem).id)
            }
            21 -> {
                ((captured0 as ProductColorOwner).source as DispatchingFunction)
                    .invoke(captured1)
            }
            22 -> {
                ((captured0 as ProductColorOwner).source as DispatchingFunction)
                    .invoke((captured1 as CarDriveRow).code)
            }
            23 -> {
                ((captured0 as ProductColorOwner).source as DispatchingFunction)
                    .invoke((captured1 as CarEngineRow).volume)
            }
            24 -> {
                // The clicked mileage preset replaces the dialog's whole selection before the
                // refresh below.
                val mileageFilterDialog = captured0 as MileageFilterDialog
                // The sliders are updated before the other views.
                mileageFilterDialog.selection = captured1 as CarMileageSelection
                mileageFilterDialog.updateSliderValues()
                mileageFilterDialog.updateViews()
            }
            25 -> {
                ((captured0 as ProductColorOwner).source as DispatchingFunction)
                    .invoke((captured1 as CarTransmissionRow).code)
            }
            26 -> {
                ((captured0 as MultiTypeAdapter).owner as DispatchingFunction).invoke((captured1 as CarYearRow).year)
            }
            27 -> {
                (captured0 as SearchRowAdapter).onRowClick.invoke(captured1 as CarSavedSearch)
            }
            28 -> {
                ((captured0 as MultiTypeAdapter).owner as DispatchingFunction).invoke((captured1 as CarTrimRow).item)
            }
            else -> {
                // captured0 = CarProductPartAdapter, captured1 = BannerSlide
                val repository = (captured0 as CarProductPartAdapter).dataSource
                // The adapter's dataSource is used directly as the parts fragment whose view scope
                // and context serve this click.
                val bannerSlide = captured1 as BannerSlide
                val advId = bannerSlide.advId
                if (advId != null) {
                    val carProductPartFragment2 = repository
                    // Registration is cancelled along with the fragment's view, and openSlide runs
                    // without waiting for it.
                    carProductPartFragment2.viewLifecycleOwner.lifecycleScope.launch {
                        carProductPartFragment2.registerAdId(advId)
                    }
                    AdImageLoader.openSlide(carProductPartFragment2.requireContext(), bannerSlide)
                }
            }
        }
    }
}
