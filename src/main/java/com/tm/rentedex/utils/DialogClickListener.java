/*
 * A callback for a dialog button tap, passing the dialog, a JSON object, a boolean and four
 * strings.
 */
package com.tm.rentedex.utils;

import android.app.Dialog;

import org.json.JSONObject;

public interface DialogClickListener {

    void onClickBtn(JSONObject object, Dialog dialog, boolean checkStatus, String value1, String value2, String value3, String value4);
}
