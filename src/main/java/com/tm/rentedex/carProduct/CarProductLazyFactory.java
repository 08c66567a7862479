package com.tm.rentedex.carProduct;

import com.tm.rentedex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new store from owner.requireContext(). Kind 0 builds a filter store, and any other kind
 * builds a settings store.
 */
public final class CarProductLazyFactory implements Function0 {
    public final int kind;
    public final CarProductFragment3 owner;

    public CarProductLazyFactory(CarProductFragment3 carProductFragment3, int i) {
        this.kind = i;
        this.owner = carProductFragment3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new CarProductFilterStore(this.owner.requireContext());
            default:
                return new SettingsStore(this.owner.requireContext());
        }
    }
}
