/*
 * Deferred action for one view holder, position and PhotoView, run as a Kotlin Function0. Both
 * kinds act only while the holder is still bound to the captured position, so a holder rebound to
 * another item in the meantime is left alone.
 */
package com.tm.rentedex.common.heroImageViewer;

import android.view.View;
import com.github.chrisbanes.photoview.PhotoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HidePhotoTask implements Function0<Unit> {
    // Selects which action invoke() performs.
    public final int kind;
    public final HeroImageViewHolder holder;
    public final int position;
    public final PhotoView photoView;

    public HidePhotoTask(HeroImageViewHolder heroImageViewHolder, int position, PhotoView photoView, int kind) {
        this.kind = kind;
        this.holder = heroImageViewHolder;
        this.position = position;
        this.photoView = photoView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                Integer num = this.holder.boundPosition;
                if (num != null && num.intValue() == this.position) {
                    // Kind 0 does not change the view now; it posts a PostedImageTask of kind 3
                    // onto the PhotoView's queue.
                    this.photoView.post(new com.tm.rentedex.utils.PostedImageTask(this.holder, this.position, this.photoView, 3));
                }
                return Unit.INSTANCE;
            default:
                HeroImageViewHolder heroImageViewHolder = this.holder;
                Integer current = heroImageViewHolder.boundPosition;
                if (current != null && current.intValue() == this.position) {
                    // With hdLoaded false, VisibilityCheck's non-zero kind reports false for this
                    // holder.
                    heroImageViewHolder.hdLoaded = false;
                    // GONE, so the view stops taking layout space.
                    this.photoView.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
        }
    }
}
