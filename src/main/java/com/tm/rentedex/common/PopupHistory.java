/*
 * Realm-persisted record of one popup's history: an id, when it was opened, when it was clicked
 * and whether it was clicked, all read and written only through plain getters and setters.
 */
package com.tm.rentedex.common;

import io.realm.RealmObject;

public class PopupHistory extends RealmObject {

    private String id;

    private long clickTime;

    private long openTime;

    private Boolean isClicked;

    public PopupHistory() {
        // The flag starts as false, not null, so a freshly built object reports "not clicked"
        // until setClicked changes it.
        this.setClicked(false);
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public Boolean getClicked() {
        return isClicked;
    }

    public void setClicked(Boolean clicked) {
        isClicked = clicked;
    }
}
