/*
 * A Realm-stored record of one ad's placement and counters: a pId string, a position label, its
 * index in a list, and view and click counts. It only holds values. Callers must read, change and
 * set the counters themselves.
 */
package com.tm.rentedex.businessAccount;

import io.realm.RealmObject;

public class BusinessAdvStatistic extends RealmObject {

    private String pId;
    private String position;
    private int positionInList;
    /**
     * Both counters start at 0 on a new object.
     */
    private int viewCount;
    private int clickCount;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
