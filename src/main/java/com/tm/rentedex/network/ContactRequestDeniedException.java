/*
 * A checked exception with a fixed message, raised to signal that a contact request was denied.
 */
package com.tm.rentedex.network;

public final class ContactRequestDeniedException extends Exception {
    public ContactRequestDeniedException() {
        super("Contact request denied");
    }
}
