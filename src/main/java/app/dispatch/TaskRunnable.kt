/*
 * Holds an int value, a target object and a kind code, and when run casts the target to the type
 * its kind selects and performs one deferred UI action on it. Pager fragments drop orphaned child
 * fragments, attach a fresh ViewPager2 adapter and select the page given by value. List screens
 * scroll to position value. For view holders and activities, value is compared with the target's
 * current position, generation or pending tab, and the action is skipped when they differ.
 */
package app.dispatch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.search.SearchOriginParser
import com.tm.rentedex.businessAccount.BusinessAccountFragment
import com.tm.rentedex.businessAccount.BusinessAccountPagerAdapter
import com.tm.rentedex.businessAccount.GalleryViewHolder
import com.tm.rentedex.businessAccount.SelectableViewHolder
import com.tm.rentedex.carProduct.CarProductFragment3
import com.tm.rentedex.carProduct.CarProductPagerAdapter
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.carProductPart.CarPartsFragment
import com.tm.rentedex.carProductPart.CarProductPartFragment
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.myProducts.MyProductsFragment
import com.tm.rentedex.myProducts.MyProductsPagerAdapter
import com.tm.rentedex.otherProduct.OtherProductFragment
import com.tm.rentedex.otherProduct.OtherProductFragment3
import com.tm.rentedex.settings.SettingsActivity
import org.json.JSONObject
import app.ui.FragmentUtils

/**
 * A target whose type does not match its kind throws ClassCastException when run.
 */
