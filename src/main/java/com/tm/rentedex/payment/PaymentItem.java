/*
 * Holds one payment record read from a JSON object and exposes its fields through read-only
 * getters. A static helper writes a success or failure label into a TextView and tints that view's
 * compound drawables green or red to match.
 */
package com.tm.rentedex.payment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tm.rentedex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentItem {
    private String id, title, description, orderDate, amount, option;
    private boolean successStatus;
    /**
     * Copies each known key into its field. String keys that are absent, or that hold the text
     * "null" in any letter case, leave the field null, so every string getter can return null.
     * successStatus stays false when the key is missing.
     */
    public PaymentItem(JSONObject jsonObject) {
        try {
            if (jsonObject.has("id") && !jsonObject.getString("id").equalsIgnoreCase("null"))
                this.id = jsonObject.getString("id");
            if (jsonObject.has("title") && !jsonObject.getString("title").equalsIgnoreCase("null"))
                this.title = jsonObject.getString("title");
            if (jsonObject.has("description") && !jsonObject.getString("description").equalsIgnoreCase("null"))
                this.description = jsonObject.getString("description");
            if (jsonObject.has("orderDate") && !jsonObject.getString("orderDate").equalsIgnoreCase("null"))
                this.orderDate = jsonObject.getString("orderDate");
            if (jsonObject.has("amount") && !jsonObject.getString("amount").equalsIgnoreCase("null"))
                this.amount = jsonObject.getString("amount");
            if (jsonObject.has("successStatus"))
                this.successStatus = jsonObject.getBoolean("successStatus");
            if (jsonObject.has("option") && !jsonObject.getString("option").equalsIgnoreCase("null"))
                this.option = jsonObject.getString("option");
        } catch (JSONException e) {
            // A JSONException ends parsing early, for example when successStatus is not a boolean.
            // Fields read before it keep their values and the rest stay at their defaults.
            e.printStackTrace();
        }
    }
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isSuccessStatus() {
        return successStatus;
    }

    public String getOption() {
        return option;
    }

    /**
     * Does nothing when the view is null. SRC_IN keeps each drawable's shape and alpha but
     * replaces its colour, so all four compound drawables (start, top, end and bottom) take the
     * status colour. Null slots are skipped.
     */
    public static void setPaymentStatus(TextView view, boolean isSuccess) {
        if (view != null) {
            if (isSuccess) {
                view.setText(view.getContext().getString(R.string.paymentSuccess));
                Drawable[] drawables = view.getCompoundDrawables();
                for (Drawable drawable : drawables) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(view.getContext(), R.color.green_500), PorterDuff.Mode.SRC_IN));
                    }
                }
            } else {
                view.setText(view.getContext().getString(R.string.paymentFailure));
                Drawable[] drawables = view.getCompoundDrawables();
                for (Drawable drawable : drawables) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(view.getContext(), R.color.red_500), PorterDuff.Mode.SRC_IN));
                    }
                }
            }
        }
    }
}
