/*
 * Uploads car images, videos and bitmaps to a server with OkHttp on background threads. It reports
 * progress and failure either to a MediaUploadProgressListener or straight to views, always on the
 * UI thread. When a merge URL is set, uploadImage splits the image into 16 chunks and posts each
 * chunk as its own multipart request. Each chunk's status (WAITING, SUCCESS or FAILURE) is kept in
 * the shared chunkedImages list. checkResponse gathers those statuses and, once all 16 have
 * succeeded, sends the sorted part ids to the merge endpoint through the Volley queue. Calling
 * uploadImage again re-sends only the chunks that are not yet SUCCESS.
 */
package com.tm.rentedex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarImage;
import com.tm.rentedex.common.MediaUploadProgressListener;
import com.tm.rentedex.volley.MySingleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageUsingVolley {

    /**
     * Holds the OkHttp calls per CarImage uuid, so the static cancelRequest can reach them
     * without this instance. All chunks of one image share that uuid, so they are cancelled
     * together.
     */
    private static final Map<String, List<Call>> runningCalls = new ConcurrentHashMap<>();

    /**
     * Stops the merge request from being sent twice when several chunk callbacks reach
     * checkResponse(true) after all 16 chunks are done. requestMultiPartChunks sets it back to
     * false on every start or resume.
     */
    private volatile boolean mergeRequested = false;

    private final Context context;
    private final String url;
    /**
     * serverUrl is placed in front of url and mergePartsUrl for every request. It is swapped for
     * another available server after chunk failures or after a merge network error.
     */
    private String filePath, serverUrl, mergePartsUrl, videoStatus, productId;
    private MediaUploadProgressListener mediaUploadProgressListener;
    private ProgressBar progressBar;
    private TextView percentageTxt;
    private View uploadedView;
    private ImageButton reUpload;
    private CarImage carImage;
    /**
     * Null means chunking has not been tried yet. Once set, the list is kept across calls to
     * uploadImage, so a retry resumes only the unfinished chunks. Each entry holds an "image"
     * Bitmap and a "status" string. After a successful upload it also holds the server's "id" and
     * "name".
     */
    private ArrayList<JSONObject> chunkedImages = null;

    /**
     * Base client that each upload reconfigures through newBuilder. Built clients share this
     * client's dispatcher, so the instance cancelRequest can find their calls through
     * client.dispatcher().
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Forces every upload client to use HTTP/1.1 only.
     */
    private final List<Protocol> protocols = new ArrayList<Protocol>() {
        {
            add(Protocol.HTTP_1_1);
        }
    };

    /**
     * Constructor for video uploads, which update the given views directly. carImage and the
     * listener stay null, so this instance must not be used for the car-image methods that touch
     * them.
     */
    public UploadImageUsingVolley(Context context, String url, ImageButton reUpload, TextView percentageTxt, ProgressBar progressBar, View uploadedView) {
        this.context = context;
        this.url = url;
        this.reUpload = reUpload;
        this.percentageTxt = percentageTxt;
        this.progressBar = progressBar;
        this.uploadedView = uploadedView;

        // Passing null asks Utils for a server without excluding any; later calls pass the current
        // serverUrl instead.
        serverUrl = Utils.getAvailableServerUrl(null);

    }

    /**
     * Constructor for car-image uploads: progress and failures go to the listener, and the view
     * fields stay null.
     */
    public UploadImageUsingVolley(Context context, String url, CarImage carImage, MediaUploadProgressListener mediaUploadProgressListener) {
        this.context = context;
        this.url = url;
        this.filePath = carImage.getFilePath();
        this.mediaUploadProgressListener = mediaUploadProgressListener;
        this.carImage = carImage;

        serverUrl = Utils.getAvailableServerUrl(null);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public TextView getPercentageTxt() {
        return percentageTxt;
    }

    /**
     * Creates the list for a uuid on first use. CopyOnWriteArrayList lets chunk threads add calls
     * at the same time as cancelRequest iterates over them.
     */
    public static void registerCall(CarImage carImage, Call call) {
        runningCalls.computeIfAbsent(carImage.getUuid(), k -> new CopyOnWriteArrayList<>()).add(call);
    }



    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setMergePartsUrl(String mergePartsUrl) {
        this.mergePartsUrl = mergePartsUrl;
    }

    /**
     * With mergePartsUrl set, the first call splits the file into chunks, falling back to a
     * single-file upload if chunking returns null. A later call re-sends only the chunks that are
     * not yet SUCCESS; an empty list does nothing. Without mergePartsUrl, progress is reset to 0
     * and the whole file goes out in one request.
     */
    public void uploadImage() {
        if (mergePartsUrl != null) {
            if (chunkedImages == null) {
                // 16 is the chunk count that both checkResponse and requestMultiPartChunks compare
                // against.
                chunkedImages = Utils.getImageChunks(filePath, 16, carImage.isMain());

                if (chunkedImages == null) {
                    uploadImageFromFile();
                } else {
                    requestMultiPartChunks(chunkedImages);
                }
                System.out.println("start uploads." + serverUrl + url);
            } else if (!chunkedImages.isEmpty()) {
                System.out.println("history chunkedImages size = " + chunkedImages.size());
                System.out.println("resume." + serverUrl + url);
                requestMultiPartChunks(chunkedImages);
            }
        } else {
            carImage.setProgress(0);
            mediaUploadProgressListener.updateItem(carImage);
            uploadImageFromFile();
        }
    }

    private void uploadImageFromFile() {

        // A response counts as success only if it has status true and an id. Any other shape, or a
        // parse exception, marks the image for reload.
        uploadImage(filePath, result -> {
            try {
                Utils.log("result: " + result);
                JSONObject jsonObject = Utils.getJsonFromString(result);
                if (jsonObject.has("status")) {
                    if (jsonObject.getBoolean("status")) {
                        if (jsonObject.has("id")) {
                            if (carImage == null) {
                                return;
                            }
                            carImage.setId(jsonObject.getString("id"));
                            ((Activity) context).runOnUiThread(() -> {
                                setProgressBar(100);
                            });
                            return;
                        }
                    }
                }
                ((Activity) context).runOnUiThread(() -> {
                    carImage.setReload(true);
                    mediaUploadProgressListener.updateItem(carImage);
                });
            } catch (Exception e) {
                Log.e("EXCEPTION", "Ex: " + e.getMessage());
                e.printStackTrace();
                ((Activity) context).runOnUiThread(() -> {
                    carImage.setReload(true);
                    mediaUploadProgressListener.updateItem(carImage);
                });
            }
        });
    }

    /**
     * Sends the video in one multipart POST on a new thread, with the fields type, file, videoType
     * and an optional productId. The write timeout is 20 minutes for large files, while connect
     * and read stay at 90 s. The request is tagged with filePath so the instance cancelRequest can
     * find it.
     */
    public void uploadBigVideo(String filePath, String videoType, ApiResponse<String> apiResponse) {
        this.filePath = filePath;
        Thread uploadThread = new Thread(() -> {
            File file = new File(filePath);
            Utils.log("upload started: " + new Date());
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, "video/mp4", (uploaded, totalSize) -> {
                // 100 * uploaded is computed before dividing so integer division does not round
                // small ratios down to 0. For example, 3 of 4 units gives 300 / 4 = 75.
                int progress = (int) ((100 * uploaded) / totalSize);
                ((Activity) context).runOnUiThread(() -> {
                    progressBar.setProgress(progress);
                    percentageTxt.setText(String.format(context.getString(R.string.uploadPercentageTxt), progress));
                });
            });
            MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", "video/mp4")
                    .addFormDataPart("file", "file", progressRequestBody)
                    .addFormDataPart("videoType", videoType);

            if (productId != null) {
                multiPartBuilder.addFormDataPart("productId", productId);
            }

            MultipartBody multipartBody = multiPartBuilder.build();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The header value is token_type and access_token joined by a space. It is read from
            // preferences on each upload.
            String authToken = preferences.getString("token_type", "") + " " + preferences.getString("access_token", "");

            Utils.log("upload video url is: " + serverUrl + url);
            Request request = new Request.Builder().url(serverUrl + url).post(multipartBody)
                    .tag(filePath)
                    .addHeader("authorization", authToken)
                    .build();
            int timeOut = 90;

            clientBuilder.connectTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.MINUTES)
                    .readTimeout(timeOut, TimeUnit.SECONDS).protocols(protocols);
            // OkHttp calls this on a 401 challenge; it resends the request with the same header
            // value.
            clientBuilder.authenticator((route, response1) -> response1.request().newBuilder()
                    .header("authorization", authToken)
                    .build());

            try {
                okhttp3.Response okResponse = clientBuilder.build().newCall(request).execute();
                Utils.log(okResponse.message() + " : " + okResponse.code());
                String response = okResponse.body().string();
                if (okResponse.isSuccessful()) {
                    Utils.log("uploaded: " + response);
                    // Only a successful response that has an "id" completes the view state. A
                    // success without an id, an error status or an exception shows the reUpload
                    // button instead. apiResponse is called in every case, with "error" on an
                    // exception.
                    if (Utils.getJsonFromString(response).has("id")) {
                        apiResponse.onCompletion(response);
                        videoUploadCompleted();
                    } else {
                        apiResponse.onCompletion(response);
                        ((Activity) context).runOnUiThread(() -> {
                            if (reUpload != null) {
                                reUpload.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    apiResponse.onCompletion(response);
                    ((Activity) context).runOnUiThread(() -> {
                        if (reUpload != null) {
                            reUpload.setVisibility(View.VISIBLE);
                        }
                    });
                }
                Utils.log("upload FINISHED: " + new Date());
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) context).runOnUiThread(() -> {
                    if (reUpload != null) {
                        reUpload.setVisibility(View.VISIBLE);
                    }
                });
                apiResponse.onCompletion("error");
            }
        });
        uploadThread.start();
    }

    /**
     * Posts a whole image file as one multipart "file" part on a new thread, with 180 s timeouts.
     * The response body goes to apiResponse whatever the HTTP status is. Only exceptions, such as
     * network errors or a cancel, mark the image for reload here.
     */
    public void uploadImage(final String filePath, final ApiResponse<String> apiResponse) {
        this.filePath = filePath;
        Thread uploadThread = new Thread(() -> {
            File file = new File(filePath);
            Utils.log("upload image started: " + new Date());
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", "fileName", requestBody)
                    .build();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String authToken = preferences.getString("token_type", "") + " " + preferences.getString("access_token", "");

            Utils.log("upload image url is: " + serverUrl + url);
            // Tagging with the uuid ties this call to the same cancel key that registerCall uses.
            Request request = new Request.Builder().url(serverUrl + url).post(multipartBody)
                    .tag(carImage.getUuid())
                    .addHeader("authorization", authToken)
                    .build();
            int timeOut = 180;

            clientBuilder.connectTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS).protocols(protocols);
            clientBuilder.authenticator((route, response1) -> response1.request().newBuilder()
                    .header("authorization", authToken)
                    .build());

            try {
                Call call = clientBuilder.build().newCall(request);
                // Registered before execute so that a cancel issued while the request is in flight
                // can reach it.
                registerCall(carImage, call);
                okhttp3.Response okResponse = call.execute();
                Utils.log(okResponse.message() + " : " + okResponse.code());
                String response = okResponse.body().string();

                Utils.log("uploaded: " + response);
                apiResponse.onCompletion(response);

                Utils.log("upload FINISHED: " + new Date());
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) context).runOnUiThread(() -> {
                    carImage.setReload(true);//error
                    mediaUploadProgressListener.updateItem(carImage);
                });
            }
        });
        uploadThread.start();
    }

    /**
     * Chunk upload: compresses the bitmap on the worker thread and posts it, with fileName as the
     * part's filename. It uses the same uuid registration and cancel handling as the file upload,
     * but with a 50 s connect timeout.
     */
    public void uploadImage(Bitmap bitmap, String fileName, final ApiResponse<String> apiResponse) {
        Thread uploadThread = new Thread(() -> {
            Utils.log("upload image started: " + new Date());
            byte[] bytes = convertBitmapToBase64(bitmap);
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), bytes);
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, requestBody)
                    .build();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String authToken = preferences.getString("token_type", "") + " " + preferences.getString("access_token", "");

            Utils.log("upload image url is: " + serverUrl + url);
            Request request = new Request.Builder().url(serverUrl + url).post(multipartBody)
                    .tag(carImage.getUuid())
                    .addHeader("authorization", authToken)
                    .build();

            clientBuilder.connectTimeout(50, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS).protocols(protocols);
            clientBuilder.authenticator((route, response1) -> response1.request().newBuilder()
                    .header("authorization", authToken)
                    .build());

            try {
                Call call = clientBuilder.build().newCall(request);
                registerCall(carImage, call);
                okhttp3.Response okResponse = call.execute();
                Utils.log(okResponse.message() + " : " + okResponse.code());
                String response = okResponse.body().string();

                apiResponse.onCompletion(response);

                Utils.log("upload FINISHED: " + new Date());
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) context).runOnUiThread(() -> {
                    carImage.setReload(true);   //error
                    mediaUploadProgressListener.updateItem(carImage);
                });
            }
        });
        uploadThread.start();
    }

    /**
     * Reuses the filePath stored by an earlier upload and passes servicePath as videoType. If no
     * path is stored, nothing is sent and apiResponse is never called.
     */
    public void uploadBigVideo(String servicePath, ApiResponse<String> apiResponse) {
        if (filePath != null) {
            uploadBigVideo(filePath, servicePath, apiResponse);
        }
    }

    /**
     * Cancels by filePath. It cancels Volley requests with that tag and any OkHttp call on the
     * shared dispatcher whose tag equals filePath, which matches how uploadBigVideo tags its
     * request. Queued and running calls are checked separately because the dispatcher lists them
     * apart. Exceptions are only logged.
     */
    public void cancelRequest() {
        try {
            String url = "";
            if (filePath != null) {
                url += filePath;
            }
            Utils.log("trying to cancel");
            MySingleton.getInstance(context).getRequestQueue().cancelAll(url);
            List<Call> calls = client.dispatcher().queuedCalls();
            for (Call call : calls) {
                if (call.request().tag().equals(filePath)) {
                    Utils.log("canceled request");
                    call.cancel();
                }
            }
            calls = client.dispatcher().runningCalls();
            for (Call call : calls) {
                if (call.request().tag().equals(filePath)) {
                    Utils.log("canceled request");
                    call.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels everything for one image by its uuid: Volley requests with that tag and every OkHttp
     * call registered under it, including all chunk uploads. Because the list is removed from the
     * map first, a second cancel finds nothing and returns early.
     */
    public static void cancelRequest(Context context, CarImage carImage) {
        try {
            Utils.log("trying to cancel");
            MySingleton.getInstance(context).getRequestQueue().cancelAll(carImage.getUuid());
            List<Call> calls = runningCalls.remove(carImage.getUuid());
            if (calls == null) return;
            for (Call call : calls) {
                call.cancel();
            }
            Utils.log("Canceled request for " + carImage.getUuid());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw response body, or "error" from uploadBigVideo on an exception. It is
     * invoked on the upload thread, not the UI thread.
     */
    public interface ApiResponse<T> {
        void onCompletion(T response);
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and returns the raw compressed bytes.
     */
    private byte[] convertBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Synchronized because chunk callbacks run on separate upload threads and all read and change
     * chunkedImages. With checkFinal set, it counts SUCCESS entries and reports successCount * 6
     * as progress, so 16 successes show 96, and the merge response later sets 100. It then marks
     * the image for reload if no chunk is still WAITING and at least one has FAILED.
     */
    private synchronized void checkResponse(boolean checkFinal) {
        Utils.log("checkResponse: " + checkFinal);
        try {
            boolean waitingFlag = false;
            boolean failureFlag = false;

            if (checkFinal) {
                int successCount = 0;
                for (JSONObject request : chunkedImages) {
                    if (request.getString("status").equalsIgnoreCase("SUCCESS")) {
                        successCount++;
                    }
                }
                setProgressBar(successCount * 6);
                // mergeRequested makes this branch run once, even if two threads both see the
                // count reach 16.
                if (successCount == 16 && !mergeRequested) {
                    mergeRequested = true;
                    // All 16 chunk calls have ended; the map needs them only while they run.
                    runningCalls.remove(carImage.getUuid());
                    // Chunks finish in any order, so the parts are sorted by their server "name"
                    // before joining. For example, names 2, 0, 1 become 0, 1, 2. If a name cannot
                    // be read, the pair compares as equal.
                    Collections.sort(chunkedImages, (jsonObject, t1) -> {
                        try {
                            return jsonObject.getInt("name") - t1.getInt("name");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }
                    });

                    // Builds a comma-separated id list, for example "11,12,13", with no trailing
                    // comma.
                    StringBuilder ids = new StringBuilder();

                    for (int i = 0; i < chunkedImages.size(); i++) {
                        ids.append(chunkedImages.get(i).getLong("id"));
                        if (i != chunkedImages.size() - 1) {
                            ids.append(",");
                        }
                    }
                    System.out.println(ids);
                    mergePartsRequest(ids.toString());
                }
            }

            for (JSONObject request : chunkedImages) {
                if (request.getString("status").equalsIgnoreCase("FAILURE")) {
                    failureFlag = true;
                }
                if (request.getString("status").equalsIgnoreCase("WAITING")) {
                    waitingFlag = true;
                }
            }

            // A failure is held back while other chunks are still WAITING, so reload is signalled
            // only after the last pending chunk reports. When online, it also switches servers for
            // the retry.
            if (!waitingFlag && failureFlag) {
                ((Activity) context).runOnUiThread(() -> {
                    carImage.setReload(true);
                    mediaUploadProgressListener.updateItem(carImage);
                });
                if (Utils.isNetworkConnected()) {
                    setServerUrl(Utils.getAvailableServerUrl(serverUrl));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any of the views may be null depending on which constructor was used, so each one is
     * checked.
     */
    private void videoUploadCompleted() {
        ((Activity) context).runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setProgress(100);
            }
            if (percentageTxt != null) {
                percentageTxt.setVisibility(View.VISIBLE);
                percentageTxt.setText(String.format(Locale.getDefault(), "%d%%", 100));
            }
            if (uploadedView != null) {
                uploadedView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posts to the UI thread because callers run on upload threads.
     */
    private void setProgressBar(int progress) {
        ((Activity) context).runOnUiThread(() -> {
            carImage.setProgress(progress);
            mediaUploadProgressListener.updateItem(carImage);
        });
    }

    /**
     * Starts an upload for each chunk that is not yet SUCCESS, marking it WAITING first so
     * checkResponse waits for it. Chunks already marked SUCCESS are only counted. Each result sets
     * the chunk to SUCCESS, with the server's id and name, or to FAILURE on any other response
     * shape or exception.
     */
    private void requestMultiPartChunks(ArrayList<JSONObject> chunkedImages) {
        mergeRequested = false;
        int successCount = 0;
        for (int i = 0; i < chunkedImages.size(); i++) {
            JSONObject jsonObject = chunkedImages.get(i);
            Bitmap bitmap = null;
            try {
                if (jsonObject.getString("status").equalsIgnoreCase("SUCCESS")) {
                    successCount++;
                    Utils.log("successCount: " + successCount);
                    // Reached only on a resume where every chunk had already succeeded, so the
                    // merge is triggered without uploading anything.
                    if (successCount == 16) {
                        checkResponse(true);
                    }
                    continue;
                } else {
                    jsonObject.put("status", "WAITING");
                }
                bitmap = (Bitmap) jsonObject.get("image");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // The chunk index i is used as the part's filename.
                uploadImage(bitmap, String.valueOf(i), result -> {
                    try {
                        JSONObject jsonObject1 = Utils.getJsonFromString(result);
                        if (jsonObject1.has("status")) {
                            if (jsonObject1.getBoolean("status")) {
                                if (jsonObject1.has("id") && jsonObject1.has("name")) {
                                    System.out.println("part uploaded=" + jsonObject1.getString("name"));

                                    jsonObject.put("id", jsonObject1.getString("id"));
                                    jsonObject.put("name", jsonObject1.getString("name"));
                                    jsonObject.put("status", "SUCCESS");
                                    checkResponse(true);
                                } else {
                                    try {
                                        jsonObject.put("status", "FAILURE");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    checkResponse(false);
                                }
                            } else {
                                try {
                                    jsonObject.put("status", "FAILURE");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                checkResponse(false);
                            }
                        } else {
                            try {
                                jsonObject.put("status", "FAILURE");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            checkResponse(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            jsonObject.put("status", "FAILURE");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        checkResponse(false);
                    }
                });
            }
        }
    }

    /**
     * Sends a GET to serverUrl + mergePartsUrl with the partIds parameter, through Volley. If
     * status is true and an id is present, it stores the id and sets progress to 100. Any other
     * response, an exception or a network error marks the image for reload. A network error also
     * moves serverUrl to another server for the next attempt.
     */
    private void mergePartsRequest(String ids) {
        HashMap<String, String> param = new HashMap<>();
        param.put("partIds", ids);
        try {
            String paramString = Utils.getParamsDataString(param);
            Utils.log("params: " + serverUrl + mergePartsUrl + paramString);
            StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, serverUrl + mergePartsUrl + paramString, s -> {
                try {
                    JSONObject jsonObject = Utils.getJsonFromString(s);
                    System.out.println("response merge" + jsonObject);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getBoolean("status")) {
                            if (jsonObject.has("id")) {
                                if (carImage == null) return;
                                carImage.setId(jsonObject.getString("id"));
                                setProgressBar(100);
                                return;
                            }
                        }
                    }
                    ((Activity) context).runOnUiThread(() -> {
                        carImage.setReload(true);
                        mediaUploadProgressListener.updateItem(carImage);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(() -> {
                        carImage.setReload(true);
                        mediaUploadProgressListener.updateItem(carImage);
                    });
                }
            }, volleyError -> {
                ((Activity) context).runOnUiThread(() -> {
                    carImage.setReload(true);
                    mediaUploadProgressListener.updateItem(carImage);
                });
                serverUrl = Utils.getAvailableServerUrl(serverUrl);
            }) {
                @Override
                public Map<String, String> getHeaders() {

                    Map<String, String> headers = new HashMap<>();

                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    if (settings.contains("username") && settings.contains("access_token") && settings.contains("token_type")) {
                        headers.put("authorization", settings.getString("token_type", "") + " " + settings.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            MySingleton.getInstance(context).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
            ((Activity) context).runOnUiThread(() -> {
                carImage.setReload(true);
                mediaUploadProgressListener.updateItem(carImage);

            });
        }
    }

}
