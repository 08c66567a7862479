/*
 * Abstract toolbar item: subclasses supply the menu, texts, icons, views and dismissal, while the
 * base keeps a tag, a public-API flag and a variant chosen by the constructor. toString uses the
 * variant to choose between the tag and the default object text, and compareVisibility orders
 * items through the shared VisibilityTable.ranks map.
 */
package app.menu

import android.view.MenuInflater
import android.view.View
import androidx.appcompat.view.menu.o_2
import visibility.VisibilityTable

abstract class ToolbarItem {

    /** 0 when built without arguments, 1 when built from a name; [toString] depends on it. */
    @JvmField
    val variant: Int

    @JvmField
    var tag: Any? = null

    @JvmField
    var isPublicApi: Boolean = false

    constructor() {
        variant = 0
    }

    constructor(tag: String?, isPublicApi: Boolean) {
        variant = 1
        this.tag = tag
        this.isPublicApi = isPublicApi
    }

    abstract fun getMenu(): o_2

    abstract fun getMenuInflater(): MenuInflater?

    abstract fun getTitle(): CharSequence?

    abstract fun getSubtitle(): CharSequence?

    abstract fun invalidate()

    abstract fun isShowing(): Boolean

    abstract fun setCustomView(view: View?)

    abstract fun setIcon(resId: Int)

    abstract fun setTitle(title: CharSequence)

    abstract fun setLogo(resId: Int)

    abstract fun setSubtitle(subtitle: CharSequence)

    abstract fun setDisplayHomeAsUp(showHomeAsUp: Boolean)

    abstract fun dismiss()

    abstract fun getView(): View?

    /** Difference of the two ranks, or null when either has no rank or both ranks are equal. */
    open fun compareVisibility(visibility: ToolbarItem): Int? {
        // The same instance gives 0 even when it has no rank in the table.
        if (this === visibility) {
            return 0
        }
        val ranks = VisibilityTable.ranks
        // Ranks 3 and 1 give 2, ranks 2 and 2 give null, and an item missing from the table gives
        // null.
        val rank = ranks[this] as Int?
        val otherRank = ranks[visibility] as Int?
        if (rank != null && otherRank != null && rank != otherRank) {
            return rank - otherRank
        }
        return null
    }

    open fun displayName(): String? {
        // The tag must be a String or null, or this cast fails.
        return tag as String?
    }

    open fun normalize(): ToolbarItem {
        return this
    }

    override fun toString(): String {
        return when (variant) {
            1 -> displayName() as String
            else -> super.toString()
        }
    }

}
