/*
 * Maps an animation's linear progress to eased progress with a single cubic ease-out curve.
 */
package interpolator

import android.view.animation.Interpolator

/**
 * Easing curves for view animations, chosen by [kind]: 1 eases out (cubic: fast start, slow
 * end); any other kind is linear.
 */
class EasingInterpolator(private val kind: Int) : Interpolator {

    override fun getInterpolation(input: Float): Float = when (kind) {
        // At input 0.5 this gives 1 - 0.5³ = 0.875, so most of the movement happens early.
        1 -> 1f - (1f - input) * (1f - input) * (1f - input)
        else -> input
    }
}
