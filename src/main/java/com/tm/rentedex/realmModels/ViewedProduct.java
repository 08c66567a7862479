/*
 * Realm-persisted record of a product the user has viewed, storing its id, a type string and a
 * last-seen time as a long; the public no-argument constructor lets Realm create instances.
 */
package com.tm.rentedex.realmModels;

import io.realm.RealmObject;

public class ViewedProduct extends RealmObject {

    private String productId;
    private String type;
    private long lastSeenTime;

    public ViewedProduct(){}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }

}
