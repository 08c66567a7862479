/*
 * Zero-argument function for OtherProductFragment: kind 0 builds an OtherProductFilterPrefs, any
 * other kind a SettingsStore, each from the fragment's context.
 */
package com.tm.rentedex.otherProduct;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    public final int kind;
    public final OtherProductFragment owner;

    public ViewModelFactory(OtherProductFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireContext throws when the fragment is not attached, so invoke must run
                // after attachment.
                return new OtherProductFilterPrefs(this.owner.requireContext());
            default:
                return new com.tm.rentedex.settings.SettingsStore(this.owner.requireContext());
        }
    }
}
