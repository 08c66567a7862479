/*
 * Function0 bound to a CarOptionsDialogFragment. Kind 0 builds and returns a CarChangeRepository.
 * Kinds 1, 2 and any other run the republish, archive or restore block through runWithProgress,
 * each with its own progress text and tag, and return Unit.
 */
package com.tm.rentedex.myProducts.cars;

import android.content.Context;

import com.tm.rentedex.myProducts.cars.detail.CarChangeRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.tm.rentedex.R;

public final class CarsActionFunction implements Function0 {
    public final int kind;
    public final CarOptionsDialogFragment owner;

    public CarsActionFunction(CarOptionsDialogFragment carOptionsDialogFragment, int i) {
        this.kind = i;
        this.owner = carOptionsDialogFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CarOptionsDialogFragment carOptionsDialogFragment = this.owner;
        switch (i) {
            case 0:
                // requireContext throws when the fragment is not attached, so kind 0 must run
                // while it is attached.
                Context context = carOptionsDialogFragment.requireContext();
                return new CarChangeRepository(context);
            case 1:
                // Republish passes a null tag, while archive and restore pass ARCHIVED and
                // RESTORED as the second argument.
                carOptionsDialogFragment.runWithProgress(R.string.republishing_listing, null, RepublishCarSuspendLambdaKt.republishCarBlock(carOptionsDialogFragment));
                return unit;
            case 2:
                carOptionsDialogFragment.runWithProgress(R.string.archiving_listing, "ARCHIVED", ArchiveCarSuspendLambdaKt.archiveCarBlock(carOptionsDialogFragment));
                return unit;
            default:
                carOptionsDialogFragment.runWithProgress(R.string.restoring_listing, "RESTORED", RestoreCarSuspendLambdaKt.restoreCarBlock(carOptionsDialogFragment));

                return unit;
        }
    }
}
