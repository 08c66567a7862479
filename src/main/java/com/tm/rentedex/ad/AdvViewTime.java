/*
 * A Realm-stored record that ties one view time to its AdvStatistic and keeps a view counter for
 * it. The counter starts at zero and changes only through setViewCount.
 */
package com.tm.rentedex.ad;

import io.realm.RealmObject;

public class AdvViewTime extends RealmObject {
    private long viewTime;

    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }

    private AdvStatistic advStatistic;

    public AdvStatistic getAdvStatistic() {
        return advStatistic;
    }

    public void setAdvStatistic(AdvStatistic advStatistic) {
        this.advStatistic = advStatistic;
    }

    private int viewCount;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Realm needs a public constructor with no arguments to build instances. The explicit zero
     * only restates the int default.
     */
    public AdvViewTime() {
        this.viewCount = 0;
    }
}
