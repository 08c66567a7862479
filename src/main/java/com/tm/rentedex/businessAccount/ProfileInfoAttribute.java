/*
 * Holds one row of a business profile's info list: either a group header or an attribute with a
 * type code, a raw value used by click actions and a styled value for display. The static binding
 * adapter chooses the row icon from the type for any ImageView whose android:src is bound to a
 * String.
 */
package com.tm.rentedex.businessAccount;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.tm.rentedex.R;

public class ProfileInfoAttribute {

    private boolean group;
    private String name;
    private String type;
    private String val;
    private Spanned displayVal;
    private String img;

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public Spanned getDisplayVal() {
        return displayVal;
    }

    public void setDisplayVal(Spanned text) {
        this.displayVal = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @BindingAdapter("android:src")
    public static void setAttributeIcon(ImageView view, String type) {
        // The drawable is cleared first, so a reused view shows no stale icon when the type
        // matches no branch. An unmatched type leaves visibility unchanged, so a view hidden for
        // BIG_DESCRIPTION stays hidden when reused. The type must be non-null.
        view.setImageDrawable(null);
        if(type.equalsIgnoreCase("PHONE")) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_call_grey));
        } else if(type.equalsIgnoreCase("SKYPE")) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_skype));
        }else if(type.equalsIgnoreCase("WEB")) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.domain));
        }else if(type.equalsIgnoreCase("IMO")) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.imo4));
        }else if(type.equalsIgnoreCase("EMAIL")) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_email));
        }else if(type.equalsIgnoreCase("ADDRESS")) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_address));
        }else if(type.equalsIgnoreCase("BIG_DESCRIPTION")) {
            view.setVisibility(View.GONE);

        }
    }
}
