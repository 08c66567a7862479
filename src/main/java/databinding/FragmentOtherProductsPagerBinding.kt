/*
 * Holds the other-products section's views: previous and next buttons, a row of tab labels and the
 * pager they go with, all found once at inflation. inflate creates the tree without attaching and
 * adds it to parent only when asked. The constructor then looks up each view in order, throwing on
 * the first missing id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.R

/** The views of fragment_other_products_pager: the other-products section with its three tabs. */
class FragmentOtherProductsPagerBinding private constructor(val root: View) {
    val previousButton: ImageButton = find(R.id.otherPagerPrevious)
    val nextButton: ImageButton = find(R.id.otherPagerNext)
    val tabLayout: LinearLayout = find(R.id.otherPagerTabs)
    /**
     * titleView, counterView and subtitleView hold the products, filters and categories tab
     * labels, in that order.
     */
    val titleView: TextView = find(R.id.otherPagerTabProducts)
    val counterView: TextView = find(R.id.otherPagerTabFilters)
    val subtitleView: TextView = find(R.id.otherPagerTabCategories)
    val pager: ViewPager2 = find(R.id.otherPagerPager)

    private fun <T : View> find(id: Int): T =
        root.findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOtherProductsPagerBinding {
            val root = inflater.inflate(R.layout.fragment_other_products_pager, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentOtherProductsPagerBinding(root)
        }
    }
}
