/*
 * Upgrades the app's Realm schema step by step from any older stored version. migrate runs a chain
 * of if blocks, each matching one version, changing the schema and then raising oldVersion so the
 * next block also runs. A database at version 0 therefore passes through every step in order up to
 * the last one. The steps add or remove fields and create classes such as NotificationHistory,
 * FeaturedProduct, SavedSearch, ProductContact and the story tables.
 */
package com.tm.rentedex.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {

    @Override
    public void migrate( DynamicRealm realm,long oldVersion,long newVersion) {
        final RealmSchema schema = realm.getSchema();
        // Version 0 to 1: AdvStatistic gains width and height. Primitive int fields are
        // non-nullable, so existing rows get 0.
        if (oldVersion == 0) {
            schema
                    .get("AdvStatistic")
                    .addField("width", int.class)
                    .addField("height", int.class);
            oldVersion++;
        }

        if(oldVersion==1){
            schema.create("ActionHistory")
                    .addField("actionTime", long.class)
                    .addField("actionValues",String.class)
                    .addField("actionType",String.class)
                    .addField("username",String.class)
                    .addField("appVersion",String.class);
            // NotificationHistory, created here, is the class the messaging service writes receive
            // time and code into.
            schema.create("NotificationHistory")
                    .addField("receiveTime", long.class)
                    .addField("openTime", long.class)
                    .addField("code",String.class)
                    .addField("isOpened",Boolean.class)
                    .addField("appVersion",String.class);

            oldVersion++;
        }
        if (oldVersion==2){
            schema
                    .get("AdvStatistic")
                    .addField("isAdmob", boolean.class);
            oldVersion++;
        }
        if(oldVersion==3){
            schema.create("FeaturedProduct")
              .addField("id", String.class)
              .addField("activeAdvId", String.class)
              .addField("productId", String.class)
              .addField("img",String.class)
              .addField("description",String.class)
              .addField("descriptionRu",String.class)
              .addField("timeLocation",String.class)
              .addField("timeLocationRu",String.class)
              .addField("type",String.class)
              .addField("title",String.class)
              .addField("titleRu",String.class);
            oldVersion++;
        }

        if(oldVersion==4){
            schema.get("FeaturedProduct")
                    .addField("vip",boolean.class);
            oldVersion++;
        }
        if(oldVersion==5){
            schema.get("AdvViewTime")
                    .addField("viewCount",int.class);
            oldVersion++;
        }
        if(oldVersion==6){
            schema.get("AdvClickTime")
                    .addField("clickCount",int.class);
            oldVersion++;
        }
        if(oldVersion==7){
            schema.create("SavedSearch")
            .addField("type",String.class)
            .addField("name",String.class)
            .addField("params",String.class);
            oldVersion++;
        }
        if(oldVersion==8){
            schema.get("AdvStatistic")
                    .addField("adType",String.class);
            oldVersion++;
        }
        if(oldVersion==9){
            // Boxed types such as Boolean and Long give nullable fields, unlike the primitive
            // fields in other steps.
            schema.create("PopupHistory")
                            .addField("id",String.class)
                                    .addField("clickTime",long.class)
                                            .addField("openTime",long.class)
                                                    .addField("isClicked",Boolean.class);
            oldVersion++;
        }
        if(oldVersion==10){
            // The list fields link to the existing AdvViewTime and AdvClickTime classes, so those
            // must already be in the schema.
            schema.create("BusinessAdvStatistic")
                    .addField("pId",String.class)
                    .addField("position",String.class)
                    .addField("positionInList",int.class)
                    .addRealmListField("viewTimes",schema.get("AdvViewTime"))
                    .addRealmListField("clickTimes",schema.get("AdvClickTime"));
            oldVersion++;
        }
        // Replaces the two lists with plain counters; the linked list data for this class is
        // dropped, and the counters start at 0.
        if(oldVersion==11){
            schema.get("BusinessAdvStatistic")
                    .removeField("viewTimes")
                    .removeField("clickTimes")
                    .addField("viewCount",int.class)
                    .addField("clickCount",int.class);
            oldVersion++;
        }
        if (oldVersion == 12) {
            schema.create("ProductContact")
                    .addField("type",String.class)
                    .addField("productId",String.class)
                    .addField("sellerPhoneNumber",String.class)
                    .addField("extraPhoneNumber",String.class);
            oldVersion++;
        }
        if(oldVersion == 13) {
            schema.get("ProductContact")
                    .addField("lastUpdateTime",long.class)
                    .addField("lastSeenTime",long.class);
            oldVersion++;
        }
        // Removes lastUpdateTime, which the version 13 step added, leaving lastSeenTime.
        if(oldVersion == 14) {
            schema.get("ProductContact")
                    .removeField("lastUpdateTime");
            oldVersion++;
        }
        if(oldVersion == 15){
            schema.get("SavedSearch")
                    .addField("notificationEnabled",boolean.class);
            oldVersion++;
        }
        if(oldVersion == 16){
            schema.get("SavedSearch")
                    .addField("searchId",String.class);
            oldVersion++;
        }
        if(oldVersion == 17){
            schema.create("ViewedProduct")
                    .addField("type",String.class)
                    .addField("productId",String.class)
                    .addField("lastSeenTime", long.class);
            oldVersion++;
        }
        if(oldVersion==18){
            schema.create("LastViewedStoryItem")
                    .addField("sortItemId", Long.class)
                    .addField("storyGroupId", Long.class);
            oldVersion++;
        }

        if(oldVersion==19){
            schema.create("LikedSavedStory")
                    .addField("storyId", Long.class)
                    .addField("type", String.class);
            oldVersion++;
        }
        if(oldVersion == 20){
            schema.get("LastViewedStoryItem")
                    .addField("storyId",Long.class);
            oldVersion++;
        }
        // Last step: replaces the storyId added at version 20 with checkGroupForNewItems. It does
        // not raise oldVersion, so a new step needs that increment added here before its own
        // block.
        if(oldVersion==21){
            schema.get("LastViewedStoryItem")
                    .removeField("storyId")
                    .addField("checkGroupForNewItems", Boolean.class);
        }
    }
}
