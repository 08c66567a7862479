/*
 * Bundles one contact's fields with an account id so they can be passed as a single function
 * object to a Realm write. When invoked with the write's MutableRealm, it hands the stored values
 * and that realm to ProductContactStore$save$2.runSaveContact and returns that call's result.
 */
package com.tm.rentedex.realmModels;

import io.realm.kotlin.MutableRealm;

import kotlin.jvm.functions.Function1;

public final class SaveProductContactAction implements Function1 {

    public final long accountId;

    public final String phone;

    public final String name;

    public final String email;

    public final String note;

    /**
     * The constructor takes name before phone, unlike the field order, so callers must pass them
     * in this order.
     */
    public SaveProductContactAction(long accountId, String name, String phone, String email, String note) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.note = note;
        this.accountId = accountId;
    }

    @Override
    public final Object invoke(Object obj) {
        final MutableRealm mutableRealm = (MutableRealm) obj;
        // The invoke argument is cast to MutableRealm, so this action only works when called with
        // the realm of an open write.
        return ProductContactStore$save$2.runSaveContact(this.name, this.phone, this.email, this.note, this.accountId, mutableRealm);
    }
}
