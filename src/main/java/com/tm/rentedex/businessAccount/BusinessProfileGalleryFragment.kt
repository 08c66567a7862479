/*
 * Shows a list of BusinessProfileGalleryItem values from the fragment arguments in a full-screen
 * black dialog, with a ViewPager2 and a horizontal thumbnail RecyclerView kept in step. Tapping a
 * thumbnail moves the pager with animation. Every page change then goes through pageCallback,
 * which updates the pager adapter, marks the thumbnail and scrolls the strip to it. onViewCreated
 * fills both lists, registers the callback and posts one manual call so the first page is also
 * selected. onPause and onResume pause and re-select the current page, and onDestroyView
 * unregisters and detaches everything before dropping the binding.
 */
package com.tm.rentedex.businessAccount

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.tm.rentedex.R
import com.tm.rentedex.databinding.FragmentBusinessProfileGalleryBinding

/**
 * Full-screen dialog with a swipeable gallery of business profile media
 * and a horizontal thumbnail strip.
 */
class BusinessProfileGalleryFragment : DialogFragment() {

    companion object {
        private const val ARG_ITEMS = "items"
        private const val ARG_POSITION = "position"
    }

    private var _binding: FragmentBusinessProfileGalleryBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!

    val pagerAdapter = GalleryAdapter()
    /**
     * Reads binding, so a tap is only handled while the view exists.
     */
    val thumbnailAdapter = MediaThumbnailAdapter { position ->
        binding.pager.setCurrentItem(position, true)
    }

    /**
     * Shared by user swipes, thumbnail taps and the posted call in onViewCreated, so all three
     * paths select a page the same way.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pagerAdapter.selectPosition(position)
            thumbnailAdapter.selectedPosition = position
            binding.recycler.scrollToPosition(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog, for the theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_Rentedex_GalleryDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_business_profile_gallery, container, false)
        .also { _binding = FragmentBusinessProfileGalleryBinding.bind(it) }

    override fun onDestroyView() {
        // The callback is unregistered before the adapters are detached, so no page-change event
        // runs against a view that is being torn down.
        binding.pager.unregisterOnPageChangeCallback(pageCallback)
        pagerAdapter.releasePlayer()
        binding.pager.adapter = null
        binding.recycler.adapter = null
        // Cleared last because each step above still reads binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pauses before super so the pager adapter is told before the fragment is paused.
        pagerAdapter.pauseActivePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reads _binding directly so that a missing view skips re-selection instead of throwing.
        val currentBinding = _binding
        if (currentBinding != null) {
            pagerAdapter.selectPosition(currentBinding.pager.currentItem)
        }
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart because the dialog and its window exist by then.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
            // Lets content draw behind the system bars; the insets listener in onViewCreated pads
            // the root back inside them.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val insetsController = WindowInsetsControllerCompat(this, decorView)
            // False gives light bar icons, which stay readable on the black background.
            insetsController.isAppearanceLightStatusBars = false
            insetsController.isAppearanceLightNavigationBars = false
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            // Asks for a new insets pass so the padding listener runs with the new window flags.
            ViewCompat.requestApplyInsets(binding.root)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing list give an empty list.
        val items = arguments?.let { BundleCompat.getParcelableArrayList(it, ARG_ITEMS, BusinessProfileGalleryItem::class.java) }.orEmpty()
        // Clamps the start index to the list, e.g. 5 items with position 9 give 4; with no items
        // the upper bound becomes 0, so the result is 0.
        val startPos = (arguments?.getInt(ARG_POSITION, 0) ?: 0).coerceIn(0, (items.size - 1).coerceAtLeast(0))

        // ── ViewPager2 ───────────────────────────────────────────────────────
        pagerAdapter.releasePlayer()
        pagerAdapter.submitItems(items)
        pagerAdapter.currentPosition = startPos.coerceAtMost((items.size - 1).coerceAtLeast(0))
        pagerAdapter.refresh()
        binding.pager.adapter = pagerAdapter
        // Jumps without animation, and before the callback is registered, so this jump fires no
        // pageCallback; the post below covers it.
        binding.pager.setCurrentItem(startPos, false)
        binding.pager.registerOnPageChangeCallback(pageCallback)

        // ── Thumbnail strip ──────────────────────────────────────────────────
        binding.recycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = thumbnailAdapter
        // With no item animator, selection changes redraw thumbnails without change animations.
        binding.recycler.itemAnimator = null
        thumbnailAdapter.submit(items, startPos)
        binding.recycler.scrollToPosition(startPos)

        // Runs after the pending layout pass; the _binding check skips it if the view was
        // destroyed in the meantime.
        binding.pager.post { _binding?.let { pageCallback.onPageSelected(it.pager.currentItem) } }

        // Pads the root by the system-bar insets on all four sides and returns them unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, window ->
            v.updatePadding(
                top    = window.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                bottom = window.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
                left   = window.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                right  = window.getInsets(WindowInsetsCompat.Type.systemBars()).right
            )
            window
        }
    }
}
