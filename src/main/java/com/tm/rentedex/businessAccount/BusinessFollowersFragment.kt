/*
 * Resolves which profile to show, builds a grid RecyclerView, and then either starts a load or
 * shows an error state. The profile id comes from the host BusinessProfileDetailActivity if it has
 * one, otherwise from the intent extra. loadProfile cancels any earlier job, shows the progress
 * bar, hides the grid and launches loadGrid in the view's lifecycle scope. The binding exists only
 * between onCreateView and onDestroyView, and every binding!! call relies on that.
 */
package com.tm.rentedex.businessAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.LoadingListBinding
import callbacks.DispatchingFunction
import com.tm.rentedex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.ErrorViewUtils
import app.ui.ListLoadError

/**
 * BusinessFollowersFragment — shows the followers of a business profile
 * in a grid, with loading and error states.
 */
class BusinessFollowersFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any access outside that span throws.
     */
    var binding: LoadingListBinding? = null
    /**
     * Stays empty until onViewCreated resolves it; a blank value means there is nothing to load.
     */
    var profileId: String = ""

    lateinit var gridAdapter: MultiTypeAdapter

    /**
     * Lazy so that requireContext runs only on first use, which must be after the fragment is
     * attached.
     */
    val lazyViewModel = lazy {
        ProfileGalleryLoader(BusinessAccountServices(requireContext()))
    }

    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = LoadingListBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        // Cancels any running load and detaches the adapter before dropping the binding, so the
        // destroyed views are not held.
        loadJob?.cancel()
        binding!!.recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Prefer the host activity's profile id, else fall back to the
        // profile id passed in the intent.
        val fromActivity = (activity as? BusinessProfileDetailActivity)?.profile?.id
        val hostIntent = requireActivity().intent
        // takeIf sends a blank activity id to the intent fallback, and a missing extra becomes an
        // empty string.
        profileId = fromActivity?.takeIf { it.isNotBlank() }
            ?: hostIntent.getStringExtra("extra_profile_id").orEmpty()

        gridAdapter = MultiTypeAdapter(DispatchingFunction(7, this), 0.toByte())
        // A phone whose smallest width is 360dp gets 3 columns even in landscape; a 720dp tablet
        // that is 1280dp wide gets 6, and one that is 800dp wide gets 4.
        val columnCount = if (resources.configuration.smallestScreenWidthDp < 600) {
            3
        } else if (resources.configuration.screenWidthDp >= 900) {
            6
        } else {
            4
        }
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
        binding!!.recyclerView.adapter = gridAdapter
        binding!!.recyclerView.itemAnimator = null
        binding!!.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_8),
                0
            )
        )

        binding!!.stateHolder.retryButton.setOnClickListener {
            loadProfile()
        }

        // A blank id shows the error state without making any request.
        if (profileId.isBlank()) {
            showStatus(ListLoadError(14, null, null, false))
        } else {
            loadProfile()
        }
    }

    private fun loadProfile() {
        // Cancelling first keeps only one load running, even when retry is tapped several times.
        loadJob?.cancel()
        binding!!.progressBar.visibility = android.view.View.VISIBLE
        binding!!.stateHolder.root.visibility = android.view.View.GONE
        binding!!.recyclerView.visibility = android.view.View.GONE

        loadJob = viewLifecycleOwner.lifecycleScope.launch { loadGrid() }
    }

    fun showStatus(error: ListLoadError?) {
        binding!!.recyclerView.visibility = android.view.View.GONE
        ErrorViewUtils.bindStateViewsDefault(binding!!.stateHolder, true, false, error)
    }
}
