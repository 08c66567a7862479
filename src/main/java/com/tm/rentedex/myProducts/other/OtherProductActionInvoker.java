/*
 * Runs one fragment task chosen by action. Action 0 builds a ProductGateway from the fragment's
 * context and returns it. Action 1 republishes, 2 archives and any other value restores the
 * listing through runProductAction, and these return Unit. Each product action passes a progress
 * text resource, a status string (null for republish) and a suspend lambda that calls the matching
 * Kotlin helper with the fragment.
 */
package com.tm.rentedex.myProducts.other;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.tm.rentedex.R;

public final class OtherProductActionInvoker implements Function0 {
    public final int action;

    public final ProductOptionsDialogFragment owner;

    public OtherProductActionInvoker(ProductOptionsDialogFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // invoke this only while it is.
                Context context = owner.requireContext();
                return new ProductGateway(context);
            }
            case 1: {
                ProductOptionsDialogFragment fragment = owner;
                fragment.runProductAction(R.string.republishing_listing, null, continuation -> RepublishOtherProductLambdaKt.republishOtherProduct(fragment, continuation));
                return Unit.INSTANCE;
            }
            case 2: {
                ProductOptionsDialogFragment fragment = owner;
                fragment.runProductAction(R.string.archiving_listing, "ARCHIVED", continuation -> ArchiveOtherProductLambdaKt.archiveOtherProduct(fragment, continuation));
                return Unit.INSTANCE;
            }
            default: {
                ProductOptionsDialogFragment fragment = owner;
                fragment.runProductAction(R.string.restoring_listing, "RESTORED", continuation -> ArchiveOtherProductLambdaKt.restoreOtherProduct(fragment, continuation));
                return Unit.INSTANCE;
            }
        }
    }
}
