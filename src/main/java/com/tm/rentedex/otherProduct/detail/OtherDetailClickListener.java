/*
 * One click handler serves both review rows and the saved-phone list, and it picks its action by
 * kind. Kinds 0 and 1 forward the clicked review, the flag and the second review to the
 * ReviewActionListener held in the adapter's owner field. Any other kind asks the user to confirm
 * deleting a phone on UserPhonesActivity. The fields are typed Object, so every branch casts them
 * back, and the casts only succeed when a constructor is paired with the matching kind.
 */
package com.tm.rentedex.otherProduct.detail;

import android.view.View;

import com.tm.rentedex.businessAccount.MultiTypeAdapter;
import com.tm.rentedex.carProduct.DialogActionListener;
import com.tm.rentedex.user.UserPhone;
import com.tm.rentedex.user.UserPhonesActivity;

import dialogs.AlertDialogBuilder;
import com.tm.rentedex.R;

public final class OtherDetailClickListener implements View.OnClickListener {
    public final Object extra;
    public final boolean flag;
    // 0: review reaction, 1: answer reaction, otherwise: phone confirmation dialog
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * This constructor is used for kinds 0 and 1. The adapter becomes owner, and its owner field
     * must implement ReviewActionListener or the casts in onClick fail.
     */
    public OtherDetailClickListener(MultiTypeAdapter adapter, OtherProductReview review, boolean flag, OtherProductReview otherReview, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.target = review;
        this.flag = flag;
        this.extra = otherReview;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object extra = this.extra;
        Object owner = this.owner;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                ((ReviewActionListener) ((MultiTypeAdapter) owner).owner).onReviewReaction((OtherProductReview) target, flag, (OtherProductReview) extra);
                break;
            case 1:
                ((ReviewActionListener) ((MultiTypeAdapter) owner).owner).onAnswerReaction((OtherProductReview) target, flag, (OtherProductReview) extra);
                break;
            default:
                if (flag) {
                    UserPhonesActivity userPhonesActivity = (UserPhonesActivity) owner;
                    // No dialog opens while the activity's loading flag is set.
                    if (!userPhonesActivity.loading) {
                        UserPhone userPhone = (UserPhone) target;
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(userPhonesActivity);
                        alertDialogBuilder.setTitle(R.string.are_you_sure);
                        // The phone string held in extra is formatted into the question text.
                        alertDialogBuilder.params.setMessage(userPhonesActivity.getString(R.string.phone_delete_question, (String) extra));
                        // Confirming hands the activity and the phone to a DialogActionListener.
                        // Cancel just closes the dialog.
                        alertDialogBuilder.setPositiveButton(R.string.delete, new DialogActionListener(userPhonesActivity, 15, userPhone)).setNegativeButton(R.string.cancel, null).show();
                    }
                } else {
                    int i = UserPhonesActivity.REQUEST_NONE;
                }
                break;
        }
    }

    /**
     * Builds the phone-delete variant. With flag false the click has no effect.
     */
    public OtherDetailClickListener(boolean flag, UserPhonesActivity userPhonesActivity, UserPhone userPhone, String phone) {
        this.kind = 2;
        this.flag = flag;
        this.owner = userPhonesActivity;
        this.target = userPhone;
        this.extra = phone;
    }
}
