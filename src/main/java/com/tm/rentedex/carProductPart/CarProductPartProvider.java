/*
 * Creates a new storage object from the fragment's context on each call: kind 0 gives a
 * CarProductPartFilterStorage and any other kind gives a SettingsStore.
 */
package com.tm.rentedex.carProductPart;

import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

public final class CarProductPartProvider implements Function0 {

    public final int kind;
    public final CarPartsFragment owner;

    public CarProductPartProvider(CarPartsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so invoke must only run while it is attached.
                CarProductPartFilterStorage storage = new CarProductPartFilterStorage(owner.requireContext());
                return storage;
            }
            default: {
                SettingsStore settings = new SettingsStore(owner.requireContext());
                return settings;
            }
        }
    }
}
