/*
 * Function0 that signals a list-options change by setting a fragment result on the given
 * FragmentManager, then returns Unit.
 */
package com.tm.rentedex.myProducts.cars;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CarsOptionsChangedFunction implements Function0 {
    public final int kind;
    public final FragmentManager fragmentManager;

    public CarsOptionsChangedFunction(FragmentManager fragmentManager, int kind) {
        this.kind = kind;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        FragmentManager target = this.fragmentManager;
        // Each kind passes an empty bundle to setFragmentResult under its own key. Kind 0 is the car list, 1
        // other, anything else parts.
        switch (i) {
            case 0:
                // FragmentManager delivers the result to a listener registered under the same key,
                // or keeps it until one is set. A new result under the same key replaces one not
                // yet delivered.
                target.setFragmentResult(
"my_car_list_options_changed", new Bundle());
                return unit;
            case 1:
                target.setFragmentResult(
"my_other_list_options_changed", new Bundle());
                return unit;
            default:
                target.setFragmentResult(
"my_part_list_options_changed", new Bundle());
                return unit;
        }
    }
}
