/*
 * Lists business profiles (Sender objects) with infinite scrolling: a scroll listener installed by
 * the constructor asks the owner for more items when the last visible row comes within
 * visibleThreshold rows of the end. While a page loads, a null entry in the shared items list
 * stands for a footer row. The footer shows a progress bar, or, when no_internet is set, a
 * no-internet message with a retry tap. The owner drives the paging state through setLoading,
 * setHasMoreData and setNo_internet, and receives load requests through OnLoadMoreListener.
 * Tapping a profile row opens BusinessProfileDetailActivity for that profile.
 */
package com.tm.rentedex.businessAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.databinding.ItemBusinessProfileBinding;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;

public class BusinessProfileAdapter extends RecyclerView.Adapter {
    private final int TYPE_PROFILE = 1;
    private final int TYPE_PROGRESS = 0;
    /**
     * Shared with the owner; a null element marks the loading footer, and the retry code treats
     * the last position as the footer.
     */
    private ArrayList<Sender> items;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The number of rows from the end at which a load is triggered, and also the list size that
     * must be exceeded before paging starts.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;

    /**
     * Set true as soon as a load is triggered or retried, and reset only through setLoading; while
     * it is true, scrolling triggers no further load.
     */
    private boolean loading;

    private boolean no_internet;

    private boolean hasMoreData;

    /**
     * When false, profile rows are drawn at six sevenths of the screen width instead of their
     * layout width.
     */
    private boolean fullWidth = true;

    private OnLoadMoreListener onLoadMoreListener;

    public BusinessProfileAdapter(ArrayList<Sender> items, RecyclerView news, FloatingActionButton goToTop, Context context) {
        this.items = items;
        this.context = context;
        // Paging and the go-to-top button work only with a LinearLayoutManager; with any other
        // manager, no scroll listener is installed.
        if (news.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) news.getLayoutManager();

            news.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (goToTop != null) {

                        // Uses lastVisibleItem from the previous scroll event, because it is only
                        // updated further down.
                        if (lastVisibleItem > 5) {
                            if (dy < 0) {
                                //Scrolling up
                                goToTop.show();
                            } else {
                                //Scrolling down
                                goToTop.hide();
                            }
                        } else {
                            goToTop.hide();
                        }
                    }

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // For example, with 30 rows and a threshold of 10, a load fires once the last
                    // visible position reaches 20; with 10 rows or fewer it never fires.
                    if (!loading && totalItemCount > visibleThreshold
                            && totalItemCount <= (lastVisibleItem + visibleThreshold) && hasMoreData) {
                        // The footer insert is posted so the adapter is not changed inside the
                        // scroll callback; the owner's onLoadMore runs in the same posted task,
                        // after the footer is added.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                Utils.log("trying to load more");
                                if (onLoadMoreListener != null) {
                                    Utils.log("item count 1: " + getItemCount());
                                    items.add(null);
                                    Utils.log("item count: " + getItemCount());
                                    notifyItemInserted(getItemCount() - 1);
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        });

                        // Set before the posted task runs, so scroll events arriving in the
                        // meantime do not queue a second load; it is set even when no listener is
                        // registered.
                        setLoading(true);
                    }

                }
            });
        }
        this.setHasStableIds(true);
    }


    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public long getItemId(int position) {
        // Footer rows use their position as id; profile ids must parse as a long, or this throws
        // NumberFormatException.
        if (items.get(position) == null) {
            return position;
        }
        return Long.parseLong(items.get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null) {
            return TYPE_PROGRESS;
        }
        return TYPE_PROFILE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == TYPE_PROFILE) {
            ItemBusinessProfileBinding binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.item_business_profile,
                    parent, false);
            binding.setAdapter(this);
            // Requires context to be an Activity. For example, a display 1080 pixels wide gives
            // rows 925 pixels wide (6 * 1080 / 7, integer division).
            if (!fullWidth) {
                View itemView = binding.getRoot();
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                WindowManager wm = ((Activity) context).getWindowManager();
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                params.width = 6 * size.x / 7;
                itemView.setLayoutParams(params);
            }
            return new ProfileViewHolder(binding);
        } else {
            // The footer layout holds the progress bar and text as well as the no-internet text
            // and retry icon, which onBindViewHolder toggles.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_footer, parent, false);

            return new ProgressViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProfileViewHolder) {
            Sender item = items.get(position);
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
            profileViewHolder.binding.setItem(item);
        } else if (holder instanceof ProgressViewHolder) {
            final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            TextView no_internet_text = progressViewHolder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView progress_text = progressViewHolder.itemView.findViewById(R.id.text_listview_footer);
            ImageView try_again = progressViewHolder.itemView.findViewById(R.id.try_again);
            ProgressBar progressBar = progressViewHolder.itemView.findViewById(R.id.progressbar_listview_footer);


            // Online, the progress views show and the retry views are hidden; offline it is the
            // reverse, and a tap on the footer retries.
            if (!no_internet) {
                progress_text.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                no_internet_text.setVisibility(View.GONE);
                try_again.setVisibility(View.GONE);

            } else {
                progress_text.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                no_internet_text.setVisibility(View.VISIBLE);
                try_again.setVisibility(View.VISIBLE);
                progressViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the offline flag, marks loading, rebinds the last row (the
                        // footer) so it shows progress again, and asks the owner for the page once
                        // more.
                        if (onLoadMoreListener != null) {
                            setNo_internet(false);
                            setLoading(true);
                            notifyItemChanged(getItemCount() - 1);
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        private final ItemBusinessProfileBinding binding;

        public ProfileViewHolder(final ItemBusinessProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void onClickItem(Sender item) {
        // Profiles with no pType are not opened.
        if (item.getpType() == null) {
            return;
        }
        Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
        // Passes the id, the name for the current language, the type, the image URL, the share URL
        // for the current language and the since date as string-keyed extras.
        intent.putExtra("extra_profile_id", item.getId());
        intent.putExtra("extra_name", item.getLocaleName());
        intent.putExtra("extra_type", item.getpType());
        intent.putExtra("extra_image_url", item.getImageUrl());
        intent.putExtra("extra_share_url", item.getLocaleShareUrl());
        intent.putExtra("extra_since", item.getSinceDateStr());
        context.startActivity(intent);
    }
}
