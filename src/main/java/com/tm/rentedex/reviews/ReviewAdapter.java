/*
 * Shows a paged list of reviews in a RecyclerView, with ad banners at fixed adapter positions and
 * a footer row for the loading or no-connection state, and sends reply, edit, delete and
 * like/dislike requests to the server. Adapter positions and list indices differ by the number of
 * ad slots at or before a position. getRealNewsPosition, getAdvCountOver and
 * getAdapterPositionForIndex convert between the two, and getItemCount, getItemViewType and the
 * row notifications after network replies depend on them. A null entry in the review list marks
 * the footer; the scroll listener appends it and asks the load-more listener for a page, while the
 * loading and hasMoreData flags, set from outside, gate the next request. Each network action
 * queues a Volley request on MySingleton with an authorization header built from stored tokens,
 * and on success changes the Review object in place before redrawing its row.
 */
package com.tm.rentedex.reviews;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.carProduct.CarProductDetails;
import com.tm.rentedex.carProductPart.CarProductPartDetails;
import com.tm.rentedex.common.Review;
import com.tm.rentedex.databinding.ItemReviewInListBindingImpl;
import com.tm.rentedex.myProducts.MyCarProductDetailsActivity;
import com.tm.rentedex.myProducts.MyOtherProductDetailsActivity;
import com.tm.rentedex.myProducts.MyPartDetailsActivity;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.otherProduct.OtherProductDetails;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds three row kinds picked in getItemViewType: reviews drawn through data binding, ad banners
 * loaded with Glide, and a footer drawn for the null marker entry.
 */
