/*
 * Shows a list of saved searches in a RecyclerView in one of two modes, chosen once by
 * isDeletable: expandable rows with edit and delete actions, or selectable buttons that act as a
 * quick filter. Selecting, applying or deleting a search writes a shared set of SharedPreferences
 * keys (saved_search_name, the isClear* and *Filter flags, filterId, filterName) that the search
 * screens read. Editing goes from the dialog through a local Realm check to a Volley PUT, and only
 * a confirmed server reply renames the Realm record and fires the refresh listener. Deleting sends
 * a DELETE when the item has a server id and a user is logged in, and otherwise removes the item
 * only locally.
 */
package com.tm.rentedex.carProduct.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.carProductPart.search.CarProductPartSearchMainActivity;
import com.tm.rentedex.common.OnFilterClickListener;
import com.tm.rentedex.databinding.ItemSavedSearchBinding;
import com.tm.rentedex.databinding.ItemSavedSearchBtnBinding;
import com.tm.rentedex.otherProduct.search.OtherProductSearchMainActivity;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.utils.SavedSearchRefreshListener;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class SavedSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Picks the row layout for every row: getItemViewType is not overridden, so onCreateViewHolder
     * ignores viewType and branches on this flag alone.
     */
    private final boolean isDeletable;
    /**
     * Backing list shared with the caller; setAllDeSelected changes the selection flags of its
     * items, and deleteItem removes entries from it.
     */
    private final ArrayList<SavedSearchItem> items;
    private final Context context;
    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for every
     * later row.
     */
    private LayoutInflater layoutInflater;
    private OnFilterClickListener onFilterClickListener;
    /**
     * Saved-search type such as car, part or other. It forms the preference keys for the rule
     * text, narrows Realm lookups by type, and decides which search activity shows server error
     * messages.
     */
    private String savedSearchType;
    /**
     * Notified after a successful server edit so the owner can reload its list.
     */
    private SavedSearchRefreshListener refreshListener;


    /**
     * Leaves savedSearchType and refreshListener null, so this form suits the button mode, where
     * only selection and onItemClick are used.
     */
    public SavedSearchAdapter(Context context, ArrayList<SavedSearchItem> items, boolean isDeletable) {

        this.items = items;
        this.context = context;
        this.isDeletable = isDeletable;
    }

    /**
     * Full form for the editable list. The edit, rule-help and server-error paths read
     * savedSearchType, so it should be set when rows can be edited.
     */
    public SavedSearchAdapter(Context context, ArrayList<SavedSearchItem> items, boolean isDeletable, @Nullable String savedSearchType,
                              @Nullable SavedSearchRefreshListener refreshListener) {

        this.items = items;
        this.context = context;
        this.isDeletable = isDeletable;
        this.savedSearchType = savedSearchType;
        this.refreshListener = refreshListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One inflater serves every view holder, so it is built only on the first call.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (isDeletable) {
            ItemSavedSearchBinding binding;
            binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.item_saved_search, parent, false);
            // The binding receives this adapter, which exposes the public click handlers below.
            binding.setAdapter(this);
            return new SavedSearchViewHolder(binding);
        } else {
            ItemSavedSearchBtnBinding binding;
            binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.item_saved_search_btn, parent, false);
            binding.setAdapter(this);
            return new SavedSearchBtnViewHolder(binding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SavedSearchViewHolder) {
            SavedSearchItem item = items.get(position);
            SavedSearchViewHolder savedSearchViewHolder = ((SavedSearchViewHolder) holder);
            savedSearchViewHolder.binding.setItem(item);
            // A check icon marks a search with notifications enabled, and a cancel icon marks one
            // without.
            savedSearchViewHolder.binding.notificationIv.setImageResource(item.isNotificationEnabled() ? R.drawable.ic_check_circle :
                    R.drawable.ic_cancel);
            // The expanded state lives on the item rather than the view, so a recycled holder
            // shows the right state on rebind. toggleLayoutExpand animates the change and returns
            // the new state, which is stored back on the item.
            savedSearchViewHolder.binding.btExpand.setOnClickListener(view -> item.setExpanded(toggleLayoutExpand(!item.isExpanded(),
                    view,
                    ((SavedSearchViewHolder) holder).binding.lytExpand)));

            Utils.log("savedSearch: " + item.getName() + "  " + item.isExpanded());
            savedSearchViewHolder.binding.paramsTv.setText(Utils.fromHtml(item.getReadableParams(context)));
            // Sets visibility directly, without animation, because binding must restore the state
            // at once when a row scrolls back into view.
            if (item.isExpanded()) {
                savedSearchViewHolder.binding.lytExpand.setVisibility(View.VISIBLE);
            } else {
                savedSearchViewHolder.binding.lytExpand.setVisibility(View.GONE);
            }
            Utils.toggleArrow(item.isExpanded(), savedSearchViewHolder.binding.btExpand, false);

        } else if (holder instanceof SavedSearchBtnViewHolder) {
            SavedSearchItem item = items.get(position);
            SavedSearchBtnViewHolder savedSearchViewHolder = ((SavedSearchBtnViewHolder) holder);
            savedSearchViewHolder.binding.setItem(item);
            // Restores the highlight from the item's flag, which onFilterClick and
            // setAllDeSelected keep up to date.
            savedSearchViewHolder.binding.categoryBtn.setSelected(item.isSelected());

        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Applies a saved search and returns to the calling screen. The saved name plus the isClear*
     * and filter flags set to true, with filterId and filterName removed, make the search screens
     * load this saved search instead of a single filter. The context must be an Activity, because
     * it is cast to set RESULT_OK and finish.
     */
    @SuppressLint("SetTextI18n")
    public void onItemClick(SavedSearchItem item) {

        SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
        preferences1.edit()
                .putString("saved_search_name", item.getName())
                .putBoolean("isClearCars", true)
                .putBoolean("isClearParts", true)
                .putBoolean("isClearOtherProducts", true)
                .putBoolean("isFilter", true)
                .putBoolean("partIsFilter", true)
                .putBoolean("isFilterOtherProducts", true)
                .remove("filterId")
                .remove("filterName")
                .apply();

        ((Activity) context).setResult(Activity.RESULT_OK, new Intent());
        ((Activity) context).finish();
    }


    /**
     * Toggles a saved search as the active filter. The view must be a Button whose selected state
     * still reflects the state before the click. Tapping a selected button clears the saved name,
     * turns the filter flags off and passes null to the listener. Tapping an unselected one stores
     * the name, turns the flags on and passes the item.
     */
    @SuppressLint("SetTextI18n")
    public void onFilterClick(View view, SavedSearchItem item) {
        final Button button = ((Button) view);

        // Clears every item's flag first, so at most one search is selected. The rebind that
        // notifyDataSetChanged schedules reapplies each item's flag, which unhighlights the other
        // buttons.
        setAllDeSelected();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This checks the button's view state, not the item's flag, because setAllDeSelected has
        // just reset every flag to false.
        if (button.isSelected()) {
            item.setSelected(false);
            button.setTextColor(context.getResources().getColor(R.color.grey_80));
            preferences.edit()
                    .remove("saved_search_name")
                    .putBoolean("isClearCars", true)
                    .putBoolean("isClearParts", true)
                    .putBoolean("isClearOtherProducts", true)
                    .putBoolean("isFilter", false)
                    .putBoolean("partIsFilter", false)
                    .putBoolean("isFilterOtherProducts", false)
                    .remove("filterId")
                    .remove("filterName")
                    .apply();
            if (onFilterClickListener != null) {
                onFilterClickListener.onFilterClick(null);
            }
        } else {
            button.setTextColor(Color.WHITE);
            item.setSelected(true);
            preferences.edit()
                    .putString("saved_search_name", item.getName())
                    .putBoolean("isClearCars", true)
                    .putBoolean("isClearParts", true)
                    .putBoolean("isClearOtherProducts", true)
                    .putBoolean("isFilter", true)
                    .putBoolean("partIsFilter", true)
                    .putBoolean("isFilterOtherProducts", true)
                    .remove("filterId")
                    .remove("filterName")
                    .apply();
            if (onFilterClickListener != null) {
                onFilterClickListener.onFilterClick(item);
            }
        }
        // Flips the view state now, so the button matches the item's new flag before the scheduled
        // rebind runs.
        button.setSelected(!button.isSelected());


    }


    /**
     * Opens the edit dialog for one saved search. The name and notification checkbox start from
     * the item, the help icon shows rule text, checking the box runs a type-specific rule check,
     * and submit goes through saveSearchParams. The dialog stays open until saveSearchParams or
     * the server reply dismisses it.
     */
    public void onClickEdit(SavedSearchItem item) {
        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_search);
        dialog.setCancelable(true);

        // The window attributes are copied and set to WRAP_CONTENT before show, but applied only
        // after show, which sizes the dialog to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            lp.copyFrom(dialog.getWindow().getAttributes());
        }
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText et_name = (EditText) dialog.findViewById(R.id.et_post);
        AppCompatCheckBox notificationCheckbox = (AppCompatCheckBox) dialog.findViewById(R.id.notificationEnabledCheckbox);
        et_name.setText(item.getName());
        notificationCheckbox.setChecked(item.isNotificationEnabled());

        TextView titleTv = (TextView) dialog.findViewById(R.id.saved_search_help_icon);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rule text comes from preferences, keyed by the lower-cased type plus a suffix.
                // For type "CAR" in Russian it reads carSavedSearchRuleTextRu first and then falls
                // back to carSavedSearchRuleText.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // For saved search rules
                String savedSearchRules = null;

                if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
                    savedSearchRules = preferences.getString(savedSearchType.toLowerCase(Locale.ROOT) + "SavedSearchRuleTextRu",
                            null);
                }
                if (savedSearchRules == null) {
                    savedSearchRules = preferences.getString(savedSearchType.toLowerCase(Locale.ROOT) + "SavedSearchRuleText",
                            null);
                }

                if (savedSearchRules != null) {
                    // The host activity is found with instanceof checks, because
                    // showNotificationWithoutFinish takes the concrete activity type. If the
                    // context is none of these, nothing is shown.
                    if (context instanceof CarProductSearchMainActivity) {
                        Utils.showNotificationWithoutFinish(context.getString(R.string.warning), savedSearchRules,
                                (CarProductSearchMainActivity) context);
                    } else if (context instanceof CarProductPartSearchMainActivity) {
                        Utils.showNotificationWithoutFinish(context.getString(R.string.warning), savedSearchRules,
                                (CarProductPartSearchMainActivity) context);
                    }

                    if (context instanceof OtherProductSearchMainActivity) {
                        Utils.showNotificationWithoutFinish(context.getString(R.string.warning), savedSearchRules,
                                (OtherProductSearchMainActivity) context);
                    }
                }
            }
        });

        notificationCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Utils.log("checked: " + isChecked);

            // Show notification rules if notification checkbox is enabled
            if (isChecked) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    if (context instanceof CarProductSearchMainActivity) {

                        // The item's params string is turned into a map, and the rule check
                        // returns a message when notifications are not allowed for this search or
                        // null when they are. A message reverts the checkbox, so the later submit
                        // sends isNotify false.
                        String rulesMessage = Utils.checkCarRules(context,
                                realm,
                                (HashMap<String, String>) Utils.stringToMap(item.getParams()),
                                item.getId()
                        );
                        if (rulesMessage != null) {
                            // Show rules notification and disable notification button
                            Utils.showNotificationWithoutFinish(
                                    context.getString(R.string.warning),
                                    rulesMessage,
                                    (CarProductSearchMainActivity) context
                            );
                            notificationCheckbox.setChecked(false);
                        }

                    } else if (context instanceof CarProductPartSearchMainActivity) {

                        String rulesMessage = Utils.checkPartRules(context,
                                realm,
                                (HashMap<String, String>) Utils.stringToMap(item.getParams()),
                                item.getId()
                        );
                        if (rulesMessage != null) {
                            // Show rules notification and disable notification button
                            Utils.showNotificationWithoutFinish(
                                    context.getString(R.string.warning),
                                    rulesMessage,
                                    (CarProductPartSearchMainActivity) context
                            );
                            notificationCheckbox.setChecked(false);
                        }

                    } else if (context instanceof OtherProductSearchMainActivity) {

                        String rulesMessage = Utils.checkOtherRules(context,
                                realm,
                                (HashMap<String, String>) Utils.stringToMap(item.getParams()),
                                item.getId()
                        );
                        if (rulesMessage != null) {
                            // Show rules notification and disable notification button
                            Utils.showNotificationWithoutFinish(
                                    context.getString(R.string.warning),
                                    rulesMessage,
                                    (OtherProductSearchMainActivity) context
                            );
                            notificationCheckbox.setChecked(false);
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });

        dialog.findViewById(R.id.bt_submit)
                .setOnClickListener(view -> {
                    // The name is trimmed before the empty check, so a name of only spaces counts
                    // as empty and the dialog stays open.
                    String newName = et_name.getText().toString().trim();
                    if (newName.isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.set_name_saved_search), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Passes the item's old notification state as well as the checkbox state, so
                    // saveSearchParams can tell whether anything changed.
                    saveSearchParams(item.getName(), newName, item.getParams(), item.isNotificationEnabled(),
                            notificationCheckbox.isChecked(), dialog);

                });


        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setAttributes(lp);
        }


    }

    /**
     * Checks an edit against the local Realm copy before any network call. An unchanged name and
     * notification state just close the dialog. A new name that another search of the same type
     * already uses is rejected with a toast, and the dialog stays open. If the old record is
     * missing, a not_saved toast is shown. Otherwise the PUT request is sent.
     */
    private void saveSearchParams(String oldSearchName,
                                  String newSearchName,
                                  String params,
                                  boolean oldStatusNotification,
                                  boolean newStatusNotification,
                                  Dialog dialog
    ) {

        try (Realm realm = Realm.getDefaultInstance()) {

            // Example: old "Sedans" with notifications off, submitted again as "Sedans" with the
            // box unchecked, closes the dialog without a request.
            if (oldSearchName.equals(newSearchName) && oldStatusNotification == newStatusNotification) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }


            // The duplicate check runs only when the name changes, because otherwise the record
            // would match itself.
            if (!oldSearchName.equals(newSearchName)) {
                SavedSearch savedSearch = realm.where(SavedSearch.class)
                        .equalTo("name", newSearchName)
                        .equalTo("type", savedSearchType).findFirst();
                if (savedSearch != null) {
                    Toast.makeText(context, context.getString(R.string.saved_search_exists), Toast.LENGTH_LONG).show();
                    return;
                }
            }


            // Searches are identified locally by name and type, so the record is looked up by the
            // old name before the rename.
            SavedSearch savedSearch = realm.where(SavedSearch.class)
                    .equalTo("name", oldSearchName)
                    .equalTo("type", savedSearchType)
                    .findFirst();
            if (savedSearch == null) {
                Toast.makeText(context, context.getString(R.string.not_saved), Toast.LENGTH_LONG).show();
                return;
            }

            postCarsSavedSearchItem(savedSearch, newSearchName, params, newStatusNotification, dialog);

        }
    }

    /**
     * Sends the edit as an HTTP PUT to the type's saved-search endpoint, built from the server
     * URL, the type's path string, a slash and the record's searchId. An unrecognized type returns
     * before the progress dialog is shown and sends nothing. Realm is changed only after the
     * server confirms.
     */
    private void postCarsSavedSearchItem(SavedSearch savedSearch, String newSearchName, String params,
                                         boolean newStatusNotification, Dialog dialog) {

        String url;
        if (savedSearch.getType().equalsIgnoreCase("CAR")) {
            url = Utils.getAvailableServerUrl(null)
                    + context.getString(R.string.savedSearchCars)
                    + "/"
                    + savedSearch.getSearchId();
        } else if (savedSearch.getType().equalsIgnoreCase("PART")) {
            url = Utils.getAvailableServerUrl(null)
                    + context.getString(R.string.savedSearchParts)
                    + "/"
                    + savedSearch.getSearchId();
        } else if (savedSearch.getType().equalsIgnoreCase("OTHER")) {
            url = Utils.getAvailableServerUrl(null)
                    + context.getString(R.string.savedSearchOthers)
                    + "/"
                    + savedSearch.getSearchId();
        } else {
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setTitle(context.getString(R.string.waiting_save));
        progressDialog.setMessage(context.getString(R.string.waiting_save_messsage));
        progressDialog.show();

        // Add parameters to the JSON request model
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchName", newSearchName);
            jsonObject.put("isNotify", newStatusNotification);
            jsonObject.put("fullParams", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.log("jsonObject params: " + jsonObject);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            Utils.log("url params put saved search: " + url);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, jsonObject,
                    response -> {
                        try (Realm realm = Realm.getDefaultInstance()) {
                            Utils.log("response put saved search: " + response);
                            progressDialog.dismiss();

                            boolean isResponseError = true;
                            // Success needs both status true and an id in the reply. Anything
                            // else, including status true without an id, ends in the unknown_error
                            // toast.
                            if (response.has("status") && response.getBoolean("status")) {
                                if (response.has("id")) {
                                    isResponseError = false;
                                    // Modify the saved search item
                                    realm.beginTransaction();
                                    savedSearch.setName(newSearchName);
                                    savedSearch.setNotificationEnabled(newStatusNotification);
                                    realm.commitTransaction();
                                    Toast.makeText(context, context.getString(R.string.saved), Toast.LENGTH_LONG).show();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // The refresh listener runs only on success, after the edit
                                    // dialog has closed.
                                    if (refreshListener != null) {
                                        refreshListener.onRefresh();
                                    }
                                }
                            }
                            if (isResponseError) {
                                Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                progressDialog.dismiss();

                // If error contains error message will show it
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String errorStr = new String(error.networkResponse.data);
                    boolean isResponseError = false;
                    try {
                        JSONObject errorJson = new JSONObject(errorStr);

                        String errorMessage = null;

                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru") && errorJson.has("errorRu")) {
                            errorMessage = errorJson.getString("errorRu");
                        }
                        if (errorMessage == null && errorJson.has("error")) {
                            errorMessage = errorJson.getString("error");
                        }

                        // The activity passed to the notification is chosen from savedSearchType:
                        // car, then part, and anything else is cast to the other-products screen.
                        if (errorMessage != null) {
                            isResponseError = true;

                            // Show error message for user
                            Utils.showNotificationWithoutFinish(

                                    context.getString(R.string.dialog_title_info),
                                    errorMessage,
                                    (savedSearchType.equalsIgnoreCase("car")) ?
                                            (CarProductSearchMainActivity) context :
                                            (savedSearchType.equalsIgnoreCase("part")) ?
                                                    (CarProductPartSearchMainActivity) context :
                                                    (OtherProductSearchMainActivity) context);
                        } else {
                            Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A body that is not valid JSON throws JSONException, leaves the flag false
                    // and shows the unknown_error toast.
                    if (!isResponseError) {
                        Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                }
            }) {
                //This is for Headers If You Needed
                @Override
                public Map<String, String> getHeaders() {
                    // The authorization header is added only when a username is stored, and is
                    // built as token type, a space, then the access token. For example, "Bearer"
                    // and "abc" give "Bearer abc".
                    Map<String, String> params = new HashMap<>();
                    String username = pref.getString("username", null);
                    if (username != null) {
                        params.put("authorization", pref.getString("token_type", "") + " " + pref.getString("access_token", ""));
                    }
                    return params;
                }
            };

            // Tagging with the context lets the queue cancel this request with the other requests
            // for the same screen by tag.
            jsonObjReq.setTag(context);
            // Volley's arguments here are initial timeout 0 ms, max retries 1 and backoff
            // multiplier 1.0.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // Adding request to request queue
            MySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the arrow and the expand or collapse animation for the requested state, then returns
     * that state so the click lambda can store it on the item.
     */
    private boolean toggleLayoutExpand(boolean isExpanded, View view, View lytExpand) {
        Utils.toggleArrow(isExpanded, view);
        if (isExpanded) {
            Utils.expand(lytExpand);
        } else {
            Utils.collapse(lytExpand);
        }
        return isExpanded;
    }


    /**
     * Clears every item's selected flag and rebinds all rows, which is how only one button stays
     * highlighted.
     */
    public void setAllDeSelected() {
        for (SavedSearchItem item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener gets the chosen item on selection, or null when the selection is cleared.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {

        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * Asks for confirmation before deleting, with the search name in the message. Cancel does
     * nothing, and OK starts deleteSavedSearchFromServer.
     */
    public void onClickDelete(SavedSearchItem item) {
        Utils.log("clicked: " + item.getName());
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(context.getString(R.string.approve))
                .setMessage(String.format(context.getString(R.string.delete_saved_search), item.getName()))
                .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
                })
                .setPositiveButton(context.getString(R.string.ok), (dialogInterface, i) -> deleteSavedSearchFromServer(item))
                .create()
                .show();

    }

    /**
     * Deletes from the server first when the item has a server id and a username is stored, and
     * removes the local copy only after a successful reply. Without an id or a login, the item is
     * removed only locally.
     */
    @SuppressLint("SetTextI18n")
    private void deleteSavedSearchFromServer(SavedSearchItem item) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);


        if (item.getId() != null && preferences.contains("username")) {

            ProgressDialog dialog = new ProgressDialog(context, R.style.AlertDialogCustom);
            dialog.setTitle(context.getString(R.string.waiting_save));
            dialog.setMessage(context.getString(R.string.waiting_save_messsage));
            dialog.show();

            // The DELETE URL uses the item's id, built the same way as the PUT URL: server URL,
            // type path, a slash and the id.
            String url;
            if (item.getType().equalsIgnoreCase("CAR")) {
                url = Utils.getAvailableServerUrl(null)
                        + context.getString(R.string.savedSearchCars)
                        + "/"
                        + item.getId();
            } else if (item.getType().equalsIgnoreCase("PART")) {
                url = Utils.getAvailableServerUrl(null)
                        + context.getString(R.string.savedSearchParts)
                        + "/"
                        + item.getId();
            } else if (item.getType().equalsIgnoreCase("OTHER")) {
                url = Utils.getAvailableServerUrl(null)
                        + context.getString(R.string.savedSearchOthers)
                        + "/"
                        + item.getId();
            } else {
                return;
            }

            try {
                StringRequest request = new StringRequest(Request.Method.DELETE, url, response -> {
                    try {
                        Utils.log("delete saved search response: " + response);
                        // A successful response of any content removes the local record and the
                        // row, and the response body is only logged.
                        deleteItem(item);

                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // Server errors are handled as in the PUT path: errorRu or error from a JSON
                    // body in a notification, otherwise the unknown_error toast, and the local
                    // record is kept.
                    dialog.dismiss();
                    error.printStackTrace();

                    // If error contains error message will show it
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String errorStr = new String(error.networkResponse.data);
                        boolean isResponseError = false;
                        try {
                            JSONObject errorJson = new JSONObject(errorStr);

                            String errorMessage = null;

                            if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru") && errorJson.has("errorRu")) {
                                errorMessage = errorJson.getString("errorRu");
                            }
                            if (errorMessage == null && errorJson.has("error")) {
                                errorMessage = errorJson.getString("error");
                            }

                            if (errorMessage != null) {
                                isResponseError = true;

                                // Show error message for user
                                Utils.showNotificationWithoutFinish(

                                        context.getString(R.string.dialog_title_info),
                                        errorMessage,
                                        (savedSearchType.equalsIgnoreCase("car")) ?
                                                (CarProductSearchMainActivity) context :
                                                (savedSearchType.equalsIgnoreCase("part")) ?
                                                        (CarProductPartSearchMainActivity) context :
                                                        (OtherProductSearchMainActivity) context);
                            } else {
                                Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!isResponseError) {
                            Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                    }
                }) {
                    //This is for Headers If You Needed
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // Unlike the PUT request, this header needs username, access_token and
                        // token_type all to be stored before it is added.
                        if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type")) {
                            params.put("authorization", preferences.getString("token_type", "") + " " + preferences.getString("access_token", ""));
                        }
                        return params;
                    }
                };

                MySingleton.getInstance(context).addToRequestQueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            deleteItem(item);
        }

    }

    /**
     * Removes the local record matched by name and type, then the row. If no record matches,
     * neither the list nor the preferences change.
     */
    private void deleteItem(SavedSearchItem item) {
        try (Realm realm = Realm.getDefaultInstance()) {
            SavedSearch savedSearch = realm.where(SavedSearch.class).equalTo("name", item.getName())
                    .equalTo("type", item.getType()).findFirst();
            if (savedSearch != null) {
                realm.beginTransaction();
                savedSearch.deleteFromRealm();
                realm.commitTransaction();

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String savedSearchName = preferences.getString("saved_search_name", null);
                // If the deleted search is the one currently applied (names compared
                // case-insensitively), the filter flags are turned off, the saved name and filter
                // keys are removed, and refreshSavedSearch is set so the search screens can drop
                // the applied search.
                if (savedSearchName != null && savedSearchName.equalsIgnoreCase(item.getName())) {
                    preferences.edit()
                            .putBoolean("isClearCars", false)
                            .putBoolean("isClearParts", false)
                            .putBoolean("isClearOtherProducts", false)
                            .putBoolean("isFilter", false)
                            .putBoolean("partIsFilter", false)
                            .putBoolean("isFilterOtherProducts", false)
                            .putBoolean("refreshSavedSearch", true)
                            .remove("saved_search_name")
                            .remove("filterId")
                            .remove("filterName")
                            .apply();
                }

                // The row is removed from the shared list only after the Realm delete commits, so
                // the list keeps matching storage.
                items.remove(item);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holder for the expandable editable row, which keeps its binding for onBindViewHolder.
     */
    public static class SavedSearchViewHolder extends RecyclerView.ViewHolder {
        private final ItemSavedSearchBinding binding;

        SavedSearchViewHolder(ItemSavedSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Holder for the selectable button row used when the list is not deletable.
     */
    public static class SavedSearchBtnViewHolder extends RecyclerView.ViewHolder {
        private final ItemSavedSearchBtnBinding binding;

        SavedSearchBtnViewHolder(ItemSavedSearchBtnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
