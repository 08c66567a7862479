/*
 * Sends a JSON request built from a parameter map, choosing GET or POST from its "requestType"
 * entry. The constructor adds an "xapp" value taken from the app's package name and signature. It
 * then hands the map to a helper that strips control keys and queues the request on the shared
 * MySingleton queue. Only the first map is used, and it is changed in place; responses are not
 * read.
 */
package com.tm.rentedex.volley;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tm.rentedex.RenteDexApplication;
import com.tm.rentedex.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class VolleyTask {
	private RequestQueue requestQueue;
	private JSONObject returnObject;

	/**
	 * @param params Params for request (URL needs be always added, and type)
	 */
	public VolleyTask(HashMap<String, String>... params) {
		// An empty varargs call throws on params[0], and so does a null requestType once the
		// switch reads it; both end in the catch with nothing sent.
		try {

			String requestType = "POST";
			if (params[0].containsKey("requestType")) {
				requestType = params[0].get("requestType");
			}

			//LET'S ADD SOME HASH
			Context context = RenteDexApplication.getInstance().getContext();
			// Package name hash code as decimal text, with the first signature's hash code
			// appended when the app has one.
			String xappVal = context.getPackageName().hashCode() + "";
			@SuppressLint("PackageManagerGetSignatures") Signature[] signs = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signs.length > 0)
				xappVal += signs[0].hashCode();

			params[0].put("xapp", xappVal);

			switch (requestType) {
				case "GET":
					getContentWithGet(params[0]);
					break;
				// Default sits before POST, so any type other than "GET" is posted.
				default:
				case "POST":
					getContentWithPost(params[0]);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getContentWithGet(HashMap<String, String> params) {
		String url = params.get("url");
		// Control keys are dropped, but the GET uses the URL as given, so the other entries, xapp
		// included, are not sent.
		params.remove("requestType");
		params.remove("returnType");
		params.remove("url");
		params.remove("tokenCheck");

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest

				(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Utils.log("Error: " + error.toString());
					}
				});
		MySingleton.getInstance(RenteDexApplication.getInstance().getContext()).addToRequestQueue(jsonObjectRequest);
	}

	private void getContentWithPost(HashMap<String, String> params) {
		Utils.log("post request");
		String url = params.get("url");
		params.remove("requestType");
		params.remove("returnType");
		params.remove("url");
		params.remove("tokenCheck");
		String reqTag = "tag1";
		params.put("tag", reqTag);
		final JSONObject jsonObject = new JSONObject(params);
		JsonObjectRequest jsonObjectRequest;
		try {

			Utils.log("url: " + url + "?" + Utils.getPostDataString(params));
			// Parameters travel in the query string after '?', with a null body. For example, a
			// map holding url, requestType and a=1 sends a, xapp and tag.
			jsonObjectRequest = new

					JsonObjectRequest
					(Request.Method.POST, url + "?" + Utils.getPostDataString(params), null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Utils.log("Error: " + error.toString());
						}
					});


			MySingleton.getInstance(RenteDexApplication.getInstance().getContext()).addToRequestQueue(jsonObjectRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
