/*
 * Applies the result of a like or save action for one story shown in a StoryViewHolder2. Kind 0
 * expects a StoryLikeResult, and any other kind expects a StoryFavoriteResult. Both paths first
 * clear the holder's pending flag and re-enable a button, even when the result is null. They then
 * update and rebind the story only if the holder still shows the same StoryItem instance.
 */
package com.tm.rentedex.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoryResultCallback implements Function1<Object, Unit> {

    public final /* synthetic */ int kind;
    public final StoryViewHolder2 holder;
    public final StoryItem item;

    public /* synthetic */ StoryResultCallback(StoryViewHolder2 storyViewHolder2, StoryItem storyItem, int kind) {
        this.kind = kind;
        this.holder = storyViewHolder2;
        this.item = storyItem;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                StoryLikeResult result = (StoryLikeResult) obj;
                StoryViewHolder2 holder = this.holder;
                holder.setLikePending(false);
                holder.getBinding().favoriteButton.setEnabled(true);
                // A null result changes no story data; only the pending flag and button state were
                // reset.
                if (result != null) {
                    StoryItem storyItem = holder.getCurrentStory();
                    StoryItem targetStory = this.item;
                    // Apply the result only if the holder still shows the same story.
                    if (storyItem == targetStory) {
                        targetStory.setLiked(result.getLiked());
                        String likeCount = result.getLikeCount();
                        // A null count keeps the previous like count, but the liked flag has
                        // already been updated.
                        if (likeCount != null) {
                            targetStory.setLikeCount(likeCount);
                        }
                        holder.bindLike(targetStory);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                StoryFavoriteResult result = (StoryFavoriteResult) obj;
                StoryViewHolder2 holder = this.holder;
                holder.setSavePending(false);
                holder.getBinding().closeButton.setEnabled(true);
                if (result != null) {
                    StoryItem storyItem = holder.getCurrentStory();
                    StoryItem targetStory = this.item;
                    // The comparison is by reference, so a holder rebound to another story is
                    // skipped, even if that story has equal contents.
                    if (storyItem == targetStory) {
                        targetStory.setSaved(result.getSaved());
                        String favCount = result.getFavCount();
                        if (favCount != null) {
                            targetStory.setFavCount(favCount);
                        }
                        holder.bindFavorite(targetStory);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
