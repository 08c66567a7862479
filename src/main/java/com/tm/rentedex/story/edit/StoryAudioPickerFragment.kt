/*
 * Bottom sheet that lists story audio from EditStoryRepository, with a debounced search box and
 * loading of further pages on scroll. Picking a track posts it to the parent fragment manager
 * under "select_story_audio" and closes the sheet. The items list backs the adapter and is changed
 * only inside loadPage's coroutine. loadStarted allows one load at a time, and pendingRefresh
 * queues a fresh first-page load when a search settles while a load is still running. The binding
 * is built in onCreateView, used by later callbacks and coroutines, and cleared in onDestroyView
 * after both jobs are cancelled.
 */
package com.tm.rentedex.story.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tm.rentedex.story.StoryTrack
import com.tm.rentedex.databinding.StoryAudioPickerBinding
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoryAudioPickerFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! below relies on
     * running inside that span.
     */
    private var binding: StoryAudioPickerBinding? = null
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Lazy, so requireContext runs on first use, once the fragment is attached.
     */
    private val repository by lazy {
        EditStoryRepository(requireContext())
    }

    /**
     * Null means no filter, and every page load reads it, so later pages keep the current search.
     */
    private var searchQuery: String? = null
    private var searchJob: Job? = null

    /**
     * True from the start of loadPage until its coroutine ends, which makes further loadPage calls
     * no-ops and stops repeated scroll events from starting overlapping requests.
     */
    private var loadStarted: Boolean = false
    private var loadJob: Job? = null

    /**
     * Set when the search changes during a load, so that the load reruns from offset 0 once it
     * finishes.
     */
    private var pendingRefresh: Boolean = false
    /**
     * This list is passed to the adapter, and loadPage changes it in place and then notifies the
     * adapter.
     */
    private val items = ArrayList<Any>()

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply {
            window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.story_audio_picker, container, false)
        // Every child is required; the id of the first missing one is reported.
        var missingId = R.id.text
        val text: TextView? = ViewBindings.findChildViewById(view, R.id.text)
        if (text != null) {
            missingId = R.id.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.progressBar
                val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.searchView
                    val searchView: SearchView? = ViewBindings.findChildViewById(view, R.id.searchView)
                    if (searchView != null) {
                        // The layout's root must be a LinearLayout, otherwise this cast throws.
                        val root = view as LinearLayout
                        binding = StoryAudioPickerBinding(root, searchView, text, progressBar, recyclerView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cancelling first keeps a delayed search or an unfinished load from resuming against the
        // binding cleared below.
        searchJob?.cancel()
        loadJob?.cancel()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { dialog ->
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
            val layoutParams = sheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheet.layoutParams = layoutParams
            // Full-height sheet with its behavior configured for this picker.
            BottomSheetBehavior.from(sheet).apply {
                // The sheet cannot be swiped away and opens at 75% of the height, and the user can
                // drag it from there to full height.
                isHideable = false
                skipCollapsed = false
                halfExpandedRatio = 0.75f
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Only a StoryTrack with non-null audio sends a result; taps on anything else do nothing.
        adapter = MultiTypeAdapter(items, MediaAdapterDispatcher { item ->
            (item as? StoryTrack)?.audio?.let { audio ->
                parentFragmentManager.setFragmentResult("select_story_audio", bundleOf("extra_audio" to audio))
                dismiss()
            }
        })
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StoryAudioPickerFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Upward scrolls are ignored. At the bottom edge, the current item count is
                    // the next offset, so after 20 items the request asks for offset 20.
                    if (dy <= 0) return
                    if (!recyclerView.canScrollVertically(1)) {
                        loadPage(offset = items.size)
                    }
                }
            })
        }

        val context = requireContext()
        val searchViewAuto = binding!!.searchView.findViewById<EditText>(
            androidx.appcompat.R.id.search_src_text
        )

        searchViewAuto?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.textColor
            )
        )
        searchViewAuto?.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.hintColor
            )
        )

        binding!!.searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            ?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.hintColor
                )
            )

        // Typing and submitting both go through the same one-second debounce in startSearch.
        binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                startSearch(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                startSearch(query)
                return true
            }
        })

        loadPage(offset = 0)
    }

    /**
     * Each call cancels the previous wait, so typing "ab" quickly gives one search for "ab". After
     * the wait, blank text clears the filter. If a load is running, the new search waits for it
     * through pendingRefresh.
     */
    private fun startSearch(query: String?) {
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            searchQuery = query?.trim().takeUnless { it.isNullOrEmpty() }
            if (loadStarted) {
                pendingRefresh = true
            } else {
                loadPage(offset = 0)
            }
        }
    }

    /**
     * Offset 0 replaces the list and shows the spinner, and any other offset appends without a
     * spinner.
     */
    private fun loadPage(offset: Int) {
        if (loadStarted) return
        loadStarted = true
        if (offset == 0) {
            binding!!.progressBar.visibility = View.VISIBLE
            binding!!.text.visibility = View.GONE
        }

        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // Failures other than cancellation are swallowed, leaving items as they were.
            // Cancellation is rethrown so the coroutine stops.
            runCatching {
                repository.fetchAudios(
                    offset = offset,
                    search = searchQuery
                )
            }.onSuccess { data ->
                if (offset == 0) items.clear()
                items.addAll(data.map { StoryTrack(it) })
                adapter.notifyDataSetChanged()
            }.onFailure { error ->
                if (error is CancellationException) throw error
            }
            // The flag must be reset before the pending reload below, otherwise that loadPage call
            // would return at once.
            loadStarted = false

            // The "no audio" text shows whenever the list is empty after a load, whether the
            // result was empty or the request failed.
            if (items.isEmpty()) {
                binding!!.text.visibility = View.VISIBLE
                binding!!.text.setText(R.string.story_no_audio)
            } else {
                binding!!.text.visibility = View.GONE
            }
            binding!!.progressBar.visibility = View.GONE

            // Reloads the first page with the searchQuery set during the load that just ended.
            if (pendingRefresh) {
                pendingRefresh = false
                loadPage(offset = 0)
            }
        }
    }
}
