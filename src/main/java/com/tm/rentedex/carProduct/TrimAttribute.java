/*
 * Carries one engine, drive type and transmission triple of a trim, filled by Gson from the
 * server's trim data and read only through its getters.
 */
package com.tm.rentedex.carProduct;

/**
 * One engine, drive type and transmission combination of a {@link CarTrim}. The forms offer only
 * the engines, drive types (RWD, FWD, WD4, AWD) and transmissions that the picked trim has.
 */
public class TrimAttribute {

    private String engine;
    private String driveType;
    private String transmission;

    /** The engine volume as the server writes it, e.g. "2.0". */
    public String getEngine() {
        return engine;
    }

    public String getDriveType() {
        return driveType;
    }

    public String getTransmission() {
        return transmission;
    }
}
