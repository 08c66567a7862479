/*
 * Runs a two-view slide cycle on the main thread. rotateRunnable calls rotate, which advances the
 * index, swaps which view comes in, animates both and reschedules through scheduleNext. index and
 * firstShown are the shared state. init shows the first hint, so index 0 matches it. isRunning
 * must be true before scheduleNext, or no turn is posted.
 */
package hints

import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * Turns the home page's search hint through [hints]: every few seconds the next hint slides in
 * on the hidden one of the two text views while the shown one slides out. [isRunning] stops the
 * turns; the owner removes [rotateRunnable] from [handler] when it stops.
 */
class FeaturedAnimator(
    val firstView: TextView,
    val secondView: TextView,
    private val hints: List<String>,
) {
    val handler = Handler(Looper.getMainLooper())
    var isRunning = false
    private var index = 0
    private var firstShown = true

    val rotateRunnable = Runnable { rotate() }

    init {
        firstView.text = hints.firstOrNull().orEmpty()
        firstView.alpha = 1f
        firstView.translationY = 0f
        secondView.alpha = 0f
    }

    /** Schedules the next turn; with fewer than two hints there is nothing to turn. */
    fun scheduleNext() {
        // Removing first keeps only one pending turn.
        handler.removeCallbacks(rotateRunnable)
        if (isRunning && hints.size > 1) handler.postDelayed(rotateRunnable, DELAY_MS)
    }

    private fun rotate() {
        if (!isRunning || hints.size < 2) return
        index = (index + 1) % hints.size
        val outgoing = if (firstShown) firstView else secondView
        val incoming = if (firstShown) secondView else firstView
        firstShown = !firstShown
        // The slide distance is the outgoing view's height, at least 1. A 48-pixel view, for
        // example, comes in from 48 below while the other leaves to 48 above.
        val distance = outgoing.height.toFloat().coerceAtLeast(1f)
        incoming.text = hints[index]
        incoming.translationY = distance
        incoming.alpha = 0f
        incoming.animate().translationY(0f).alpha(1f).setDuration(ANIMATION_MS).start()
        outgoing.animate().translationY(-distance).alpha(0f).setDuration(ANIMATION_MS).start()
        scheduleNext()
    }

    private companion object {
        const val DELAY_MS = 3000L
        const val ANIMATION_MS = 300L
    }
}
