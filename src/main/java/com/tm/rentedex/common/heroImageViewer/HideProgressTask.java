/*
 * Ends the loading display for one adapter position: it clears that position from the adapter's
 * loadingPositions and hides the holder's progress bar. It does this without checking which
 * position the holder is bound to now.
 */
package com.tm.rentedex.common.heroImageViewer;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideProgressTask implements Function0<Unit> {
    // Selects which action invoke() performs.
    public final int kind;
    /**
     * Owner of loadingPositions, which both kinds update.
     */
    public final HeroImageAdapter adapter;
    public final int position;
    public final HeroImageViewHolder holder;

    public HideProgressTask(HeroImageAdapter heroImageAdapter, int position, HeroImageViewHolder heroImageViewHolder, int kind) {
        this.kind = kind;
        this.adapter = heroImageAdapter;
        this.position = position;
        this.holder = heroImageViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Both kinds clear the loading mark and hide the spinner. Only kind 0
        // then queues a HeroImageTask of kind 1.
        switch (this.kind) {
            case 0:
                this.adapter.loadingPositions.remove(this.position);
                this.holder.binding.progressBar.setVisibility(View.GONE);
                // Posting defers HeroImageTask until the fullscreen image view's queue reaches it,
                // after this invoke() has returned.
                this.holder.binding.heroImageFullscreenImage.post(new HeroImageTask(this.holder, this.position, 1));
                break;
            default:
                this.adapter.loadingPositions.remove(this.position);
                this.holder.binding.progressBar.setVisibility(View.GONE);
                break;
        }
        return Unit.INSTANCE;
    }
}
