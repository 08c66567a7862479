/*
 * Kotlin binding for fragment_car_parts that holds the root LinearLayout plus two image buttons, a
 * container layout, the ViewPager2 and three tab TextViews. Both inflate overloads funnel into
 * bind, which resolves each view through a local find helper that throws on the first missing id.
 * The @JvmField properties let Java callers read the views as plain fields, as with the Java
 * bindings.
 */
package com.tm.rentedex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.R

/**
 * Binds fragment_car_parts: the parts tab, its three tabs between the search and the second
 * button, over their pager. The parts screen builds it with named arguments.
 */
class FragmentCarPartsBinding(
    root: LinearLayout,
    @JvmField val button: ImageButton,
    @JvmField val secondButton: ImageButton,
    @JvmField val layout: LinearLayout,
    @JvmField val pager: ViewPager2,
    @JvmField val tabFirst: TextView,
    @JvmField val tabSecond: TextView,
    @JvmField val tabThird: TextView,
) : ViewBinding {

    /**
     * Kept private so the root is reached only through getRoot, which narrows the return type to
     * LinearLayout.
     */
    private val rootLayout = root

    override fun getRoot(): LinearLayout = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCarPartsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCarPartsBinding {
            val root = inflater.inflate(R.layout.fragment_car_parts, parent, false)
            // With a null parent the safe call skips addView, so the root stays detached even when
            // attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentCarPartsBinding {
            // T is inferred from the constructor parameter each call fills, so a view whose type
            // does not match its slot fails with ClassCastException rather than the
            // NullPointerException below.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are positional and evaluated left to right: the root cast runs first, and
            // the first missing id in this list is the one reported. Keep this order in step with
            // the constructor's parameters.
            return FragmentCarPartsBinding(
                rootView as LinearLayout,
                find(R.id.button),
                find(R.id.second_button),
                find(R.id.layout),
                find(R.id.pager),
                find(R.id.tab_first),
                find(R.id.tab_second),
                find(R.id.tab_third),
            )
        }
    }
}
