/*
 * Answers, as a Kotlin Function0, whether one view holder is still bound to the position captured
 * at creation; the non-zero kinds also require the holder's hdLoaded flag.
 */
package com.tm.rentedex.common.heroImageViewer;

import kotlin.jvm.functions.Function0;

public final class VisibilityCheck implements Function0<Boolean> {
    // Selects which check invoke() performs.
    public final int kind;
    public final int position;
    public final HeroImageViewHolder holder;

    public VisibilityCheck(HeroImageViewHolder heroImageViewHolder, int position, int kind) {
        this.kind = kind;
        this.holder = heroImageViewHolder;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        switch (this.kind) {
            case 0:
                Integer num = this.holder.boundPosition;
                // A null boundPosition gives false for every kind.
                return Boolean.valueOf(num != null && num.intValue() == this.position);
            default:
                HeroImageViewHolder heroImageViewHolder = this.holder;
                Integer current = heroImageViewHolder.boundPosition;
                // Example: boundPosition 3, position 3 and hdLoaded false give false here, but
                // true for kind 0.
                return Boolean.valueOf((current != null && current.intValue() == this.position) && heroImageViewHolder.hdLoaded);
        }
    }
}
