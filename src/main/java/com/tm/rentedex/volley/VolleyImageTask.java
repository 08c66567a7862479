/*
 * Downloads an image with a Volley GET, decodes it into a Bitmap, shows it in the given ImageView
 * and saves the raw bytes in a "thumbnails" folder. Each constructor stores its targets, may
 * rewrite the host, and then starts the request at once. The fields must therefore be set before
 * getContentWithGet runs. The response and error callbacks read those same fields later.
 */
package com.tm.rentedex.volley;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tm.rentedex.RenteDexApplication;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.utils.InputStreamVolleyRequest;
import com.tm.rentedex.utils.Utils;

public class VolleyImageTask {
	private ImageView bmImage;
	private Bitmap imageOnError;
	private Activity activity;
	/**
	 * Key for the saved thumbnail when non-null; otherwise the request URL is used as the key.
	 */
	private String cacheUrl;
	/**
	 * -1 turns off the tag check; any other value must equal the view's tag for the image to be
	 * shown.
	 */
	private int position = -1;
	private CarProduct carProduct;

	public VolleyImageTask(ImageView bmImage, String url, Activity activity) {
		this.bmImage = bmImage;
		this.activity = activity;

		// devices without TLS 1.2 support are sent to the fallback host
		if (!Utils.isTls1_2Supported() && url.contains("https://cars.example")) {
			url = url.replace("https://cars.example", "https://tm1.cars.example");
		}
		getContentWithGet(url);
	}

	public VolleyImageTask(ImageView bmImage, String url, Activity activity, String cacheUrl) {
		this.bmImage = bmImage;
		this.activity = activity;
		this.cacheUrl = cacheUrl;
		// Same host swap as the first constructor, done before the request so the download and the
		// default cache key both use the rewritten URL.
		if (!Utils.isTls1_2Supported() && url.contains("https://cars.example")) {
			url = url.replace("https://cars.example", "https://tm1.cars.example");
		}
		getContentWithGet(url);
	}

	public VolleyImageTask(ImageView bmImage, String url, Activity activity, String cacheUrl, int position) {
		this.bmImage = bmImage;
		this.activity = activity;
		this.cacheUrl = cacheUrl;
		this.position = position;
		if (!Utils.isTls1_2Supported() && url.contains("https://cars.example")) {
			url = url.replace("https://cars.example", "https://tm1.cars.example");
		}
		getContentWithGet(url);
	}

	private void getContentWithGet(String url) {

		try {

			InputStreamVolleyRequest jsonObjectRequest = new InputStreamVolleyRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<byte[]>() {
				@Override
				public void onResponse(byte[] response) {

					if (response != null) {
						try {
							Bitmap bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);

							if (bitmap != null && bmImage != null) {
								// the view may have been recycled for another position meanwhile
								if (position != -1 && bmImage.getTag() != null && !bmImage.getTag().equals(position)) {
									Utils.log("not same image: " + position + "  " + bmImage.getTag());
								} else {
									bmImage.setImageBitmap(bitmap);
									if (carProduct != null) {
										carProduct.setThumbnail(bitmap);
									}
								}

							} else {
								if (imageOnError != null) {
									if (bmImage != null)
										bmImage.setImageBitmap(imageOnError);
								}
							}
							// Saving depends only on a successful decode, so the bytes are kept
							// even when the tag check skipped showing them.
							if (bitmap != null) {
								if (cacheUrl != null) {
									Utils.putBytesInFolder(activity, Uri.parse(cacheUrl), response, "thumbnails");
								} else {
									Utils.putBytesInFolder(activity, Uri.parse(url), response, "thumbnails");
								}
							}

						} catch (Exception e) {
							Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
							e.printStackTrace();
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					Utils.log("Error loading image: " + error);
					Utils.log("Error cache url: " + cacheUrl);
					error.printStackTrace();
					// Counts failed loads in a shared counter; the view is left as it was.
					MySingleton.setImageErrorCount(MySingleton.getImageErrorCount() + 1);

				}
			}, null);
			// Tagging with the activity puts all of this activity's requests under one Volley tag.
			jsonObjectRequest.setTag(activity);
			MySingleton.getInstance(RenteDexApplication.getInstance().getContext()).

					addToRequestQueue(jsonObjectRequest);


		} catch (Exception e) {
			e.printStackTrace();

		}

	}


}
