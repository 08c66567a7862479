/*
 * Runnable posted for a FavoritesFragment. Kind 0 asks the fragment to load more if needed, and
 * every other kind clears its pending reload.
 */
package com.tm.rentedex.favorite;

public final class FavoriteRefreshRunnable implements Runnable {
    public final int kind;
    public final FavoritesFragment owner;

    public FavoriteRefreshRunnable(FavoritesFragment favoritesFragment, int kind) {
        this.kind = kind;
        this.owner = favoritesFragment;
    }

    @Override
    public final void run() {
        // Kinds 1 and 2 behave exactly like the default branch.
        switch (this.kind) {
            case 0:
                this.owner.loadMoreIfNeeded();
                return;
            case 1:
                this.owner.clearPendingReload();
                return;
            case 2:
                this.owner.clearPendingReload();
                return;
            default:
                this.owner.clearPendingReload();
                return;
        }
    }
}
