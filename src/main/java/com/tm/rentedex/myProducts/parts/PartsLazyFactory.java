/*
 * Supplies lazily built values and deferred actions for PartOptionsDialogFragment, chosen by
 * action. Action 0 creates a ProductResponseParser from the fragment's context, building a new one
 * on each call. Actions 1, 2 and any other value ask runPartAction to confirm and then republish,
 * archive or restore the parts, returning Unit.
 */
package com.tm.rentedex.myProducts.parts;

import android.content.Context;

import com.tm.rentedex.R;
import com.tm.rentedex.myProducts.parts.detail.ProductResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PartsLazyFactory
        implements Function0 {
    public final int action;
    public final PartOptionsDialogFragment fragment;

    public PartsLazyFactory(PartOptionsDialogFragment partOptionsDialogFragment, int action) {
        this.action = action;
        this.fragment = partOptionsDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached.
                Context context = this.fragment.requireContext();
                return new ProductResponseParser(context);
            case 1:
                PartOptionsDialogFragment partOptionsDialogFragment = this.fragment;
                // Republish passes a null status, unlike archive and restore, which pass ARCHIVED
                // and RESTORED along with their own confirmation texts.
                partOptionsDialogFragment.runPartAction(R.string.you_sure_republish, null, continuation -> RepublishPartsCoroutineKt.republishParts(partOptionsDialogFragment, continuation));
                return Unit.INSTANCE;
            case 2:
                PartOptionsDialogFragment partOptionsDialogFragment2 = this.fragment;
                partOptionsDialogFragment2.runPartAction(R.string.you_sure_archive, "ARCHIVED", continuation -> ArchivePartsCoroutineKt.archiveParts(partOptionsDialogFragment2, continuation));
                return Unit.INSTANCE;
            default:
                PartOptionsDialogFragment partOptionsDialogFragment3 = this.fragment;
                partOptionsDialogFragment3.runPartAction(R.string.you_sure_restore, "RESTORED", continuation -> RestorePartsCoroutineKt.restoreParts(partOptionsDialogFragment3, continuation));
                return Unit.INSTANCE;
        }
    }
}
