/*
 * Holds the other-products search form's views: selector rows with their labels, an options list,
 * a price range with start and end inputs, and checkbox rows. inflate creates the tree, and the
 * constructor finds each view by id in declaration order. The first absent id throws a
 * NullPointerException that names it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R

/** The views of fragment_search_other: the other-products search form. */
class FragmentSearchotherBinding private constructor(val root: View) {
    val categoryRow: LinearLayout = find(R.id.otherSearchCategoryRow)
    val categoryNameView: TextView = find(R.id.otherSearchCategoryName)
    val optionsContainer: LinearLayout = find(R.id.otherSearchOptions)
    val optionsList: RecyclerView = find(R.id.otherSearchOptionsList)
    val cityRow: LinearLayout = find(R.id.otherSearchCityRow)
    val cityNameView: TextView = find(R.id.otherSearchCityName)
    /**
     * priceContainer is bound to the sort row view, not to the price range; that is
     * priceRangeContainer.
     */
    val priceContainer: LinearLayout = find(R.id.otherSearchSortRow)
    val sortLabelView: TextView = find(R.id.otherSearchSortLabel)
    val priceDivider: View = find(R.id.otherSearchPriceDivider)
    val priceRangeContainer: LinearLayout = find(R.id.otherSearchPriceRange)
    val priceStartInput: EditText = find(R.id.otherSearchPriceStart)
    val priceEndInput: EditText = find(R.id.otherSearchPriceEnd)
    val dateRow: LinearLayout = find(R.id.otherSearchDateRow)
    val dateLabelView: TextView = find(R.id.otherSearchDateLabel)
    val sellerRow: LinearLayout = find(R.id.otherSearchSellerRow)
    val sellerLabelView: TextView = find(R.id.otherSearchSellerLabel)
    val includeNewRow: LinearLayout = find(R.id.otherSearchNewRow)
    val includeNewCheckBox: CheckBox = find(R.id.otherSearchNewCheck)
    val includePhotoRow: LinearLayout = find(R.id.otherSearchPhotoRow)
    val includePhotoCheckBox: CheckBox = find(R.id.otherSearchPhotoCheck)

    /**
     * Generic over the expected view type, so each property declares the type it wants and find
     * returns that view from the tree under root.
     */
    private fun <T : View> find(id: Int): T =
        root.findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchotherBinding {
            val root = inflater.inflate(R.layout.fragment_search_other, parent, false)
            // A null parent with attachToParent true leaves the view unattached rather than
            // failing.
            if (attachToParent) parent?.addView(root)
            return FragmentSearchotherBinding(root)
        }
    }
}
