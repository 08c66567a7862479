/*
 * Shows a business profile's details as a list of group header rows and attribute rows, choosing
 * the row type from each item's group flag. Attribute rows receive this adapter through their
 * binding and show an optional image. onAttributeClick dispatches on the attribute type to a
 * dialer, mail composer, browser or map intent. profileId is used only in the contact stat sent
 * before dialing, and profileName only as the label of the map query.
 */
package com.tm.rentedex.businessAccount;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemProfileGroupInfoBinding;
import com.tm.rentedex.databinding.ItemProfileInfoBinding;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class ProfileInfoAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list, which must not be null.
     */
    private ArrayList<ProfileInfoAttribute> attributeArrayList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private String profileId,profileName;
    /**
     * Rows whose item is a group use VIEW_GROUP; every other row uses VIEW_ATTRIBUTE.
     */
    private final int VIEW_GROUP =0, VIEW_ATTRIBUTE = 1;

    public ProfileInfoAdapter(Context context, String profileId, String name, ArrayList<ProfileInfoAttribute> attributeArrayList) {
        this.attributeArrayList = attributeArrayList;
        this.context = context;
        this.profileName = name;
        this.profileId = profileId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(layoutInflater == null) layoutInflater = LayoutInflater.from(parent.getContext());

        if(viewType == VIEW_ATTRIBUTE){
            ItemProfileInfoBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_profile_info, parent, false);
            binding.setAdapter(this);
            return new StoreAttributeViewHolder(binding);
        }else{
            ItemProfileGroupInfoBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_profile_group_info, parent, false);
            return new StoreAttributeGroupViewHolder(binding);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(attributeArrayList.get(position).isGroup()) return VIEW_GROUP;
        else return VIEW_ATTRIBUTE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof StoreAttributeViewHolder) {
            ProfileInfoAttribute item = attributeArrayList.get(position);
            StoreAttributeViewHolder viewHolder = ((StoreAttributeViewHolder) holder);
            viewHolder.binding.setAttribute(item);

            // Visibility is set in both branches because a recycled holder may keep the state from
            // an earlier item.
            if(item.getImg() != null) {
                viewHolder.binding.image.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(item.getImg()).into(viewHolder.binding.image);
                Utils.log("loading image: "+item.getImg());
                // For addresses the image also opens the map; type must be non-null whenever img
                // is set.
                if(item.getType().equalsIgnoreCase("ADDRESS")) {
                    viewHolder.binding.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGeoLocation(item.getVal());
                        }
                    });
                }
            }else {
                viewHolder.binding.image.setVisibility(View.GONE);
            }
        }
        // The two holder types are exclusive, so at most one of these blocks runs.
        if(holder instanceof StoreAttributeGroupViewHolder) {
            ProfileInfoAttribute item = attributeArrayList.get(position);
            StoreAttributeGroupViewHolder viewHolder = ((StoreAttributeGroupViewHolder) holder);
            viewHolder.binding.setAttribute(item);
        }

    }

    @Override
    public int getItemCount() {
        return attributeArrayList.size();
    }

    public void onAttributeClick(ProfileInfoAttribute attribute) {
        // Types are matched case-insensitively and each check runs on its own; a type matching
        // none, such as SKYPE, does nothing. The type must be non-null.
        if(attribute.getType().equalsIgnoreCase("PHONE")) {
            callNumber(attribute.getVal());
        }

        if(attribute.getType().equalsIgnoreCase("EMAIL")) {
            handleMailToLink("mailto: " + attribute.getVal());
        }

        if(attribute.getType().equalsIgnoreCase("WEB")) {
            openLink(attribute.getVal());
        }

        if(attribute.getType().equalsIgnoreCase("ADDRESS")) {
            openGeoLocation(attribute.getVal());
        }

    }

    private void openGeoLocation(String location) {
        // Only the name is encoded and the location goes in as given. Example: location "Main St
        // 5" and name "Shop" give "geo:0,0?q=Main St 5(Shop)".
        Uri gmmIntentUri = Uri.parse("geo:0,0?q="+location+"("+ Uri.encode(profileName)+")");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        context.startActivity(mapIntent);
    }

    private void callNumber(String number) {
        try {
            // The stat call sits inside the try, so an exception from it also skips dialing and
            // shows the toast.
            Utils.sendContactStat(Utils.getAvailableServerUrl(null), context, true,
                    profileId, "PROFILE", number, "CALL");
            Intent dial = new Intent(Intent.ACTION_DIAL);
            // Numbers beginning with 993 get a leading "+"; all others are dialed as given.
            if (number.startsWith("993"))
                dial.setData(Uri.parse("tel:+" + number));
            else dial.setData(Uri.parse("tel:" + number));
            context.startActivity(dial);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.cant_be_called, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleMailToLink(String mailTo) {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:"));

        int splitLen = mailTo.split("[:?]").length;
        String to = splitLen > 1 ? mailTo.split("[:?]")[1] : mailTo.split("[:?]")[0];
        if (!TextUtils.isEmpty(to)) {
            email.putExtra(Intent.EXTRA_EMAIL, to.split(";"));
        }

        // cc must follow '?' or '&', so "bcc=" does not also count as cc; bcc, subject and body
        // are found anywhere in the string.
        if (mailTo.matches(".*[?&]cc=.*")) {
            String cc = mailTo.split("[?&]cc=")[1];
            if (!TextUtils.isEmpty(cc)) {
                email.putExtra(Intent.EXTRA_CC, cc.split("&")[0].split(";"));
            }
        }

        if (mailTo.contains("bcc=")) {
            // Each parameter value runs up to the next '&', and ';' separates several addresses.
            String bcc = mailTo.split("bcc=")[1];
            if (!TextUtils.isEmpty(bcc)) {
                email.putExtra(Intent.EXTRA_BCC, bcc.split("&")[0].split(";"));
            }
        }
        if (mailTo.contains("subject=")) {
            String subject = mailTo.split("subject=")[1];
            if (!TextUtils.isEmpty(subject)) {
                subject = subject.split("&")[0];
                try {
                    // Percent escapes are decoded; if decoding throws, the raw text is kept.
                    subject = URLDecoder.decode(subject, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
        }

        if (mailTo.contains("body=")) {
            String body = mailTo.split("body=")[1];
            if (!TextUtils.isEmpty(body)) {
                body = body.split("&")[0];
                try {
                    body = URLDecoder.decode(body, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                email.putExtra(Intent.EXTRA_TEXT, body);
            }
        }

        // Nothing starts and no message is shown when no recipient was parsed.
        if (!TextUtils.isEmpty(to))
            try {
                context.startActivity(email);
            } catch (Exception e) {
                Toast.makeText(context, "No email client found.", Toast.LENGTH_SHORT).show();
            }
    }
    private void openLink(String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The link is parsed exactly as given; if no app can handle it, the caught exception
            // shows the toast.
            intent.setData(Uri.parse(link));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.link_can_not_be_opened), Toast.LENGTH_LONG).show();
        }
    }

    public static class StoreAttributeViewHolder extends RecyclerView.ViewHolder {
        private final ItemProfileInfoBinding binding;

        public StoreAttributeViewHolder(@NonNull ItemProfileInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public static class StoreAttributeGroupViewHolder extends RecyclerView.ViewHolder {
        private final ItemProfileGroupInfoBinding binding;

        public StoreAttributeGroupViewHolder(@NonNull ItemProfileGroupInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
