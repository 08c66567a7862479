/*
 * Callback run when the OK action of an alert dialog is clicked.
 */
package com.tm.rentedex.utils;

public interface AlertDialogClickListener {
    void onClickOk();
}
