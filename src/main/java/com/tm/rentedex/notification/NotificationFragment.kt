package com.tm.rentedex.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import kotlinx.coroutines.launch
import app.ui.binding.RefreshableListBinding
import listeners.ClickListenerWrapper

/**
 * The view model is activity-scoped, so load state per eventType key is shared with other
 * fragments of the activity.
 */
class NotificationFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in G(); callbacks read it nullably and do nothing once
     * cleared.
     */
    private var _binding: RefreshableListBinding? = null
    val binding: RefreshableListBinding? get() = _binding
    lateinit var adapter: NotificationAdapter

    val viewModel: NotificationViewModel by activityViewModels()

    val eventType: String? get() = arguments?.getString(ARG_EVENT_TYPE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = RefreshableListBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        _binding?.itemList?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        val key = eventType
        val state = vm.pageFor(key)
        // Starts a load only for a key that never loaded, isn't loading and has no error; a failed
        // key is not restarted here.
        if (!state.loaded && !state.loading && state.error == null) {
            vm.load(key, true)
        }
        // adapter is lateinit and set in onViewCreated; this skips the call before that.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding ?: return
        val ctx = requireContext()

        val readStore = NotificationReadStore(ctx)
        val adapter = NotificationAdapter(
            readStore::isRead,
            { item: NotificationItem -> readStore.markRead(item.uniqueKey()) },
            DispatchLambda(8, this)
        )
        this.adapter = adapter

        binding.itemList.run {
            layoutManager = LinearLayoutManager(ctx)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    loadNextPageIfNeeded()
                }
            })
        }

        binding.refreshLayout.setOnRefreshListener(ActivityCallbackDispatcher(20, this))

        binding.emptyText.setOnClickListener(ClickListenerWrapper(29, this))

        viewLifecycleOwner.lifecycleScope.launch {
            // The page state and its failures are collected only while the view is at least
            // STARTED and restart when it returns.
            repeatStartCollecting()
        }
    }

    // Requests the next page once the last visible item is within three of the end
    fun loadNextPageIfNeeded() {
        val binding = _binding ?: return
        val lm = binding.itemList.layoutManager as? LinearLayoutManager ?: return
        // An empty list never pages; the first load is started from L().
        if (adapter.itemCount == 0) return
        // With 20 items, a last visible position below 17 returns here.
        if (lm.findLastVisibleItemPosition() < adapter.itemCount - 3) return
        val vm = viewModel
        val key = eventType
        val state = vm.pageFor(key)
        // onScrolled fires often, so paging runs only after a successful first load, with more
        // pages left and nothing running or failed.
        if (!state.loaded || !state.hasMore || state.loading || state.error != null) return
        vm.load(key, false)
    }

    companion object {
        private const val ARG_EVENT_TYPE = "event_type"
    }
}
