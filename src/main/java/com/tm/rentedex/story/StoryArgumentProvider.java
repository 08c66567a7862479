/*
 * A single Function0 whose kind, fixed at construction, selects one value or action tied to a
 * StoryActivity. The choices are reading intent extras, building a StoryRepository or
 * SettingsStore, reading settings flags, finishing the activity, or showing a short toast. An
 * instance gives the branch for its own kind on every invoke, so the activity can hold several
 * suppliers built from one class.
 */
package com.tm.rentedex.story;

import android.content.Intent;
import android.os.Build;

import com.tm.rentedex.utils.ShortToast;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoryArgumentProvider implements Function0 {

    public final /* synthetic */ int kind;
    public final StoryActivity activity;

    public /* synthetic */ StoryArgumentProvider(StoryActivity storyActivity, int i) {
        this.kind = i;
        this.activity = storyActivity;
    }

    @Override
    public final Object invoke() {
        StoryActivity storyActivity = activity;
        // Kinds 0 to 10 each select one branch; any other kind falls through to the default, which
        // shows a toast.
        switch (kind) {
            case 0:
                return storyActivity.hasNewItems;
            case 1:
                int i = StoryActivity.DEFAULT_OFFSET;
                return new StoryRepository(storyActivity);
            case 2:
                int i2 = StoryActivity.DEFAULT_OFFSET;
                return new SettingsStore(storyActivity);
            case 3:
                int i3 = StoryActivity.DEFAULT_OFFSET;
                // Returns 0 when the intent has no groupId extra.
                return storyActivity.getIntent().getLongExtra("groupId", 0L);
            case 4:
                int i4 = StoryActivity.DEFAULT_OFFSET;
                return storyActivity.getIntent().getStringExtra("groupType");
            case 5:
                int i5 = StoryActivity.DEFAULT_OFFSET;
                String stringExtra = storyActivity.getIntent().getStringExtra("pId");
                // A missing pId is replaced with an empty string before it goes through
                // kotlin.text.p_2.Y, so Y is never given null.
                return kotlin.text.p_2.Y(stringExtra == null ? "" : stringExtra).toString();
            case 6:
                int i6 = StoryActivity.DEFAULT_OFFSET;
                return storyActivity.getIntent().getStringExtra("groupImageUrl");
            case 7:
                int i7 = StoryActivity.DEFAULT_OFFSET;
                Intent intent = storyActivity.getIntent();
                Object parcelableExtra;
                // From SDK level 34 the extra is read through androidx.core.content.i_2.a. On
                // older levels the untyped getParcelableExtra result is kept only if it is a
                // StoryItem, and otherwise null is returned.
                if (Build.VERSION.SDK_INT >= 34) {
                    parcelableExtra = androidx.core.content.i_2.a(intent);
                } else {
                    parcelableExtra = intent.getParcelableExtra("storyItem");
                    if (!StoryItem.class.isInstance(parcelableExtra)) {
                        parcelableExtra = null;
                    }
                }
                return (StoryItem) parcelableExtra;
            case 8:
                int i8 = StoryActivity.DEFAULT_OFFSET;
                // Reads audio_muted from the store's preferences and defaults to false when the
                // key is absent.
                return ((SettingsStore) storyActivity.prevStoryId.getValue()).prefs.getBoolean("audio_muted", false);
            case 9:
                int i9 = StoryActivity.DEFAULT_OFFSET;
                storyActivity.finishWithResult();
                // The action branches return Unit so that every kind yields an Object from invoke.
                return Unit.INSTANCE;
            case 10:
                int i10 = StoryActivity.DEFAULT_OFFSET;
                return ((SettingsStore) storyActivity.prevStoryId.getValue()).isLoggedIn();
            default:
                int i11 = StoryActivity.DEFAULT_OFFSET;
                ShortToast.show(storyActivity, 2131952751);
                return Unit.INSTANCE;
        }
    }
}
