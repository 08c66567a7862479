/*
 * Shows part categories as an expandable list, with categories as groups and their part types as
 * children. The list is read from the cached partCategories.json and refetched from the server
 * over Volley when the cache is missing, unreadable, or older than 1500 minutes. Tapping a
 * category that has no part types, or tapping one of its part types, writes the choice to default
 * shared preferences under keys ending in fromClass. It then switches the fragment tagged
 * "CarProductsPartMainFragmentTag" to tab 0. categoryList is the same list instance the adapter
 * reads, so fillArrayList rebuilds it in place and then notifies the adapter.
 */
package com.tm.rentedex.carProductPart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.tm.rentedex.volley.VolleyImageTask;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartCategoryListFragment extends Fragment {

    /**
     * Shared by reference with the adapter, so it must be changed with clear and add rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    public ArrayList<PartCategory> categoryList = new ArrayList<>();
    /**
     * Raw category array from the cache or the last server response; fillArrayList parses it into
     * categoryList.
     */
    public JSONArray categories;
    protected FragmentActivity mActivity;
    private CategoryFilterExpandableListAdapter adapter;
    private String lang = "";
    /**
     * Suffix for every selection key this fragment writes, keeping these selections apart from
     * keys written with another suffix, such as SelectPartCategoryActivity's intent-supplied
     * value.
     */
    String fromClass="CarProductPartSearchMainActivity";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity; onCreateView and the
        // loading methods rely on mActivity being set here first.
        mActivity = (FragmentActivity) context;
    }

    public static PartCategoryListFragment newInstance() {
        PartCategoryListFragment fragment = new PartCategoryListFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_filter, container, false);
        ExpandableListView categoryFilterListView = (ExpandableListView) view.findViewById(R.id.category_filter__list_view);
        adapter = new CategoryFilterExpandableListAdapter(mActivity, categoryList);
        // Read once per view creation; both the click handler and the adapter's rows use it, and
        // only "en" selects the English names.
        lang = Lingver.getInstance().getLanguage();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Puts the expand indicator near the right edge; for example, width 1080 at density 3
        // gives bounds 1080-150=930 to 1080-30=1050.
        categoryFilterListView.setIndicatorBoundsRelative((width - GetDipsFromPixel(50)), width - GetDipsFromPixel(10));
        // A category with no part types is selected directly with a default PartType (id 0), and
        // true consumes the click so it does not expand; otherwise false lets the list expand the
        // group.
        categoryFilterListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            PartCategory category = categoryList.get(groupPosition);
            if ((category.getPartTypes()).isEmpty()) {
                onItemSelected(category, new PartType());
                return true;
            }
            return false;
        });
        categoryFilterListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            PartCategory category = categoryList.get(groupPosition);
            PartType model = category.getPartTypes().get(childPosition);
            onItemSelected(category, model);
            return false;
        });
        categoryFilterListView.setAdapter(adapter);

        // Must come after setAdapter, because fillArrayList ends with adapter.notifyDataSetChanged
        // and the adapter must already exist.
        readCategoriesFromCache();
        return view;
    }
    /**
     * Does nothing unless the main parts fragment is found. Otherwise it clears the previous part
     * filter and removes the four selection keys, sets both filter flags, writes the new selection
     * and moves that fragment to tab 0.
     */
    private void onItemSelected(PartCategory category,PartType type) {
        CarProductsPartMainFragment fragment = (CarProductsPartMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag("CarProductsPartMainFragmentTag");
        if (fragment != null) {
            Utils.clearPartFilterFromPreferences(mActivity);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).edit();
            editor.remove("selectedPartCategory"+fromClass);
            editor.remove("selectedPartCategoryId"+fromClass);
            editor.remove("selectedPartType"+fromClass);
            editor.remove("selectedPartTypeId"+fromClass);
            editor.putBoolean("partIsFilter", true);
            editor.putBoolean("isClearParts", true);
            // The Long id is unboxed for this test; a default PartType has id 0L, so only the
            // category keys are written and the type keys stay removed.
            if(type.getPartTypeId()==0) {
                editor.putString("selectedPartCategoryId"+fromClass, category.getPartCategoryId().toString());
                editor.putString("selectedPartCategory"+fromClass, category.getPartCategoryName(lang));
            }else{
                editor.putString("selectedPartCategoryId"+fromClass, category.getPartCategoryId().toString());
                editor.putString("selectedPartCategory"+fromClass, category.getPartCategoryName(lang));
                editor.putString("selectedPartType"+fromClass, type.getPartTypeName(lang));
                editor.putString("selectedPartTypeId"+fromClass, type.getPartTypeId().toString());
            }
            // apply updates the in-memory preferences at once, so setTab below already sees the
            // new values while the disk write finishes in the background.
            editor.apply();
            fragment.setTab(0);
        }
    }
    /**
     * Treats the argument as dp and returns pixels, rounding half up; for example, 50 at density
     * 2.75 gives 137.5 + 0.5 = 138.
     */
    public int GetDipsFromPixel(float pixels)
    {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * A cached file is shown immediately, and any refresh it triggers passes fillingList false, so
     * new data is saved but the visible list is not rebuilt. Without a cache, the fetch passes
     * true so the list gets filled from the response.
     */
    private void readCategoriesFromCache() {
        try {
            String jsonCache = Utils.loadCacheText(mActivity, "partCategories.json");
            if (jsonCache != null) {
                categories = Utils.getJsonArrayFromString(jsonCache);
                fillArrayList();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                // The same key is also written by SelectPartCategoryActivity from its server
                // response; a value this pattern cannot parse throws and falls into the catch
                // below, which refetches.
                String lastUpdated = preferences.getString("partCategoryLastUpdated", null);
                if (lastUpdated != null) {
                    // Matches the Date.toString text that getCategories stores; the English locale
                    // lets day and month names parse whatever the device language is.
                    SimpleDateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date date = format.parse(lastUpdated);
                    Date now = new Date();
                    // Age in minutes; 1500 minutes is 25 hours, so a stamp saved 26 hours ago
                    // gives 1560 and triggers a background refresh.
                    long diff = (now.getTime() - date.getTime()) / (60 * 1000);
                    Utils.log("diff is: " + diff);

                    if (diff > 1500) {
                        getCategories(Utils.getAvailableServerUrl(null), true,false);
                    }
                } else {
                    getCategories(Utils.getAvailableServerUrl(null), true,false);
                }
            } else {
                getCategories(Utils.getAvailableServerUrl(null), true,true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getCategories(Utils.getAvailableServerUrl(null), true,true);
        }
    }

    /**
     * Sends a GET to serverUrl plus the category path. A success replaces categories, saves them
     * to the cache file and records the current time. A failure retries once with tryAgain false,
     * so there are at most two attempts.
     */
    private void getCategories(String serverUrl,boolean tryAgain,boolean fillingList) {
        String url = serverUrl + getString(R.string.partCategoryListUrl);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                Utils.log("response categories: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    categories = jsonObject.getJSONArray("partCategories");
                    Utils.saveJSONArrayToFile(mActivity, "partCategories.json", categories);
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    Date now = new Date();
                    // Stored as Date.toString, which is the format readCategoriesFromCache parses.
                    preferences.edit().putString("partCategoryLastUpdated", now.toString()).apply();
                    if(fillingList) {
                        fillArrayList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // The retry calls getString, which needs the fragment attached, so errors arriving
                // after detach are dropped.
                if (isAdded()) {
                    if (tryAgain) {
                        if (Utils.isNetworkConnected()) {
                            // Asks Utils for a server URL given the one that just failed, and
                            // passes tryAgain false to stop further retries.
                            getCategories(Utils.getAvailableServerUrl(serverUrl), false,fillingList);
                        }
                    }
                }
            });
            MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds categoryList from categories. partCategoryName, partCategoryNameRu and
     * partCategoryId are required, while img and partTypes are optional. An exception stops the
     * loop and keeps the categories added so far. The adapter is notified even on failure.
     */
    public void fillArrayList() {
        try {
            // If categories is still null, length() throws and the list stays empty after this
            // clear.
            categoryList.clear();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject jsonObject = categories.getJSONObject(i);
                PartCategory category = new PartCategory(jsonObject.getString("partCategoryName"), jsonObject.getString("partCategoryNameRu"), jsonObject.getLong("partCategoryId"), jsonObject.has("img") ? jsonObject.getString("img") : null);
                if (jsonObject.has("partTypes")) {
                    JSONArray models = jsonObject.getJSONArray("partTypes");
                    for (int m = 0; m < models.length(); m++) {
                        JSONObject model = models.getJSONObject(m);
                        category.getPartTypes().add(new PartType(model.getString("partTypeName"), model.getString("partTypeNameRu"), model.getLong("partTypeId")));
                        Utils.log("model " + m + model);
                    }
                }
                categoryList.add(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Inner class so its rows use the fragment's lang; its categoryList is the fragment's list
     * object.
     */
    class CategoryFilterExpandableListAdapter extends BaseExpandableListAdapter {
        public ArrayList<PartCategory> categoryList;
        private final Context context;

        public CategoryFilterExpandableListAdapter(Context context, ArrayList<PartCategory> categoryList) {
            this.categoryList = categoryList;
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return categoryList.get(groupPosition).getPartTypes().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions within the group.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Each call inflates a new row and shows the part type name for the fragment's
            // language, trimmed.
            final PartType models = (PartType) getChild(groupPosition, childPosition);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.category_child_item_layout, null);

            TextView item = convertView.findViewById(R.id.nameTxt_SubCategorySelect);
            item.setText(models.getPartTypeName(lang).trim());
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return categoryList.get(groupPosition).getPartTypes().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categoryList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return categoryList.size();
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Loads the category icon from the "thumbnails" disk folder when a file exists. Otherwise
         * it passes the icon view and URL to VolleyImageTask. Categories without img keep the
         * layout's default icon.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            PartCategory category = (PartCategory) getGroup(groupPosition);
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.select_category_item_layout, null);
            ImageView icon = convertView.findViewById(R.id.icon_CategorySelect);
            Utils.log("img url is: " + category.getImg());
            if (category.getImg() != null) {
                String imageUrl = category.getImg();
                try {
                    // The cast works because the adapter was built with mActivity, which is an
                    // Activity.
                    FileInputStream fileInputStream = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(imageUrl), "thumbnails");
                    if (fileInputStream != null) {
                        Bitmap bposter = BitmapFactory.decodeStream(fileInputStream);
                        // decodeStream returns null for data it cannot decode, in which case the
                        // icon is left unchanged.
                        if(bposter!=null) {
                            Bitmap posterSmall = Bitmap.createBitmap(bposter);
                            icon.setImageBitmap(posterSmall);
                        }
                    } else {
                        new VolleyImageTask(icon, imageUrl, (Activity) context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            TextView item = convertView.findViewById(R.id.nameTxt_CategorySelect);
            item.setText(category.getPartCategoryName(lang).trim());
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
