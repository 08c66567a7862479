/*
 * Handles the buttons of the dialog shown for a certificate error in the payment web view. kind 0
 * tells the SslErrorHandler to proceed with the pending load and shows the activity's loading
 * indicator. Every other kind cancels the load through the handler and finishes the activity.
 */
package com.tm.rentedex.payment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final SslErrorHandler sslHandler;
    public final PaymentWebViewActivity webActivity;

    public SslErrorDialogClickListener(SslErrorHandler sslHandler, PaymentWebViewActivity paymentWebViewActivity, int kind) {
        this.kind = kind;
        this.sslHandler = sslHandler;
        webActivity = paymentWebViewActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentWebViewActivity paymentWebViewActivity = webActivity;
        SslErrorHandler sslErrorHandler = sslHandler;
        switch (kind) {
            case 0:
                // The handler may be null. The activity is still updated in that case, so the
                // screen never stays stuck behind the dialog.
                if (sslErrorHandler != null) {
                    sslErrorHandler.proceed();
                }
                int i2 = PaymentWebViewActivity.defaultCode;
                paymentWebViewActivity.showLoading();
                return;
            default:
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
                paymentWebViewActivity.finish();
                return;
        }
    }

}