public class ReviewAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; any code
     * other than VIEW_ITEM or VIEW_AD builds the footer row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_AD = 3;
    /**
     * Reviews in list order with no ad slots; any null entry is drawn as the footer row rather
     * than a review.
     */
    private ArrayList<Review> reviewArrayList;
    private Context context;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True while a page request is pending; the scroll listener asks for no new page until
     * setLoading(false) is called.
     */
    private boolean loading;
    private boolean hasMoreData;
    /**
     * Refreshed from the layout manager on each scroll event; lastVisibleItem is an adapter
     * position, so it counts ad rows and the footer too.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Rows from the end at which the next page is requested; because the check also needs more
     * rows than this, a list of 10 rows or fewer never triggers it.
     */
    private int visibleThreshold = 10;
    /**
     * Chooses the popup menu in onReviewMenuClicked and, in onClickItem, the owner's product
     * screens instead of the public detail screens.
     */
    private boolean forMe;
    /**
     * When true, the footer shows the retry state instead of the progress state.
     */
    boolean no_internet;
    private LayoutInflater layoutInflater;
    /**
     * Adapter positions that show an ad row; left null when none are passed, and each conversion
     * method then treats the list as having no ads.
     */
    private HashSet<Integer> adPositions;
    /**
     * Realm handle passed to the Utils helpers that pick ads and count their views and clicks; may
     * stay null.
     */
    private Realm realm;
    /**
     * Guards likeDislikeReview so only one like or dislike request is in flight at a time.
     */
    private boolean likeProcessing = false;

    /**
     * Needs a RecyclerView whose layout manager is a LinearLayoutManager, since the cast below
     * fails otherwise; upButton may be null and is then ignored.
     */
    public ReviewAdapter(ArrayList<Review> reviewArrayList, Context context, RecyclerView recyclerView, final FloatingActionButton upButton, @Nullable Realm realm, @Nullable HashSet<Integer> adPositions) {
        this.reviewArrayList = reviewArrayList;
        this.context = context;
        if(adPositions != null)
            this.adPositions = adPositions;
        if (realm != null) {
            this.realm = realm;
        }
        // Captured once, so a layout manager swapped in later is not seen by the scroll listener.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Show the go-to-top button only while scrolling up past the first items
                if (upButton != null) {
                    // lastVisibleItem here still holds the value from the previous scroll event,
                    // because it is refreshed only below.
                    if (lastVisibleItem > 5) {
                        if (dy < 0) {
                            upButton.show();
                        } else {
                            upButton.hide();
                        }
                    } else {
                        upButton.hide();
                    }
                }
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With 30 rows and the last visible row at position 20, 30 <= 20 + 10 holds and a
                // page is requested; with the last visible at 19 it does not.
                if (!loading
                        && totalItemCount > visibleThreshold
                        && totalItemCount <= lastVisibleItem
                        + visibleThreshold) {
                    if (hasMoreData) {
                        // The footer insertion is posted rather than done here, since RecyclerView
                        // does not allow adapter changes inside a scroll callback.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                Utils.log("trying to load more");
                                if (onLoadMoreListener != null) {
                                    Utils.log("item count 1: " + getItemCount());
                                    // The null entry becomes the footer: getItemViewType returns
                                    // VIEW_PROG for it, and getItemCount now counts it.
                                    reviewArrayList.add(null);
                                    Utils.log("item count: " + getItemCount());
                                    notifyItemInserted(getItemCount() - 1);
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                        });
                        // Set right away, before the posted task runs, so scroll events in between
                        // cannot post a second footer.
                        setLoading(true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Works with getItemId below, which returns the adapter position as the id.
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

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public boolean isForMe() {
        return forMe;
    }

    public void setForMe(boolean forMe) {
        this.forMe = forMe;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The inflater is taken from the first parent's context and reused for the review rows; ad
        // and footer rows build a fresh one each time.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        if (viewType == VIEW_ITEM) {
            ItemReviewInListBindingImpl itemNewsInListBinding = (ItemReviewInListBindingImpl) DataBindingUtil.inflate(layoutInflater,
                    R.layout.item_review_in_list, viewGroup, false);
            // The binding receives this adapter, so expressions in the review layout can call its
            // public handlers such as onReviewMenuClicked, onClickItem and likeDislikeReview.
            itemNewsInListBinding.setAdapter(this);
            viewHolder = new ReviewViewHolder(itemNewsInListBinding);
        } else if (viewType == VIEW_AD) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ad_product_item, viewGroup, false);
            viewHolder = new AdsViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.listview_footer, viewGroup, false);

            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ReviewViewHolder) {
            // Converts the adapter position to a list index by subtracting the ad slots at or
            // before it.
            int realPosition = getRealNewsPosition(position);
            Review review = reviewArrayList.get(realPosition);
            ((ReviewViewHolder) viewHolder).binding.setReview(review);
        } else if (viewHolder instanceof AdsViewHolder) {
            // A new ad is chosen on every bind, so a recycled or rebound ad row may show a
            // different banner, and loadAdview counts a view each time.
            AdProduct adProduct = getLeastViewedAdProduct(position);
            if (adProduct != null) {
                loadAdview(((AdsViewHolder) viewHolder).adView, adProduct);
            }
        } else if (viewHolder instanceof ProgressViewHolder) {

            final TextView noInternetTextView = (TextView) viewHolder.itemView.findViewById(R.id.no_internet_text_listview_footer);
            final TextView noMoreItemsTextView = (TextView) viewHolder.itemView.findViewById(R.id.text_listview_footer);
            final ImageView tryAgainImageView = (ImageView) viewHolder.itemView.findViewById(R.id.try_again);
            final ProgressBar progressBar = (ProgressBar) viewHolder.itemView.findViewById(R.id.progressbar_listview_footer);
            Utils.log("no internet value: " + no_internet);
            // The footer has two states: progress with a text, or a no-connection message with a
            // retry icon.
            if (!no_internet) {

                noMoreItemsTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                noInternetTextView.setVisibility(View.GONE);
                tryAgainImageView.setVisibility(View.GONE);
            } else {
                noMoreItemsTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                noInternetTextView.setVisibility(View.VISIBLE);
                tryAgainImageView.setVisibility(View.VISIBLE);
                // The retry listener is attached only in the offline state; a footer later rebound
                // online keeps it, since it is never cleared.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onLoadMoreListener != null) {
                            // Flags are reset before notifyItemChanged so the rebind of the last
                            // row draws the progress state, and loading is set so scrolling does
                            // not start a second request.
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
        // For an ad position the mapped index points at the review before it; for example, with
        // ads at {3}, position 3 skips one slot and maps to index 2, which is non-null, so VIEW_AD
        // is returned.
        int realPosition = getRealNewsPosition(position);
        if (reviewArrayList.get(realPosition) != null) {
            // An ad position whose mapped index is the null footer entry is drawn as the footer,
            // because the null check comes first.
            if (adPositions != null && adPositions.contains(position)) {
                return VIEW_AD;
            } else {
                return VIEW_ITEM;
            }
        } else {
            return VIEW_PROG;
        }
    }

    /**
     * Subtracts every ad slot at or before the position; with ads at {3, 8}, position 2 maps to 2,
     * position 4 to 3, and position 9 to 7.
     */
    private int getRealNewsPosition(int position) {
        int skipped = 0;
        if (adPositions != null) {
            for (Integer adPosition : adPositions) {
                if (adPosition <= position) {
                    skipped++;
                }
            }
        }
        return position - skipped;
    }


    @Override
    public int getItemCount() {
        if (reviewArrayList.size() > 0) {
            // Ads inside the grown range are counted in two passes; with 10 reviews and ads at {3,
            // 11}, the inner call finds one ad at or below 10, the outer call finds two at or
            // below 11, giving 12 rows with ads at 3 and 11 and review 9 at position 10.
            return reviewArrayList.size() + getAdvCountOver(reviewArrayList.size() + getAdvCountOver(reviewArrayList.size()));
        } else {
            return 0;
        }
    }

    /**
     * Counts ad slots at or below the given position, inclusive; returns 0 when adPositions is
     * null.
     */
    private int getAdvCountOver(int position) {
        int count = 0;
        if (adPositions != null) {
            for (Integer adPosition : adPositions) {
                if (adPosition <= position) {
                    count++;
                }
            }
        }
        return count;

    }

    /**
     * Builds a themed popup anchored on the tapped view; the listener handles reply, delete and
     * edit ids and returns true for every item, so clicks never pass further.
     */
    public void onReviewMenuClicked(View view, Review review) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.AlertDialogCustom), view);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_reply) {
                Utils.log("reply clicked");
                showReplyDialog(review, review.getAnswer());
            }
            if (item.getItemId() == R.id.action_delete) {
                Utils.log("delete clicked");
                validateDelete(review);
            }
            if (item.getItemId() == R.id.action_edit) {
                Utils.log("edit clicked");
                showReviewDialog(review);
            }
            return true;
        });
        // Without forMe one menu resource is used, with forMe another; only ids present in the
        // inflated menu can reach the listener.
        if (!forMe) {
            popupMenu.inflate(R.menu.menu_review_tome);
        } else {
            popupMenu.inflate(R.menu.menu_review_my_product);
        }
        popupMenu.show();
    }

    /**
     * A non-null answer means an existing reply is edited: its text fills the input and
     * submitReply then sends a PUT for it.
     */
    public void showReplyDialog(Review review, Review answer) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);
        TextView textView = (TextView) dialog.findViewById(R.id.comments_terms_text);
        CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.comment_terms_checkbox);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The params copy the current window attributes so only width and height change when they
        // are applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The nick shown in the dialog comes from default preferences; without a stored nick the
        // layout's own text stays.
        String userNick = prefs.getString("userNick", null);
        if (userNick != null) {
            ((TextView) dialog.findViewById(R.id.user_nick)).setText(userNick);
        }
        EditText editText = (EditText) dialog.findViewById(R.id.et_post);
        if (answer != null) {
            editText.setText(answer.getMessage());
        }
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Empty input is rejected first, then an unchecked terms box; only when both pass is the
        // reply sent, and the dialog stays open until the server answers.
        dialog.findViewById(R.id.bt_submit).setOnClickListener(view -> {
            String text = editText.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.send_comment_hint_text), Toast.LENGTH_SHORT).show();
            } else if (termsCheckBox.isChecked()) {
                submitReply(dialog, text, review, answer);
            } else {
                Toast.makeText(context, context.getString(R.string.commentTermsUrlTextPromt), Toast.LENGTH_LONG).show();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends a reply to a review and, on success, attaches the returned reply to that review and
     * closes both dialogs.
     */
    private void submitReply(Dialog dialog, String text, Review review, Review answer) {
        final String device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setTitle(context.getString(R.string.waiting_save));
        progressDialog.setMessage(context.getString(R.string.wait_comment_save));
        progressDialog.show();
        // A failure while filling the body is only logged, and the request is still sent with
        // whatever fields were put.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("productId", review.getProductId());
            jsonBody.put("devId", device_id);
            jsonBody.put("lang", Lingver.getInstance().getLanguage());
            jsonBody.put("type", review.getType());
            jsonBody.put("message", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log("save review json: " + jsonBody);
        Utils.log("answer is: " + answer);
        String url = Utils.getAvailableServerUrl(null) + context.getString(R.string.answersUrl);
        // A new reply is posted under the review id; an edit is sent under the existing reply's
        // id.
        if (answer != null) {
            url += "/" + answer.getId();
        } else {
            url += "/" + review.getId();
        }
        Utils.log("answer url: " + url);
        try {
            // POST creates a reply and PUT replaces one, matching the URL chosen above.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(answer == null ? Request.Method.POST : Request.Method.PUT, url, jsonBody, response -> {
                try {
                    // The response body is parsed into a Review; if that throws, the catch below
                    // leaves both dialogs open and no toast is shown.
                    Review activeAnswer = new Review(response);
                    review.setAnswer(activeAnswer);
                    // Redraws every row, since the review's position is not looked up here.
                    notifyDataSetChanged();
                    Utils.log("answer nick: " + activeAnswer.getSenderNick());
                    Utils.log("answer date: " + activeAnswer.getReviewDateFormat());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    Toast.makeText(context, context.getString(R.string.reviewSavedMessage), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                // The cast requires the adapter's context to be an Activity; stored tokens are
                // cleared after an authentication failure.
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens((Activity) context);
                }
                // A server error body with an "error" key is shown as HTML text; any other body,
                // an unparsable one or no body gives the generic error toast.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String errorBody = new String(error.networkResponse.data);
                    try {
                        JSONObject resultJson = new JSONObject(errorBody);
                        if (resultJson.has("error")) {
                            Toast.makeText(context, Html.fromHtml(resultJson.getString("error")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
                error.printStackTrace();
                // Only the progress dialog closes on failure, so the input dialog keeps the typed
                // text for another try.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }) {

                @Override
                public Map getHeaders() {
                    Map headerMap = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        headerMap.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headerMap;
                }
            };
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a like or dislike, with type passed to the server as given; a user with no stored
     * username is sent to UserActivity instead.
     */
    public void likeDislikeReview(Review review, String type) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains("username")) {
            Intent intent = new Intent(context, UserActivity.class);
            context.startActivity(intent);
        } else {
            // Only one like or dislike request runs at a time. The flag is cleared when the request
            // finishes, whether with a response or an error.
            if (likeProcessing) {
                Utils.log("busy for now");
            } else {
                final String device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("type", type);
                    jsonBody.put("devId", device_id);
                    jsonBody.put("lang", Lingver.getInstance().getLanguage());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set before the request is queued so a second tap while it is in flight only logs
                // and returns.
                likeProcessing = true;
                Utils.log("like review json: " + jsonBody);
                String url = Utils.getAvailableServerUrl(null) + context.getString(R.string.reviewslikeDislikeUrl) + "/" + review.getId();
                try {
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Cleared first, so the flag is reset even if reading the response
                            // throws below.
                            likeProcessing = false;
                            try {

                                // Counts change only when the server reports status true; each
                                // count is replaced only when present and not the text "null".
                                if (response.has("status")) {
                                    if (response.getBoolean("status")) {
                                        if (response.has("dlCount")) {
                                            if (!response.getString("dlCount").equalsIgnoreCase("null"))
                                                review.setDislikeCount(response.getString("dlCount"));
                                        }
                                        if (response.has("lCount")) {
                                            if (!response.getString("lCount").equalsIgnoreCase("null"))
                                                review.setLikeCount(response.getString("lCount"));
                                        }
                                        // Finds the review's list index and converts it to its
                                        // adapter position so only that row is redrawn.
                                        int position = getAdapterPositionForIndex(reviewArrayList.indexOf(review));
                                        notifyItemChanged(position);
                                        likeProcessing = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Same error handling as the other requests, then the busy flag is
                            // cleared so the user can tap again.
                            if (error instanceof AuthFailureError) {
                                Utils.clearUserTokens((Activity) context);
                            }
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                String errorBody = new String(error.networkResponse.data);
                                try {
                                    JSONObject resultJson = new JSONObject(errorBody);
                                    if (resultJson.has("error")) {
                                        Toast.makeText(context, Html.fromHtml(resultJson.getString("error")), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }
                            error.printStackTrace();
                            likeProcessing = false;
                        }
                    }) {

                        @Override
                        public Map getHeaders() {
                            Map headerMap = new HashMap<>();
                            // Reads the preferences captured by the enclosing method when the
                            // request is built for sending.
                            if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                                headerMap.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                            }
                            return headerMap;
                        }
                    };
                    MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }


    /**
     * Asks Utils for the ad with the fewest views for this list position; returns null when there
     * is none, when its id is missing or the text "null", or when a field read throws, such as a
     * missing bannerUrl.
     */
    private AdProduct getLeastViewedAdProduct(int position) {
        JSONObject adjsonObject = Utils.getSmallestViewCountAdByPositionInList(position, "REVIEWSLIST", realm);
        AdProduct adProduct = null;
        if (adjsonObject != null) {
            try {
                if (adjsonObject.has("id")) {
                    if (!adjsonObject.getString("id").equalsIgnoreCase("null")) {
                        AdProduct newAdProduct = new AdProduct();
                        newAdProduct.setBannerUrl(adjsonObject.getString("bannerUrl"));
                        if (adjsonObject.has("url"))
                            newAdProduct.setUrl(adjsonObject.getString("url"));
                        if (adjsonObject.has("webview"))
                            newAdProduct.setWebview(adjsonObject.getBoolean("webview"));
                        if (adjsonObject.has("title")) {
                            newAdProduct.setTitle(adjsonObject.getString("title"));
                        }
                        Utils.log("title is: " + adjsonObject.optString("title"));
                        // The id is already known to be present here; isNull guards getLong
                        // against a JSON null value.
                        if (adjsonObject.has("id") && !adjsonObject.isNull("id")) {
                            newAdProduct.setId(adjsonObject.getLong("id"));
                        }

                        // Missing gif, url, webview and title keys leave the matching fields at
                        // their defaults, with gif set to false.
                        newAdProduct.setGif(adjsonObject.has("gif") && adjsonObject.getBoolean("gif"));
                        adProduct = newAdProduct;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adProduct;
    }

    /**
     * Picks the Glide pipeline by the gif flag, caching the downloaded source data on disk and
     * decoding with RGB_565 to use less memory per pixel.
     */
    private void loadAdview(ImageView adProductView, AdProduct adProduct) {
        Utils.log("loaded new ad with title: " + adProduct.getTitle());
        if (adProduct.isGif()) {
            GlideApp.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.DATA).centerInside().format(DecodeFormat.PREFER_RGB_565).
                    load(adProduct.getBannerUrl()).into(adProductView);
        } else {
            GlideApp.with(context).asDrawable().diskCacheStrategy(DiskCacheStrategy.DATA).
                    centerInside().format(DecodeFormat.PREFER_RGB_565).load(adProduct.getBannerUrl()).into(adProductView);
        }
        // A view is counted each time the banner is bound, which happens on every bind of the row.
        if (adProduct.getId() != null) Utils.increaseViewCount(adProduct.getId().toString(), realm);

        adProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ad without a URL does nothing on click and counts no click.
                if (adProduct.getUrl() != null) {
                    if (adProduct.getId() != null) Utils.increaseClickCount(adProduct.getId().toString(), realm);
                    String url = adProduct.getUrl();
                    // With the webview flag off the link opens in a Custom Tab, whose launch
                    // errors are only logged; with it on the link opens inside AdViewActivity with
                    // the ad title.
                    if (!adProduct.isWebview()) {
                        try {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.addDefaultShareMenuItem();
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(context, Uri.parse(url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent adPageIntent = new Intent(context, AdViewActivity.class);
                        adPageIntent.putExtra("url", adProduct.getUrl());
                        adPageIntent.putExtra("title", adProduct.getTitle());
                        context.startActivity(adPageIntent);
                    }
                }
            }
        });
    }

    /**
     * Opens the product the review belongs to, picking the screen by the review type compared
     * case-insensitively; a type other than CAR, OTHER or PART opens nothing.
     */
    public void onClickItem(Review review) {
        if (!forMe) {
            if (review.getType().equalsIgnoreCase("CAR")) {
                Intent productDetailIntent = new Intent(context, CarProductDetails.class);
                productDetailIntent.putExtra("id", review.getProductId());
                context.startActivity(productDetailIntent);
            }
            if (review.getType().equalsIgnoreCase("OTHER")) {
                Intent productDetailIntent = new Intent(context, OtherProductDetails.class);
                productDetailIntent.putExtra("id", review.getProductId());
                context.startActivity(productDetailIntent);
            }
            if (review.getType().equalsIgnoreCase("PART")) {
                Intent productDetailIntent = new Intent(context, CarProductPartDetails.class);
                productDetailIntent.putExtra("id", review.getProductId());
                context.startActivity(productDetailIntent);
            }
        } else {
            // For the owner's products the id must be non-null and longer than one character after
            // trimming, so an empty or single-character id opens nothing.
            if (review.getType().equalsIgnoreCase("CAR")) {
                if (review.getProductId() != null) {
                    if (review.getProductId().trim().length() > 1) {
                        Intent carDetailIntent = new Intent(context, MyCarProductDetailsActivity.class);
                        carDetailIntent.putExtra("id", review.getProductId());
                        context.startActivity(carDetailIntent);
                    }
                }
            }
            if (review.getType().equalsIgnoreCase("OTHER")) {
                if (review.getProductId() != null) {
                    if (review.getProductId().trim().length() > 1) {
                        Intent otherDetailIntent = new Intent(context, MyOtherProductDetailsActivity.class);
                        otherDetailIntent.putExtra("id", review.getProductId());
                        context.startActivity(otherDetailIntent);
                    }
                }
            }
            if (review.getType().equalsIgnoreCase("PART")) {
                if (review.getProductId() != null) {
                    if (review.getProductId().trim().length() > 1) {
                        Intent partDetailIntent = new Intent(context, MyPartDetailsActivity.class);
                        partDetailIntent.putExtra("id", review.getProductId());
                        context.startActivity(partDetailIntent);
                    }
                }
            }
        }
    }

    /**
     * Opens the same input dialog for editing a review, prefilled with its message, and lets the
     * terms text open the terms page.
     */
    private void showReviewDialog(Review review) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);
        TextView textView = (TextView) dialog.findViewById(R.id.comments_terms_text);
        CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.comment_terms_checkbox);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setClickable(true);
        // The terms page opens in AdViewActivity with the current app language added as the lang
        // query parameter.
        textView.setOnClickListener(view -> {
            Intent timeUrlIntent = new Intent(context, AdViewActivity.class);
            timeUrlIntent.putExtra("title", context.getString(R.string.comment_terms));
            timeUrlIntent.putExtra("url", context.getString(R.string.commentTermsPageUrl) + "?lang=" + Lingver.getInstance().getLanguage());
            context.startActivity(timeUrlIntent);
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String userNick = prefs.getString("userNick", null);
        if (userNick != null) {
            ((TextView) dialog.findViewById(R.id.user_nick)).setText(userNick);
        }
        EditText editText = (EditText) dialog.findViewById(R.id.et_post);
        if (review != null) {
            editText.setText(review.getMessage());
        }
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Same order of checks as the reply dialog: empty text first, then the terms box, then
        // submitReview.
        dialog.findViewById(R.id.bt_submit).setOnClickListener(view -> {
            String text = editText.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.send_comment_hint_text), Toast.LENGTH_SHORT).show();
            } else if (termsCheckBox.isChecked()) {
                submitReview(dialog, text, review);
            } else {
                Toast.makeText(context, context.getString(R.string.commentTermsUrlTextPromt), Toast.LENGTH_LONG).show();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends the edited review text and, on success, updates the review's message and status and
     * redraws its row.
     */
    private void submitReview(Dialog dialog, String text, Review review) {
        final String device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setTitle(context.getString(R.string.waiting_save));
        progressDialog.setMessage(context.getString(R.string.wait_comment_save));
        progressDialog.show();
        JSONObject jsonBody = new JSONObject();
        try {
            if (review == null) {
                jsonBody.put("productId", review.getProductId());
                jsonBody.put("devId", device_id);
                jsonBody.put("type", review.getType());
                jsonBody.put("lang", Lingver.getInstance().getLanguage());
            }
            // The message is always put, so for an existing review the body carries only the new
            // text.
            jsonBody.put("message", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log("save review json: " + jsonBody);
        String url = Utils.getAvailableServerUrl(null) + context.getString(R.string.reviewsUrl);
        // The review id is added to the URL and the request below is a PUT, so the server replaces
        // that review.
        if (review != null) {
            url += "/" + review.getId();
        }
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(review == null ? Request.Method.POST : Request.Method.PUT, url, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Utils.log("response is: " + response);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        // Finds the row's adapter position from the review's list index before
                        // updating and redrawing it.
                        int position = getAdapterPositionForIndex(reviewArrayList.indexOf(review));
                        review.setMessage(text);
                        // A status returned by the server replaces the review's status, so the
                        // redrawn row can reflect it.
                        if (response.has("status")) {
                            review.setStatus(response.getString("status"));
                        }
                        notifyItemChanged(position);
                        Toast.makeText(context, context.getString(R.string.reviewSavedMessage), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, error -> {
                // Same handling as the other requests; only the progress dialog closes, so the
                // edit dialog keeps its text.
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens((Activity) context);
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String errorBody = new String(error.networkResponse.data);
                    try {
                        JSONObject resultJson = new JSONObject(errorBody);
                        if (resultJson.has("error")) {
                            Toast.makeText(context, Html.fromHtml(resultJson.getString("error")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
                error.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }) {

                @Override
                public Map getHeaders() {
                    Map headerMap = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        headerMap.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headerMap;
                }
            };
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Asks for confirmation first; only the positive button sends the delete request, and cancel
     * just closes the dialog.
     */
    private void validateDelete(Review review) {
        new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(context.getString(R.string.approve))
                .setMessage(context.getString(R.string.delete_review_message))
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
                    deleteReview(review);
                }).setNegativeButton(context.getString(R.string.cancel), null).show();
    }

    /**
     * Deletes the review on the server, passing the app language as a query parameter, then
     * removes it from the list.
     */
    private void deleteReview(Review review) {
        String url = Utils.getAvailableServerUrl(null) + context.getString(R.string.reviewsUrl);
        url += "/" + review.getId() + "?lang=" + Lingver.getInstance().getLanguage();
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.DELETE, url, response -> {
                try {
                    Utils.log("delete review response: " + response);
                    // The position is found before the removal, because indexOf no longer finds
                    // the review afterwards.
                    int position = getAdapterPositionForIndex(reviewArrayList.indexOf(review));
                    reviewArrayList.remove(review);
                    notifyItemRemoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens((Activity) context);
                }
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String errorBody = new String(error.networkResponse.data);
                    try {
                        JSONObject resultJson = new JSONObject(errorBody);
                        if (resultJson.has("error")) {
                            Toast.makeText(context, Html.fromHtml(resultJson.getString("error")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
                error.printStackTrace();
            }) {
                @Override
                public Map getHeaders() {
                    Map headerMap = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        headerMap.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headerMap;
                }
            };
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts at the list index and steps forward past ad slots and positions that map to smaller
     * indices; with ads at {3} and index 3, position 3 is an ad and moves to 4, which maps back to
     * 3 and is returned. If no ad slot is below zero, an index of -1 is returned unchanged.
     */
    private int getAdapterPositionForIndex(int index) {
        int position = index;
        while ((adPositions != null && adPositions.contains(position)) || getRealNewsPosition(position) < index) {
            position++;
        }
        return position;
    }

    /**
     * The position serves as the stable id, so ids follow row positions rather than the reviews
     * themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the data binding so onBindViewHolder can hand it a new review on each bind.
     */
    public static class ReviewViewHolder extends RecyclerView.ViewHolder {

        private final ItemReviewInListBindingImpl binding;

        public ReviewViewHolder(ItemReviewInListBindingImpl itemReviewInListBinding) {
            super(itemReviewInListBinding.getRoot());
            this.binding = itemReviewInListBinding;

        }
    }

    /**
     * Has no state of its own; onBindViewHolder finds the footer's views by id each time.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Looks up the banner image once, when the holder is created, so each bind can load into it
     * directly.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        private ImageView adView;

        public AdsViewHolder(View v) {
            super(v);
            adView = (ImageView) v.findViewById(R.id.ad_product_view);
        }
    }
}
