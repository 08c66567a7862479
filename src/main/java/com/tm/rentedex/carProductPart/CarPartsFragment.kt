/*
 * Shows three pages in a ViewPager2 and keeps three tab text views styled to match the current
 * page. onCreateView builds the binding by hand. onViewCreated wires insets, tab state, click
 * listeners and a one-time search target, then posts the pager adapter setup. The page index
 * survives in savedPage when only the view is rebuilt, and in the STATE_PAGE bundle entry when the
 * fragment itself is recreated. onDestroyView records the page and detaches the pager before it
 * clears the binding.
 */
package com.tm.rentedex.carProductPart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.databinding.FragmentCarPartsBinding
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.search.SearchTargetParser
import com.tm.rentedex.utils.BackButton
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.CarProductPagerAdapter
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch

class CarPartsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and the end of onDestroyView; the non-null assertions
     * below rely on that window.
     */
    var binding: FragmentCarPartsBinding? = null
    var carProductSelector: CarProductPagerAdapter? = null
    /**
     * Page remembered across view rebuilds of the same fragment instance, and the fallback when no
     * bundle value or view exists.
     */
    private var savedPage = 0
    /**
     * Becomes true after the first onViewCreated, so the argument target is applied at most once
     * per fragment instance even though the arguments stay in place.
     */
    private var searchTargetHandled = false
    val viewModel: PartFilterViewModel by viewModels()
    /**
     * Created on first access; the cast throws ClassCastException if the provider returns another
     * type.
     */
    private val tabStateFlow by lazy { CarProductPartProvider(this, 0).invoke() as CarProductPartFilterStorage }
    /**
     * Holds the Lazy itself rather than delegating to it, so callers must read .value.
     */
    val settingsStore = lazy { CarProductPartProvider(this, 1).invoke() as SettingsStore }
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Checked because updateTabs asserts a non-null binding.
            if (binding != null) updateTabs(position)
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.citySettings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout, InsetsPaddingListener(1))
        ViewCompat.requestApplyInsets(binding.layout)
        viewModel.ensureTabsStateSynced(
            storedState = tabStateFlow.loadState()
        )
        // Only on a fresh start without saved state, and only the first time a view is created.
        if (savedInstanceState == null && !searchTargetHandled) {
            val incomingTarget = SearchTargetParser.parse(arguments?.getString("extra_search_target"))

            (incomingTarget as? SectionRequest)?.let { sectionTarget ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in the view's lifecycle scope, so it is cancelled if the view is
                    // destroyed first.
                    selectTarget(sectionTarget)
                }
            }
        }
        // Set even when no target was found, so a rebuilt view never parses the arguments again.
        searchTargetHandled = true

        BackButton.bind(binding.button, requireActivity())
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.tabFirst.setOnClickListener(ProductPartClickListener(this, 0))
        binding.tabSecond.setOnClickListener(ProductPartClickListener(this, 1))
        binding.tabThird.setOnClickListener(ProductPartClickListener(this, 2))
        binding.secondButton.setOnClickListener(ProductPartClickListener(this, 3))
        // The pager does not save its own position; the page is restored from restoredPage
        // instead.
        binding.pager.isSaveEnabled = false
        // Example: after a rotation the bundle holds STATE_PAGE 2, giving 2; on a view rebuild
        // without a bundle, it gives savedPage from the last onDestroyView, which starts at 0.
        val restoredPage = savedInstanceState?.getInt(STATE_PAGE, savedPage) ?: savedPage
        // Deferred to a later main-thread turn; the three tabs' pages are set up there, then the
        // pager jumps to the page without animation. The view may be gone by then.
        binding.pager.post {
            // this.binding is the field, which onDestroyView clears; the local binding captured
            // here would still refer to the old view.
            if (this.binding == null) return@post
            carProductSelector = CarProductPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 2)
            binding.pager.adapter = carProductSelector
            // With three pages, a limit of 2 keeps every page created from whichever page is
            // shown.
            binding.pager.offscreenPageLimit = 2
            binding.pager.setCurrentItem(restoredPage, false)
            // Reads currentItem because ViewPager2 clamps the requested item to the adapter's
            // range.
            updateTabs(binding.pager.currentItem)
        }
    }

    /**
     * Scrolls to the first page with animation; does nothing once the view is gone.
     */
    fun resetPage() {
        binding?.pager?.setCurrentItem(0, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // With no view, for example while on the back stack, it stores the page kept at
        // onDestroyView.
        outState.putInt(STATE_PAGE, binding?.pager?.currentItem ?: savedPage)
    }

    override fun onDestroyView() {
        // Read before the adapter is removed, so the next onViewCreated can restore it.
        savedPage = binding!!.pager.currentItem
        binding!!.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding!!.pager.adapter = null
        carProductSelector = null
        super.onDestroyView()
        // Cleared last; the page callback and any pending posted setup then see null and stop.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_car_parts, container, false)

        // Fails like a generated view binding when a required child is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        binding = FragmentCarPartsBinding(
            root = rootView as LinearLayout,
            button = requireChild<ImageButton>(R.id.button),
            secondButton = requireChild<ImageButton>(R.id.second_button),
            layout = requireChild<LinearLayout>(R.id.layout),
            pager = requireChild<ViewPager2>(R.id.pager),
            tabFirst = requireChild<TextView>(R.id.tab_first),
            tabSecond = requireChild<TextView>(R.id.tab_second),
            tabThird = requireChild<TextView>(R.id.tab_third)
        )
        return binding!!.root
    }

    /**
     * Only values 0 to 2 select a tab; any other page leaves all three unselected.
     */
    fun updateTabs(page: Int) {
        val targetBinding = binding!!
        styleTab(targetBinding.tabFirst, page == 0)
        styleTab(targetBinding.tabSecond, page == 1)
        styleTab(targetBinding.tabThird, page == 2)
    }

    companion object {
        private const val STATE_PAGE = "state_page"

        @JvmStatic
        fun styleTab(view: TextView, isSelected: Boolean) {
            val context = view.context
            if (isSelected) {
                view.setBackgroundResource(R.drawable.bg_tab_selected)
                view.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
                )
            } else {
                view.setBackgroundResource(R.drawable.bg_tab_unselected)
                view.setTextColor(
                    ContextCompat.getColor(context, R.color.select_text_color)
                )
            }
        }
    }
}
