/*
 * Defines a Volley POST request whose response body is decoded into a String and handed to the
 * caller's listener. Each request reads its authorization header from the default shared
 * preferences at send time. One constructor takes a Bitmap, which is JPEG-encoded; the other takes
 * a file path, which is either decoded and cropped to a centered square or read as raw bytes,
 * depending on isMain. CountingOutputStream is a separate wrapper that reports cumulative bytes
 * written and a percentage to a MultipartProgressListener.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class MultiPartRequest extends Request<String> {

    private Context mContext;
    private final Response.Listener<String> mListener;
    private Map<String, String> mParams;//Pair<name,value>
    private Bitmap sourceBitmap;
    private String name, filePath;
    protected Map<String, String> headers;
    private boolean isMain;
    /**
     * getBodyContentType returns this value, and nothing in the class reassigns it.
     */
    private String mBodyContentType = "application/octet-stream";

    MultipartProgressListener multipartProgressListener;

    /**
     * Receives the running byte count and an integer percentage from 0 to 100 of the expected
     * length.
     */
    public interface MultipartProgressListener {
        void transferred(long transferred, int progress);
    }

    /**
     * Bitmap variant: name defaults to "file" inside buildMultipartEntityBitmap when null is
     * passed.
     */
    public MultiPartRequest(String url, Bitmap bitmap, String name, Context context, Response.ErrorListener errorListener, Response.Listener<String> listener, MultipartProgressListener multipartProgressListener) {

        super(Request.Method.POST, url, errorListener);

        this.mListener = listener;
        this.mContext = context;

        this.multipartProgressListener = multipartProgressListener;

        sourceBitmap = bitmap;

        this.name = name;

        buildMultipartEntityBitmap();

    }

    /**
     * File-path variant: isMain must be set before buildMultipartEntity runs, because that method
     * branches on it.
     */
    public MultiPartRequest(String url, String filePath, Context context, boolean isMain, Response.ErrorListener errorListener, Response.Listener<String> listener, MultipartProgressListener multipartProgressListener) {
        super(Request.Method.POST, url, errorListener);

        this.mListener = listener;
        this.mContext = context;

        this.multipartProgressListener = multipartProgressListener;
        this.isMain = isMain;
        this.filePath = filePath;

        buildMultipartEntity();

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();


        // Preferences are read on every call, so a token saved after the request was built is
        // still picked up.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The header is added only when all three keys exist; with token_type "Bearer" and
        // access_token "xyz" the value is "Bearer xyz". Otherwise the request goes out with no
        // headers.
        if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type")) {
            String tokenType = preferences.getString("token_type", "");
            String accessToken = preferences.getString("access_token", "");

            headers.put("authorization", tokenType + " " + accessToken);
        }

        return headers;


    }

    private void buildMultipartEntityBitmap() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, so encoding loses as little detail as the
        // format allows.
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        if (name == null) {
            name = "file";
        }
    }

    private void buildMultipartEntity() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha channel;
        // dithering softens the banding that this reduced color depth causes.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        if (isMain) {

            Bitmap originalBitmap = BitmapFactory.decodeFile(filePath, options);
            // decodeFile returns null for a missing or undecodable file, and the method then stops
            // without cropping.
            if (originalBitmap == null) {
                return;
            }

            // crop the main image to a centered square
            int sizeDimension = Math.min(originalBitmap.getWidth(), originalBitmap.getHeight());

            // Scales and center-crops to a square of the shorter side, so a 4000x3000 photo
            // becomes the middle 3000x3000.
            Bitmap thumbNailBmp = ThumbnailUtils.extractThumbnail(originalBitmap, sizeDimension, sizeDimension);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            thumbNailBmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            return;
        }

        File file = new File(filePath);
        // A missing file reports length 0, so the buffer is empty; FileNotFoundException is then
        // caught and printed, and the log shows a length of 0.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));

            buf.read(bytes, 0, bytes.length);

            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Utils.log("bytes length: " + bytes.length);
    }

    @Override
    public String getBodyContentType() {
        return mBodyContentType;
    }

    @Override
    public byte[] getBody() {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        return outputStream.toByteArray();

    }

    /**
     * Volley calls this with the string produced by parseNetworkResponse.
     */
    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when
            // none is given, and an unsupported name drops to the platform default below.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache metadata is derived from the response headers so Volley can cache the result.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }


    /**
     * Passes every write straight to the wrapped stream and, if a listener is present, reports
     * progress against a length fixed at construction.
     */
    public static class CountingOutputStream extends FilterOutputStream {

        private final MultipartProgressListener progListener;
        private long transferred;
        private long fileLength;


        public CountingOutputStream(final OutputStream out, long fileLength, final MultipartProgressListener listener) {
            super(out);
            this.fileLength = fileLength;
            this.progListener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) throws IOException {
            out.write(buffer, offset, count);
            if (progListener != null) {
                this.transferred += count;
                // The percentage uses long arithmetic, so writing 512 of 2048 bytes reports 25; a
                // fileLength of zero makes this division throw ArithmeticException.
                this.progListener.transferred(this.transferred, (int) ((this.transferred * 100) / fileLength));
            }
        }

        @Override
        public void write(int oneByte) throws IOException {
            out.write(oneByte);
            if (progListener != null) {
                // The single-byte path counts one byte per call, so progress updates fire for
                // every byte written this way.
                this.transferred++;
                progListener.transferred(this.transferred, (int) ((this.transferred * 100) / fileLength));
            }
        }

    }
}
