package androidx.core.provider

import com.tm.rentedex.dashboard.DashboardFragment

/**
 * Work deferred until a view is about to be drawn, selected by [kind]: 7 loads the dashboard's
 * business section ([b] the dashboard, [a] and [c] its scroll view) once the page is laid out.
 */
class PendingViewAction(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val fragment = b as DashboardFragment
                if (fragment.isUiReady()) fragment.loadBusinessSection()
            }
        }
    }
}
