/*
 * Hosts the user's car product lists as child fragments and switches between an active view and,
 * for accounts with premium or business data, an archive view. The selected status picks the
 * visible child through statusTag and showStatusFragment, and each button click that changes it
 * restyles the buttons, swaps the child and refreshes the selected-product chip. While the view
 * exists, three CarProductsViewModel flows drive the UI: product lists update the filter badge and
 * chip, list state updates the limit banner, and counts go to a StateCollector. A SettingsStore
 * flag, cleared on pause and checked on resume, asks the child lists to reload.
 */
package com.tm.rentedex.myProducts.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentMyCarsBinding
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.ProductStatus2
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MyProductsFragment : Fragment() {
    val viewModel: CarProductsViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val settings by lazy { SettingsStore(requireContext()) }

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view is
     * alive.
     */
    var binding: FragmentMyCarsBinding? = null
    /**
     * After onViewCreated normalises it, only ACTIVE or ARCHIVE is held here.
     */
    private var status: ProductStatus2 = ProductStatus2.ACTIVE
    /**
     * Set once per view from SettingsStore; it gates the archive button, the archive child list
     * and the filter badge.
     */
    private var filtersEnabled: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val root = inflater.inflate(R.layout.fragment_my_cars, container, false)
        binding = FragmentMyCarsBinding.bind(root)
        return root
    }

    override fun onPause() {
        // Clearing the flag on pause means only a refresh requested while this screen is not
        // resumed reaches onResume.
        settings.setRefreshMyCarProducts(false)
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before reloading so each request reloads once; every CarListFragment
        // child reloads, hidden ones included.
        if (settings.isRefreshMyCarProductsRequired()) {
            settings.setRefreshMyCarProducts(false)
            childFragmentManager.fragments
                .filterIsInstance<CarListFragment>()
                .forEach { it.refreshAfterDelay(0L) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The enum name is read back in onViewCreated and normalised there.
        outState.putString("selected_status", status.name)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        filtersEnabled = settings.hasPremiumData() || settings.hasBusinessData()
        binding!!.statusRow.isVisible = filtersEnabled
        binding!!.archiveButton.isVisible = filtersEnabled
        binding!!.filterBadge.isVisible = false

        // A saved "ALL" selection, or an unknown one, falls back to the active list
        savedInstanceState?.getString("selected_status")?.let {
            status = if (it == "ALL") {
                ProductStatus2.ACTIVE
            } else {
                // A name that matches no constant makes valueOf throw, and runCatching turns that
                // into ACTIVE.
                runCatching { ProductStatus2.valueOf(it) }.getOrDefault(ProductStatus2.ACTIVE)
            }
        }
        // REJECTED has no button here, so a saved REJECTED selection opens the active list.
        if (status == ProductStatus2.REJECTED) {
            status = ProductStatus2.ACTIVE
        }
        // Without filters no archive child is added, so a saved ARCHIVE selection would have
        // nothing to show.
        if (!filtersEnabled && status == ProductStatus2.ARCHIVE) {
            status = ProductStatus2.ACTIVE
        }

        binding!!.activeButton.setOnClickListener {
            // Repeated taps on the current status do nothing, so no fragment transaction is
            // committed.
            if (status == ProductStatus2.ACTIVE) return@setOnClickListener
            status = ProductStatus2.ACTIVE
            updateStatusButtons()
            showStatusFragment(status)
            updateBannerVisibility()
        }
        binding!!.archiveButton.setOnClickListener {
            if (!filtersEnabled) return@setOnClickListener
            if (status == ProductStatus2.ARCHIVE) return@setOnClickListener
            status = ProductStatus2.ARCHIVE
            updateStatusButtons()
            showStatusFragment(status)
            updateBannerVisibility()
        }
        binding!!.filterButton.setOnClickListener {
            val target = activeFragment()
            // If the visible list's openOptions does not return true, that list is reloaded
            // instead; with no visible list nothing happens.
            if (target?.openOptions() != true) {
                target?.refreshAfterDelay(0L)
            }
        }
        binding!!.fab.setOnClickListener {
            activeFragment()?.openCreateProduct()
        }

        val fm = childFragmentManager
        // Child fragments persist in childFragmentManager across recreation, so they are added
        // only on first creation and otherwise just shown or hidden by tag.
        if (fm.findFragmentByTag(FRAGMENT_ALL) == null) {
            val allFragment = CarProductsDefaultHolder()
            val tx = fm.beginTransaction()
            tx.add(R.id.myCarsListContainer, allFragment, FRAGMENT_ALL)
            if (filtersEnabled) {
                val archiveFragment = CarProductsAltHolder().apply {
                    // The archive child receives its status as an argument string.
                    arguments = Bundle().apply { putString("status", "ARCHIVE") }
                }
                tx.add(R.id.myCarsListContainer, archiveFragment, FRAGMENT_ARCHIVE)
                tx.hide(archiveFragment)
            }
            val visibleTag = statusTag(status)
            // A restored ARCHIVE selection must start with the combined list hidden.
            if (visibleTag != FRAGMENT_ALL) {
                tx.hide(allFragment)
            }
            tx.commit()
        } else {
            showStatusFragment(status)
        }
        showStatusFragment(status)

        updateStatusButtons()
        updateBannerVisibility()

        // Children report through these result keys: an options change reloads the visible list, a
        // moved item rechecks the filter badge.
        childFragmentManager.setFragmentResultListener("my_car_list_options_changed", viewLifecycleOwner) { _, _ ->
            activeFragment()?.refreshAfterDelay(0L)
        }
        childFragmentManager.setFragmentResultListener("my_car_list_item_moved", viewLifecycleOwner) { _, _ ->
            updateFilterBadge()
        }

        // The scope belongs to the view lifecycle, so the collectors stop with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.productLists.collect {
                    // Order matters: updateBannerVisibility reads the filter badge, which
                    // updateFilterBadge sets first.
                    updateFilterBadge()
                    updateBannerVisibility()
                }
            }
            launch {
                viewModel.productListsState.collect {
                    updateBanner()
                }
            }
            launch { viewModel.counts.collect(StateCollector(this@MyProductsFragment, 0)) }
        }
    }

    private fun updateStatusButtons() {
        styleStatusButton(binding!!.activeButton, binding!!.activeIcon, binding!!.activeLabel, binding!!.activeCount, status == ProductStatus2.ACTIVE)
        styleStatusButton(binding!!.archiveButton, binding!!.archiveIcon, binding!!.archiveLabel, binding!!.archiveCount, status == ProductStatus2.ARCHIVE)
        // New products are not created from the archive view, so the FAB is hidden there.
        binding!!.fab.isVisible = status != ProductStatus2.ARCHIVE
    }

    /**
     * Selected buttons get the pill background, white icon and label, and the active count style;
     * the rest use the ghost background and surface colours.
     */
    private fun styleStatusButton(
        root: LinearLayout,
        iconView: ImageView,
        labelView: TextView,
        countView: TextView,
        selected: Boolean
    ) {
        root.setBackgroundResource(if (selected) R.drawable.pill_bg else R.drawable.ghost_button_bg)
        val foregroundColorRes = if (selected) R.color.white else R.color.md_on_surface
        iconView.imageTintList = ContextCompat.getColorStateList(requireContext(), foregroundColorRes)
        labelView.setTextColor(ContextCompat.getColor(requireContext(), foregroundColorRes))
        countView.setBackgroundResource(
            if (selected) R.drawable.tm_preview_image_value_info_border
            else R.drawable.tm_preview_image_value_info_border_inactive
        )
        countView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.md_on_surface_inverse else R.color.md_on_secondary
            )
        )
    }

    /**
     * Tags without a fragment are skipped; since statusTag yields only the combined or archive
     * tag, one of those two is shown and every other one found is hidden. The notice is hidden on
     * each switch.
     */
    private fun showStatusFragment(status: ProductStatus2) {
        binding?.notice?.isVisible = false
        val fm = childFragmentManager
        val visibleTag = statusTag(status)
        val tags = listOf(FRAGMENT_ALL, FRAGMENT_ACTIVE, FRAGMENT_ARCHIVE, FRAGMENT_REJECTED)
        val tx = fm.beginTransaction()
        tags.forEach { tag ->
            val fragment = fm.findFragmentByTag(tag) ?: return@forEach
            if (tag == visibleTag) {
                tx.show(fragment)
            } else {
                tx.hide(fragment)
            }
        }
        tx.commit()
    }

    /**
     * When the badge is hidden the chip is hidden too; when it is shown, updateBannerVisibility
     * decides the chip.
     */
    fun updateFilterBadge() {
        binding!!.filterBadge.isVisible = hasActiveFilters()
        if (binding!!.filterBadge.isVisible) {
            return
        }
        binding!!.selectedFilter.isVisible = false
    }

    /**
     * The chip needs a selected id, a product with that id and a non-blank name in the current
     * list, and a visible badge. Example: id 7 matches a product named "Sedan" and the badge is
     * shown, so the chip shows "Sedan".
     */
    fun updateBannerVisibility() {
        val selectedId = viewModel.getSelectedProductId(status)
        val selectedName = selectedId?.let { id ->
            viewModel.getProducts(status).firstOrNull { it.id == id }?.displayName
        }
        binding!!.selectedFilter.isVisible = selectedId != null &&
            !selectedName.isNullOrBlank() &&
            binding!!.filterBadge.isVisible
        if (!selectedName.isNullOrBlank()) binding!!.selectedFilter.text = selectedName

    }

    /**
     * Example: with filters enabled and nothing selected, two products count as filterable and one
     * does not; with filters disabled this is always false.
     */
    private fun hasActiveFilters(): Boolean {
        val products = viewModel.getProducts(status)
        return filtersEnabled && (viewModel.getSelectedProductId(status) != null || products.size > 1)
    }

    fun updateBanner() {
        // Limits are keyed by ARCHIVE for the archive view and by null for every other status; a
        // missing entry hides the banner.
        val counts = viewModel.productListsState.value[if (status == ProductStatus2.ARCHIVE) status else null]

        if (counts == null) {
            binding!!.limitBanner.isVisible = false
            return
        }
        binding!!.limitBanner.isVisible = true
        binding!!.limitBanner.clipToOutline = true
        binding!!.limitText.text = getString(R.string.my_products_counts_format, counts.current, counts.limit)
        val bannerLayout = binding!!.limitBanner
        val progressFill = binding!!.limitProgress
        // Posting waits until the banner has a measured width. Example: 3 of 5 on a 500 px banner
        // gives 0.6, so a 300 px fill; 7 of 5 is clamped to full width, and a limit of 0 leaves
        // the fill at 0.
        bannerLayout.post {
            val proportion = if (counts.limit > 0) {
                (counts.current.toFloat() / counts.limit.toFloat()).coerceIn(0f, 1f)
            } else {
                0f
            }
            progressFill.updateLayoutParams<ViewGroup.LayoutParams> {
                width = (bannerLayout.width * proportion).roundToInt()
            }
        }
    }

    /**
     * Used by the filter, FAB and result handlers to reach the list the user is looking at.
     */
    private fun activeFragment(): CarListFragment? {
        val fm = childFragmentManager
        val visibleTag = statusTag(status)
        // Returns the list only when the fragment under the visible tag is a
        // CarListFragment, otherwise null.
        return listOf(FRAGMENT_ALL, FRAGMENT_ACTIVE, FRAGMENT_ARCHIVE, FRAGMENT_REJECTED)
            .firstNotNullOfOrNull { tag ->
                val fragment = fm.findFragmentByTag(tag) as? CarListFragment ?: return@firstNotNullOfOrNull null
                if (tag == visibleTag) fragment else null
            }
    }

    // Only the archive has its own list; every other status is shown in the combined list
    private fun statusTag(status: ProductStatus2): String {
        return when (status) {
            ProductStatus2.ARCHIVE -> FRAGMENT_ARCHIVE
            else -> FRAGMENT_ALL
        }
    }

    /**
     * The active and rejected tags are never added here, so lookups for them find no fragment and
     * are skipped.
     */
    private companion object {
        const val FRAGMENT_ALL = "my_cars_all"
        const val FRAGMENT_ACTIVE = "my_cars_active"
        const val FRAGMENT_ARCHIVE = "my_cars_archive"
        const val FRAGMENT_REJECTED = "my_cars_rejected"
    }
}
