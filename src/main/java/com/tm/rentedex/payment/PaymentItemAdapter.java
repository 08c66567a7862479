/*
 * Backs a RecyclerView of payment rows with endless paging. A scroll listener notices when the
 * user nears the end, appends a null entry that renders as a loading footer, and asks the
 * OnLoadMoreListener for more rows. The caller toggles loading, hasMoreData and no_internet as
 * results arrive. The same listener shows a back-to-top button only while the user scrolls up past
 * the first rows. Each row's binding gets this adapter, so onClickDelete can ask for confirmation
 * and then send a delete request; on success the row is removed from the shared list.
 */
package com.tm.rentedex.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemPaymentItemBinding;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentItemAdapter extends RecyclerView.Adapter {

    /**
     * View type constants. getItemViewType maps null entries to VIEW_PROG and every other entry to
     * VIEW_ITEM.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * The list belongs to the caller and is changed in place here, both by the footer insert and
     * by deletions, so the caller sees those changes.
     */
    private final ArrayList<PaymentItem> itemsArrayList;
    private final Context context;
    private LayoutInflater layoutInflater;


    /**
     * Both values are refreshed on each scroll event from the layout manager. The button check
     * runs before the refresh, so it reads lastVisibleItem from the previous event.
     */
    private int lastVisibleItem, totalItemCount;
    private final int visibleThreshold = 5;
    /**
     * Guards against repeated load requests. It is set true when a load starts, and the caller
     * must reset it through setLoading(false); otherwise no further pages are requested.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasMoreData;
    /**
     * When true, the footer row shows the offline message and retry icon instead of the spinner.
     */
    boolean no_internet;

    public PaymentItemAdapter(ArrayList<PaymentItem> itemsArrayList, Context context, RecyclerView recyclerView, FloatingActionButton navigate_to_top_fab) {
        this.itemsArrayList = itemsArrayList;
        this.context = context;

        // The RecyclerView must already have a LinearLayoutManager, or this cast fails.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (navigate_to_top_fab != null) {
                    // The button appears only once more than five rows have been passed and the
                    // user scrolls up (negative dy). A downward scroll, or a position near the
                    // top, hides it.
                    if (lastVisibleItem > 5) {
                        if (dy < 0) {
                            navigate_to_top_fab.show();
                        } else {
                            navigate_to_top_fab.hide();
                        }
                    } else {
                        navigate_to_top_fab.hide();
                    }
                }
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible row is within visibleThreshold of the end. For
                // example, with 20 rows and row 15 visible, 20 <= 15 + 5 holds. Lists of five rows
                // or fewer never page.
                if (!loading && totalItemCount > visibleThreshold && totalItemCount <= lastVisibleItem + visibleThreshold) {

                    if (hasMoreData) {
                        // The insert is posted so it runs after the current scroll callback,
                        // because RecyclerView rejects adapter changes while it is computing a
                        // scroll. loading is set at once, before the post runs, so later scroll
                        // events do not queue a second footer.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                Utils.log("trying to load more");
                                if (onLoadMoreListener != null) {
                                    Utils.log("item count 1: " + getItemCount());
                                    // a null entry is shown as the loading footer
                                    itemsArrayList.add(null);
                                    Utils.log("item count: " + getItemCount());
                                    // getItemCount() - 1 is the index of the null entry just
                                    // appended.
                                    notifyItemInserted(getItemCount() - 1);
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        });
                        setLoading(true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // Ids come from getItemId, which returns the row position.
        setHasStableIds(true);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNo_internet(boolean no_internet) {
        this.no_internet = no_internet;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and then reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == VIEW_ITEM) {
            ItemPaymentItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_payment_item, parent, false);
            // The row layout gets the adapter so its views can call back into it, for example
            // onClickDelete.
            binding.setAdapter(this);
            return new PaymentItemViewHolder(binding);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PaymentItemViewHolder) {
            PaymentItem item = itemsArrayList.get(position);
            ItemPaymentItemBinding binding = ((PaymentItemViewHolder) holder).binding;
            binding.setItem(item);
        } else if (holder instanceof ProgressViewHolder) {
            // Footer views are looked up on every bind and switched between the loading state and
            // the offline state.
            TextView no_internet_text = holder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            TextView loading_text = holder.itemView.findViewById(R.id.text_listview_footer);
            ImageView try_again = holder.itemView.findViewById(R.id.try_again);
            ProgressBar progressBar = holder.itemView.findViewById(R.id.progressbar_listview_footer);

            Utils.log("no internet value: " + no_internet);
            if (!no_internet) {
                loading_text.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                no_internet_text.setVisibility(View.GONE);
                try_again.setVisibility(View.GONE);
            } else {
                loading_text.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                no_internet_text.setVisibility(View.VISIBLE);
                try_again.setVisibility(View.VISIBLE);
                // Tapping the footer retries: it switches the footer back to loading, rebinds the
                // last row and asks the listener again. The click listener is only attached in the
                // offline branch, but it stays on the view after a later loading-state bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
    public int getItemViewType(int position) {

        // The null footer entry is what yields VIEW_PROG; any non-null item is a payment row.
        return itemsArrayList.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }


    @Override
    public int getItemCount() {
        return itemsArrayList == null ? 0 : itemsArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Items without an id are ignored because the delete URL is built from the id. The request is
     * sent only after the user confirms.
     */
    public void onClickDelete(PaymentItem item) {
        if (item != null && item.getId() != null) {
            new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                    .setTitle(R.string.approve)
                    .setMessage(R.string.delete_approve)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletePayment(item);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Shows a progress dialog, then sends a GET to the server URL plus the delete path formatted
     * with the item id. The row is removed only when the JSON reply has status true. Any other
     * reply leaves the list unchanged without a message, while a network error shows a toast.
     */
    private void deletePayment(PaymentItem item) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        dialog.setTitle(context.getString(R.string.waiting_save));
        dialog.show();
        String url = context.getString(R.string.serverUrl) + String.format(context.getString(R.string.deletePaymentUrl), item.getId());
        try {
            Utils.log("url delete: " + url);
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    response -> {
                        try {
                            Utils.log("rsp delete: " + response);
                            if (dialog.isShowing()) dialog.dismiss();
                            try {
                                JSONObject jsonObject = Utils.getJsonFromString(response);
                                if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                    // PaymentItem does not override equals, so indexOf finds the
                                    // same instance that was bound to the row.
                                    int position = itemsArrayList.indexOf(item);
                                    itemsArrayList.remove(position);
                                    // Removing row 0 refreshes the whole list. Other positions use
                                    // a single-row removal notification.
                                    if (position == 0) {
                                        notifyDataSetChanged();
                                    } else {
                                        notifyItemRemoved(position);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        if (dialog.isShowing()) dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.no_internet_connection_message), Toast.LENGTH_SHORT).show();
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                    Map<String, String> params = new HashMap<>();

                    String username = pref.getString("username", null);
                    String authorization = pref.getString("access_token", "");
                    if (username != null) {
                        params.put("authorization", pref.getString("token_type", "") + " " + authorization);
                    }
                    return params;
                }
            };
            // Sets a 20-second timeout and one retry. A backoff multiplier of 1.0 keeps the same
            // timeout for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
            MySingleton.getInstance(context).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps the generated binding so onBindViewHolder can set the row's item on it.
     */
    public static class PaymentItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemPaymentItemBinding binding;

        public PaymentItemViewHolder(ItemPaymentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Footer holder; its child views are found in onBindViewHolder.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
