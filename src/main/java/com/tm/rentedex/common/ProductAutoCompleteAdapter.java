/*
 * Supplies server-fetched suggestions to an auto-complete text view. Each call of the filter only
 * schedules a lookup: it removes the pending runnable and posts a new one 500 ms later, so a burst
 * of keystrokes sends a single request. That request first cancels any earlier one tagged
 * "AutoComplete". It sends type, the typed text as mask, and the optional category and subcategory
 * ids. When the response arrives, manageResponse replaces resultList and notifies the view. The
 * filter hands back the list as it stands at that moment, so the dropdown shows the previous
 * response until the new one arrives. setCategoryId and setSubCategoryId only affect lookups
 * scheduled after they are called.
 */
package com.tm.rentedex.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductAutoCompleteAdapter extends BaseAdapter implements Filterable {
    /**
     * Shared by the filter, getCount/getItem/getView and manageResponse; each server response
     * replaces its contents wholesale.
     */
    private List<AutoCompleteItem> resultList = new ArrayList<>();
    private final Context mContext;
    /**
     * Sent unchanged as the "type" query parameter of every lookup.
     */
    private final String type;
    private String categoryId;
    private String subCategoryId;
    /**
     * The last lookup posted to handler, kept so the next keystroke can remove it before it runs.
     */
    private Runnable workRunnable;

    public ProductAutoCompleteAdapter(Context context, String type) {
        mContext = context;
        this.type = type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the adapter;
     * the debounced lookups run on that thread.
     */
    private final Handler handler = new Handler();

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            Utils.log("perform filtering: "+charSequence);
            FilterResults filterResults = new FilterResults();
            // Example: typing "a", "ab", "abc" within 500 ms removes the first two runnables, so
            // only the "abc" lookup is sent.
            if (charSequence != null) {
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                handler.removeCallbacks(workRunnable);
                workRunnable = () -> getAutoCompleteWords(charSequence.toString());
                handler.postDelayed(workRunnable, 500 /*delay*/);
            } else {
                // Null text empties the list without sending any request.
                resultList.clear();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            Utils.log("publishResults: "+charSequence);
            if (filterResults == null) {
                notifyDataSetInvalidated();
            } else if (filterResults.count >= 0) {
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public AutoCompleteItem getItem(int i) {
        return resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given and only inflates a new one otherwise.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_auto_complete_text, viewGroup, false);
        }
        AutoCompleteItem autoCompleteItem = getItem(i);
        TextView textView = view.findViewById(R.id.autoCompleteText);
        textView.setText(autoCompleteItem.getName());
        // Item types 4 and 5 show the category-filter label and the arrow. Every other type hides
        // the label and makes the arrow INVISIBLE, so the row keeps the arrow's space.
        if(autoCompleteItem.getType()==4 || autoCompleteItem.getType()==5){
            ((TextView)view.findViewById(R.id.type)).setText(mContext.getString(R.string.category_filter));
            view.findViewById(R.id.type).setVisibility(View.VISIBLE);
            view.findViewById(R.id.arrow_icon).setVisibility(View.VISIBLE);
        }else if(autoCompleteItem.getType()==2 || autoCompleteItem.getType()==1){
            ((TextView)view.findViewById(R.id.type)).setText("");
            view.findViewById(R.id.type).setVisibility(View.GONE);
            view.findViewById(R.id.arrow_icon).setVisibility(View.INVISIBLE);
        }else{
            ((TextView)view.findViewById(R.id.type)).setText("");
            view.findViewById(R.id.type).setVisibility(View.GONE);
            view.findViewById(R.id.arrow_icon).setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void getAutoCompleteWords(String mask) {
        // Cancels lookups still queued for older text, so their responses are not delivered over
        // the newer suggestions.
        MySingleton.getInstance(mContext).getRequestQueue().cancelAll("AutoComplete");
        String serverUrl = mContext.getString(R.string.serverUrl);
        String url = serverUrl + mContext.getString(R.string.autoCompleteUrl);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("mask", mask);
        // subCategoryId is sent only together with a categoryId; if categoryId is null, a set
        // subcategory is left out of the query.
        if(categoryId!=null){
            map.put("categoryId", categoryId);
            if(subCategoryId!=null){
                map.put("subCategoryId", subCategoryId);
            }
        }
        try {
            // Builds the query string that is appended to the URL; if anything in this block
            // throws, the exception is logged and no request is queued.
            String params = Utils.getParamsDataString(map);
            Utils.log("get words url: "+url+params);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url+params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Utils.log("autocomplete response: "+response);
                            JSONObject jsonResponse = Utils.getJsonFromString(response);
                            manageResponse(jsonResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            // The tag lets the cancelAll call at the start of the next lookup drop this request.
            jsonObjectRequest.setTag("AutoComplete");
            MySingleton.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void manageResponse(JSONObject response){
        // Clearing first means a response without a "words" array ends with an empty list. A bad
        // entry stops the loop but keeps the items parsed before it. notifyDataSetChanged runs in
        // every case.
        resultList.clear();
        try{
            JSONArray config = response.getJSONArray("words");
            for (int i = 0; i < config.length(); i++) {
                JSONObject object = config.getJSONObject(i);
                resultList.add(new AutoCompleteItem(object));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
}
