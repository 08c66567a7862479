/*
 * Feeds a RecyclerView from a flat list of NotificationData in which each entry is a single
 * notification, a grouped notification or a header, and a null entry marks the loading footer at
 * the end. The constructor attaches a scroll listener. When the last visible position comes within
 * ten of the item count and more data is flagged, it appends a null footer and calls the
 * OnLoadMoreListener. After that the caller must call setLoading(false) and setHasMoreData before
 * scrolling can trigger another load. Data-bound item layouts receive this adapter, and
 * onClickItem and onClickGroup open the screen matching an item's object type or event type.
 */
package com.tm.rentedex.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity;
import com.tm.rentedex.carProduct.CarProductDetails;
import com.tm.rentedex.carProductPart.CarProductPartDetails;
import com.tm.rentedex.chat.ChatActivity;
import com.tm.rentedex.databinding.ItemNotificationBinding;
import com.tm.rentedex.databinding.ItemNotificationGroupBinding;
import com.tm.rentedex.news.NewsDetailsActivity;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.otherProduct.OtherProductDetails;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType. 0 is the null footer, and onCreateViewHolder
     * also gives the footer layout to any code other than 1, 2 or 3.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_HEADER = 2;
    private final int VIEW_ITEM_GROUP = 3;
    private final Context context;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private final int visibleThreshold = 10;
    /**
     * Last visible adapter position as of the previous scroll event; it also decides whether the
     * go-to-top button may appear.
     */
    private int lastVisibleItem = 0;
    private int totalItemCount = 0;
    /**
     * Same list object the caller passed in, not a copy, so the caller's later changes are what
     * the adapter shows; null entries are footer rows.
     */
    private final List<NotificationData> notificationDataList;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load is scheduled until setLoading(false) is called from outside;
     * while true, scrolling schedules nothing.
     */
    private boolean loading;
    /**
     * Starts false, so scrolling requests nothing until setHasMoreData(true) is called.
     */
    private boolean hasMoreData;
    /**
     * Chooses which half of the footer layout is shown: progress bar and text, or the offline
     * message with a retry icon.
     */
    private boolean no_internet;
    private LayoutInflater layoutInflater;
    private ActivityResultLauncher<Intent> launcher;
    SharedPreferences myLang;


    public NotificationAdapter(Context context, ArrayList<NotificationData> notificationDataList, RecyclerView recyclerView, FloatingActionButton goToTop) {
        this.context = context;
        this.notificationDataList = notificationDataList;
        myLang = PreferenceManager.getDefaultSharedPreferences(context);
        // With a null RecyclerView no scroll listener is attached, so scrolling never triggers
        // load-more.
        if (recyclerView != null) {

            // The cast requires the list to use a LinearLayoutManager or a subclass; any other
            // manager throws ClassCastException here.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (goToTop != null) {
                        // lastVisibleItem still holds the previous event's value here because it
                        // is refreshed below. The button shows only on upward scrolling (dy < 0)
                        // past position 15 and hides otherwise.
                        if (lastVisibleItem > 15) {
                            if (dy < 0) {
                                goToTop.show();
                            } else {
                                goToTop.hide();
                            }
                        } else {
                            goToTop.hide();
                        }
                    }
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 30 items and last visible position 20, 30 <= 20 + 10 holds and
                    // a load starts; at position 19 it does not. A list of ten items or fewer
                    // never triggers loading.
                    if (!loading && totalItemCount > 10 && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (hasMoreData) {
                            // The insert is posted instead of done directly, so the list is not
                            // changed while RecyclerView is still dispatching this scroll
                            // callback.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.log("trying to load more");
                                    if (onLoadMoreListener != null) {
                                        Utils.log("item count 1: " + getItemCount());
                                        // The null entry becomes the footer row (VIEW_PROG) at the
                                        // end, and the notify call uses its index.
                                        notificationDataList.add(null);
                                        Utils.log("item count: " + getItemCount());
                                        notifyItemInserted(getItemCount() - 1);
                                        onLoadMoreListener.onLoadMore();
                                    }
                                }
                            });

                            // Set right away, before the posted runnable runs, so scroll events in
                            // between cannot schedule a second footer.
                            loading = true;
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });
        }
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);

    }



    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent's context and reused for the
        // data-bound layouts.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == VIEW_ITEM) {
            ItemNotificationBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_notification, parent, false);
            binding.setAdapter(this);
            return new NotificationViewHolder(binding);
        } else if (viewType == VIEW_ITEM_GROUP) {
            ItemNotificationGroupBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_notification_group, parent, false);
            binding.setAdapter(this);
            return new NotificationGroupViewHolder(binding);
        } else if (viewType == VIEW_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);

            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            // Sets the item on the binding, then loads the icon through Glide into
            // notificationIcon with a placeholder shown while it loads.
            NotificationData data = notificationDataList.get(position);
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            notificationViewHolder.binding.setItem(data);
            GlideApp.with(holder.itemView.getContext())
                    .load(data.getIconUrl())
                    .placeholder(R.drawable.no_img_2)
                    .into(notificationViewHolder.binding.notificationIcon);
        } else if (holder instanceof NotificationGroupViewHolder) {
            // Group rows bind the same way as single rows but with the group layout; their body is
            // the count text built by NotificationData.
            NotificationData data = notificationDataList.get(position);
            NotificationGroupViewHolder notificationViewHolder = (NotificationGroupViewHolder) holder;
            notificationViewHolder.binding.setItem(data);
            GlideApp.with(holder.itemView.getContext())
                    .load(data.getIconUrl())
                    .placeholder(R.drawable.no_img_2)
                    .into(notificationViewHolder.binding.notificationIcon);
        } else if (holder instanceof HeaderViewHolder) {
            // Bind header view
            ((HeaderViewHolder) holder).headerTextView.setText(notificationDataList.get(position).getTitle());
        } else if (holder instanceof ProgressViewHolder) {
            // Footer child views are looked up on every bind, because ProgressViewHolder keeps no
            // references.
            TextView textView = holder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView footerText = holder.itemView.findViewById(R.id.text_listview_footer);
            ImageView tryAgain = holder.itemView.findViewById(R.id.try_again);
            ProgressBar pb = holder.itemView.findViewById(R.id.progressbar_listview_footer);
            // no_internet is read at bind time, so after it changes the footer only updates once
            // it is rebound, for example through notifyItemChanged.
            if (!no_internet) {
                footerText.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                tryAgain.setVisibility(View.GONE);
            } else {
                footerText.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                tryAgain.setVisibility(View.VISIBLE);
                // The click listener is attached only in offline mode and is not removed when the
                // row is later bound online.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the offline flag and marks loading, then rebinds the last row so
                        // the footer shows progress again before the listener is asked to load.
                        if (onLoadMoreListener != null) {
                            setNo_internet(false);
                            setLoading(true);
                            // getItemCount() - 1 relies on the footer being the last entry, as the
                            // scroll listener adds it.
                            notifyItemChanged(getItemCount() - 1);
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                });
            }
        }

    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (notificationDataList != null)
            return notificationDataList.size();

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are footers; they must be checked first because every other branch
        // dereferences the entry.
        if (notificationDataList.get(position) == null) {
            Utils.log("progress bar");
            return VIEW_PROG;
        }
        // Any entry that is neither NOTIFICATION nor NOTIFICATION_GROUP, including one whose type
        // is null, is shown as a header.
        return notificationDataList.get(position).getNotificationType() == NotificationData.NotificationType.NOTIFICATION ? VIEW_ITEM : (notificationDataList.get(position).getNotificationType() == NotificationData.NotificationType.NOTIFICATION_GROUP ? VIEW_ITEM_GROUP : VIEW_HEADER);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public void onClickItem(NotificationData item) {
        // Object types match case-insensitively. A missing type, the literal text "null", or any
        // type not listed below does nothing.
        if (item != null && item.getObjectType() != null && !item.getObjectType().equalsIgnoreCase("null")) {
            if (item.getObjectType().equalsIgnoreCase("PRODUCT_DETAIL")) {
                // Detail screens get the id as a string under "id", plus "showSimilars" true; a
                // null id skips navigation.
                if (item.getObjectId() != null) {
                    Intent intent = new Intent(context, OtherProductDetails.class);
                    intent.putExtra("id", item.getObjectId().toString());
                    intent.putExtra("showSimilars", true);
                    context.startActivity(intent);
                }
            } else if (item.getObjectType().equalsIgnoreCase("CAR_DETAIL")) {
                if (item.getObjectId() != null) {
                    Intent intent = new Intent(context, CarProductDetails.class);
                    intent.putExtra("id", item.getObjectId().toString());
                    intent.putExtra("showSimilars", true);
                    context.startActivity(intent);
                }
            } else if (item.getObjectType().equalsIgnoreCase("PART_DETAIL")) {
                if (item.getObjectId() != null) {
                    Intent intent = new Intent(context, CarProductPartDetails.class);
                    intent.putExtra("id", item.getObjectId().toString());
                    intent.putExtra("showSimilars", true);
                    context.startActivity(intent);
                }
            } else if (item.getObjectType().equalsIgnoreCase("ARTICLE_DETAIL")) {
                if (item.getObjectId() != null) {
                    // Articles get only the id, without the "showSimilars" extra.
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("id", item.getObjectId().toString());
                    context.startActivity(intent);
                }
            } else if (item.getObjectType().equalsIgnoreCase("BUSINESS_PROFILE")) {
                if (item.getObjectId() != null) {
                    Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
                    // Business profiles use the key "profileId" instead of "id".
                    intent.putExtra("profileId", item.getObjectId().toString());
                    context.startActivity(intent);
                }
            } else if (item.getObjectType().equalsIgnoreCase("CHAT_OPEN")) {
                // Chat opens with no extras; the object id is not checked or passed.
                Intent intent = new Intent(context, ChatActivity.class);
                context.startActivity(intent);
            } else if (item.getObjectType().equalsIgnoreCase("WEBVIEW_DETAIL")) {
                // AdViewActivity opens even when openUrl is null, just without a "url" extra; the
                // title is always passed.
                Intent intent = new Intent(context, AdViewActivity.class);
                String url = item.getOpenUrl();
                if (url != null) {
                    intent.putExtra("url", url);
                }
                intent.putExtra("title", item.getTitle());
                context.startActivity(intent);
            } else if (item.getObjectType().equalsIgnoreCase("WEB_LINK")) {
                // A null URL does nothing; any exception thrown while building or launching the
                // custom tab is caught and printed.
                try {
                    String url = item.getOpenUrl();
                    if (url != null) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(context, Uri.parse(url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onClickGroup(NotificationData item) {
        // Only entries from the two-argument NotificationData constructor set eventType, so only
        // group rows navigate here. They pass title, eventType and the count text (body) as
        // extras.
        if (item != null && item.getEventType() != null) {
            Intent intent = new Intent(context, NotificationsActivity.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("eventType", item.getEventType());
            intent.putExtra("body", item.getBody());
            context.startActivity(intent);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids follow positions rather than items when
        // the list shifts.
        return position;
    }

    /**
     * Keeps the binding so onBindViewHolder can set the item and reach notificationIcon.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final ItemNotificationBinding binding;
        public NotificationViewHolder(ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public static class NotificationGroupViewHolder extends RecyclerView.ViewHolder {
        private final ItemNotificationGroupBinding binding;
        public NotificationGroupViewHolder(ItemNotificationGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
    /**
     * Footer holder; its child views are looked up on each bind, not stored.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {


        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    // ViewHolder for header view
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor from the header layout.
         */
        TextView headerTextView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.headerTextView);
        }

        /**
         * Sets the same text that onBindViewHolder sets inline.
         */
        void bind(String headerText) {
            headerTextView.setText(headerText);
        }
    }


}
