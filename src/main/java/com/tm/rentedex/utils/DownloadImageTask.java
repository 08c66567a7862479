/*
 * Downloads one image URL in the background, decodes it to a Bitmap and shows it in the given
 * ImageView. It also stores the image in a disk cache keyed by that URL. The connection and stream
 * are kept in fields so closeConnection can abort the download.
 */
package com.tm.rentedex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private ImageView bmImage;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private Activity activity;
    private String url;

    public DownloadImageTask(ImageView bmImage, Activity activity) {
        this.bmImage = bmImage;
        this.activity = activity;
    }

    protected Bitmap doInBackground(String... urls) {
        Bitmap mIcon11 = null;
        url = urls[0];
        // Null, the text "null" in any letter case, and URLs of two or fewer non-blank characters
        // all give null without any request being made.
        if(url != null && !url.equalsIgnoreCase("null") && url.trim().length() > 2) {
            try {
                URL obj = new URL(url);
                connection = (HttpURLConnection) obj.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                connection.connect();
                inputStream = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, and any exception is
                // printed and also ends in a null result.
                mIcon11 = BitmapFactory.decodeStream(inputStream);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mIcon11;
    }

    /**
     * Aborts the download from another thread; cancel(true) stops onPostExecute, so nothing is
     * shown or cached.
     */
    public void closeConnection(){
        try {
            if(connection != null) {
                connection.disconnect();
            }
            if(inputStream!=null) {
                inputStream.close();
            }
            cancel(true);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Even with a null ImageView, a decoded bitmap is still cached under the url kept from
     * doInBackground.
     */
    protected void onPostExecute(Bitmap result) {
        if(bmImage != null && result != null) {
            bmImage.setImageBitmap(result);
        }

        //cache image to use in future
        if (result != null) {
            Utils.putBitmapInDiskCache(activity, Uri.parse(url), result);
        }
    }
}