class TaskRunnable(
    val value: Int,
    val target: Any?,
    val kind: Int
) : Runnable {
    /**
     * Takes the same three arguments with target first and passes them unchanged to the primary
     * constructor, so both orders build identical objects.
     */
    constructor(target: Any?, value: Int, kind: Int) : this(value, target, kind)

    override fun run() {
        val value = value
        val target = target
        // Any kind not listed, including negatives, 0 to 2 and values above 14, runs the
        // SettingsActivity branch.
        when (kind) {
            // Kind 3 rebuilds the business account pager; nothing happens while binding is null.
            3 -> {
                val f0_: BusinessAccountFragment = target as BusinessAccountFragment
                if (f0_.binding != null) {
                    // Runs before the new adapter is created and attached, so the fragments it
                    // removes cannot belong to that adapter.
                    FragmentUtils.removeOrphanedFragments(f0_.childFragmentManager)
                    val mask: String? = f0_.arguments?.getString("arg_mask")
                    // A missing or malformed arg_origin string becomes null instead of throwing,
                    // because runCatching swallows the parse error; that null is then handed to
                    // SearchOriginParser.fromJson.
                    val origin: JSONObject? = f0_.arguments?.getString("arg_origin")?.let { json ->
                        runCatching { JSONObject(json) }.getOrNull()
                    }
                    f0_.pagerAdapter = BusinessAccountPagerAdapter(f0_, mask, SearchOriginParser.fromJson(origin))
                    (f0_.binding!!.pager as ViewPager2).adapter = f0_.pagerAdapter
                    (f0_.binding!!.pager as ViewPager2).offscreenPageLimit = 1
                    (f0_.binding!!.pager as ViewPager2).setCurrentItem(value, false)
                    // Reads currentItem back rather than using value, because ViewPager2 clamps
                    // setCurrentItem to the adapter range; e.g. value 5 with 3 pages selects page
                    // 2, and the tabs follow page 2.
                    f0_.updateTabs((f0_.binding!!.pager as ViewPager2).currentItem)
                }
            }
            // Kind 4: value is the position captured when this was posted, so a holder since
            // rebound to another position keeps its zoom.
            4 -> (target as GalleryViewHolder).let { holder ->
                if (holder.boundPosition == value) {
                    val attacher = holder.binding.photo as PhotoView
                    val view = attacher
                    // Animates the zoom back to 1 around half of right and bottom, using integer
                    // division; e.g. right 1081 gives a focus x of 540.
                    attacher.setScale(1f, (view.right / 2).toFloat(), (view.bottom / 2).toFloat(), true)
                }
            }
            // Acts only if the holder still reports position value and is still bound, since
            // bindingAdapterPosition -1 means no position.
            5 -> (target as SelectableViewHolder).let { holder ->
                if (value == holder.position && holder.bindingAdapterPosition != -1) {
                    val binding = holder.binding
                    // Title and description share four lines: a one-line title leaves the
                    // description 3 lines, two or more title lines leave 2, and a lineCount of 0
                    // counts as 1, giving 3.
                    val lines = (4 - (binding.titleView as TextView).lineCount.coerceIn(1, 2)).coerceIn(1, 3)
                    (binding.descriptionView as TextView).maxLines = lines
                }
            }
            // Kind 6 scrolls the results list; a null binding or list does nothing.
            6 -> (target as CarProductListFragment).binding?.let { binding ->
                val view = binding.resultsList as RecyclerView?
                view?.scrollToPosition(value)
            }
            // Kind 7 uses the same rebuild pattern as kind 3, but with two offscreen pages.
            7 -> (target as CarProductFragment3).let { fragment ->
                if (fragment.binding != null) {
                    FragmentUtils.removeOrphanedFragments(fragment.childFragmentManager)
                    val childManager = fragment.childFragmentManager
                    val owner = fragment.viewLifecycleOwner
                    // The third argument differs per kind: 0 here, 2 for kind 9 and 4 for kind 14.
                    fragment.tabAdapter = CarProductPagerAdapter(childManager, owner.lifecycle, 0)
                    fragment.binding!!.pager.adapter = fragment.tabAdapter
                    fragment.binding!!.pager.offscreenPageLimit = 2
                    fragment.binding!!.pager.setCurrentItem(value, false)
                    fragment.updateTabSelection(fragment.binding!!.pager.currentItem)
                }
            }
            // Kind 8 does nothing if the binding or the secondary list is null.
            8 -> (target as CarProductPartFragment).binding?.let { binding ->
                binding.secondaryListView?.scrollToPosition(value)
            }
            // Kind 9 rebuilds the pager and stores the adapter in carProductSelector.
            9 -> (target as CarPartsFragment).let { fragment ->
                if (fragment.binding != null) {
                    FragmentUtils.removeOrphanedFragments(fragment.childFragmentManager)
                    val childManager = fragment.childFragmentManager
                    val owner = fragment.viewLifecycleOwner
                    fragment.carProductSelector = CarProductPagerAdapter(childManager, owner.lifecycle, 2)
                    (fragment.binding!!.pager as ViewPager2).adapter = fragment.carProductSelector
                    (fragment.binding!!.pager as ViewPager2).offscreenPageLimit = 2
                    (fragment.binding!!.pager as ViewPager2).setCurrentItem(value, false)
                    fragment.updateTabs((fragment.binding!!.pager as ViewPager2).currentItem)
                }
            }
            // Kind 10: value is the connection generation captured when the retry was posted, so
            // only a retry matching the current generation on a live activity reconnects.
            10 -> (target as ChatActivity).let { activity ->
                if (!activity.destroyed && value == activity.connectionGeneration) {
                    activity.connectSocket()
                }
            }
            // Kind 11 scrolls the dialog's list only while its binding exists.
            11 -> (target as FeaturedProductDialogFragment).binding?.let {
                (it.recyclerView as RecyclerView).scrollToPosition(value)
            }
            // Kind 12 builds its pages from pageTypes.
            12 -> (target as MyProductsFragment).let { fragment ->
                if (fragment.binding != null) {
                    FragmentUtils.removeOrphanedFragments(fragment.childFragmentManager)
                    val childManager = fragment.childFragmentManager
                    val owner = fragment.viewLifecycleOwner
                    fragment.adapter = MyProductsPagerAdapter(childManager, owner.lifecycle, fragment.pageTypes)
                    (fragment.binding!!.pagerContainer as ViewPager2).adapter = fragment.adapter
                    (fragment.binding!!.pagerContainer as ViewPager2).offscreenPageLimit = 1
                    // Keeps the page within valid indices; e.g. value 7 with 3 page types gives 2,
                    // and -1 gives 0. An empty pageTypes makes the range 0..-1, and coerceIn then
                    // throws IllegalArgumentException.
                    val page = value.coerceIn(0, fragment.pageTypes.lastIndex)
                    (fragment.binding!!.pagerContainer as ViewPager2).setCurrentItem(page, false)
                    fragment.updateTabs((fragment.binding!!.pagerContainer as ViewPager2).currentItem)
                }
            }
            // Kind 13 scrolls only when the binding and the secondary list are present.
            13 -> (target as OtherProductFragment3).binding?.let {
                it.secondaryListView?.scrollToPosition(value)
            }
            // Kind 14 rebuilds the pager with argument 4 and refreshes the tabs through
            // updateTabStyles.
            14 -> (target as OtherProductFragment).let { fragment ->
                if (fragment.binding != null) {
                    FragmentUtils.removeOrphanedFragments(fragment.childFragmentManager)
                    val childManager = fragment.childFragmentManager
                    val owner = fragment.viewLifecycleOwner
                    fragment.adapter = CarProductPagerAdapter(childManager, owner.lifecycle, 4)
                    fragment.binding!!.pager.adapter = fragment.adapter
                    fragment.binding!!.pager.offscreenPageLimit = 2
                    fragment.binding!!.pager.setCurrentItem(value, false)
                    fragment.updateTabStyles(fragment.binding!!.pager.currentItem)
                }
            }
            else -> (target as SettingsActivity).let { activity ->
                if (value == activity.pendingTab && !activity.isDestroyed && !activity.hiddenByPause) {
                    // Incrementing pendingTab makes any other runnable posted with the same value
                    // fail the check above, so each token opens the store at most once.
                    activity.pendingTab++
                    activity.hideOnPause = false
                    activity.openPlayStore()
                }
            }
        }
    }
}
