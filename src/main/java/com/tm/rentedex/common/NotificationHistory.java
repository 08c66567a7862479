/*
 * Realm-persisted record of a notification by code, holding receive and open timestamps, an opened
 * flag and the app version.
 */
package com.tm.rentedex.common;

import io.realm.RealmObject;

public class NotificationHistory extends RealmObject {
  private String code;
  private long receiveTime;
  private long openTime;
  private Boolean isOpened;
  private String appVersion;

  /**
   * Initialising the boxed isOpened to false keeps isOpened() from unboxing null on new objects.
   */
  public NotificationHistory() {
    isOpened = false;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public long getReceiveTime() {
    return receiveTime;
  }

  public void setReceiveTime(long receiveTime) {
    this.receiveTime = receiveTime;
  }

  public long getOpenTime() {
    return openTime;
  }

  public void setOpenTime(long openTime) {
    this.openTime = openTime;
  }

  public boolean isOpened() {
    return isOpened;
  }

  public void setOpened(boolean opened) {
    isOpened = opened;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }
}
