/*
 * Holds one trim's name and its engine, drive and transmission combinations, with Gson setting the
 * private fields.
 */
package com.tm.rentedex.carProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * A trim of a car model as the older car forms read it from the server (parsed with Gson): its
 * name and the engine, drive and transmission combinations it comes in.
 */
public class CarTrim {

    private String name;
    private List<TrimAttribute> attributes = new ArrayList<>();

    public String getName() {
        return name;
    }

    /** Never null: a trim without attributes gives an empty list. */
    public List<TrimAttribute> getAttributes() {
        // A JSON null replaces the initial list, hence the check; the fallback list is new on each
        // call and never stored.
        return attributes != null ? attributes : new ArrayList<>();
    }
}
