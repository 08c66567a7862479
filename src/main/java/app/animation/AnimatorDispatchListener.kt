package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewOverlay
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.transition.D_2
import app.ads.AdBinding
import app.callback.TransitionListener
import app.rentedex.dispatch.DispatchHolder
import app.runner.AnimationRunner
import app.slider.SliderView
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.H_2
import com.google.android.material.motion.g_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.tm.rentedex.popup.PopupDialogFragment

/** Animator listener shared by several targets; [type] selects how [target] is updated. */
class AnimatorDispatchListener(
    val type: Int,
    val target: Any,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            // Cancel gets the same reset as end, so the layout's state is cleared however the
            // animation stops.
            4 -> {
                val toolbarLayout = target as ActionBarOverlayLayout
                toolbarLayout.d0 = null
                toolbarLayout.N = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                val transition = target as ListenerHolder
                // Iterating a copy lets a listener add or remove listeners on the transition
                // during its callback without disturbing this loop.
                for (listener in ArrayList(transition.listeners)) {
                    (listener as TransitionListener).onAnimationEnd(transition)
                }
            }
            1 -> {
                super.onAnimationEnd(animation)
                val slider = target as SliderView
                val host = H_2.e(slider)
                val overlay = host?.let(::DispatchHolder)
                slider.labels.forEach { (overlay?.target as ViewOverlay).remove(it) }
            }
            2 -> {
                val controller = target as AnimationRunner
                controller.reset()
                // Restarting from the end callback makes the animation loop, and reset() runs
                // first so each pass starts from the reset state.
                controller.animator.start()
            }
            3 -> {
                val behavior = target as ExpandableTransformationBehavior
                behavior.e = null
            }
            4 -> {
                val toolbarLayout = target as ActionBarOverlayLayout
                toolbarLayout.d0 = null
                toolbarLayout.N = false
            }
            5 -> {
                val page = target as D_2
                page.m()
                // The listener detaches itself after the first end, so page.m() runs once even if
                // the animator is started again.
                animation.removeListener(this)
            }
            6 -> {
                val handle = target as AdBinding
                // The field is cleared only if it still holds this animator, so a newer animator
                // assigned since is kept when an older one ends.
                if (handle.animator == animation) {
                    handle.animator = null
                }
            }
            7 -> {
                val view = target as g_2
                view.b.translationY = 0f
                view.b(0f)
            }
            8 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.x(5)
                val viewRef = behavior.T
                // Layout is requested only while the referenced view is still present.
                if (viewRef?.get() != null) {
                    (behavior.T.get() as View).requestLayout()
                }
            }
            9 -> {
                val fragment = target as PopupDialogFragment
                // An older countdown animator ending after a replacement must not switch the popup
                // to closable.
                if (fragment.countdownAnimator == animation) {
                    // With no binding, nothing changes here, including cancelable.
                    fragment.binding?.let { binding ->
                        fragment.cancelable = true
                        binding.popupImageCountdown.visibility = View.GONE
                        binding.popupTextCountdown.visibility = View.GONE
                        binding.popupImageClose.visibility = View.VISIBLE
                        binding.popupTextClose.visibility = View.VISIBLE
                        binding.popupImageClose.isEnabled = true
                        binding.popupTextClose.isEnabled = true
                        fragment.configureBottomSheet()
                    }
                }
            }
            10 -> {
                val behavior = target as HideBottomViewOnScrollBehavior
                behavior.L = null
            }
            else -> {
                // Every type not matched above ends up here, so target must be a
                // BottomSheetBehavior or this cast throws.
                val sheet = target as BottomSheetBehavior<*>
                sheet.M(5)
                val viewRef = sheet.y0
                if (viewRef?.get() != null) {
                    (sheet.y0.get() as View).requestLayout()
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                val transition = target as ListenerHolder
                // A copy is iterated for the same reason as in onAnimationEnd.
                for (listener in ArrayList(transition.listeners)) {
                    (listener as TransitionListener).onAnimationStart(transition)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
