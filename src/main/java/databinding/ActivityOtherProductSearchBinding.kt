/*
 * Wraps the inflated activity_other_product_search layout and looks up each of its views once,
 * while the binding is built; inflate is the only way to get one, and the properties give callers
 * typed views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.R

/** The views of activity_other_product_search: the search form and saved searches tabs. */
class ActivityOtherProductSearchBinding private constructor(val root: View) {
    val closeButton: ImageButton = find(R.id.otherSearchClose)
    val clearButton: TextView = find(R.id.otherSearchClear)
    val tabSearch: TextView = find(R.id.otherSearchTabSearch)
    val tabSaved: LinearLayout = find(R.id.otherSearchTabSaved)
    val tabSavedText: TextView = find(R.id.otherSearchTabSavedText)
    val savedBadge: TextView = find(R.id.otherSearchSavedBadge)
    val viewPager: ViewPager2 = find(R.id.otherSearchPager)
    val actions: LinearLayout = find(R.id.otherSearchActions)
    val saveButton: Button = find(R.id.otherSearchSave)
    val applyButton: Button = find(R.id.otherSearchApply)

    /**
     * Searches root's tree; a miss throws NullPointerException naming the ID's resource.
     * Properties initialize in declaration order, so the first absent one stops construction; the
     * unchecked cast to T fails with ClassCastException at a property whose view has another type.
     */
    private fun <T : View> find(id: Int): T =
        root.findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOtherProductSearchBinding =
            ActivityOtherProductSearchBinding(inflater.inflate(R.layout.activity_other_product_search, null, false))
    }
}
