/*
 * Hosts a two-page ViewPager2 under two tab TextViews and keeps the selected page across view
 * recreation and state saves. The binding exists only between onCreateView and onDestroyView.
 * onDestroyView copies the pager position into currentPage before it drops the binding, so
 * onSaveInstanceState can still report a page when no view exists. onViewCreated takes the page
 * from the saved bundle or from currentPage and hands it to a posted task. updateTabs repaints
 * both tabs for a page index.
 */
package com.tm.rentedex.businessAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.tm.rentedex.utils.BackButton
import com.tm.rentedex.R
import app.dispatch.TaskRunnable
import app.pager.PageChangeRouter
import com.tm.rentedex.databinding.FragmentBusinessAccountBinding
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder

class BusinessAccountFragment : Fragment() {

    /**
     * Non-null only while the view exists; reading binding outside that window throws a
     * NullPointerException.
     */
    var _binding: FragmentBusinessAccountBinding? = null

    val binding: FragmentBusinessAccountBinding
        get() = _binding!!

    var pagerAdapter: BusinessAccountPagerAdapter? = null

    /**
     * Pager position recorded when the view was destroyed, kept for as long as this fragment
     * instance lives, for example while it sits on the back stack.
     */
    private var currentPage = 0

    private val pageChangeCallback = PageChangeRouter(2, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        _binding = FragmentBusinessAccountBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onDestroyView() {

        // Must run before _binding is cleared below, because after that the pager can no longer be
        // reached.
        currentPage = binding.pager.currentItem

        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)

        // Detaching the adapter, and nulling pagerAdapter next, leaves no link from this fragment
        // to the destroyed view's adapter.
        binding.pager.setAdapter(null)

        pagerAdapter = null

        super.onDestroyView()

        _binding = null

    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        // Uses the live pager position while a view exists, and otherwise the value recorded in
        // onDestroyView.
        outState.putInt(
            "state_page",
            if (_binding != null) binding.pager.currentItem else currentPage
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ViewCompat.setOnApplyWindowInsetsListener(binding.topBar, ContactsStatInsetsPadder(14))
        ViewCompat.requestApplyInsets(binding.topBar)

        BackButton.bind(binding.closeButton, requireActivity())

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        binding.tabFirst.setOnClickListener(TabClickListener(this, 0))
        binding.tabSecond.setOnClickListener(TabClickListener(this, 1))

        // With the pager's own state saving off, the "state_page" entry is the only source for the
        // restored page.
        binding.pager.setSaveEnabled(false)

        // The saved bundle wins; with no bundle or no key, currentPage is used, for example 1
        // after returning from the back stack while on the second tab.
        val page = savedInstanceState
            ?.getInt("state_page", currentPage) ?: currentPage

        // post runs the task on a later turn of the message loop, after this method has returned.
        binding.pager.post(
            TaskRunnable(this, page, 3)
        )

    }

    /**
     * Only 0 and 1 mark a tab active; any other index leaves both tabs inactive.
     */
    fun updateTabs(page: Int) {

        setTabActive(binding.tabFirst, page == 0)
        setTabActive(binding.tabSecond, page == 1)

    }

    companion object {

        /**
         * An active tab gets the white rounded background and brand-colour text; an inactive tab
         * gets the hazy background and the inactive colour.
         */
        private fun setTabActive(view: android.widget.TextView, isActive: Boolean) {

            val ctx = view.context

            if (isActive) {

                view.setBackgroundResource(R.drawable.rounded_28dp_white_500dp)

                view.setTextColor(ContextCompat.getColor(ctx, R.color.brandColor))

            } else {

                view.setBackgroundResource(R.drawable.rounded_28dp_white_hazy_40opacity_500dp)

                view.setTextColor(ContextCompat.getColor(ctx, R.color.inactive))

            }

        }

    }

}
