/*
 * Runs one of many small UI follow-up tasks, chosen by the integer kind, casting receiver and
 * argument to the types that kind expects; a mismatch throws ClassCastException when run. The
 * tasks are built to run once layout or window insets are known, and several kinds first check
 * that the activity or fragment view binding is still alive before touching views. Four kinds
 * share one shape: they size a two-column photo grid from its measured width and post a
 * LayoutRefreshRunnable to retry while that width is still unknown. Other kinds scroll to
 * sections, keep the focused field above the keyboard, restore list scroll state, paint title
 * gradients, show the soft keyboard or refresh adapters.
 */
package com.tm.rentedex.utils

import android.animation.ObjectAnimator
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tm.rentedex.databinding.DialogProgressResultBinding
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import com.tm.rentedex.dashboard.PendingViewAction
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.WelcomeActivity
import com.tm.rentedex.businessAccount.BusinessAccountDetailFragment
import com.tm.rentedex.businessAccount.BusinessAccountMain
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.dashboard.DashboardFragment
import com.tm.rentedex.favorite.NoteHelper
import com.tm.rentedex.myProducts.cars.detail.CarDetailFragment
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.common.MyCarStoryFragment
import com.tm.rentedex.myProducts.other.OtherProductsFragment
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.parts.MyPartsFragment
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.notification.NotificationsActivity
import com.tm.rentedex.review.ReviewBottomSheetFragment
import com.tm.rentedex.review.ReviewInputDialogFragment
import com.tm.rentedex.story.edit.EditStoryActivity
import com.tm.rentedex.R

/**
 * Runnable that performs one of several small deferred tasks, selected by [kind],
 * on the given [receiver] with the given [argument].
 */
