/*
 * Realm-stored click record holding a click time, a click count the constructor starts at 0, and a
 * link to an AdvStatistic, which itself keeps a list of such records.
 */
package com.tm.rentedex.ad;

import io.realm.RealmObject;

public class AdvClickTime extends RealmObject {
    private long clickTime;
    private AdvStatistic advStatistic;
    private int clickCount;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public AdvClickTime() {
        clickCount = 0;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public AdvStatistic getAdvStatistic() {
        return advStatistic;
    }

    public void setAdvStatistic(AdvStatistic advStatistic) {
        this.advStatistic = advStatistic;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
