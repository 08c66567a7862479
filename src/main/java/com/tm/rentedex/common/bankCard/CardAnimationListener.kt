/*
 * Listens to the second half of a flip. The isAdded check stops it from touching a fragment that
 * closed while the flip ran, and a view that is already gone is skipped rather than used.
 */
package com.tm.rentedex.common.bankCard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends a card flip of [fragment]: after turning to the back ([kind] 1) the CVC place pulses and
 * the CVC field takes the focus; after turning back to the front nothing more happens.
 */
class CardAnimationListener(
    private val fragment: CardVerificationFragment,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind != 1 || !fragment.isAdded) return
        fragment.cvcText?.let { CardVerificationFragment.createPulseAnimator(it).start() }
        fragment.cvcInput?.requestFocus()
    }
}
