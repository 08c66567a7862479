/*
 * Sheet callback with two uses, chosen by kind. For kind 0 the target is a StoryCommentsFragment,
 * and its slide offset follows the sheet. For any other kind the target is a SheetDialog, which is
 * cancelled when the sheet reaches state 5; slides are ignored for these kinds.
 */
package com.tm.rentedex.story;

import android.view.View;

import sheet.SheetCallback;
import sheet.SheetDialog;

public final class StoryPanelCallback extends SheetCallback {

    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ StoryPanelCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreSlide(View view, float f) {
    }

    @Override
    public final void onSlide(View view, float f) {
        switch (this.kind) {
            case 0:
                ((StoryCommentsFragment) this.target).applySlideOffset(f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStateChanged(View view, int i) {
        switch (this.kind) {
            case 0:
                StoryCommentsFragment storyCommentsFragment = (StoryCommentsFragment) this.target;
                // Settled states pin the offset: state 3 applies 1.0 and state 4 applies 0.0.
                // Other states apply nothing here, so the last value from onSlide stays in place.
                if (i != 3) {
                    if (i == 4) {
                        storyCommentsFragment.applySlideOffset(0.0f);
                    }
                } else {
                    storyCommentsFragment.applySlideOffset(1.0f);
                }
                return;
            default:
                if (i == 5) {
                    ((SheetDialog) this.target).cancel();
                }
                return;
        }
    }
}
