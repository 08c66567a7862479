/*
 * Cycles hint text on the main thread. A self-reposting runnable advances a shared index, redraws
 * through show and posts itself again every three seconds while running holds. start redraws at
 * once and schedules the first turn; stop clears running and any pending turn. Setting isEmpty
 * redraws immediately.
 */
package hint

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

/**
 * Shows the [hints] of an empty search field in turn, one every few seconds, in two text views
 * laid over the field ([first] shows the current one, [second] is kept for the next). Nothing is
 * shown while the field has text ([isEmpty] false).
 */
class HintRotator(private val first: TextView, private val second: TextView, private val hints: List<String>) {

    /** Whether the hints are turning (between the screen's resume and pause). */
    var running = false

    /** Whether the field is empty; the hints show only then. */
    var isEmpty = true
        set(value) {
            field = value
            show()
        }

    private var index = 0

    val handler = Handler(Looper.getMainLooper())

    val runnable: Runnable = object : Runnable {
        override fun run() {
            // Checked on each turn, so clearing running ends the loop even when a turn is already
            // posted. With three hints the index goes 0, 1, 2, 0.
            if (!running || hints.isEmpty()) return
            index = (index + 1) % hints.size
            show()
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    /** Shows the current hint and turns to the next one after a while. */
    fun start() {
        // Removed first so repeated start calls leave only one pending turn. running must already
        // be true for a turn to be scheduled.
        handler.removeCallbacks(runnable)
        show()
        if (running && hints.size > 1) handler.postDelayed(runnable, INTERVAL_MS)
    }

    /** Stops turning the hints for good. */
    fun stop() {
        running = false
        handler.removeCallbacks(runnable)
    }

    private fun show() {
        val visible = isEmpty && hints.isNotEmpty()
        first.visibility = if (visible) View.VISIBLE else View.GONE
        second.visibility = View.GONE
        if (visible) {
            first.text = hints[index % hints.size]
            second.text = hints[(index + 1) % hints.size]
        }
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
