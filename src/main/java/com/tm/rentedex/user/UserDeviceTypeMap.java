/*
 * Lookup table sized to DeviceType's values, set to 1 only at index 1; a NoSuchFieldError from
 * reading SECONDARY leaves every entry 0.
 */
package com.tm.rentedex.user;

import types.DeviceType;
import types.SecondaryDeviceType;

public abstract class UserDeviceTypeMap {
    public static final int[] $SwitchMap$types$DeviceType;

    static {
        int[] map = new int[DeviceType.values().length];
        try {
            SecondaryDeviceType secondary = DeviceType.SECONDARY;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$DeviceType = map;
    }
}