class DispatchRunnable(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Builds a kind-10 task with the two strings passed on in the opposite order. The first string
     * becomes argument, the key handed to each listener, and the second becomes receiver, which is
     * only tested for emptiness.
     */
    constructor(argument: String, receiver: String) : this(receiver, 10, argument)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every kind from 5 through 28 has a branch, and any other value does nothing.
        when (kind) {
            5 -> {
                val target = argument as View
                val activity = receiver as WelcomeActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Pulses scale and alpha together, handing 1.05f, 1.05f and 0.85f to
                    // pulseKeyframes for the three properties; nothing starts if the activity is
                    // already finishing or destroyed.
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        target,
                        WelcomeActivity.pulseKeyframes(View.SCALE_X, 1.05f),
                        WelcomeActivity.pulseKeyframes(View.SCALE_Y, 1.05f),
                        WelcomeActivity.pulseKeyframes(View.ALPHA, 0.85f)
                    )
                    animator.duration = 1600L
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    // -1 is ValueAnimator.INFINITE and repeat mode 1 is RESTART, so the 1600 ms
                    // cycle loops until it is cancelled.
                    animator.repeatCount = -1
                    animator.repeatMode = 1
                    animator.start()
                    // The running animator is stored on the activity, which otherwise holds no
                    // reference to it.
                    activity.pulseAnimator = animator
                }
            }
            6 -> {
                val activity = receiver as BusinessProfileDetailActivity
                // Does nothing until the activity has a profile; after that, each attached
                // BusinessAccountDetailFragment receives the account.
                if (activity.profile != null) {
                    val fragments = activity.supportFragmentManager.fragments
                    for (fragment in fragments.filterIsInstance<BusinessAccountDetailFragment>()) {
                        val account = argument as BusinessAccountMain
                        // Fragments whose view binding is gone are skipped rather than bound.
                        if (fragment.binding == null) {
                            continue
                        }
                        fragment.bindAccount(account)
                    }
                }
            }
            // Delegates to EditTextHelper.setText, with the receiver as the field and the argument
            // as the text.
            7 -> EditTextHelper.setText(receiver as EditText, argument as String)
            8 -> {
                val view = receiver as View
                // Scrolls the container so the view sits one of its own heights below the top
                // edge. For example, top 300 and height 120 give scrollY 180, while any view
                // closer to the top than its height clamps to 0.
                val top = view.top - view.height
                val scrollY = if (top < 0) 0 else top
                (argument as DialogProgressResultBinding).container.scrollTo(0, scrollY)
            }
            9 -> {
                val fragment = receiver as DashboardFragment
                // Runs only while the UI is ready and business data is neither loaded nor loading.
                // The follow-up is deferred to just before the scroll view's next draw, when its
                // layout is settled, and runs once.
                if (fragment.isUiReady() && !fragment.businessLoaded && !fragment.businessLoading) {
                    val scrollView = argument as NestedScrollView
                    OneShotPreDrawListener.add(scrollView, PendingViewAction(scrollView, fragment, scrollView, 7))
                }
            }
            // toList() loops over a copy, so listeners may change pendingKeys during the loop
            // without disturbing it. The unchecked cast assumes every entry is a (String, Boolean)
            // function.
            10 -> for (listener in NoteHelper.pendingKeys.toList() as List<(String, Boolean) -> Any?>) {
                // Any non-empty receiver string reports true to every listener, and an empty one
                // reports false.
                val hasNote = (receiver as String).length > 0
                listener.invoke(argument as String, hasNote)
            }
            11 -> {
                // binding!! throws if the fragment's view was destroyed before this ran; otherwise
                // the scroll view glides to the top of the detail list.
                val binding = (argument as CarDetailFragment).binding!!
                val top = binding.detailList.top
                (receiver as NestedScrollView).smoothScrollTo(0, top)
            }
            12 -> {
                val activity = receiver as CarProductFormActivity
                val size = activity.extraPhotos.size
                val recyclerView = argument as RecyclerView
                // With no photos the grid collapses to 0 height.
                if (size == 0) {
                    val layoutParams = recyclerView.layoutParams
                    layoutParams.height = 0
                    recyclerView.layoutParams = layoutParams
                    recyclerView.requestLayout()
                } else {
                    val spacing = activity.resources.getDimensionPixelSize(R.dimen.item_spacing)
                    val width = recyclerView.width
                    // Before the first layout the width is still 0, so no height is computed from
                    // it; a LayoutRefreshRunnable is posted instead.
                    if (width <= 0) {
                        recyclerView.post(LayoutRefreshRunnable(11, activity))
                    } else {
                        // Two-column grid: height of all rows plus the gaps between them
                        val itemSize = (width - spacing) / 2
                        val rows = (size + 1) / 2
                        val layoutParams = recyclerView.layoutParams
                        // For example, width 1000, spacing 20 and 3 photos give itemSize 490, rows
                        // 2 and height 20 + 980 = 1000. An odd photo count rounds the row count
                        // up.
                        layoutParams.height = (rows - 1) * spacing + itemSize * rows
                        recyclerView.layoutParams = layoutParams
                        recyclerView.requestLayout()
                    }
                }
            }
            13 -> {
                val insets = argument as Insets
                val activity = receiver as CarProductFormActivity
                val imeBottom = insets.bottom
                // Acts only while the keyboard inset is positive and some view has focus.
                if (imeBottom > 0) {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val location = IntArray(2)
                        currentFocus.getLocationOnScreen(location)
                        // The screen y of the focused view's bottom edge, taken from the second
                        // slot that getLocationOnScreen fills.
                        val focusBottom = currentFocus.height + location[1]
                        val visibleHeight = activity.binding.root.height - imeBottom
                        // Scroll so the focused field stays 20dp above the keyboard
                        val overlap = focusBottom + (20 * activity.resources.displayMetrics.density).toInt() - visibleHeight
                        // For example, focusBottom 1500, density 2 (a 40 px margin), root height
                        // 2000 and imeBottom 800 give visible height 1200 and overlap 340, so the
                        // content scrolls 340 px. Zero or negative overlap leaves the content
                        // still.
                        if (overlap > 0) {
                            activity.binding.contentView.smoothScrollBy(0, overlap)
                        }
                    }
                }
            }
            14 -> {
                val fragment = receiver as MyCarStoryFragment
                // Skipped once the fragment's view binding is gone, and empty text gets no shader.
                if (fragment.binding != null) {
                    val textView = argument as TextView
                    val text = textView.text?.toString() ?: ""
                    if (text.length != 0) {
                        val measureText = textView.paint.measureText(text)
                        // The gradient spans the measured text width, floored at 1 px. CLAMP
                        // repeats the end colours past that width, so text drawn beyond the span
                        // keeps the end colour.
                        val gradientWidth = if (measureText < 1.0f) 1.0f else measureText
                        val paint = textView.paint
                        val startColor = ContextCompat.getColor(fragment.requireContext(), R.color.title_gradient_start)
                        val endColor = ContextCompat.getColor(fragment.requireContext(), R.color.title_gradient_end)
                        paint.shader = LinearGradient(0.0f, 0.0f, gradientWidth, 0.0f, startColor, endColor, Shader.TileMode.CLAMP)
                        textView.invalidate()
                    }
                }
            }
            15 -> {
                val binding = (receiver as OtherProductsFragment).binding
                if (binding != null) {
                    // Restores the list's saved scroll position only when the view still exists
                    // and a non-null state was passed; a missing layout manager makes this a
                    // no-op.
                    val parcelable = argument as Parcelable?
                    if (parcelable != null) {
                        binding.myProductsRecycler.layoutManager?.onRestoreInstanceState(parcelable)
                    }
                }
            }
            16 -> {
                // binding!! throws if the view is gone; otherwise the scroll view glides to the
                // top of the reviews block.
                val binding = (argument as ProductDetailFragment2).binding!!
                val top = binding.reviewsBlock.top
                (receiver as NestedScrollView).smoothScrollTo(0, top)
            }
            17 -> {
                val insets = argument as Insets
                val activity = receiver as OtherProductFormActivity
                val imeBottom = insets.bottom
                if (imeBottom > 0) {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val location = IntArray(2)
                        currentFocus.getLocationOnScreen(location)
                        val focusBottom = currentFocus.height + location[1]
                        // Same keyboard math as kind 13, but the visible height is measured from
                        // divider1 and the form scroll view is the one that moves.
                        val visibleHeight = (activity.binding.divider1 as LinearLayout).height - imeBottom
                        val overlap = focusBottom + (20 * activity.resources.displayMetrics.density).toInt() - visibleHeight
                        if (overlap > 0) {
                            activity.binding.formScroll.smoothScrollBy(0, overlap)
                        }
                    }
                }
            }
            18 -> {
                val activity = receiver as OtherProductFormActivity
                // Same two-column sizing as kind 12, using OtherProductFormActivity's extra photos
                // and retrying through LayoutRefreshRunnable kind 14.
                val size = activity.extraPhotos.size
                val recyclerView = argument as RecyclerView
                if (size == 0) {
                    val layoutParams = recyclerView.layoutParams
                    layoutParams.height = 0
                    recyclerView.layoutParams = layoutParams
                    recyclerView.requestLayout()
                } else {
                    val spacing = activity.resources.getDimensionPixelSize(R.dimen.item_spacing)
                    val width = recyclerView.width
                    if (width <= 0) {
                        recyclerView.post(LayoutRefreshRunnable(14, activity))
                    } else {
                        val itemSize = (width - spacing) / 2
                        val rows = (size + 1) / 2
                        val layoutParams = recyclerView.layoutParams
                        layoutParams.height = (rows - 1) * spacing + itemSize * rows
                        recyclerView.layoutParams = layoutParams
                        recyclerView.requestLayout()
                    }
                }
            }
            19 -> {
                val binding = (receiver as MyPartsFragment).binding
                if (binding != null) {
                    val parcelable = argument as Parcelable?
                    if (parcelable != null) {
                        binding.myProductsRecycler.layoutManager?.onRestoreInstanceState(parcelable)
                    }
                }
            }
            20 -> {
                // Same as kind 16, scrolling to the top of the recent layout instead.
                val binding = (argument as PartDetailFragment3).binding!!
                val top = binding.recentLayout.top
                (receiver as NestedScrollView).smoothScrollTo(0, top)
            }
            21 -> {
                val insets = argument as Insets
                val activity = receiver as PartProductFormActivity
                val imeBottom = insets.bottom
                if (imeBottom > 0) {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val location = IntArray(2)
                        currentFocus.getLocationOnScreen(location)
                        val focusBottom = currentFocus.height + location[1]
                        // Same keyboard math as kind 13, with ratingRow's height as the reference
                        // and mainScroll as the view that scrolls.
                        val visibleHeight = activity.binding.ratingRow.height - imeBottom
                        val overlap = focusBottom + (20 * activity.resources.displayMetrics.density).toInt() - visibleHeight
                        if (overlap > 0) {
                            activity.binding.mainScroll.smoothScrollBy(0, overlap)
                        }
                    }
                }
            }
            22 -> {
                val activity = receiver as PartProductFormActivity
                // Same two-column sizing as kind 12 for the part form, retrying through
                // LayoutRefreshRunnable kind 15.
                val size = activity.extraPhotos.size
                val recyclerView = argument as RecyclerView
                if (size == 0) {
                    val layoutParams = recyclerView.layoutParams
                    layoutParams.height = 0
                    recyclerView.layoutParams = layoutParams
                    recyclerView.requestLayout()
                } else {
                    val spacing = activity.resources.getDimensionPixelSize(R.dimen.item_spacing)
                    val width = recyclerView.width
                    if (width <= 0) {
                        recyclerView.post(LayoutRefreshRunnable(15, activity))
                    } else {
                        val itemSize = (width - spacing) / 2
                        val rows = (size + 1) / 2
                        val layoutParams = recyclerView.layoutParams
                        layoutParams.height = (rows - 1) * spacing + itemSize * rows
                        recyclerView.layoutParams = layoutParams
                        recyclerView.requestLayout()
                    }
                }
            }
            23 -> {
                val fragment = receiver as NewsDetailFragment
                // Calls onPageLoaded only when no error is shown and the web view is still below
                // full opacity.
                if (!fragment.isErrorShown) {
                    val webView = argument as WebView
                    if (webView.alpha < 1.0f) {
                        fragment.onPageLoaded(webView)
                    }
                }
            }
            24 -> {
                val activity = receiver as NotificationsActivity
                if (!activity.isDestroyed) {
                    val pagerAdapter = activity.pagerAdapter
                    val chips = argument as List<Any?>
                    // The pager adapter is touched only when the chip list differs from its
                    // current items.
                    if (chips != pagerAdapter.items) {
                        val oldItems = pagerAdapter.items
                        // Nulls are dropped before the list is stored, while the prefix check
                        // below uses the unfiltered list.
                        pagerAdapter.items = chips.filterNotNull()
                        // Only notify the appended range when the old chips are an unchanged prefix
                        if (oldItems.isNotEmpty() && chips.size >= oldItems.size
                            && chips.subList(0, oldItems.size) == oldItems) {
                            // For example, old [A, B] and new [A, B, C, D] insert 2 items at
                            // position 2. Old [A, B] and new [B, C] fall back to a full refresh,
                            // as does any update that starts from an empty list.
                            val added = chips.size - oldItems.size
                            if (added > 0) {
                                pagerAdapter.notifyItemRangeInserted(oldItems.size, added)
                            }
                        } else {
                            pagerAdapter.notifyDataSetChanged()
                        }
                    }
                    val chipAdapter = activity.chipAdapter
                    // The selected key is read before content is replaced and written back
                    // afterward, so the selection survives the swap. The chip adapter is fully
                    // refreshed every time, even when the pager was left alone.
                    val selectedKey = chipAdapter.selectedKey
                    chipAdapter.content = chips
                    chipAdapter.selectedKey = selectedKey
                    chipAdapter.notifyDataSetChanged()
                }
            }
            25 -> {
                // Does nothing while the dialog fragment has no context. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT, and showSoftInput is skipped if the service
                // lookup returns null.
                val context = (receiver as ReviewInputDialogFragment).context
                if (context != null) {
                    val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    inputMethodManager?.showSoftInput(argument as EditText, 1)
                }
            }
            26 -> {
                val editText = receiver as EditText
                // Same as kind 25 with the roles reversed: the EditText is the receiver and the
                // bottom sheet supplies the context.
                val context = (argument as ReviewBottomSheetFragment).context
                if (context != null) {
                    val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    inputMethodManager?.showSoftInput(editText, 1)
                }
            }
            27 -> {
                val activity = receiver as EditStoryActivity
                // Same two-column sizing as kind 12, counting the story's media items and retrying
                // through LayoutRefreshRunnable kind 25.
                val size = activity.mediaItems.size
                val recyclerView = argument as RecyclerView
                if (size == 0) {
                    val layoutParams = recyclerView.layoutParams
                    layoutParams.height = 0
                    recyclerView.layoutParams = layoutParams
                    recyclerView.requestLayout()
                } else {
                    val spacing = activity.resources.getDimensionPixelSize(R.dimen.item_spacing)
                    val width = recyclerView.width
                    if (width <= 0) {
                        recyclerView.post(LayoutRefreshRunnable(25, activity))
                    } else {
                        val itemSize = (width - spacing) / 2
                        val rows = (size + 1) / 2
                        val layoutParams = recyclerView.layoutParams
                        layoutParams.height = (rows - 1) * spacing + itemSize * rows
                        recyclerView.layoutParams = layoutParams
                        recyclerView.requestLayout()
                    }
                }
            }
            28 -> {
                val textView = receiver as TextView
                // Same gradient as kind 14, but with no binding check, and the colours are
                // resolved against the EditStoryActivity argument.
                val text = textView.text?.toString() ?: ""
                if (text.length != 0) {
                    val measureText = textView.paint.measureText(text)
                    val gradientWidth = if (measureText < 1.0f) 1.0f else measureText
                    val paint = textView.paint
                    val activity = argument as EditStoryActivity
                    val startColor = ContextCompat.getColor(activity, R.color.title_gradient_start)
                    val endColor = ContextCompat.getColor(activity, R.color.title_gradient_end)
                    paint.shader = LinearGradient(0.0f, 0.0f, gradientWidth, 0.0f, startColor, endColor, Shader.TileMode.CLAMP)
                    textView.invalidate()
                }
            }
        }
    }
}
