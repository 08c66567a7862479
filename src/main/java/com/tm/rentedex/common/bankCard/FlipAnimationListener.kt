/*
 * Sits between the two halves of a flip: the face is swapped while the card is edge-on, and only
 * then does next start, so the second half turns the other face into view. Any kind other than 1
 * is taken as the turn back to the front.
 */
package com.tm.rentedex.common.bankCard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Ends the first half of a card flip at the edge-on point: [kind] 1 turns to the back ([first]
 * shows), 0 turns back to the front ([second], the back, hides); then [next] plays the second half.
 */
class FlipAnimationListener(
    private val first: View,
    private val second: View,
    private val next: ObjectAnimator,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> first.visibility = View.VISIBLE
            else -> second.visibility = View.GONE
        }
        next.start()
    }
}
