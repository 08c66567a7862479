/*
 * Process-wide static fields that hold the contents of one notification; each write replaces the
 * values every reader sees.
 */
package com.tm.rentedex.common;

public class NotificationConfig {
  public static String title;
  public static String body;
  public static String code;
  public static String iconUrl;
  public static String openUrl;
  public static String btnText;
  public static boolean onlyMessage;
  public static String id;
  public static String type;
}
