/*
 * Turns each chat message into a row, using the right side layout for client messages and the left
 * side layout for all others. getItemViewType and getViewTypeCount declare these as two view
 * types, so the ListView only hands getView a recycled row of the same layout, and the ViewHolder
 * in that row's tag can be reused directly. The language is read once, when the adapter is built.
 */
package com.tm.rentedex.chat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;
import com.yariksoffice.lingver.Lingver;

import java.util.List;

class MessageAdapter extends ArrayAdapter<ChatMessage> {

    private Activity activity;
    private List<ChatMessage> messages;
    private String lang;

    MessageAdapter(Activity context, int resource, List<ChatMessage> messages) {
        super(context, resource, messages);
        this.activity = context;
        this.messages = messages;
        lang = Lingver.getInstance().getLanguage();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ChatMessage message = getItem(position);
        ViewHolder holder;
        int layout;

        // A null item gets the recycled view back unchanged, with nothing bound.
        if (message == null) {
            return convertView;
        }

        if (message.isClient()) {
            layout = R.layout.item_chat_right;
        } else {
            layout = R.layout.item_chat_left;
        }

        // A recycled view already carries its ViewHolder in its tag, so the view lookups are not
        // repeated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.msg.setText(message.getMessage());

        // A message holds one date string, shown in every language.
        if (lang.equals("en")) {
            holder.msg_date.setText(message.getDate());
        } else {
            holder.msg_date.setText(message.getDate());
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Client messages and other messages use different layouts
        if (messages.get(position).isClient()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Holds the message text and date views of one inflated row.
     */
    private class ViewHolder {

        private TextView msg;
        private TextView msg_date;

        public ViewHolder(View v) {
            msg = (TextView) v.findViewById(R.id.txt_msg);
            msg_date = (TextView) v.findViewById(R.id.message_date);
        }
    }
}
