/*
 * Holds the title of one premium feature read from the server's features array.
 */
package com.tm.rentedex.premium;

public class PremiumFeature {

    private String title;

    public PremiumFeature(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
