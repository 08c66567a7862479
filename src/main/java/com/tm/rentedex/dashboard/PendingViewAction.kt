/*
 * A Runnable that a view posts to run later; its kind number picks the action, and any other kind
 * does nothing.
 */
package com.tm.rentedex.dashboard

/**
 * Work deferred until a view is about to be drawn, selected by [kind]: 7 loads the dashboard's
 * business section ([owner] the dashboard, [view] and [argument] its scroll view) once the page
 * is laid out.
 */
class PendingViewAction(val view: Any?, val owner: Any?, val argument: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val fragment = owner as DashboardFragment
                // Checked when the runnable runs, because the fragment's UI may be gone by then.
                if (fragment.isUiReady()) fragment.loadBusinessSection()
            }
        }
    }
}
