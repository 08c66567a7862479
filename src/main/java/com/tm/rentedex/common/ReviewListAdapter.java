/*
 * Shows a list of product reviews in a RecyclerView and runs the actions a user can take on each
 * one: popup menus, confirm, report and reply dialogs, and Volley requests that delete, report,
 * answer, like or dislike a review. A flag given at construction picks one of two row layouts for
 * every row. Server responses change the shared review list or the Review objects in place, then
 * notify the adapter so the affected rows rebind. Each request adds an authorization header built
 * from stored preferences when present, and each error path shows the server's "error" text or a
 * generic error toast. Except for the report request, authentication failures also clear the
 * stored user tokens.
 */
package com.tm.rentedex.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarProductDetails;
import com.tm.rentedex.carProductPart.CarProductPartDetails;
import com.tm.rentedex.databinding.ItemReviewBinding;
import com.tm.rentedex.databinding.ItemReviewMyProductBinding;
import com.tm.rentedex.otherProduct.OtherProductDetails;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each layout gets this adapter through data binding, so its public methods (menu handlers,
 * likeDislikeReview) are the row's entry points, while the private helpers run behind the dialogs
 * those methods open.
 */
public class ReviewListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy. Delete callbacks remove entries from it and answer
     * callbacks change its Review objects, so the caller sees the same changes.
     */
    private ArrayList<Review> reviewArrayList;
    /**
     * Besides inflating dialogs, this is cast to a detail screen for editing and to Activity when
     * tokens are cleared, so it is expected to be the hosting Activity.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Sent as "productId" in the body of reply requests; not used elsewhere in the adapter.
     */
    private Long productId;
    private String type;
    /**
     * Fixed for the adapter's life; true makes every row use the my-product layout and holder,
     * false the general review layout.
     */
    private boolean myProductReview;
    /**
     * Single guard shared by all rows: while one like/dislike request is pending, further taps on
     * any row are ignored.
     */
    private boolean likeProcessing = false;

    /**
     * No defensive copy or null check is made; getItemCount reads data.size(), so data must not be
     * null.
     */
    public ReviewListAdapter(ArrayList<Review> data, Context context, boolean myProductReview, Long productId, String type) {
        this.reviewArrayList = data;
        this.context = context;
        this.myProductReview = myProductReview;
        this.productId = productId;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // getItemViewType is not overridden, so viewType is ignored and the flag alone chooses the
        // holder type.
        if (myProductReview) {
            ItemReviewMyProductBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_review_my_product, parent, false);
            // Gives the layout's binding expressions a reference to this adapter so the row can
            // reach its public handlers.
            binding.setAdapter(this);
            return new ReviewMyProductViewHolder(binding);
        } else {
            ItemReviewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_review, parent, false);
            binding.setAdapter(this);
            return new ReviewViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder type has its own binding class, so the same Review is bound by checking
        // which holder arrived.
        if (holder instanceof ReviewViewHolder) {
            Review review = reviewArrayList.get(position);
            ((ReviewViewHolder) holder).binding.setReview(review);
        }

        if (holder instanceof ReviewMyProductViewHolder) {
            Review review = reviewArrayList.get(position);
            ((ReviewMyProductViewHolder) holder).binding.setReview(review);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the live list, which shrinks when a delete or report request succeeds.
        return reviewArrayList.size();
    }

    /**
     * Builds the menu for the general review layout. Which items appear depends on the review's
     * isToMe and isForMe flags, and the listener sends each item to a different flow.
     */
    public void onReviewMenuClicked(View view, Review review) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.AlertDialogCustom), view);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_delete) {
                Utils.log("delete clicked");
                // isToMe is checked first, so a review flagged both ways is deleted outright after
                // confirmation rather than reported with a reason.
                if (review.isToMe()) {
                    validateDelete(review);
                } else if (review.isForMe()) {
                    showDeleteItemsReviewDialog(review);
                }
            }
            if (menuItem.getItemId() == R.id.action_reply) {
                Utils.log("reply clicked");
                showReplyDialog(review, null);
            }
            // Editing is handed to the host screen's own review dialog; if the context is none of
            // the three detail screens, the tap does nothing.
            if (menuItem.getItemId() == R.id.action_edit) {
                Utils.log("edit clicked");
                if (context instanceof CarProductDetails) {
                    ((CarProductDetails) context).showReviewDialog(review);
                }
                if (context instanceof CarProductPartDetails) {
                    ((CarProductPartDetails) context).showReviewDialog(review);
                }
                if (context instanceof OtherProductDetails) {
                    ((OtherProductDetails) context).showReviewDialog(review);
                }
            }
            return true;
        });

        // The menu is inflated after the listener is set but before items are looked up, because
        // findItem needs the inflated menu.
        popupMenu.inflate(R.menu.menu_review);
        Menu menu = popupMenu.getMenu();
        MenuItem action_reply = menu.findItem(R.id.action_reply);
        // Reply appears only on reviews flagged isForMe that have no answer yet; for example, an
        // answered review shows no reply item, since the answer is edited through
        // onAnswerMyProductMenuClicked instead.
        action_reply.setVisible(review.getAnswer() == null && review.isForMe());
        MenuItem action_delete = menu.findItem(R.id.action_delete);
        // Delete appears when either flag is set; the listener then chooses between direct
        // deletion and the report dialog.
        action_delete.setVisible(review.isToMe() || review.isForMe());
        MenuItem action_edit = menu.findItem(R.id.action_edit);
        // Only reviews flagged isToMe can be edited.
        action_edit.setVisible(review.isToMe());
        popupMenu.show();
    }

    /**
     * Menu for the my-product layout: reply and report. Reviews flagged isToMe get no menu at all.
     */
    public void onReviewMyProductMenuClicked(View view, Review review) {
        if (review.isToMe()) {
            return;
        }

        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.AlertDialogCustom), view);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_reply) {
                Utils.log("reply clicked");
                showReplyDialog(review, null);
            }
            if (menuItem.getItemId() == R.id.action_delete) {
                Utils.log("delete clicked");
                showDeleteItemsReviewDialog(review);
            }

            return true;
        });

        popupMenu.inflate(R.menu.menu_review_my_product);
        // Despite the variable name, this is the reply item; it is hidden once the review already
        // has an answer.
        MenuItem remove = popupMenu.getMenu().findItem(R.id.action_reply);
        remove.setVisible(review.getAnswer() == null);
        popupMenu.show();
    }

    /**
     * Lets the user pick a reason before the review is reported through submitReviewDeletion; a
     * null review opens nothing.
     */
    public void showDeleteItemsReviewDialog(final Review review) {
        if (review == null) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_review_dialog);
        dialog.setCancelable(true);
        dialog.setTitle(context.getString(R.string.report_reason));
        Window window = dialog.getWindow();
        // The width and height set here only take effect once applied to the window after show(),
        // at the end of the method.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText deleteReason = dialog.findViewById(R.id.delete_reason);
        RadioGroup typeRadioGroup = dialog.findViewById(R.id.mainRadioGroup);
        // The free-text reason box shows only while the "other" option is checked and hides for
        // every other choice.
        typeRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.other_type) {
                deleteReason.setVisibility(View.VISIBLE);
            } else {
                deleteReason.setVisibility(View.GONE);
            }
        });

        View bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(v -> dialog.dismiss());

        View bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(v -> {
            String delType = null;
            String deleteReasonString = null;
            // -1 means no option is checked; submit then does nothing and leaves the dialog open.
            int selectedType = typeRadioGroup.getCheckedRadioButtonId();
            if (selectedType == -1) {
                return;
            }

            // Only the OTHER type carries typed text; for the other types deleteReasonString stays
            // null and no "deleteReason" field is sent.
            if (selectedType == R.id.other_type) {
                deleteReasonString = deleteReason.getText().toString().trim();
                delType = "OTHER";
            } else if (selectedType == R.id.spam_type) {
                delType = "SPAM";
            } else if (selectedType == R.id.not_true_type) {
                delType = "NOT_TRUE";
            } else if (selectedType == R.id.irrelevant_type) {
                delType = "IRRELEVANT";
            } else if (selectedType == R.id.offensive_type) {
                delType = "OFFENSIVE";
            }

            // An option id that matches none of the five branches leaves delType null, so nothing
            // is sent.
            if (delType != null) {
                submitReviewDeletion(dialog, review, delType, deleteReasonString);
            }
        });

        // show() comes first, and the sizing copied earlier is then written to the now-visible
        // window.
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * POSTs the chosen reason to the delete-review endpoint for this review. On success it closes
     * both dialogs and removes the review from the list; on failure the report dialog stays open
     * so the user can retry.
     */
    public void submitReviewDeletion(Dialog dialog, Review review, String delType, String deleteReason) {
        // The device's ANDROID_ID is sent as "devId" with the request body.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setTitle(context.getString(R.string.waiting_save));
        progressDialog.show();

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("delReasonType", delType);
            jsonParams.put("devId", androidId);
            // An empty or whitespace-only OTHER text is trimmed to "" earlier and is left out of
            // the body here.
            if (deleteReason != null && !deleteReason.isEmpty()) {
                jsonParams.put("deleteReason", deleteReason);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Utils.log("delete review json: " + jsonParams);
        // Endpoint is the current server URL plus the delete path plus the review id, e.g. id 42
        // gives ".../42".
        String urlString = Utils.getAvailableServerUrl(null) + context.getString(R.string.deleteReviewUrl) + "/" + review.getId();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlString, jsonParams,
                    response -> {
                        try {
                            // The progress dialog is closed before list changes, so a failing
                            // remove still leaves the UI responsive.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            try {
                                // The position is found at response time rather than captured
                                // earlier, because other rows may have been removed while the
                                // request was in flight.
                                int locationToDelete = reviewArrayList.indexOf(review);
                                reviewArrayList.remove(review);
                                notifyItemRemoved(locationToDelete);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                // Without a response body (for example, no connection), only the generic error
                // toast is shown.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = new String(error.networkResponse.data);
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        if (jsonObject.has("error")) {
                            // The server's "error" string is rendered as HTML, so markup in it
                            // shows as formatting in the toast.
                            Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }) {
                // Volley asks for headers when it sends the request, so current preference values
                // are read then, not when the request is built.
                @Override
                public Map getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String username = "username";
                    String password = "access_token";
                    String token_type = "token_type";
                    // The header is added only when all three keys are stored; its value is the
                    // token_type value, a space, then the access_token value. With any key
                    // missing, the request goes without authorization.
                    if (prefs.contains(username) && prefs.contains(password) && prefs.contains(token_type)) {
                        params.put("authorization", prefs.getString(token_type, "") + " " + prefs.getString(password, ""));
                    }
                    return params;
                }
            };

            // Queued on the app-wide request queue; the listeners above run later when the
            // response or error arrives.
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Menu for an existing answer on the my-product layout: edit reopens the reply dialog
     * prefilled, delete asks for confirmation. Reviews flagged isToMe get no menu.
     */
    public void onAnswerMyProductMenuClicked(View view, Review review, Review answer) {
        if (review.isToMe()) {
            return;
        }

        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, R.style.AlertDialogCustom), view);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_edit) {
                Utils.log("reply clicked");
                showReplyDialog(review, answer);
            }
            if (menuItem.getItemId() == R.id.action_delete) {
                Utils.log("delete clicked");
                validateDeleteAnswer(review, answer);
            }

            return true;
        });

        popupMenu.inflate(R.menu.menu_review_my_product_answer);
        popupMenu.show();
    }

    /**
     * Used both to write a new answer (answer null) and to edit one (answer given). The body is
     * checked for text and for the accepted terms box before submitReply is called.
     */
    public void showReplyDialog(final Review review, final Review answer) {
        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);
        TextView comments_terms_text = (TextView) dialog.findViewById(R.id.comments_terms_text);
        final CheckBox comment_terms_checkbox = (CheckBox) dialog.findViewById(R.id.comment_terms_checkbox);
        comments_terms_text.setPaintFlags(comments_terms_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Shows the stored nickname if any; otherwise the layout's default text for that view
        // remains.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String nameKey = "userNick";
        String userName = sharedPref.getString(nameKey, null);
        if (userName != null) {
            TextView user_nick = dialog.findViewById(R.id.user_nick);
            user_nick.setText(userName);
        }

        EditText et_post = dialog.findViewById(R.id.et_post);
        // When editing, the box starts with the existing answer text.
        if (answer != null) {
            et_post.setText(answer.getMessage());
        }
        View bt_cancel = dialog.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(v -> dialog.dismiss());

        View bt_submit = dialog.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(v -> {
            // Whitespace-only input trims to empty and is rejected with a hint toast, leaving the
            // dialog open.
            String message = et_post.getText().toString().trim();
            if (message.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.send_comment_hint_text), Toast.LENGTH_SHORT).show();
                return;
            }

            // The terms checkbox must be ticked on every submit; it is not remembered between
            // dialogs.
            if (!comment_terms_checkbox.isChecked()) {
                Toast.makeText(context, context.getString(R.string.commentTermsUrlTextPromt), Toast.LENGTH_LONG).show();
                return;
            }

            submitReply(dialog, message, review, answer);
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Sends the answer text with product id, adapter type, device id and current app language,
     * then stores the server's returned answer on the review.
     */
    private void submitReply(Dialog dialog, String message, final Review review, final Review answer) {
        // save the answer to the server
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setTitle(context.getString(R.string.waiting_save));
        progressDialog.setMessage(context.getString(R.string.wait_comment_save));
        progressDialog.show();

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("productId", productId);
            jsonParams.put("devId", androidId);
            jsonParams.put("lang", Lingver.getInstance().getLanguage());
            jsonParams.put("type", type);
            jsonParams.put("message", message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Utils.log("save review json: " + jsonParams);
        // A new answer is posted under the review's id, an edit is sent under the answer's own id,
        // e.g. review 42 with no answer gives ".../42", while answer 7 gives ".../7".
        String urlString = Utils.getAvailableServerUrl(null) + context.getString(R.string.answersUrl);
        if (answer != null) {
            urlString = urlString + "/" + answer.getId();
        } else {
            urlString = urlString + "/" + review.getId();
        }

        Utils.log("answer url: " + urlString);
        try {
            final int httpMethod;
            // POST creates an answer, PUT replaces the existing one; this must match the id chosen
            // for the URL above.
            if (answer == null) {
                httpMethod = Request.Method.POST;
            } else {
                httpMethod = Request.Method.PUT;
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(httpMethod, urlString, jsonParams,
                    response -> {
                        try {
                            // The response JSON is parsed into a Review and set as the answer,
                            // replacing any earlier one for an edit.
                            Review newReview = new Review(response);
                            review.setAnswer(newReview);
                            // The whole list is rebound because the review's position is not
                            // looked up here.
                            notifyDataSetChanged();
                            Utils.log("answer nick: " + newReview.getSenderNick());
                            Utils.log("answer date: " + newReview.getReviewDateFormat());

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            Toast.makeText(context, context.getString(R.string.reviewSavedMessage), Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, error -> {
                // An authentication failure clears stored tokens before the error message is
                // shown; the cast requires the context to be an Activity.
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens((Activity) context);
                }

                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = new String(error.networkResponse.data);
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        if (jsonObject.has("error")) {
                            Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }

                // The reply dialog is left open on error so the typed text is kept for another
                // try.
                error.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }) {
                @Override
                public Map getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String username = "username";
                    String password = "access_token";
                    String token_type = "token_type";
                    if (prefs.contains(username) && prefs.contains(password) && prefs.contains(token_type)) {
                        params.put("authorization", prefs.getString(token_type, "") + " " + prefs.getString(password, ""));
                    }
                    return params;
                }
            };
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirmation step before deleteReviewAnswer; cancel simply closes the alert.
     */
    private void validateDeleteAnswer(final Review review, final Review answer) {
        new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(context.getString(R.string.approve))
                .setMessage(context.getString(R.string.delete_review_answer_message))
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> deleteReviewAnswer(review, answer))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }

    /**
     * Sends a DELETE for the answer's id with the app language as a query parameter; on success
     * the review keeps its row but loses its answer.
     */
    private void deleteReviewAnswer(final Review review, final Review answer) {
        String urlString = Utils.getAvailableServerUrl(null) + context.getString(R.string.answersUrl) +
                "/" + answer.getId() + "?lang=" + Lingver.getInstance().getLanguage();

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.DELETE, urlString,
                    response -> {
                        try {
                            Utils.log("delete review answer response: " + response);
                            // Looked up in the live list at response time, so the correct row is
                            // refreshed even if earlier rows were removed meanwhile.
                            int locationToNotify = reviewArrayList.indexOf(review);
                            // Clearing the answer also makes the reply item visible again the next
                            // time the menu opens.
                            review.setAnswer(null);
                            notifyItemChanged(locationToNotify);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, error -> {
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens((Activity) context);
                }

                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = new String(error.networkResponse.data);
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        if (jsonObject.has("error")) {
                            Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }

                error.printStackTrace();
            }) {
                @Override
                public Map getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String username = "username";
                    String password = "access_token";
                    String token_type = "token_type";
                    if (prefs.contains(username) && prefs.contains(password) && prefs.contains(token_type)) {
                        params.put("authorization", prefs.getString(token_type, "") + " " + prefs.getString(password, ""));
                    }
                    return params;
                }
            };

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirmation step before deleteReview, used for reviews flagged isToMe.
     */
    private void validateDelete(final Review review) {
        new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(context.getString(R.string.approve))
                .setMessage(context.getString(R.string.delete_review_message))
                .setPositiveButton(context.getString(R.string.ok), (dialog, which) -> deleteReview(review))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show();
    }

    /**
     * DELETE on the reviews endpoint with the review id and app language; on success the review is
     * removed from the shared list and its row animated out.
     */
    private void deleteReview(final Review review) {
        String urlString = Utils.getAvailableServerUrl(null) + context.getString(R.string.reviewsUrl) +
                "/" + review.getId() + "?lang=" + Lingver.getInstance().getLanguage();

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.DELETE, urlString,
                    response -> {
                        try {
                            Utils.log("delete review response: " + response);
                            // The index is taken before removal, since after remove() the review
                            // can no longer be found.
                            int locationToDelete = reviewArrayList.indexOf(review);
                            reviewArrayList.remove(review);
                            notifyItemRemoved(locationToDelete);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, error -> {
                if (error instanceof AuthFailureError) {
                    Utils.clearUserTokens((Activity) context);
                }

                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = new String(error.networkResponse.data);
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        if (jsonObject.has("error")) {
                            Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }

                error.printStackTrace();
            }) {
                @Override
                public Map getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String username = "username";
                    String password = "access_token";
                    String token_type = "token_type";
                    if (prefs.contains(username) && prefs.contains(password) && prefs.contains(token_type)) {
                        params.put("authorization", prefs.getString(token_type, "") + " " + prefs.getString(password, ""));
                    }
                    return params;
                }
            };

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a like or dislike for the review, with likeDislikeType passed through as "type". Only
     * one such request may be pending across the adapter; returned counts are copied into the
     * review.
     */
    public void likeDislikeReview(Review review, String likeDislikeType) {
        // A second tap while a request is pending is dropped, not queued.
        if (likeProcessing) {
            Utils.log("busy for now");
            return;
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("type", likeDislikeType);
            jsonParams.put("devId", androidId);
            jsonParams.put("lang", Lingver.getInstance().getLanguage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Set only after the body is built and just before the request is made; each response and
        // error callback resets it.
        likeProcessing = true;
        Utils.log("like review json: " + jsonParams);
        // Endpoint is the like/dislike path plus the review id.
        String urlString = Utils.getAvailableServerUrl(null) + context.getString(R.string.reviewslikeDislikeUrl) + "/" + review.getId();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlString, jsonParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Counts are only updated when the server reports status true;
                                // otherwise the row keeps its old counts.
                                if (response.has("status") && response.getBoolean("status")) {
                                    //update Like and dislikes count
                                    if (response.has("dlCount") && !response.getString("dlCount").equalsIgnoreCase("null")) {
                                        review.setDislikeCount(response.getString("dlCount"));
                                    }
                                    if (response.has("lCount") && !response.getString("lCount").equalsIgnoreCase("null")) {
                                        review.setLikeCount(response.getString("lCount"));
                                    }
                                    // The row is found at response time and rebound so the new
                                    // counts appear.
                                    int itemToReloadPosition = reviewArrayList.indexOf(review);
                                    notifyItemChanged(itemToReloadPosition);
                                    likeProcessing = false;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Reset again outside the status check, so a false status or a parse
                            // failure still frees the guard.
                            likeProcessing = false;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error instanceof AuthFailureError) {
                        Utils.clearUserTokens((Activity) context);
                    }

                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String responseBody = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (jsonObject.has("error")) {
                                Toast.makeText(context, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }

                    error.printStackTrace();
                    // Reset on errors too, so a failed request does not block later likes.
                    likeProcessing = false;
                }
            }) {
                @Override
                public Map getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String username = "username";
                    String password = "access_token";
                    String token_type = "token_type";
                    if (prefs.contains(username) && prefs.contains(password) && prefs.contains(token_type)) {
                        params.put("authorization", prefs.getString(token_type, "") + " " + prefs.getString(password, ""));
                    }
                    return params;
                }
            };
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holder for the general review layout; it keeps the binding so onBindViewHolder can set the
     * review on it.
     */
    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        private final ItemReviewBinding binding;

        public ReviewViewHolder(ItemReviewBinding reviewBinding) {
            super(reviewBinding.getRoot());
            binding = reviewBinding;
        }
    }

    /**
     * Holder for the my-product layout, created only when the adapter was built with the
     * my-product flag.
     */
    public static class ReviewMyProductViewHolder extends RecyclerView.ViewHolder {
        private final ItemReviewMyProductBinding binding;

        public ReviewMyProductViewHolder(ItemReviewMyProductBinding reviewMyProductBinding) {
            super(reviewMyProductBinding.getRoot());
            binding = reviewMyProductBinding;
        }
    }
}
