/*
 * Dispatches Animator callbacks on an integer type. Only type 9 does any work: when a
 * PopupDialogFragment's countdown animation ends, it hides both countdown containers, shows and
 * enables the error icon and retry button, makes the dialog cancelable and reconfigures the bottom
 * sheet. Every other type, and all start and cancel callbacks, fall through to the adapter's
 * default.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.tm.rentedex.popup.PopupDialogFragment

/** Animator listener shared by several targets; [type] selects how [target] is updated. */
class AnimatorDispatchListener(
    val type: Int,
    val target: Any,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            9 -> {
                val fragment = target as PopupDialogFragment
                // Only the fragment's current countdownAnimator triggers the swap, so an older
                // animator that ends later changes nothing.
                if (fragment.countdownAnimator == animation) {
                    // With a null binding nothing is changed, not even cancelable.
                    fragment.binding?.let { binding ->
                        fragment.cancelable = true
                        binding.countdownContainer.visibility = View.GONE
                        binding.secondCountdownContainer.visibility = View.GONE
                        binding.errorIcon.visibility = View.VISIBLE
                        binding.retryButton.visibility = View.VISIBLE
                        binding.errorIcon.isEnabled = true
                        binding.retryButton.isEnabled = true
                        fragment.configureBottomSheet()
                    }
                }
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            else -> super.onAnimationStart(animation)
        }
    }
}
