/*
 * A Realm model for one recorded user action: the user name, the app version, the action time as a
 * long, and the action's type and values as strings. Realm stores each field; the accessors only
 * read and write them.
 */
package com.tm.rentedex.common;

import io.realm.RealmObject;

public class ActionHistory extends RealmObject {

    private String username;
    private String appVersion;
    private long actionTime;

    /**
     * Kept as one string, so any structure inside the values is up to the code that writes and
     * reads it.
     */
    private String actionValues;
    private String actionType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public String getActionValues() {
        return actionValues;
    }

    public void setActionValues(String actionValues) {
        this.actionValues = actionValues;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
