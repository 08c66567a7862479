/*
 * Models one row of the notification list. The constructor used decides its shape: a header
 * holding only a title, a single notification parsed from JSON, or a group entry parsed from JSON
 * whose count becomes the body text. JSON fields are copied only when present and not the text
 * "null", so absent ones stay null. A parse failure is printed and leaves the fields set up to
 * that point. NotificationAdapter picks its row layout from getNotificationType, and
 * getFormattedDate renders dateCreated with a fixed set of month names.
 */
package com.tm.rentedex.notifications;

import com.tm.rentedex.R;
import com.tm.rentedex.RenteDexApplication;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class NotificationData {
    private String title, body, objectType, iconUrl, openUrl, eventText, eventType;
    private Long objectId;
    private Date dateCreatedUtc, dateCreated;
    private boolean read;
    private NotificationType notificationType;

    /**
     * Header rows carry only a title; every other field stays null or false.
     */
    public NotificationData(String title) {
        this.title = title;
        this.notificationType = NotificationType.HEADER;

    }

    public NotificationData(JSONObject jsonObject) {

        try {
            // getString is used only to test for the literal "null". getLong then fails on
            // non-numeric text, which jumps to the catch and skips every later field.
            if (jsonObject.has("objectId") && !jsonObject.getString("objectId").equalsIgnoreCase("null")) {
                objectId = jsonObject.getLong("objectId");
            }
            if (jsonObject.has("title") && !jsonObject.getString("title").equalsIgnoreCase("null")) {
                this.title = jsonObject.getString("title");
            }
            if (jsonObject.has("body") && !jsonObject.getString("body").equalsIgnoreCase("null")) {
                this.body = jsonObject.getString("body");
            }
            if (jsonObject.has("objectType") && !jsonObject.getString("objectType").equalsIgnoreCase("null")) {
                this.objectType = jsonObject.getString("objectType");
            }
            if (jsonObject.has("iconUrl") && !jsonObject.getString("iconUrl").equalsIgnoreCase("null")) {
                this.iconUrl = jsonObject.getString("iconUrl");
            }
            if (jsonObject.has("openUrl") && !jsonObject.getString("openUrl").equalsIgnoreCase("null")) {
                this.openUrl = jsonObject.getString("openUrl");
            }
            if (jsonObject.has("iconUrl") && !jsonObject.getString("iconUrl").equalsIgnoreCase("null")) {
                this.iconUrl = jsonObject.getString("iconUrl");
            }
            if (jsonObject.has("eventText") && !jsonObject.getString("eventText").equalsIgnoreCase("null")) {
                this.eventText = jsonObject.getString("eventText");
            }
            // Set only after the earlier fields parse. If one of them throws first, the type stays
            // null, and NotificationAdapter then shows the row as a header.
            this.notificationType = NotificationType.NOTIFICATION;
            if (jsonObject.has("dateCreated") && !jsonObject.getString("dateCreated").equalsIgnoreCase("null")) {
                String dateStr = jsonObject.getString("dateCreated");
                // No time zone is set on this parser, so dateCreated is read in the device's
                // default zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                dateCreated = sdf.parse(dateStr);

            }
            if (jsonObject.has("dateCreatedUtc") && !jsonObject.getString("dateCreatedUtc").equalsIgnoreCase("null")) {
                String dateStr = jsonObject.getString("dateCreatedUtc");
                // The 'Z' is matched as a literal, so the parser's time zone is set to UTC
                // explicitly.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                dateCreatedUtc = sdf.parse(dateStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The int argument only selects this overload; its value is never read.
     */
    public NotificationData(JSONObject jsonObject,int val){
        notificationType = NotificationType.NOTIFICATION_GROUP;
        try {
            if (jsonObject.has("eventText") && !jsonObject.getString("eventText").equalsIgnoreCase("null")) {
                // A group's eventText becomes its title, so the adapter's header and item bindings
                // can read it through getTitle.
                this.title = jsonObject.getString("eventText");
            }
            if (jsonObject.has("iconUrl") && !jsonObject.getString("iconUrl").equalsIgnoreCase("null")) {
                this.iconUrl = jsonObject.getString("iconUrl");
            }
            if (jsonObject.has("eventType") && !jsonObject.getString("eventType").equalsIgnoreCase("null")) {
                this.eventType = jsonObject.getString("eventType");
            }
            if (jsonObject.has("count") && !jsonObject.getString("count").equalsIgnoreCase("null")) {
                // For a count of 5, the body becomes "5 " followed by the R.string.count text
                // taken from the application context.
                this.body = jsonObject.getString("count") + " " + RenteDexApplication.getmContext().getString(R.string.count);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
            }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }


    public Date getDateCreatedUtc() {
        return dateCreatedUtc;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * No constructor sets this, so it stays false until setRead is called.
     */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }


    public String getEventType() {
        return eventType;
    }

    public String getEventText() {
        return eventText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getObjectType() {
        return objectType;
    }

    public Long getObjectId() {
        return objectId;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    /**
     * Swaps the locale's month names for the fixed twelve-entry array, so "MMMM" prints the entry
     * at the month's index; for the third month, the third entry is used.
     */
    public String getFormattedDate() {
        DateFormatSymbols dfs2 = new DateFormatSymbols(Locale.getDefault());
        String[] months = {
                "Ýan.", "Few.",
                "Mart", "Apr.",
                "Maý", "Iýun",
                "Iýul", "Awg.",
                "Sen.", "Okt.",
                "Noý.", "Dek."};
        dfs2.setMonths(months);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", dfs2);
            // A null dateCreated, or any formatting exception, returns an empty string.
            if (dateCreated != null) {
                return sdf.format(dateCreated);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * NOTIFICATION and NOTIFICATION_GROUP map to the adapter's item and group view types; HEADER,
     * like any other value, maps to the header view type.
     */
    public enum NotificationType {
        NOTIFICATION,
        HEADER,
        NOTIFICATION_GROUP

    }
}
