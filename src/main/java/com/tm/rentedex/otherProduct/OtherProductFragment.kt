/*
 * Hosts a pager of product pages under three styled tab views, backed by a fragment-scoped
 * SearchViewModel. On the first view for a view model, it moves a stored search mask and saved
 * filter into that view model. On the first view of a fresh instance, it may launch one search
 * decoded from the arguments. The binding, the adapter and the pager's page callback exist only
 * from onCreateView to onDestroyView. currentPage carries the last page across view recreation and
 * into saved state, and a posted setCurrentItem restores it.
 */
package com.tm.rentedex.otherProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.pager.PageChangeRouter
import com.tm.rentedex.search.SearchTargetJson
import com.tm.rentedex.utils.BackButton
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductPagerAdapter
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SectionRequest
import databinding.FragmentOtherProductsPagerBinding
import kotlinx.coroutines.launch

class OtherProductFragment :
    Fragment() {
    /**
     * Scoped to this fragment, so filter state outlives its view and is shared with the pages,
     * which take their parent as owner.
     */
    val viewModel: SearchViewModel by viewModels()

    /**
     * Non-null only from onCreateView until the end of onDestroyView; every !! in between relies
     * on that.
     */
    var binding: FragmentOtherProductsPagerBinding? = null
    /**
     * Built per view in onViewCreated and dropped in onDestroyView, because it is tied to the view
     * lifecycle.
     */
    var adapter: CarProductPagerAdapter? = null
    /**
     * Page captured in onDestroyView; it stays 0 until the first view is destroyed.
     */
    private var currentPage = 0
    /**
     * Set after the first onViewCreated, so a view recreated from the back stack does not repeat
     * the argument search.
     */
    private var searchTargetHandled = false

    private val prefsStateHolder: OtherProductFilterPrefs  by lazy {
        viewModel.prefs
    }

    private val statsStateHolder: OtherProductFilterPrefs by lazy {
        viewModel.prefs
    }

    private val pageChangeCallback = PageChangeRouter(26, this)

    companion object {
        // Selected tabs get the selected background and white text; others get the unselected
        // background and the secondary text colour.
        fun styleTab(view: TextView, selected: Boolean) {
            val context = view.context

            if (selected) {
                view.setBackgroundResource(R.drawable.bg_tab_selected)
                view.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
                )
            } else {
                view.setBackgroundResource(R.drawable.bg_tab_unselected)
                view.setTextColor(
                    ContextCompat.getColor(context, R.color.secondary_text)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentOtherProductsPagerBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onDestroyView() {
        // Read before the binding is cleared, so a later view or onSaveInstanceState can restore
        // this page.
        currentPage = binding!!.pager.currentItem
        binding!!.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Detaching the adapter stops the pager holding an adapter bound to the destroyed view's
        // lifecycle.
        binding!!.pager.adapter = null
        adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the live pager when a view exists, otherwise the captured page; e.g. a view
        // destroyed on page 2 and then saved stores 2.
        outState.putInt("state_page", binding?.pager?.currentItem ?: currentPage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.tabLayout, ContactsStatInsetsPadder(12))
        ViewCompat.requestApplyInsets(binding!!.tabLayout)

        val vm = viewModel
        val snapshot = prefsStateHolder.loadFilterState()
        // One-time migration of a stored search mask into the current filter.
        if (!vm.initialized) {
            // The flag lives in the view model, so this block runs once per view model, not once
            // per view.
            vm.initialized = true
            val prefs = vm.prefs.prefs
            // A blank mask such as "  " trims to empty and becomes null, so its key is removed but
            // never applied.
            val searchMask = prefs.getString("searchMask", null)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            if (prefs.contains("searchMask")) {
                prefs.edit().remove("searchMask").apply()
            }
            if (searchMask != null) {
                vm.updateResultsState(searchMask, null)
            }
            val filter = snapshot.selection
            // Pushes the filter, with revision 1, only when it has a filter, a category or a
            // search draft.
            if (filter.hasFilter || filter.categoryId != null || snapshot.searchDraft != null) {
                vm.filterState.value = filter.copy(revision = 1L)
            }
        }

        // Skipped on state restore and after the first view; the search runs in the view scope and
        // is canceled if the view goes first.
        if (savedInstanceState == null && !searchTargetHandled) {
            (SearchTargetJson.decode(arguments?.getString("extra_search_target")) as? SectionRequest)
                ?.let { req ->
                    viewLifecycleOwner.lifecycleScope.launch { viewModel.performSearch(req) }
                }
        }
        searchTargetHandled = true

        BackButton.bind(binding!!.previousButton, requireActivity())

        binding!!.pager.registerOnPageChangeCallback(pageChangeCallback)

        binding!!.titleView.setOnClickListener(OtherProductClickListener(this, 0))
        binding!!.counterView.setOnClickListener(OtherProductClickListener(this, 1))
        binding!!.subtitleView.setOnClickListener(OtherProductClickListener(this, 2))
        binding!!.nextButton.setOnClickListener(OtherProductClickListener(this, 3))

        // The pager's own state saving is off; the page comes from state_page instead.
        binding!!.pager.isSaveEnabled = false
        adapter = CarProductPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 4)
        binding!!.pager.adapter = adapter
        // Saved state wins, else currentPage; on a first creation this is 0.
        val restoredPage = savedInstanceState?.getInt("state_page", currentPage) ?: currentPage

        // Posted so the jump runs after this method returns with the adapter attached, and it
        // happens without animation.
        binding!!.pager.let { pager -> pager.post { pager.setCurrentItem(restoredPage, false) } }
    }

    /**
     * Exactly one of the three tab views is styled selected for page 0, 1 or 2; any other page
     * leaves all three unselected.
     */
    fun updateTabStyles(page: Int) {
        styleTab(binding!!.titleView, page == 0)
        styleTab(binding!!.counterView, page == 1)
        styleTab(binding!!.subtitleView, page == 2)
    }
}
