/*
 * Shows a list of image URLs as ViewPager pages, either as small thumbnails or as full-screen
 * zoomable images, with an optional video placed at index 0 of the list. In thumbnail mode a tap
 * opens FullScreenImageFragment over the activity, passing the full-size lists. In full-screen
 * mode each image comes from the "big" disk folder, or is downloaded with Volley and then written
 * there. When a load fails, getNextExtraImageUrl takes a fallback from extraImgs at the same index
 * as the failing URL in items, so the two lists must stay aligned index for index. The video
 * constructor inserts into the caller's list and releasePlayer removes that entry again.
 */
package com.tm.rentedex.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.CacheDataSourceFactory;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.InputStreamVolleyRequest;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdapterImageSlider extends PagerAdapter {

    /**
     * Parsed video descriptor; when non-null, index 0 of items holds the video URL in full-screen
     * mode or its thumbnail in thumbnail mode.
     */
    private JSONObject mainVideoObject;

    private ArrayList<String> itemsFull;
    /**
     * Fallback URL lists for thumbnails: entry i holds alternatives for items.get(i), and only the
     * first alternative is ever used.
     */
    private ArrayList<ArrayList<String>> extraImgs = new ArrayList<>();
    /**
     * Fallback lists for the full-screen fragment, handed over unchanged by openFullscreen.
     */
    private ArrayList<ArrayList<String>> extraImgsFull = new ArrayList<>();

    /**
     * The caller's own list, changed in place: the video constructor adds at index 0 and
     * releasePlayer removes index 0.
     */
    private final ArrayList<String> items;
    private CacheDataSourceFactory cacheDataSourceFactory;
    private ExoPlayer exoPlayer;
    private final Context ctx;
    private final Activity act;
    private final boolean isFullScreen;

    public AdapterImageSlider(Activity activity, ArrayList<String> items, boolean isFullScreen) {
        this.act = activity;
        this.items = items;
        this.ctx = activity;
        this.isFullScreen = isFullScreen;
    }

    /**
     * Exceptions from parsing or missing keys are printed and not rethrown.
     */
    public AdapterImageSlider(Activity activity, ArrayList<String> items, boolean isFullScreen, String videoObject) {
        this.act = activity;
        this.items = items;
        this.ctx = activity;
        this.isFullScreen = isFullScreen;

        if (videoObject != null) {
            try {
                mainVideoObject = new JSONObject(videoObject);
                Utils.log("main Video object: " + mainVideoObject);
                if (isFullScreen) {
                    String videoUrl;
                    // For a JSON null, getString returns the text "null", so that text counts as
                    // no stream URL and the plain url is used instead.
                    if (!mainVideoObject.has("streamUrl") || mainVideoObject.getString("streamUrl").equalsIgnoreCase("null")) {
                        videoUrl = mainVideoObject.getString("url");
                    } else {
                        videoUrl = mainVideoObject.getString("streamUrl");
                    }
                    items.add(0, videoUrl);
                } else {
                    items.add(0, mainVideoObject.getString("thumbnail"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void setItemsFull(ArrayList<String> itemsFull) {
        this.itemsFull = itemsFull;
    }

    public void setExtraImgsFull(ArrayList<ArrayList<String>> extraImgsFull) {
        this.extraImgsFull = extraImgsFull;
    }

    public ArrayList<ArrayList<String>> getExtraImgs() {
        return extraImgs;
    }

    /**
     * Appends to the existing lists rather than replacing them, then prepends the video thumbnail
     * as a one-element list so that index 0 lines up with the video entry in items.
     */
    public void setExtraImgs(ArrayList<ArrayList<String>> extraImgs) {
        this.extraImgs.addAll(extraImgs);

        if (mainVideoObject != null) {
            try {
                ArrayList<String> videoThumb = new ArrayList<>();
                videoThumb.add(mainVideoObject.getString("thumbnail"));
                this.extraImgs.add(0, videoThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Finds the exact index of sourceUrl in items and returns the first fallback at that index. It
     * returns null when sourceUrl is null or the text "null", is not found, has no fallback list,
     * or has an empty one. Example: items [a, b] with extraImgs [[a2], []] gives a2 for a and null
     * for b. A fallback URL is not itself in items, so a lookup for it returns null.
     */
    private String getNextExtraImageUrl(String sourceUrl) {
        System.out.println("sourceUrl=" + sourceUrl);
        int position = -1;
        if (sourceUrl != null && !sourceUrl.equalsIgnoreCase("null")) {
            for (int i = 0; i < items.size(); i++) {
                System.out.println("equal with " + items.get(i));
                if (items.get(i).equals(sourceUrl)) {
                    position = i;
                    break;
                }
            }
        }
        String nextUrl = null;
        if (position > -1 && extraImgs.size() > position) {
            ArrayList<String> extraImgPosition = extraImgs.get(position);
            if (extraImgPosition.size() > 0) {
                nextUrl = extraImgPosition.get(0);
            }
        }

        return nextUrl;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Every page root is expected to be a RelativeLayout, because of this cast.
        return (view == ((RelativeLayout) object));
    }

    /**
     * The URL doubles as the disk cache key in full-screen mode. Position 0 becomes a video page
     * only when a video descriptor was given.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        final String url = items.get(position);

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (!isFullScreen) {
            v = inflater.inflate(R.layout.item_slider_image, container, false);
            initSmallImage(v, url, position);
        } else {
            v = inflater.inflate(R.layout.item_slider_image_fullscreen, container, false);

            if (mainVideoObject == null) {
                initFullImage(v, url, url);
            } else {
                if (position == 0) {
                    initFullVideo(v, url);
                } else {
                    initFullImage(v, url, url);
                }
            }
        }
        container.addView(v);
        return v;
    }

    /**
     * Pauses only Glide requests for this context; Volley downloads already queued keep running.
     */
    public void cancelRequests() {

        GlideApp.with(ctx).pauseAllRequests();
    }


    /**
     * A retry budget of 2 allows the original URL plus one fallback.
     */
    public void initSmallImage(View view, String url, int position) {
        if (ctx == null || act.isFinishing()) {
            return;
        }

        ImageView imageView = view.findViewById(R.id.image);
        MaterialRippleLayout layout = view.findViewById(R.id.lyt_parent);
        ProgressBar progressBar = view.findViewById(R.id.image_progressBar);

        layout.setOnClickListener(view1 -> openFullscreen(position));
        if (mainVideoObject != null && position == 0) {
            view.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.play_icon).setVisibility(View.GONE);
        }
        try {
            loadSmallImageAndShow(url, imageView, progressBar, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The context must be an AppCompatActivity, or this cast throws. The full-size list is used if
     * one was set, otherwise the thumbnail list. The fragment is added over android.R.id.content
     * and put on the back stack, so Back removes it.
     */
    private void openFullscreen(int position) {
        if (act.isFinishing()) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) ctx;
        FragmentManager fm = activity.getSupportFragmentManager();

        FullScreenImageFragment newFragment = new FullScreenImageFragment();

        newFragment.setImageUrls(itemsFull != null ? itemsFull : items);
        newFragment.setPosition(position);
        newFragment.setExtraImgs(extraImgsFull);
        if (mainVideoObject != null) {
            newFragment.setMainVideo(mainVideoObject.toString());
        }
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        transaction.add(android.R.id.content, newFragment).addToBackStack("FullScreenImageFragment").commit();
    }

    /**
     * Fills a full-screen image page; cacheUrl is the key in the "big" disk folder.
     */
    public void initFullImage(View view, String url, final String cacheUrl) {
        view.findViewById(R.id.video_view).setVisibility(View.GONE);
        view.findViewById(R.id.image_layout).setVisibility(View.VISIBLE);

        ProgressBar progressBar = view.findViewById(R.id.image_progressBar_full);
        ImageButton downloadImg = view.findViewById(R.id.bt_download);

        PhotoView imageView = view.findViewById(R.id.photo_view);
        ImageButton rotateImg = view.findViewById(R.id.rotate_img);

        View imgBtns = view.findViewById(R.id.image_btns);

        // Allows zoom from 1x to 6x.
        imageView.setMaximumScale(6);
        imageView.setMinimumScale(1);

        downloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(cacheUrl);
            }
        });

        // Rotates the cached image by -90 degrees, re-encodes it as JPEG at quality 100 and writes
        // it back to the cache. Each tap therefore adds another turn to the stored file. It reads
        // with url and writes with cacheUrl; instantiateItem passes the same string for both.
        rotateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileInputStream fin = Utils.loadBitmapInDiskFolder((Activity) act, Uri.parse(url), "big");
                if (fin != null) {
                    Bitmap immagex = BitmapFactory.decodeStream(fin);
                    // Undecodable cached data leaves the image as it is.
                    if (immagex == null) {
                        return;
                    }
                    Matrix matrix = new Matrix();

                    matrix.postRotate(-90);

                    Bitmap rotated = Bitmap.createBitmap(immagex, 0, 0, immagex.getWidth(), immagex.getHeight(),
                            matrix, true);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream); //compress to which format you want.

                    byte[] byte_arr = stream.toByteArray();

                    Utils.putBytesInFolder((Activity) ctx, Uri.parse(cacheUrl), byte_arr, "big");

                    imageView.setImageBitmap(rotated);
                }

            }
        });

        // A cache hit skips the network entirely; a miss starts a download with a budget of two
        // attempts.
        FileInputStream fin = Utils.loadBitmapInDiskFolder((Activity) ctx, Uri.parse(cacheUrl), "big");
        //load bitmap
        if (fin != null) {
            Bitmap immagex = BitmapFactory.decodeStream(fin);

            if (immagex != null) {
                imageView.setImageBitmap(immagex);
            }
            progressBar.setVisibility(View.GONE);
            imgBtns.setVisibility(View.VISIBLE);
        } else {
            Utils.log("get image from web");
            loadBigImageAndShow(url, cacheUrl, imageView, progressBar, imgBtns, 2);
        }

    }

    /**
     * Builds the looping video page. Playback starts only on resumePlayer, because the player is
     * prepared here but never told to play. Each call creates a new player and replaces the field.
     */
    private void initFullVideo(View view, String url) {
        Utils.log("initFullVideo url: " + url);

        // The two byte sizes are 100 MiB and 10 MiB.
        cacheDataSourceFactory = new CacheDataSourceFactory(ctx, 100 * 1024 * 1024, 10 * 1024 * 1024);

        view.findViewById(R.id.video_view).setVisibility(View.VISIBLE);
        view.findViewById(R.id.image_layout).setVisibility(View.GONE);

        exoPlayer = new SimpleExoPlayer.Builder(ctx).build();
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        PlayerView videoView = view.findViewById(R.id.video_view);
        videoView.setPlayer(exoPlayer);

        MediaItem videoItem = MediaItem.fromUri(url);
        MediaSource mediaSource = new DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(videoItem);

        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();

    }

    /**
     * Does nothing when no video page has been built.
     */
    public void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    public void resumePlayer() {
        Utils.log("resumePlayer");
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    /**
     * Also removes the video entry that the constructor inserted into the caller's list, so call
     * it once, when the adapter is done.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        if (mainVideoObject != null) {
            items.remove(0);
        }
    }

    /**
     * retryCount counts the attempts left, including this one. Trace from 2: this attempt passes 1
     * to a fallback; if that fails too, it posts 0, which returns at once.
     */
    private void loadSmallImageAndShow(String url, ImageView imageView, ProgressBar progressBar, int retryCount) {
        if (ctx == null || retryCount <= 0 || act.isFinishing()) {
            return;
        }

        String finalUrl = url;
        // On devices without TLS 1.2 support, a fixed host prefix is swapped for an alternate
        // host.
        if (!Utils.isTls1_2Supported() && url.contains("https://cars.example"))
            finalUrl = url.replace("https://cars.example", "https://tm1.cars.example");

        String finalUrl1 = finalUrl;
        --retryCount;

        int finalRetryCount = retryCount;

        // DATA caches the original downloaded bytes on disk, and RGB_565 uses two bytes per pixel
        // instead of four.
        GlideApp.with(ctx).asDrawable().
                diskCacheStrategy(DiskCacheStrategy.DATA).
                centerInside()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(finalUrl1)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        if (e != null) {
                            e.printStackTrace();
                        }
                        String nextUrl = getNextExtraImageUrl(finalUrl1);
                        if (nextUrl != null) {
                            System.out.println("Try with.." + nextUrl);
                            // The retry is posted to the main thread so that it starts a new Glide
                            // request outside this callback.
                            new Handler(Looper.getMainLooper()).post(() -> loadSmallImageAndShow(nextUrl, imageView, progressBar, finalRetryCount));
                        }
                        // Returning false lets Glide carry on with its normal failure or success
                        // handling on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        Utils.log("source is: " + dataSource);
                        return false;
                    }
                })
                .into(imageView);
    }



    /**
     * Downloads a full-size image as raw bytes and hides the image and buttons while loading. The
     * check is retryCount == 0, so callers pass positive counts. Trace from 2: finalRetryCount is
     * 1, an error with a fallback retries with 1, that attempt's finalRetryCount is 0, and a
     * second error just hides the spinner.
     */
    private void loadBigImageAndShow(final String url, final String cacheUrl, final PhotoView imageView, final ProgressBar progressBar, final View imgBtns, int retryCount) {
        if (ctx == null || retryCount == 0 || act.isFinishing()) {
            return;
        }

        String finalUrl = url;
        if (!Utils.isTls1_2Supported() && url.contains("https://cars.example")) {
            finalUrl = url.replace("https://cars.example", "https://tm1.cars.example");
        }
        imageView.setVisibility(View.GONE);
        imgBtns.setVisibility(View.GONE);

        int finalRetryCount = retryCount - 1;
        Utils.log("final url: " + finalUrl);
        Utils.log("finalRetryCount: " + finalRetryCount);
        String requestUrl = finalUrl;
        InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, requestUrl,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        if (response != null) {

                            try {

                                Bitmap bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);

                                // The bytes are stored under cacheUrl even when a fallback URL
                                // supplied them, so the page finds them on its next load.
                                Utils.putBytesInFolder((Activity) ctx, Uri.parse(cacheUrl), response, "big");

                                imgBtns.setVisibility(View.VISIBLE);
                                imageView.setImageBitmap(bitmap);
                                imageView.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);


                            } catch (Exception e) {
                                Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                System.out.println("not image");
                String nextUrl = getNextExtraImageUrl(requestUrl);
                Utils.log("nextUrl: " + nextUrl);
                if (finalRetryCount > 0 && nextUrl != null) {
                    loadBigImageAndShow(nextUrl, cacheUrl, imageView, progressBar, imgBtns, finalRetryCount);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

            }
        }, null);
        // Uses the app-wide request queue from the singleton.
        RequestQueue mRequestQueue = MySingleton.getInstance(ctx).getRequestQueue();
        mRequestQueue.add(request);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The video page is always at position 0, so its player is released when that page leaves
        // the pager.
        if (position == 0) {
            if (exoPlayer != null) {
                exoPlayer.release();
            }
        }
        container.removeView((View) object);
    }

    /**
     * Copies the cached bytes into a file through Utils.saveByteToFile and reports the outcome in
     * a toast. If nothing is cached under cacheUrl, the error toast is shown.
     */
    private void saveImage(String cacheUrl) {
        boolean error = true;
        FileInputStream fileInputStream = Utils.loadBitmapInDiskFolder(act, Uri.parse(cacheUrl), "big");
        if (fileInputStream != null) {

            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int nRead;
                byte[] data = new byte[1024];
                // Reads in 1 KB chunks until read returns -1 at end of stream.
                while ((nRead = fileInputStream.read(data)) != -1) {
                    buffer.write(data, 0, nRead);
                }

                byte[] bytes = buffer.toByteArray();
                buffer.close();

                Utils.saveByteToFile(bytes, act);
                error = false;
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }

        }

        //show message
        if (error) {
            Toast.makeText(act, act.getString(R.string.error_downloading_info), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(act, act.getString(R.string.downloaded_info), Toast.LENGTH_LONG).show();
        }

    }
}
