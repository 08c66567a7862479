/*
 * Handles both completion steps of an in-app review request with one listener class: with a
 * manager it handles the review-info request, and without one it handles the end of the review
 * flow. Each instance carries the screen's pendingTab value from the time of the tap as a token.
 * pendingTab is incremented whenever the store page opens, so any listener still waiting for that
 * tap no longer matches and does nothing.
 */
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.tm.rentedex.settings.SettingsActivity

/**
 * The settings screen's "rate the app" request. With [reviewManager] it receives the review
 * request: when Play offers a review, the review sheet is launched and this class, without a
 * manager, receives its end; without a review, the store page opens. A result whose [runToken] is
 * no longer the screen's pendingTab belongs to an older tap and is dropped.
 */
class TaskListener<T>(
    private val activity: SettingsActivity,
    private val runToken: Int,
    private val reviewManager: ReviewManager?,
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        if (reviewManager == null) {
            // The review sheet has ended; a pause while it was up means it was shown.
            activity.hideOnPause = false
            // The token check runs after hideOnPause is cleared, so even a stale result, or one
            // arriving after destroy, still resets that flag.
            if (runToken != activity.pendingTab || activity.isDestroyed) return
            activity.clearPendingCallback()
            if (activity.hiddenByPause) return
            // Play showed nothing, so the store page opens instead, once per tap.
            activity.pendingTab++
            activity.openPlayStore()
            return
        }
        // The same token check as in the second step; when it fails, both the review flow and the
        // store fallback are skipped.
        if (runToken != activity.pendingTab || activity.isDestroyed) return
        if (task.isSuccessful) {
            // The review sheet pauses this screen while it is shown.
            activity.hideOnPause = true
            // The follow-up listener gets the same token and a null manager, so its completion
            // runs the branch above.
            reviewManager.launchReviewFlow(activity, task.result as ReviewInfo)
                .addOnCompleteListener(TaskListener<Void>(activity, runToken, null))
        } else {
            activity.clearPendingCallback()
            // Incrementing before opening makes every other pending listener of this tap stale.
            activity.pendingTab++
            activity.openPlayStore()
        }
    }
}
