/*
 * Runs one step of the card flip on a CardVerificationFragment. Action 0 rotates the front card
 * view around Y from 180 to 90 degrees, then 90 to 0 degrees, each half 350 ms with ease-in-out
 * timing. The second half is handed to the first half's listener instead of being started here.
 * Every other action simply calls flipCard on the fragment.
 */
package com.tm.rentedex.common.bankCard;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class CardFlipRunnable implements Runnable {
    public final int action;
    public final CardVerificationFragment fragment;

    public CardFlipRunnable(CardVerificationFragment cardVerificationFragment, int action) {
        this.action = action;
        this.fragment = cardVerificationFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CardVerificationFragment cardVerificationFragment = this.fragment;
        switch (this.action) {
            case 0:
                View view = cardVerificationFragment.frontCardView;
                if (view != null) {
                    View view2 = cardVerificationFragment.backCardView;
                    if (view2 != null) {
                        View view3 = cardVerificationFragment.cardFlipContainer;
                        // If the front, back or container view is missing, or the fragment is not
                        // attached, the run ends quietly with no animation.
                        if (view3 == null || !cardVerificationFragment.isAdded()) {
                            return;
                        }
                        Property property = View.ROTATION_Y;
                        // First half takes the card from 180 to edge-on at 90 degrees.
                        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, (Property<View, Float>) property, 180.0f, 90.0f);
                        objectAnimatorOfFloat.setDuration(350L);
                        objectAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                        // Second half takes it from 90 back to 0 degrees, built now but not
                        // started here.
                        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(view, (Property<View, Float>) property, 90.0f, 0.0f);
                        objectAnimatorOfFloat2.setDuration(350L);
                        objectAnimatorOfFloat2.setInterpolator(new AccelerateDecelerateInterpolator());
                        // FlipAnimationListener receives the container, the back view and the
                        // second animator, so whether and when the second half runs depends on
                        // that listener.
                        objectAnimatorOfFloat.addListener(new FlipAnimationListener(view3, view2, objectAnimatorOfFloat2, 0));
                        // The end of the second half is reported to the fragment through
                        // CardAnimationListener.
                        objectAnimatorOfFloat2.addListener(new CardAnimationListener(cardVerificationFragment, 0));
                        // Only the first animator is started directly.
                        objectAnimatorOfFloat.start();
                        return;
                    }
                    return;
                }
                return;
            // Actions 1 and default behave the same, both delegating to flipCard.
            case 1:
                cardVerificationFragment.flipCard();
                return;
            default:
                cardVerificationFragment.flipCard();
                return;
        }
    }
}
