/*
 * Runs one HTTP request per task off the main thread and hands back the response parsed as a JSON
 * object or JSON array. The constructor starts the task at once. doInBackground reads control keys
 * from the first map, adds an app identity value, turns a relative URL into a full one, and picks
 * one of three senders by requestType. Each sender attaches the saved authorization header and
 * strips the control keys. It then parses a 200 response according to returnType, and a 401 wipes
 * the stored session. The connection, output stream and reader live in fields so closeConnection
 * can tear them down from another thread.
 */
package com.tm.rentedex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;

import androidx.preference.PreferenceManager;

import com.tm.rentedex.RenteDexApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is filled by an unchecked cast of a JSONObject or JSONArray, so a returnType that does not
 * match what the caller expects shows up as a ClassCastException at the caller, not here.
 */
public class CommonTask<T> extends AsyncTask<HashMap<String, String>, Void, T> {
    /**
     * These are fields rather than locals so closeConnection can reach whichever connection,
     * stream and reader the running request has open.
     */
    BufferedReader reader=null;
    HttpURLConnection connection=null;
    OutputStream os = null;

    /**
     * Execution starts inside the constructor, so callers never call execute themselves; any
     * exception thrown while starting the task is printed and swallowed.
     */
    public CommonTask(HashMap<String, String>... params) {
        try {
            execute(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the first map is used. Its control keys are requestType (POST when absent), url,
     * returnType and tokenCheck, and any exception from here or from a sender ends as a null
     * result.
     */
    protected T doInBackground(HashMap<String, String>... params) {
        try {

            String requestType = "POST";
            if (params[0].containsKey("requestType")) {
                requestType = params[0].get("requestType");
            }
            Context context = RenteDexApplication.getInstance().getContext();
            // The identity value is the package name's hashCode followed by the first signature's
            // hashCode, both as decimal text; for example hashes 123 and 456 give "123456".
            String appHash = context.getPackageName().hashCode() + "";
            Signature[] sigs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (sigs.length > 0) {
                appHash += sigs[0].hashCode();
            }
            // This is written into the caller's own map, so that map is changed and the value goes
            // out as the xapp field.
            params[0].put("xapp", appHash);

            // A url with no "http" anywhere in it is treated as a path and prefixed with the base
            // from Utils.getAvailableServerUrl(null), so "/items" becomes that base followed by
            // "/items".
            if(params[0].containsKey("url") && !params[0].get("url").contains("http"))
            {
                params[0].put("url", Utils.getAvailableServerUrl(null) + params[0].get("url"));
            }
            switch (requestType)
            {
                case "POST": return getContent(params[0]);

                case "GET": return getContentWithGet(params[0]);

                case "POST_JSON": return getContentWithJSONMethod(params[0]);

                // A requestType other than the three names falls back to GET.
                default: return getContentWithGet(params[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sends a GET with 30-second connect and read timeouts; the leftover map entries are not added
     * to the URL, so any query string must already be part of url.
     */
    private T getContentWithGet(HashMap<String, String> params) throws IOException, JSONException
    {
        try {

            int statusCode;
            URL url = new URL(params.get("url"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // The header is skipped only when tokenCheck is present with a value other than
            // "true". It is sent only when username, access_token and token_type are all saved, as
            // "<token_type> <access_token>".
            if(!params.containsKey("tokenCheck") ||
                    (params.containsKey("tokenCheck") && params.get("tokenCheck").equals("true")))
            {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RenteDexApplication.getInstance().getContext());
                if (sp.contains("username") && sp.contains("access_token") && sp.contains("token_type")) {
                    connection.setRequestProperty("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                }
            }
            // returnType has to be read before the control keys are removed below.
            String returnType = params.get("returnType");


            params.remove("requestType");
            params.remove("returnType");
            params.remove("url");
            params.remove("tokenCheck");

            connection.connect();


            // Only status 200 is parsed; any other status ends in a null result.
            statusCode = connection.getResponseCode();
            if(statusCode == 200) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String inputStr;
                StringBuilder responseOutput = new StringBuilder();
                // readLine strips line endings, so each line gets a newline added back.
                while ((inputStr = reader.readLine()) != null)
                    responseOutput.append(inputStr + "\n");


                String responseContent = responseOutput.toString();

                // A returnType other than OBJECT or COLLECTION falls through to null even on a 200
                // response.
                if (returnType.equals("OBJECT")) {
                    return (T) Utils.getJsonFromString(responseContent);
                } else if (returnType.equals("COLLECTION")) {
                    return (T) Utils.getJsonArrayFromString(responseContent);
                }
            }
            else if(statusCode == 401)
            {
                // A 401 means the saved token was refused, so the whole stored session is wiped
                // before null is returned.
                clearToken();
            }

            return null;
        } finally {
            if(reader != null) {
                reader.close();
            }

        }
    }

    /**
     * Removes the token together with the cached account, confirmation and profile entries, so
     * later requests carry no authorization header. commit writes synchronously on the calling
     * thread.
     */
    private void clearToken() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RenteDexApplication.getInstance().getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("username");
        editor.remove("token_type");
        editor.remove("access_token");
        editor.remove("confirmEmail");
        editor.remove("confirmManual");
        editor.remove("confirmedPhoneNumber");
        editor.remove("confirmationIdPutTime");
        editor.remove("confirmSignPhone");
        editor.remove("confirmationId");
        editor.remove("confirmationIdPutTime");
        editor.remove("profileGetTime");
        editor.remove("userNick");
        editor.remove("businessData");
        editor.remove("premiumData");
        editor.remove("showPackageDetails");
        editor.commit();
    }

    /**
     * Sends the string Utils.getPostDataString builds from the leftover map entries as a UTF-8
     * POST body, with 30-second timeouts.
     */
    private T getContent(HashMap<String, String> params) throws IOException, JSONException {
        try {

            URL url = new URL(params.get("url"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            if(!params.containsKey("tokenCheck") ||
                    (params.containsKey("tokenCheck") && params.get("tokenCheck").equals("true")))
            {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RenteDexApplication.getInstance().getContext());
                if (sp.contains("username") && sp.contains("access_token") && sp.contains("token_type")) {
                    connection.setRequestProperty("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                }
            }
            String returnType = params.get("returnType");

            os = connection.getOutputStream();

            params.remove("requestType");
            params.remove("returnType");
            params.remove("url");
            params.remove("tokenCheck");
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // The body string is built twice from the same map, once for the log and once for the
            // write.
            Utils.log("params post : "+Utils.getPostDataString(params));
            writer.write(Utils.getPostDataString(params));

            writer.flush();
            // The body has to be written and the stream closed before getResponseCode, which waits
            // for the server's reply.
            writer.close();
            os.close();

            int statusCode;
            statusCode = connection.getResponseCode();
            if(statusCode == 200) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                String inputStr;
                StringBuilder responseOutput = new StringBuilder();
                while ((inputStr = reader.readLine()) != null) {
                    responseOutput.append(inputStr + "\n");
                }

                String responseContent = responseOutput.toString();
                if (returnType.equals("OBJECT")) {
                    return (T) Utils.getJsonFromString(responseContent);
                } else if (returnType.equals("COLLECTION")) {
                    return (T) Utils.getJsonArrayFromString(responseContent);
                }
            }
            else if(statusCode == 401)
            {
                clearToken();
            }


            return null;
        } finally {
            if(reader != null) {
                reader.close();
            }

        }
    }


    /**
     * Follows the same flow as getContent, but uses 10-second timeouts and sends the leftover map
     * entries as one JSON object built by Utils.getJSONObjectFromMap.
     */
    private T getContentWithJSONMethod(HashMap<String, String> params) throws IOException, JSONException {
        try {
            URL url = new URL(params.get("url"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            if(!params.containsKey("tokenCheck") ||
                    (params.containsKey("tokenCheck") && params.get("tokenCheck").equals("true")))
            {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RenteDexApplication.getInstance().getContext());
                if (sp.contains("username") && sp.contains("access_token") && sp.contains("token_type")) {
                    connection.setRequestProperty("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                }
            }

            connection.setRequestProperty("Content-Type", "application/json; UTF-8");
            connection.setRequestProperty("Accept-Charset", "UTF-8");


            os = connection.getOutputStream();
            params.remove("requestType");
            params.remove("url");
            params.remove("tokenCheck");
            // returnType is read after the other control keys are removed but before its own
            // removal, so it never reaches the JSON body.
            String returnType = params.get("returnType");
            params.remove("returnType");
            JSONObject submitObject = Utils.getJSONObjectFromMap(params);


            os.write(submitObject.toString().getBytes("UTF-8"));

            os.flush();
            os.close();



            int statusCode;
            statusCode = connection.getResponseCode();
            if(statusCode == 200) {
                reader= new BufferedReader(new InputStreamReader(connection.getInputStream()));

                String inputStr;
                StringBuilder responseOutput = new StringBuilder();
                while ((inputStr = reader.readLine()) != null) {
                    responseOutput.append(inputStr + "\n");
                }

                String responseContent = responseOutput.toString();
                if (returnType.equals("OBJECT")) {
                    return (T) Utils.getJsonFromString(responseContent);
                } else if (returnType.equals("COLLECTION")) {
                    return (T) Utils.getJsonArrayFromString(responseContent);
                }
            }
            else if(statusCode == 401)
            {
                clearToken();
            }

            return null;
        } finally {
            if(reader != null) {
            reader.close();
        }

    }
    }

    /**
     * Meant to abort a running request from another thread. cancel(true) interrupts the worker and
     * means onCancelled runs instead of onPostExecute, but an IOException from flushing or closing
     * skips the cancel.
     */
    public void closeConnection(){
        try {
            if (connection != null) {
                connection.disconnect();
            }
            if (os != null) {
                os.flush();
                os.close();
            }
            if (reader != null) {
                reader.close();
            }
            cancel(true);
        }catch (IOException ex){
            ex.printStackTrace();
        }
    }
}
