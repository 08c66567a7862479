/*
 * Shows a business account's type categories as a grid and opens the listing screen for the tapped
 * category. The view model belongs to the parent fragment, so this fragment and others under the
 * same parent share its state. onCreateView creates the binding, and onViewCreated sets up the
 * grid, wires retry, calls loadItems and then collects categoryUiStateFlow while the view is at
 * least STARTED. Each state updates the loading and error views and, when there is no error, the
 * list. onDestroyView detaches the adapter before dropping the binding.
 */
package com.tm.rentedex.businessAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.FragmentBusinessAccountCategoryBinding

class BusinessAccountCategoryFragment : Fragment() {

    /**
     * Scoped to requireParentFragment(), so this fragment must be hosted inside another fragment,
     * or that call throws IllegalStateException.
     */
    val viewModel: BusinessAccountViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private var binding: FragmentBusinessAccountCategoryBinding? = null

    /**
     * Created once per fragment instance, so it outlives any single view; clicks pass the item's
     * id and name to BusinessAccountListActivity.
     */
    private val adapter = CategoryAdapter(
        onTypeClick = { item -> startActivity(BusinessAccountListActivity.newIntent(requireContext(), item.id, item.name)) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val b = FragmentBusinessAccountCategoryBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view, so it is removed from the RecyclerView before
        // the binding is dropped, which unregisters the list from it.
        binding!!.categoryList.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spacingDp = 10
        // Converts the gap to pixels and truncates; at density 2.75, 10 dp gives 27 px.
        val spacingPx = (spacingDp * resources.displayMetrics.density).toInt()
        val config = resources.configuration
        val screenWidthDp = config.smallestScreenWidthDp
        // A phone (smallest width under 600) always gets 2 columns, even in landscape; otherwise
        // the current width decides, e.g. smallest 800 and current 1280 gives 4 columns, current
        // 850 gives 3.
        val spanCount = when {
            screenWidthDp < 600 -> 2
            config.screenWidthDp < 900 -> 3
            else -> 4
        }

        val v = binding!!

        v.categoryList.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(
                GridSpacingItemDecoration(spanCount, spacingPx, 0)
            )
            adapter = this@BusinessAccountCategoryFragment.adapter
            // No item animator, so submitList updates apply without change animations.
            itemAnimator = null
        }

        v.stateHolder.retryButton
            .setOnClickListener { viewModel.retryLoadCategories() }
        // Runs on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        viewModel.loadItems()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.categoryUiStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    val b = binding ?: return@collect
                    // The spinner shows only on a first load: loading, nothing shown yet and no
                    // error; a reload with items keeps the list in place.
                    val showLoading = state.isLoading && state.items.isEmpty() && state.loadError == null
                    b.stateHolder.apply {
                        // Animates the state views' visibility changes over 120 ms.
                        TransitionManager.beginDelayedTransition(
                            root as ViewGroup,
                            AutoTransition().apply { duration = 120 }
                        )
                        app.ui.ErrorViewUtils.bindStateViews(this, true, showLoading, state.loadError, false, true)
                    }
                    // On error the list is neither resubmitted nor made visible, so its last
                    // content and visibility stay as they were.
                    if (state.loadError == null) {
                        b.categoryList.visibility = View.VISIBLE
                        adapter.submitList(state.items)
                    }
                }
        }
    }
}
