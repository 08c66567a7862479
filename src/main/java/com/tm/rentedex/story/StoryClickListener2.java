/*
 * Click listener whose kind selects the action on a StoryMusicInfoDialog. Kind 0 dismisses the
 * dialog, and kind 1 or any other value shares the song.
 */
package com.tm.rentedex.story;

import android.view.View;

public final class StoryClickListener2 implements View.OnClickListener {

    public final /* synthetic */ int kind;
    public final StoryMusicInfoDialog dialog;

    public /* synthetic */ StoryClickListener2(StoryMusicInfoDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.shareSong();
                return;
            // Unknown kinds behave the same as kind 1.
            default:
                this.dialog.shareSong();
                return;
        }
    }
}
