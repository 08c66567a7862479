/*
 * Static helpers that build a notification channel with a fixed id, name and importance, plus one
 * method per flag to set on a given channel.
 */
package com.tm.rentedex;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {

    public static NotificationChannel createChannel() {
        // NotificationChannel needs API 26 or later, and notifications must be posted with this
        // same channel id to use it.
        return new NotificationChannel("101", "Notification", 4);
    }

    public static void prepareChannel() {
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }
}
