/*
 * Value type pairing a year with a body state; equals compares the year numerically and the state
 * with ==.
 */
package com.tm.rentedex.carProduct.search;

public final class CarYearRow {
    public final int year;

    public final CarBodyState state;

    public CarYearRow(int year, CarBodyState state) {
        this.year = year;
        this.state = state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarYearRow)) {
            return false;
        }
        CarYearRow carYearRow = (CarYearRow) other;
        return this.year == carYearRow.year && this.state == carYearRow.state;
    }

    @Override
    public final int hashCode() {
        // The hash is the state's hash plus 31 times the year's hash, so for year 2 it is
        // state.hashCode() + 62. Equal rows get equal hashes because both methods use the same two
        // fields.
        return this.state.hashCode() + (Integer.hashCode(this.year) * 31);
    }

    @Override
    public final String toString() {
        return "CarYearRow(year=" + this.year + ", state=" + this.state + ")";
    }
}
