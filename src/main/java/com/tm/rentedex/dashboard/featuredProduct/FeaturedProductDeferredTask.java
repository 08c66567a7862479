/*
 * Runnable posted for a FeaturedProductDialogFragment that re-runs its load-more check, but only
 * while the fragment still holds a binding. Kind 0 runs the check as is. Every other kind first
 * sets loadingMore to false and then runs the check.
 */
package com.tm.rentedex.dashboard.featuredProduct;

public final class FeaturedProductDeferredTask implements Runnable {
    public final int kind;
    public final FeaturedProductDialogFragment owner;

    public FeaturedProductDeferredTask(FeaturedProductDialogFragment featuredProductDialogFragment, int i) {
        this.kind = i;
        this.owner = featuredProductDialogFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FeaturedProductDialogFragment fragment = this.owner;
                // The check is skipped when binding is null, so nothing runs against a fragment
                // without a binding.
                if (fragment.binding != null) {
                    fragment.loadMoreIfNeeded();
                }
                return;
            }
            case 1: {
                FeaturedProductDialogFragment fragment = this.owner;
                // The flag is cleared before the check, so loadMoreIfNeeded reads loadingMore as
                // false.
                fragment.loadingMore = false;
                if (fragment.binding != null) {
                    fragment.loadMoreIfNeeded();
                }
                return;
            }
            default: {
                FeaturedProductDialogFragment fragment = this.owner;
                fragment.loadingMore = false;
                if (fragment.binding != null) {
                    fragment.loadMoreIfNeeded();
                }
                return;
            }
        }
    }
}
