package app.rentedex.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.connector.AnalyticsConnector
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import kotlinx.coroutines.launch

/**
 * Each method casts target to the type stored by the constructor that set kind, so calling a
 * method meant for a different kind throws ClassCastException.
 */
class DispatchHolder(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) {

    /**
     * The map is copied before being wrapped, so later changes to data's values do not show through this
     * holder.
     */
    constructor(data: androidx.work.Data) : this(
        1,
        Collections.unmodifiableMap(HashMap(data.keyValueMap))
    )

    /**
     * The application context keeps this holder from holding on to an activity. Mode 0 makes the
     * "popup" file private to the app.
     */
    constructor(context: Context) : this(16, context.applicationContext.getSharedPreferences("popup", 0))

    /**
     * Only the overlay is kept, not the group itself.
     */
    constructor(group: ViewGroup) : this(8, group.overlay)

    /**
     * Kind 23 gets a LinkedHashSet, used by removeRoute, and 25 gets a HashSet. Every other kind
     * gets an ArrayDeque. The 0 is only a capacity hint, and the deque grows as needed.
     */
    constructor(i: Int) : this(i, when (i) {
        23 -> {
            LinkedHashSet<Any?>()
        }

        25 -> {
            HashSet<Any?>()
        }

        else -> {
            ArrayDeque<Any?>(0)
        }
    })

    /**
     * A blank stored value is treated as absent, so callers get either null or a non-blank string.
     */
    fun getPopupAdv(): String? {
        val string = (target as SharedPreferences).getString("popupAdv", null)
        if (string != null && !string.isBlank()) {
            return string
        }
        return null
    }

    /**
     * Null or blank removes the key, so getPopupAdv never sees a blank value. apply() updates
     * memory at once and writes to disk in the background.
     */
    fun setPopupAdv(value: String?) {
        val editor = (target as SharedPreferences).edit()
        if (value != null && !value.isBlank()) {
            editor.putString("popupAdv", value)
        } else {
            editor.remove("popupAdv")
        }
        editor.apply()
    }

    /**
     * Synchronized because the LinkedHashSet is not thread-safe. Removing a route that is absent
     * has no effect.
     */
    @Synchronized
    fun removeRoute(route: okhttp3.Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Every bundle is forwarded under the same fixed origin and name.
     */
    fun w(bundle: Bundle) {
        (target as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    fun onAdClicked(item: com.tm.rentedex.otherProduct.BusinessProfileListAd) = com.tm.rentedex.carProductPart.onPartsProfileAdClicked(this, item)

}
