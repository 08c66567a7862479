package com.tm.rentedex.carProductPart.detail;

import com.google.android.gms.internal.mlkit_code_scanner.S_2;

import java.util.List;

public final class CarProductPartNearestResult {

    public final Object parts;

    public final Object profiles;

    /**
     * Both lists must be non-null, because equals and hashCode call methods on them directly.
     */
    public CarProductPartNearestResult(List partList, List profileList) {
        this.parts = partList;
        this.profiles = profileList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof CarProductPartNearestResult) == false) {
            return false;
        } else {
            CarProductPartNearestResult other = (CarProductPartNearestResult) obj;

            return parts.equals(other.parts) && profiles.equals(other.profiles);

        }
    }

    @Override
    public final String toString() {
        return S_2.s(new StringBuilder("CarProductPartNearestResult(parts=").append(parts).append(", profiles="), profiles, ")");
    }

    @Override
    public final int hashCode() {

        // For example, parts hash 2 and profiles hash 5 give 2*31+5 = 67. Objects equal in both
        // fields always get equal hashes.
        return (parts).hashCode() * 31 + (profiles).hashCode();
    }
}
