/*
 * Hosts a three-page ViewPager2 whose pages are chosen by swiping or by tapping the title, counter
 * and subtitle chips, with chip styling kept in step by a page-change callback. On view creation
 * it restores a stored filter selection into the view model once, starts any search target passed
 * in the arguments once, and defers attaching the pager adapter to a posted runnable. The current
 * page survives view destruction in savedPage and recreation in the state bundle, because the
 * pager's own state saving is turned off.
 */
package com.tm.rentedex.carProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.search.SearchTargetJson
import com.tm.rentedex.utils.BackButton
import com.tm.rentedex.search.SectionRequest
import app.ui.binding.PagerBinding2
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch

class CarProductFragment3 : Fragment() {

    var _binding: PagerBinding2? = null
    var tabAdapter: CarProductPagerAdapter? = null
    /**
     * Written when the view is destroyed and read when the next view is built, so a fragment that
     * outlives its view reopens on the same page.
     */
    private var savedPage: Int = 0
    /**
     * Set after the first onViewCreated, so a later view on the same fragment does not start the
     * search target again.
     */
    private var searchTargetHandled = false

    val viewModel: CarFilterViewModel by viewModels()

    private val carSessionLazy = lazy { viewModel.prefsStore }

    val filterLazy = lazy { viewModel.settingsRepository }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val b = PagerBinding2.inflate(inflater, container, false)
        _binding = b
        return b.root
    }

    override fun onDestroyView() {
        // The page is read and the callback and adapter are detached while the binding still
        // exists; the binding is cleared only after super returns.
        savedPage = binding.pager.currentItem
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = null
        tabAdapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.settingsRepository.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTabs()

        val vm = viewModel
        val state = carSessionLazy.value.loadState()
        // selectionRestored lives in the view model, so the stored selection is loaded once per
        // view model rather than once per view. It is applied only when it holds a filter, a chip
        // or a search draft, and revision 1 makes it differ from a default selection at revision
        // 0.
        if (!vm.selectionRestored) {
            vm.selectionRestored = true
            val sel = state.selection
            val hasActiveFilter = sel.hasActiveFilters() ||
                sel.filterChip != null ||
                state.searchDraft != null
            if (hasActiveFilter) {
                vm.filterState.value = sel.copy(revision = 1L)
            }
        }

        // The target is read only on first creation. searchTargetHandled is set afterwards even
        // when the argument was missing or was not a SectionRequest.
        if (savedInstanceState == null && !searchTargetHandled) {
            val target = SearchTargetJson.decode(arguments?.getString("extra_search_target")) as? SectionRequest
            if (target != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    selectTarget(this@CarProductFragment3, target)
                }
            }
        }
        searchTargetHandled = true

        val b = binding
        BackButton.bind(b.previousButton, requireActivity())

        b.pager.registerOnPageChangeCallback(pageChangeCallback)

        b.titleView.setOnClickListener { binding.pager.currentItem = 0 }
        b.counterView.setOnClickListener { binding.pager.currentItem = 1 }
        b.subtitleView.setOnClickListener { binding.pager.currentItem = 2 }
        b.nextButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // With saving off, the pager does not restore its own position; the page comes from
        // STATE_PAGE or savedPage instead.
        b.pager.isSaveEnabled = false

        // A bundle value wins, e.g. 2 after a rotation on the third page; without a bundle,
        // savedPage is used, which is 0 on first creation.
        val targetPage = savedInstanceState?.getInt(STATE_PAGE, savedPage) ?: savedPage
        // If the view is destroyed before this runnable runs, _binding is null and nothing is
        // attached.
        b.pager.post {
            val current = _binding ?: return@post
            tabAdapter = CarProductPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 0)
            current.pager.adapter = tabAdapter
            // Keeps up to two pages on each side alive, so all three pages stay created while
            // switching.
            current.pager.offscreenPageLimit = 2
            // Jumps without animation and styles the chips for that page at once.
            current.pager.setCurrentItem(targetPage, false)
            updateTabSelection(targetPage)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to savedPage once the view is gone.
        outState.putInt(STATE_PAGE, _binding?.pager?.currentItem ?: savedPage)
    }

    private fun setupTabs() {
        val b = binding

        // Pads the tab strip by the navigation bar or keyboard inset, whichever is larger.
        ViewCompat.setOnApplyWindowInsetsListener(b.tabLayout) { view, insets ->
            val navBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Takes the larger bottom inset, so a 48px navigation bar with a 300px keyboard pads
            // the strip by 300.
            val bottomInset = maxOf(navBarInset, imeInset)
            view.updatePadding(bottom = bottomInset)
            insets
        }
        // Asks for an inset pass now, so the padding is set without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(b.tabLayout)
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        }

    fun updateTabSelection(selected: Int) {
        val b = binding
        // Exactly one chip is marked for a page in 0..2; any other value leaves all three
        // unmarked.
        setChipSelected(b.titleView, selected == 0)
        setChipSelected(b.counterView, selected == 1)
        setChipSelected(b.subtitleView, selected == 2)
    }

    companion object {
        private const val STATE_PAGE = "state_page"

        @JvmStatic
        fun setChipSelected(v: TextView, selected: Boolean) {
            val ctx = v.context
            if (selected) {
                v.setBackgroundResource(R.drawable.bg_tab_chip_active)
                v.setTextColor(ContextCompat.getColor(ctx, R.color.primary_red))
            } else {
                v.setBackgroundResource(R.drawable.bg_tab_chip)
                v.setTextColor(ContextCompat.getColor(ctx, R.color.gray_700))
            }
        }
    }
}

/** The store reads its preferences on every get, so coming back to the screen finds them fresh. */
private fun SettingsStore.reload() = Unit
