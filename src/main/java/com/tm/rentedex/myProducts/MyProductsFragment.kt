/*
 * Hosts the three my-listings lists in a ViewPager2 under a row of tab buttons and keeps the two
 * in step. onCreateView builds the Binding. onViewCreated wires the clicks, the pager adapter and
 * the page callback, and picks the start page from saved state or arguments. The fragment's
 * MyProductsViewModel publishes counts per kind, which updateCounts turns into tab titles while
 * the view lives. onDestroyView releases everything tied to the view, and each method that may run
 * afterwards returns early once _binding is null.
 */
package com.tm.rentedex.myProducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.R
import kotlinx.coroutines.launch

/**
 * The My listings hub: a tab for my cars, my parts and my other products, each with its count,
 * over a pager of the three lists. The drawer's My products items and the profile row open it on
 * the page they name.
 */
class MyProductsFragment : Fragment() {

    /** The views of fragment_my_products. */
    class Binding(val root: View) {
        val menuButton: ImageButton = root.findViewById(R.id.myProductsMenu)
        val tabs: List<TextView> = listOf(
            root.findViewById(R.id.myProductsTabCars),
            root.findViewById(R.id.myProductsTabParts),
            root.findViewById(R.id.myProductsTabOther),
        )
        val pagerContainer: ViewPager2 = root.findViewById(R.id.pagerContainer)
    }

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var _binding: Binding? = null
    val binding: Binding? get() = _binding
    var adapter: MyProductsPagerAdapter? = null
    /**
     * The indices of tabs, the titles in updateCounts and the pager's pages all follow this order.
     */
    val pageTypes: List<AnalyticsEvent> = listOf(AnalyticsEvent.CARS, AnalyticsEvent.PARTS, AnalyticsEvent.OTHER)

    /** Counts of my listings per kind, which the lists report as they load. */
    val viewModel: MyProductsViewModel by viewModels()

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Fires for swipes and for setCurrentItem alike; the null check covers a call after
            // the view is gone.
            if (_binding != null) updateTabs(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_products, container, false)
        _binding = Binding(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = _binding!!
        // Source id 0 is the menu and index + 1 is each tab, so tab ids run 1 to 3 in the order of
        // tabs.
        b.menuButton.setOnClickListener(MyProductsClickListener(this, 0))
        b.tabs.forEachIndexed { index, tab -> tab.setOnClickListener(MyProductsClickListener(this, index + 1)) }
        // Built on childFragmentManager and the view's lifecycle, so the pages belong to this
        // fragment and live only as long as its view.
        adapter = MyProductsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pageTypes)
        b.pagerContainer.adapter = adapter
        // Keeps one page on each side of the current one created.
        b.pagerContainer.offscreenPageLimit = 1
        b.pagerContainer.registerOnPageChangeCallback(pageCallback)
        // A restored page takes precedence over the page from newInstance. getInt gives 0 for a
        // missing key, so only a null Bundle falls through to the next source.
        val start = savedInstanceState?.getInt(KEY_PAGE) ?: arguments?.getInt(KEY_PAGE) ?: 0
        // Keeps a bad start in range: newInstance(5) opens page 2 and -1 opens page 0.
        val page = start.coerceIn(0, pageTypes.lastIndex)
        // false jumps there without animation.
        b.pagerContainer.setCurrentItem(page, false)
        updateTabs(page)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission triggers updateCounts, which rereads counts.value; collection stops
            // when the view's lifecycle ends.
            viewModel.counts.collect { updateCounts() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the shown page so onViewCreated can reopen it after the fragment is recreated.
        _binding?.let { outState.putInt(KEY_PAGE, it.pagerContainer.currentItem) }
    }

    override fun onDestroyView() {
        // Unregistered first so no callback reaches updateTabs while the view is being torn down;
        // clearing the adapter lets the pager release the page fragments along with the view.
        _binding?.pagerContainer?.unregisterOnPageChangeCallback(pageCallback)
        _binding?.pagerContainer?.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    /** Shows the page at [index]; an index out of range shows the nearest page. */
    fun selectPage(index: Int) {
        val b = _binding ?: return
        // selectPage(7) shows page 2. true animates the move, which also fires pageCallback for
        // the same page.
        val page = index.coerceIn(0, pageTypes.lastIndex)
        b.pagerContainer.setCurrentItem(page, true)
        updateTabs(page)
    }

    /** Marks the tab of [page] as selected and the others as not. */
    fun updateTabs(page: Int) {
        val b = _binding ?: return
        b.tabs.forEachIndexed { index, tab ->
            val selected = index == page
            tab.isSelected = selected
            tab.setBackgroundResource(if (selected) R.drawable.pill_bg else R.drawable.ghost_button_bg)
            tab.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.md_on_surface))
        }
    }

    private fun updateCounts() {
        val b = _binding ?: return
        val counts = viewModel.counts.value
        val titles = intArrayOf(R.string.my_products_tab_cars, R.string.my_products_tab_parts, R.string.my_products_tab_other)
        pageTypes.forEachIndexed { index, type ->
            val count = counts[type] ?: 0
            // A count of 3 on the cars tab formats my_products_tab_count with the cars title and
            // 3; a missing or zero count shows the bare title.
            b.tabs[index].text = if (count > 0) getString(R.string.my_products_tab_count, getString(titles[index]), count)
            else getString(titles[index])
        }
    }

    companion object {
        const val KEY_PAGE = "my_products_page"

        /** The hub opened on [page]: 0 my cars, 1 my parts, 2 my other products. */
        @JvmStatic
        fun newInstance(page: Int): MyProductsFragment =
            MyProductsFragment().apply { arguments = Bundle().apply { putInt(KEY_PAGE, page) } }
    }
}
