/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications, each opening a
 * screen chosen by the message type. onMessageReceived passes the message to getImage. getImage
 * copies the title, body, button text, type, id, code, open URL and image URL into static fields
 * of NotificationConfig. It then either calls sendNotification at once or has Picasso load the
 * image into target on the main thread. The target callbacks and the 7-second fallback in
 * sendBeforeTimeout all end in sendNotification, which reads only those static fields, so they
 * must be filled first. New registration tokens are kept in default shared preferences.
 */
package com.tm.rentedex.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.MyCarProductDetails;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity;
import com.tm.rentedex.carProduct.CarProductDetails;
import com.tm.rentedex.carProductPart.CarProductPartDetails;
import com.tm.rentedex.carProductPart.MyCarProductPartDetails;
import com.tm.rentedex.chat.ChatActivity;
import com.tm.rentedex.common.NotificationConfig;
import com.tm.rentedex.common.NotificationHistory;
import com.tm.rentedex.myProducts.MyCarProductDetailsActivity;
import com.tm.rentedex.myProducts.MyOtherProductDetails;
import com.tm.rentedex.myProducts.MyOtherProductDetailsActivity;
import com.tm.rentedex.myProducts.MyPartDetailsActivity;
import com.tm.rentedex.news.NewsDetailsActivity;
import com.tm.rentedex.otherProduct.OtherProductDetails;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set at the start of every sendNotification call; the timeout fallback reads it so it does
     * not post a text-only notification once this service instance has already posted one.
     */
    private  boolean notificationShown=false;
    /**
     * Called when the messaging token is issued or rotated; the new token is saved to preferences.
     */
    @Override
    public void onNewToken(String s) {
        Utils.log("Refreshed token: " + s);
        sendRegistrationToServer(s);
    }


    /**
     * All handling is delegated to getImage, which fills the shared config and decides whether an
     * image must load first.
     */
    @Override
    public void onMessageReceived(  RemoteMessage remoteMessage ) {
        getImage(remoteMessage);
    }

    /**
     * Builds and posts the notification from the static NotificationConfig fields. A non-null
     * bitmap becomes the large icon and possibly the expanded picture; null gives a text-only
     * notification.
     */
    private void sendNotification(  Bitmap bitmap) {
        notificationShown=true;

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplicationContext());

        Bundle params = new Bundle();
        Utils.log("show notification: "+NotificationConfig.body);

        NotificationCompat.BigTextStyle bigTextStyle=new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(NotificationConfig.body);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String type = NotificationConfig.type;
        params.putString("type",type);
        params.putString("code", NotificationConfig.code);
        // Analytics parameters; bitmapShown records whether an image reached this notification.
        params.putBoolean("bitmapShown",bitmap!=null);


        Intent intent=null;

        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When the message carried no type, nothing is posted, logged or stored. notificationShown
        // is already true by then, so the timeout fallback will not post either.
        if(type!=null) {
            switch (type) {
                case "PART_DETAIL":
                    intent = new Intent(getApplicationContext(), CarProductPartDetails.class);
                    intent.putExtra("id",NotificationConfig.id);
                    intent.putExtra("code", NotificationConfig.code);
                    break;
                case "CAR_DETAIL":
                    intent = new Intent(getApplicationContext(), CarProductDetails.class);
                    intent.putExtra("id",NotificationConfig.id);
                    intent.putExtra("code", NotificationConfig.code);
                    break;
                case "PRODUCT_DETAIL":
                    intent = new Intent(getApplicationContext(), OtherProductDetails.class);
                    intent.putExtra("id",NotificationConfig.id);
                    intent.putExtra("code", NotificationConfig.code);
                    break;
                case "MY_CAR_DETAIL":
                    // The screen depends on whether a username is saved in preferences: without
                    // one MyCarProductDetails opens, with one MyCarProductDetailsActivity.
                    // MY_PRODUCT_DETAIL and MY_PART_DETAIL follow the same pattern.
                    intent=sharedPreferences.getString("username",null)==null? new Intent(getApplicationContext(), MyCarProductDetails.class):
                            new Intent(getApplicationContext(), MyCarProductDetailsActivity.class);
                    intent.putExtra("id",NotificationConfig.id);
                    break;
                case "MY_PRODUCT_DETAIL":
                    intent=sharedPreferences.getString("username",null)==null ?  new Intent(getApplicationContext(), MyOtherProductDetails.class) :
                            new Intent(getApplicationContext(), MyOtherProductDetailsActivity.class);
                    intent.putExtra("id",NotificationConfig.id);
                    break;
                case "ARTICLE_DETAIL":
                    intent = new Intent(getApplicationContext(), NewsDetailsActivity.class);
                    intent.putExtra("id",NotificationConfig.id);
                    intent.putExtra("title",NotificationConfig.title);
                    intent.putExtra("code", NotificationConfig.code);
                    break;
                case "BUSINESS_PROFILE":
                    intent = new Intent(getApplicationContext(), BusinessProfileDetailActivity.class);
                    // Unlike the other cases, the id goes under the extra key profileId.
                    intent.putExtra("profileId",NotificationConfig.id);
                    break;
                case "MY_PART_DETAIL":
                    intent=sharedPreferences.getString("username",null)==null ?  new Intent(getApplicationContext(), MyCarProductPartDetails.class) :
                            new Intent(getApplicationContext(), MyPartDetailsActivity.class);
                    intent.putExtra("id",NotificationConfig.id);
                    break;
                case "CHAT_OPEN":
                    intent=new Intent( getApplicationContext(),ChatActivity.class);
                    intent.putExtra("code",NotificationConfig.code);
                    break;
                case "WEBVIEW_DETAIL":
                    intent=new Intent( getApplicationContext(),AdViewActivity.class);
                    intent.putExtra("title",NotificationConfig.title);
                    intent.putExtra("url",NotificationConfig.openUrl);
                    intent.putExtra("code",NotificationConfig.code);
                    break;
                case "WEB_LINK":
                    intent=new Intent( getApplicationContext(),MainActivity.class);
                    intent.putExtra("title",NotificationConfig.title);
                    intent.putExtra("url",NotificationConfig.openUrl);
                    intent.putExtra("code",NotificationConfig.code);
                    break;

                // Unknown types open MainActivity and pass only the code.
                default:
                    intent=new Intent( getApplicationContext(),MainActivity.class);
                    intent.putExtra("code",NotificationConfig.code);
                    break;
            }

            int id;
            try {
                // The id is both the notification id and the PendingIntent request code. An id
                // longer than four characters uses its last three as a number, e.g. "100234" gives
                // 234. A shorter or missing id gets a random value below 100000, and a non-numeric
                // tail such as "abc12x" throws and falls back to 10. Messages that end up with the
                // same id replace each other's notification.
                id=NotificationConfig.id!=null && NotificationConfig.id.length()>4 ?
                        Integer.parseInt(NotificationConfig.id.substring(NotificationConfig.id.length()-3)): new Random().nextInt(100000);
            }catch (Exception ex){
                ex.printStackTrace();
                id=10;
            }


            TaskStackBuilder taskStackBuilder;
            taskStackBuilder = TaskStackBuilder.create(this);
            // Adds the parent activities declared for the target screen, so Back walks up that
            // stack instead of leaving the app.
            taskStackBuilder.addNextIntentWithParentStack(intent);
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
            // request code. FLAG_IMMUTABLE gives the explicit mutability that Android 12 and later
            // require.
            PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(
                    id, PendingIntent.FLAG_IMMUTABLE| PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

             int importance = NotificationManager.IMPORTANCE_MAX;
            // Channels exist only from Android 8.0. Creating channel "101" again on every message
            // is allowed, and for an existing channel Android keeps the user's own importance and
            // vibration settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("101", "Notification", importance);
                notificationChannel.setDescription(NotificationConfig.body);
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableVibration(true);
                notificationChannel.setShowBadge(false);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // setPriority and setSound matter on devices below Android 8.0, where no channel
            // governs these.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"101")
                    .setSmallIcon(  R.mipmap.logo)
                    .setContentTitle(NotificationConfig.title)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentText(NotificationConfig.body)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX);

            // With an image, it becomes the large icon and, unless onlyMessage is set, also the
            // expanded big picture. Otherwise the expanded view shows the full body text.
            if(bitmap!=null){
                notificationBuilder.setLargeIcon(bitmap);
                if(!NotificationConfig.onlyMessage){
                    Utils.log("Notification only text");
                    NotificationCompat.BigPictureStyle bigPicture=new NotificationCompat.BigPictureStyle();
                    bigPicture.bigPicture(bitmap);
                    notificationBuilder.setStyle(bigPicture);
                }else{
                    notificationBuilder.setStyle(bigTextStyle);
                }
            }else {
                notificationBuilder.setStyle(bigTextStyle);
            }

            if(bitmap!=null) {
                analytics.logEvent("notification_image_shown", params);
            }else{
                analytics.logEvent("notification_shown", params);
            }

            // A history row with receive time and code is written only when the message has a
            // code. try-with-resources closes the Realm, and any failure is printed and skipped so
            // the notification is still posted.
            if(NotificationConfig.code!=null) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    NotificationHistory notificationHistory = realm.createObject(NotificationHistory.class);
                    notificationHistory.setReceiveTime(new Date().getTime());
                    notificationHistory.setCode(NotificationConfig.code);
                    realm.commitTransaction();
                }catch(Exception e){e.printStackTrace();}

            }


            if(notificationManager != null) {
                notificationManager.notify(id, notificationBuilder.build());
            }
        }
    }

    /**
     * Picasso callback, kept in a field so it stays strongly referenced while the load runs.
     * Success passes the bitmap and failure passes null; both end in sendNotification.
     */
    Target target=new Target() {
        @Override
        public void onBitmapLoaded(  Bitmap bitmap,  Picasso.LoadedFrom from) {
            Utils.log("onBitmapLoaded");

            sendNotification(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            Utils.log("bitmap failed");
            sendNotification( null);
        }

        // No placeholder is used, because nothing is shown until loading ends.
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Fills NotificationConfig from the message, then starts display. Every field must be assigned
     * before any sendNotification call, since that method reads only the static fields.
     */
    private void getImage(  RemoteMessage remoteMessage){
        Utils.log("getImage started");
        Map<String, String> data = remoteMessage.getData();
        // With Russian selected in Lingver, titleRu alone decides the texts: if present, titleRu
        // and bodyRu are used even when bodyRu is missing. Button text then prefers btnTextRu;
        // otherwise the plain keys win and btnTextRu is only a fallback. btnText keeps its earlier
        // value when neither key is sent.
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
            if(data.get("titleRu")!=null){
                NotificationConfig.title = data.get("titleRu");
                NotificationConfig.body = data.get("bodyRu");
            }else{
                NotificationConfig.title = data.get("title");
                NotificationConfig.body = data.get("body");
            }

            if(data.get("btnTextRu")!=null){
                NotificationConfig.btnText = data.get("btnTextRu");
            }else if(data.get("btnText")!=null){
                NotificationConfig.btnText = data.get("btnText");
            }
        }else{
            NotificationConfig.title = data.get("title");
            NotificationConfig.body = data.get("body");
            if(data.get("btnText")!=null) {
                NotificationConfig.btnText = data.get("btnText");
            }else if(data.get("btnTextRu")!=null){
                NotificationConfig.btnText = data.get("btnTextRu");
            }
        }


        // Falls back to the notification payload's title and body when the data map lacks them.
        if(NotificationConfig.title ==null && remoteMessage.getNotification()!=null) NotificationConfig.title = remoteMessage.getNotification().getTitle();
        if(NotificationConfig.body ==null && remoteMessage.getNotification()!=null) NotificationConfig.body = remoteMessage.getNotification().getBody();
        // Reset on every message so an earlier image URL is not reused.
        NotificationConfig.iconUrl = null;
        if(remoteMessage.getNotification()!=null && remoteMessage.getNotification().getImageUrl()!=null){
            NotificationConfig.iconUrl = remoteMessage.getNotification().getImageUrl().toString();
        }

        NotificationConfig.type = data.get("type");
        NotificationConfig.id = data.get("id");
        NotificationConfig.code = data.get("code");
        NotificationConfig.openUrl = data.get("openUrl");

        Utils.log("data received : " + data);
        Utils.log("iconUrl : " + NotificationConfig.iconUrl);

        // The popupAdv value is saved to preferences. The toast is posted through the main looper
        // because this callback does not run on the UI thread.
        if(data.containsKey("popupAdv")){
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("popupAdv",data.get("popupAdv"));
            editor.apply();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(()-> Toast.makeText(this,"Popup received",Toast.LENGTH_LONG).show(),200);
        }

        try {
            // onlyMessage is assigned only when the key is present; otherwise the value from an
            // earlier message stays.
            if(data.containsKey("onlyText")){
                NotificationConfig.onlyMessage = data.get("onlyText").equalsIgnoreCase("true");
            }
            Utils.log("Onlytext: "+data.get("onlyText"));
            // The literal text "null" is treated as no URL.
            if(NotificationConfig.iconUrl!=null && !NotificationConfig.iconUrl.equalsIgnoreCase("null")){
                Utils.log("icon url is not null: "+data.get("iconUrl"));
                Handler handler = new Handler(Looper.getMainLooper());
                // Picasso's into() must be called on the main thread, hence the post. The fallback
                // timer starts right after the load is queued.
                handler.post(() -> {
                    Utils.log("picasso started");
                    Picasso.with(getApplicationContext()).load(NotificationConfig.iconUrl)
                            .priority(Picasso.Priority.HIGH)
                            .into(target);

                        sendBeforeTimeout( );
                });
            }else{
                sendNotification(  null);
            }
        } catch (Exception ex){
            ex.printStackTrace();
            sendNotification(  null);
        }
    }

    // Shows the notification without an image if the image has not loaded in time
    private void sendBeforeTimeout(  ){
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs 7000 ms later on the main thread. It posts without an image only if no
            // sendNotification call has run on this instance yet, for example when the load is
            // still pending.
            handler.postDelayed(() -> {
                if(!notificationShown) {
                    sendNotification(  null);
                }
            },7000);
    }

    /**
     * Stores the token in default preferences under firebaseId; nothing is sent from here, and
     * apply() writes asynchronously.
     */
    private void sendRegistrationToServer(String token) {
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("firebaseId",token);
        editor.apply();
    }



}
