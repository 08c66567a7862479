/*
 * Completion actions for the business gallery and detail screens, with caseId fixed at
 * construction choosing the behavior. Cases 0 and 1 come from the first constructor and end a
 * gallery item's loading state; case 0 also posts a TaskRunnable to the photo view. The second
 * constructor always sets case 2, which runs its callback only if it still belongs to the latest
 * request.
 */
package com.tm.rentedex.businessAccount;

import android.view.View;

import com.tm.rentedex.databinding.ItemMediaBinding;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dispatch.TaskRunnable;

public final class ProgressHideAction implements Function0<Unit> {

    public final int caseId;
    /**
     * Gallery position for cases 0 and 1. For case 2 it holds the request counter captured at
     * construction.
     */
    public final int position;
    /**
     * owner and payload are typed Object because their types depend on caseId, and each case casts
     * them back.
     */
    public final Object owner;
    public final Object payload;

    public ProgressHideAction(GalleryAdapter galleryAdapter, int position, GalleryViewHolder galleryViewHolder, int caseId) {
        this.caseId = caseId;
        this.owner = galleryAdapter;
        this.position = position;
        this.payload = galleryViewHolder;
    }

    public ProgressHideAction(int requestCounter, BusinessAccountDetailFragment businessAccountDetailFragment, Function0 function0) {
        this.caseId = 2;
        this.position = requestCounter;
        this.owner = businessAccountDetailFragment;
        this.payload = function0;
    }

    @Override
    public final Unit invoke() {
        Unit unit;
        switch (this.caseId) {
            case 0:
                {
                    Set loadingPositions = ((GalleryAdapter) this.owner).getPendingPositions();
                    int position = this.position;
                    // loadingPositions is a raw Set, so the int is boxed to Integer and removed as
                    // an element. Removing a position that is not in the set changes nothing.
                    loadingPositions.remove(position);
                    GalleryViewHolder holder = (GalleryViewHolder) this.payload;
                    // The PositionTask is posted so it runs after the current frame's work.
                    ItemMediaBinding binding = holder.getBinding();
                    binding.progress.setVisibility(View.GONE);
                    binding.photo.post(new TaskRunnable(holder, position, 4));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((GalleryAdapter) this.owner).getPendingPositions().remove(this.position);
                    ((GalleryViewHolder) this.payload).getBinding().progress.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
            default:
                // For example, an action built with counter 4 does nothing if the fragment has
                // moved on to 5 or its binding is null.
                BusinessAccountDetailFragment businessAccountDetailFragment = (BusinessAccountDetailFragment) this.owner;
                // Skip stale results from an older request or after the view is gone
                if (this.position != businessAccountDetailFragment.getRequestCounter() || businessAccountDetailFragment.getBinding() == null) {
                    unit = Unit.INSTANCE;
                } else {
                    ((Function0) this.payload).invoke();
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
