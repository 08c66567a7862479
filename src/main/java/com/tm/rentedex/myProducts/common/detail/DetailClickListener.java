/*
 * Routes clicks on the phone detail screen to ProductPhoneController, using an action code fixed
 * at construction.
 */
package com.tm.rentedex.myProducts.common.detail;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final int action;
    public final ProductPhoneController owner;
    public DetailClickListener(ProductPhoneController controller, int action) {
        this.action = action;
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
        // Code 0 requests a code and code 1 verifies one. Any other code resends only when no send
        // is in progress, resendReady is set and a requestId exists.
        switch (this.action) {
            case 0:
                owner.requestCode();
                break;
            case 1:
                owner.verifyCode();
                break;
            default:
                ProductPhoneController productPhoneController = this.owner;
                if (!productPhoneController.sending && productPhoneController.resendReady && productPhoneController.requestId != null) {
                    productPhoneController.requestCode();
                    break;
                }
        }
    }
}
