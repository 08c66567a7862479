/*
 * Turns chart values into text in one of two modes fixed at construction. Label mode picks a
 * string from an array by index, and decimal mode formats the number with digit grouping and a set
 * count of decimals. getFormattedValue casts the shared formatter field by mode, so formatter must
 * hold a String[] when mode is 0 and a DecimalFormat otherwise.
 */
package com.tm.rentedex.myProducts.common.stats;

import java.text.DecimalFormat;

public final class ChartValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    public final int mode;

    public Object formatter;

    public ChartValueFormatter(int decimalPlaces) {
        this.mode = 1;
        setDecimalPlaces(decimalPlaces);
    }

    @Override
    public final String getFormattedValue(float value) {

        switch (this.mode) {
            case 0: {
                // The cast truncates toward zero, so 2.7 reads labels[2] and -0.5 reads labels[0];
                // any index outside the array gives "".
                int index = (int) value;
                String[] labels = (String[]) this.formatter;
                if (index >= 0 && index < labels.length) {
                    return labels[index];
                }
                return "";
            }
            default:
                return ((DecimalFormat) this.formatter).format(value);
        }
    }

    public void setDecimalPlaces(int decimalPlaces) {
        StringBuffer decimalPlaceStringBuffer = new StringBuffer();
        for (int place = 0; place < decimalPlaces; place++) {
            if (place == 0) {
                decimalPlaceStringBuffer.append(".");
            }
            decimalPlaceStringBuffer.append("0");
        }
        // For 2 places the pattern is "###,###,###,##0.00", so 1234.5 becomes "1,234.50" with
        // English-locale symbols. Zero or negative counts add no decimal point.
        this.formatter = new DecimalFormat("###,###,###,##0" + decimalPlaceStringBuffer.toString());
    }

    public ChartValueFormatter(String[] labels) {
        this.mode = 0;
        this.formatter = labels;
    }
}
