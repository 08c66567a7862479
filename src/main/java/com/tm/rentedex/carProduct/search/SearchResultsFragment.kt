/*
 * Shows the user's saved searches as an expandable list, from which each one can be opened, edited
 * or have its notification switched on or off. When the view is created, refresh starts a load in
 * the view's coroutine scope. loadRows fetches the saved searches for the type named in the
 * arguments, turns each search's stored params into label/value lines through the car, part or
 * other builders, and hands the rows to the adapter. Expand toggles come back through
 * toggleExpanded and are kept in expandedIds, so they survive reloads. Turning a notification on
 * first goes through requestNotificationPermission, which parks its callback in permissionCallback
 * until the launcher answers.
 */
package com.tm.rentedex.carProduct.search

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Html
import app.sync.CaseDispatchFunction
import com.tm.rentedex.search.SearchTargetOpener
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.databinding.FragmentSearchResultsBinding
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.brand.CarBrandModelDispatcher
import com.tm.rentedex.carProductPart.search.PartSearchBuilder
import com.tm.rentedex.otherProduct.search.SearchDraftBuilder
import kotlinx.coroutines.launch

/**
 * The adapter and permission launcher are created with the fragment, not with its view, so they
 * outlive view recreation; only binding is tied to the view's lifetime.
 */
class SearchResultsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has none; the !! uses assume a live view.
     */
    var binding: FragmentSearchResultsBinding? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access must
     * come after attachment.
     */
    private val repository: SavedSearchRepository by lazy { SavedSearchRepository(requireContext()) }

    /** The settings, read when a saved search is refreshed or its notification is switched on. */
    val typeLazy = lazy { SettingsStore(requireContext()) }

    /**
     * Search ids whose cards are open, kept outside the adapter so loadRows can restore each row's
     * expanded state after the list is rebuilt.
     */
    val expandedIds = HashSet<String>()
    /**
     * Built with the fragment itself, so the adapter's callbacks reach this instance; the two
     * method references route expand and notification toggles to the private handlers below.
     */
    val adapter: SearchResultsAdapter = SearchResultsAdapter(
        ItemActionHandler(this, 0),
        ::toggleExpanded,
        ItemActionHandler(this, 1),
        ItemActionHandler(this, 2),
        ::toggleNotification,
    )

    /**
     * Holds the callback of the one pending permission request; a second request before the answer
     * arrives replaces the first callback.
     */
    var permissionCallback: ((Boolean) -> Unit)? = null
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; calling it later throws.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), PermissionRefreshListener(this))


    /**
     * Inflates without attaching to container, since the fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        FragmentSearchResultsBinding.inflate(inflater, container, false).also { b ->
            binding = b
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so later safe-call uses of binding see null rather than views of a
        // destroyed hierarchy.
        binding = null
        super.onDestroyView()
    }

    /**
     * Wires the list and pull-to-refresh, then does the first load without the swipe spinner, so
     * the progress bar shows instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        binding!!.swipeRefresh.setOnRefreshListener(PermissionRefreshListener(this))

        refresh(false)
    }

    /**
     * Must run on the main thread with a live view, since it writes to the adapter and binding.
     */
    suspend fun loadRows() {
        // Each row gets its expanded flag from expandedIds; for example, a search whose id was
        // toggled open before a reload comes back already expanded.
        val list = LoadSavedSearchesCoroutine(searchType, repository).invoke().map { item ->
            CarSavedSearchRow(item, buildDetailLines(item), expandedIds.contains(item.searchId))
        }

        // The whole list is replaced and redrawn instead of diffed, so row positions are not
        // preserved between loads.
        adapter.items = ArrayList(list)
        adapter.notifyDataSetChanged()

        // The empty message follows the row count, and the hosting activity, if it implements
        // SavedSearchesContract, is told the count; otherwise the notice is skipped.
        binding!!.emptyText.isVisible = list.isEmpty()
        findResultListener()?.onPageChanged(list.size)
    }

    fun findResultListener() = activity as? SavedSearchesContract


    // Search type passed in the arguments under "type", cars when missing or unknown.
    private val searchType: SearchType
        get() {
            // Matching ignores case, so "part" or "PART" selects PART; a missing argument or an
            // unknown name matches nothing and falls back to CAR.
            val typeName = arguments?.getString("type")
            return SearchType.values().firstOrNull { it.name.equals(typeName, ignoreCase = true) } ?: SearchType.CAR
        }

    /**
     * Parses the stored params once, then builds the label/value lines for the current type; every
     * field that is null or blank produces no line, so a search with no filters yields an empty
     * list.
     */
    private suspend fun buildDetailLines(item: CarSavedSearch): List<CarSavedSearchLine> {
        val model = SavedSearchParams.parse(item.params)
        val context = requireContext()
        return when (searchType) {
            SearchType.CAR -> {
                val parsed = CarSearchService.buildDraft(context, model)
                buildList {
                    // Each brand selection adds a brand line and then a models line; model names
                    // are joined with commas after blanks are dropped, so ["X5", "", "X6"] gives
                    // "X5, X6", and all-blank models give no line.
                    parsed.brandModel.brands.forEach { selection ->
                        selection.brandName.takeIf { it.isNotBlank() }?.let {
                            add(CarSearchService.createDetailRow(R.string.txt_brand, context, it))
                        }
                        val models = selection.modelNames.filter { it.isNotBlank() }.joinToString(", ")
                        if (models.isNotBlank()) {
                            add(CarSearchService.createDetailRow(R.string.txt_model, context, models))
                        }
                    }
                    (parsed.city.cityLabel?.takeIf { it.isNotBlank() }
                        ?: parsed.city.cityName?.takeIf { it.isNotBlank() })?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_city, context, it))
                    }
                    parsed.year.formatYearRange(context).takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_year, context, it))
                    }
                    // Blank ends are dropped before joining with an en dash: start "100" and end
                    // "200" give "100 – 200", only start "100" gives "100", and neither end gives
                    // no line.
                    listOfNotNull(
                        parsed.priceStart?.takeIf { it.isNotBlank() },
                        parsed.priceEnd?.takeIf { it.isNotBlank() }
                    )
                        .joinToString(" – ")
                        .takeIf { it.isNotBlank() }
                        ?.let { add(CarSearchService.createDetailRow(R.string.txt_price, context, it)) }
                    parsed.mileage.formatLabel(context).takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_mileage, context, it))
                    }
                    parsed.body.joinLabels().takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_body, context, it))
                    }
                    parsed.color.joinLabels().takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_color, context, it))
                    }
                    parsed.engine.formatVolumes().takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_engine, context, it))
                    }
                    parsed.transmission.toDisplayText(context).takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_transmission, context, it))
                    }
                    parsed.drive.formatLabels(context).takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_drive, context, it))
                    }
                    parsed.trim.describe(context).takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_trim, context, it))
                    }
                    // Flags appear only when set, each shown with the yes string as its value; a
                    // false flag adds nothing.
                    if (parsed.isCredit) {
                        add(CarSearchService.createDetailRow(R.string.txt_credit, context, context.getString(R.string.txt_yes)))
                    }
                    if (parsed.isSwap) {
                        add(CarSearchService.createDetailRow(R.string.txt_swap, context, context.getString(R.string.txt_yes)))
                    }
                    if (parsed.isVinExists) {
                        add(CarSearchService.createDetailRow(R.string.txt_vin_exist, context, context.getString(R.string.txt_yes)))
                    }
                    parsed.tagsLabel?.takeIf { it.isNotBlank() }?.let {
                        add(CarSearchService.createDetailRow(R.string.txt_tag, context, it))
                    }
                }
            }

            SearchType.PART -> {
                val parsed = PartSearchBuilder.buildSearchResult(context, model)
                buildList {
                    parsed.categoryLabel?.takeIf { it.isNotBlank() }?.let {
                        add(PartSearchBuilder.createOptionItem(R.string.txt_category, context, it))
                    }
                    parsed.typeLabel?.takeIf { it.isNotBlank() }?.let {
                        add(PartSearchBuilder.createOptionItem(R.string.txt_detail, context, it))
                    }
                    parsed.brandModel.brands.forEach { selection ->
                        selection.brandName.takeIf { it.isNotBlank() }?.let {
                            add(PartSearchBuilder.createOptionItem(R.string.txt_brand, context, it))
                        }
                        val models = selection.modelNames.filter { it.isNotBlank() }.joinToString(", ")
                        if (models.isNotBlank()) {
                            add(PartSearchBuilder.createOptionItem(R.string.txt_model, context, models))
                        }
                    }
                    (parsed.city.cityLabel?.takeIf { it.isNotBlank() }
                        ?: parsed.city.cityName?.takeIf { it.isNotBlank() })?.let {
                        add(PartSearchBuilder.createOptionItem(R.string.txt_city, context, it))
                    }
                    if (parsed.isNewProducts) {
                        add(PartSearchBuilder.createOptionItem(R.string.txt_new_products, context, context.getString(R.string.txt_yes)))
                    }
                    parsed.dateLabel?.takeIf { it.isNotBlank() }?.let {
                        add(PartSearchBuilder.createOptionItem(R.string.txt_date, context, it))
                    }
                    parsed.sellerLabel?.takeIf { it.isNotBlank() }?.let {
                        add(PartSearchBuilder.createOptionItem(R.string.txt_seller, context, it))
                    }
                    // Category options use their own name as the label, and a line is added only
                    // when both the name and the selected value are non-blank.
                    parsed.categoryOptions.forEach { option ->
                        option.selectedLabel?.takeIf { it.isNotBlank() }?.let { selected ->
                            val label = option.name.orEmpty()
                            if (label.isNotBlank()) {
                                add(CarSavedSearchLine(label, selected))
                            }
                        }
                    }
                }
            }

            // This branch builds CarSavedSearchLine directly from string resources instead of going through
            // a createOptionItem helper.
            SearchType.OTHER -> {
                // Same rules as the part branch for blank fields and category options, with price
                // joined the same way as for cars.
                val draft = SearchDraftBuilder.buildDraft(context, model)
                buildList {
                    draft.categoryName?.takeIf { it.isNotBlank() }?.let {
                        add(CarSavedSearchLine(context.getString(R.string.txt_search_by_category), it))
                    }
                    draft.cityName?.takeIf { it.isNotBlank() }?.let {
                        add(CarSavedSearchLine(context.getString(R.string.txt_city), it))
                    }
                    listOfNotNull(
                        draft.priceStart?.takeIf { it.isNotBlank() },
                        draft.priceEnd?.takeIf { it.isNotBlank() }
                    ).joinToString(" – ").takeIf { it.isNotBlank() }?.let {
                        add(CarSavedSearchLine(context.getString(R.string.txt_price), it))
                    }
                    draft.sortLabel?.takeIf { it.isNotBlank() }?.let {
                        add(CarSavedSearchLine(context.getString(R.string.txt_order), it))
                    }
                    draft.dateLabel?.takeIf { it.isNotBlank() }?.let {
                        add(CarSavedSearchLine(context.getString(R.string.txt_search_by_date_posted), it))
                    }
                    draft.sellerLabel?.takeIf { it.isNotBlank() }?.let {
                        add(CarSavedSearchLine(context.getString(R.string.txt_seller), it))
                    }
                    if (draft.includePhoto) {
                        add(CarSavedSearchLine(context.getString(R.string.txt_show_only_with_photos), context.getString(R.string.txt_yes)))
                    }
                    if (draft.includeNewProducts) {
                        add(CarSavedSearchLine(context.getString(R.string.txt_include_new_products), context.getString(R.string.txt_yes)))
                    }
                    draft.categoryOptions.forEach { option ->
                        option.selectedLabel?.takeIf { it.isNotBlank() }?.let { selected ->
                            val label = option.name.orEmpty()
                            if (label.isNotBlank()) {
                                add(CarSavedSearchLine(label, selected))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed. The
     * progress bar is shown only when the swipe spinner is not already showing.
     */
    fun refresh(showRefreshing: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.progressBar?.isVisible = !showRefreshing
            // The finally block hides both indicators even if the load throws or is cancelled; its
            // null-checked binding calls allow it to run after onDestroyView.
            try {
                refreshList(showRefreshing)
            } finally {
                binding?.progressBar?.isVisible = false
                binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    fun requestNotificationPermission(callback: (Boolean) -> Unit) {
        // Below Android 13 notifications need no runtime permission, so the callback gets true at
        // once and no dialog is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            callback(true)
            return
        }
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            callback(true)
        } else {
            // The callback is stored before launching, because the answer arrives later through
            // the launcher's result listener rather than from this call.
            permissionCallback = callback
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The positive button has no listener, so tapping it only dismisses the dialog.
     */
    fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.txt_error)
            .setMessage(message)
            .setPositiveButton(R.string.txt_yes, null)
            .show()
    }

    private fun toggleExpanded(searchId: String) {
        // add returns false when the id is already present, which makes this a toggle: the first
        // call for "a" adds it and expands, and the second removes it and collapses.
        val added = expandedIds.add(searchId)
        if (!added) {
            expandedIds.remove(searchId)
        }
        adapter.setExpanded(searchId, added)
    }

    /**
     * Exposes the private searchType to other classes; the JvmName keeps its JVM method name apart
     * from the property's own getter.
     */
    @JvmName("currentSearchType")
    fun getSearchType(): SearchType = searchType

    @JvmName("currentRepository")
    fun getRepository(): SavedSearchRepository = repository

    /**
     * Shows the listings of the saved search [searchId]: the results of its section, narrowed by
     * its params and titled with its name.
     */
    fun openSavedSearch(searchId: String) {
        // Looks the row up among the adapter's current items, so an id no longer in the list, for
        // example after a reload, does nothing.
        val row = (adapter.items as List<*>).firstOrNull { (it as CarSavedSearchRow).item.searchId == searchId } as CarSavedSearchRow?
            ?: return
        // Each search type maps to exactly one section, and the stored params are parsed again, so
        // the opened listing uses the saved filters as stored.
        val section = when (searchType) {
            SearchType.CAR -> SearchSection.CARS
            SearchType.PART -> SearchSection.PARTS
            SearchType.OTHER -> SearchSection.OTHERS
        }
        SearchTargetOpener.open(requireContext(), SectionRequest(section, SavedSearchParams.parse(row.item.params), title = row.item.name, origin = null), false)
    }

    /** Saves [item] under [name] with its notification [notify] on or off (the edit dialog's answer). */
    fun updateSearch(item: CarSavedSearch, name: String, notify: Boolean) {
        // Saving runs in the view's scope and is cancelled if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch { saveItem(item, name, notify) }
    }

    /** The card's notification box: switching it on asks for the notification permission first. */
    private fun toggleNotification(item: CarSavedSearch, checked: Boolean) {
        // Only switching on needs the permission; the granted flag is then passed on with the
        // item, while switching off goes straight to an update with false.
        if (checked) {
            requestNotificationPermission { granted -> CaseDispatchFunction(this, 6, item).invoke(granted) }
        } else {
            viewLifecycleOwner.lifecycleScope.launch { SelectItemSuspendLambda(this@SearchResultsFragment, item, false).invoke(this) }
        }
    }

    /** Tells why the notification of a saved search can't be switched on. */
    fun makeVipToast(message: String) {
        // The message is parsed as HTML in legacy mode, so markup in it is rendered rather than
        // shown as text.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.txt_error)
            .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
            .setPositiveButton(R.string.txt_yes, null)
            .show()
    }
}
