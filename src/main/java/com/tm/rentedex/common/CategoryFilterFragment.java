/*
 * Shows product categories as an expandable list of parents and their sub-categories, and turns a
 * tap on a child into a saved product filter. The list is filled first from a cached JSON file. If
 * the cache is missing, or its timestamp in preferences is missing or more than 25 hours old, it
 * is fetched from the server, with one retry on another server. Selecting a child clears the older
 * filter keys, writes the category keys to the default preferences and switches the products
 * fragment to its first tab. categoryList is shared with the adapter, so it is filled in place and
 * then the adapter is notified.
 */
package com.tm.rentedex.common;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.otherProduct.OtherProductMainFragment;
import com.tm.rentedex.utils.Category;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.tm.rentedex.volley.VolleyImageTask;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fragment listing categories to filter other products by.
 */
public class CategoryFilterFragment extends Fragment {

    /**
     * Set in onAttach and used as the Context for preferences, the cache file and the adapter; it
     * is null before attach.
     */
    protected FragmentActivity mActivity;
    public ArrayList<Category> categoryList = new ArrayList<Category>();
    /**
     * Last parsed category JSON, either from the cache or from the server; fillArrayList reads it.
     */
    public JSONArray categories;
    private CategoryFilterExpandableListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast assumes the host is a FragmentActivity; any other host throws
        // ClassCastException here.
        mActivity = (FragmentActivity) context;
    }

    @SuppressWarnings("unused")
    public static CategoryFilterFragment newInstance() {
        return new CategoryFilterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_category_filter, container, false);

        ExpandableListView myList = view.findViewById(R.id.category_filter__list_view);

        // The adapter gets the same list instance, so filling categoryList in place and notifying
        // is enough to refresh the view.
        adapter = new CategoryFilterExpandableListAdapter(mActivity, categoryList);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels; // get the width of the screen in pixels

        // Puts the expand indicator near the right edge, e.g. a 1080 px wide screen at density 3
        // gives bounds 930 to 1050 px.
        myList.setIndicatorBoundsRelative((screenWidth - GetDipsFromPixel(50)), (screenWidth - GetDipsFromPixel(10)));
        myList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Category parentCategory = categoryList.get(groupPosition);
                // Child 0 of every parent is the synthetic entry added in fillArrayList with id 0.
                Category selectedCategory = parentCategory.getChildCategories().get(childPosition);

                // Filters are written only if the products fragment is present under its
                // class-name tag; otherwise the tap changes nothing.
                OtherProductMainFragment productsFragment = (OtherProductMainFragment) mActivity.getSupportFragmentManager().findFragmentByTag(OtherProductMainFragment.class.getSimpleName());
                if (productsFragment != null) {
                    Utils.clearOtherProductFilterFromPreferences(mActivity);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext()).edit();
                    editor.remove("selectedCategoryFilter");
                    editor.remove("selectedCategoryIdFilter");
                    editor.remove("selectedPlaceFilter");
                    editor.remove("selectedPlaceIdFilter");

                    editor.remove("filterIdOtherProducts");
                    editor.remove("filterNameOtherProducts");

                    editor.putBoolean("isFilterOtherProducts", true);

                    // The id 0 entry filters by the parent alone and removes any stored
                    // sub-category; a real child stores both ids and a "Parent / Child" label.
                    if (selectedCategory.getId() == 0) {
                        editor.putString("categoryIdProduct", parentCategory.getId().toString());
                        editor.remove("subCategoryIdsProduct");
                        editor.putString("categoryTextProduct", parentCategory.getCategoryName());
                    } else {
                        editor.putString("categoryIdProduct", parentCategory.getId().toString());
                        editor.putString("subCategoryIdsProduct", selectedCategory.getId().toString());
                        editor.putString("categoryTextProduct", parentCategory.getCategoryName() + " / " + selectedCategory.getCategoryName());
                    }

                    editor.putBoolean("isClearOtherProducts", true);
                    // commit writes synchronously, so the keys are stored before setTab runs.
                    editor.commit();

                    productsFragment.setTab(0);
                }

                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });
        myList.setAdapter(adapter);

        // check if cached file exist
        categoryList.clear();
        readCategoriesFromCache();

        return view;
    }

    /**
     * Despite the name, this converts dp to pixels with rounding, e.g. 50 at density 2.75 gives
     * (int)(137.5 + 0.5) = 138.
     */
    public int GetDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    private void readCategoriesFromCache() {
        String jsonText;
        try {
            // A null result means there is no cache; that path fetches with isFillArrayList true
            // so the screen is filled from the network.
            jsonText = Utils.loadCacheText(mActivity, "categories.json");

            if (jsonText != null) {
                categories = Utils.getJsonArrayFromString(jsonText);
                fillArrayList();

                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                String lastUpdateDateString = defaultSharedPreferences.getString("categoriesLastUpdated", null);

                if (lastUpdateDateString != null) {
                    // The pattern parses the Date.toString() text stored by getCategories; a parse
                    // failure is caught below and skips the refresh.
                    Date lastUpdateDate = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH).parse(lastUpdateDateString);
                    Date now = new Date();

                    long diff = now.getTime() - lastUpdateDate.getTime();
                    long diffMin = diff / (60 * 1000);
                    Utils.log("diff is: " + diffMin);

                    // The threshold is 24 * 60 + 60 = 1500 minutes, i.e. 25 hours; the refresh
                    // passes isFillArrayList false, so the visible list stays the cached one and
                    // only the file and timestamp are updated.
                    if (diffMin > 24 * 60 + 60) {
                        getCategories(Utils.getAvailableServerUrl(null), true, false);
                    }
                } else {
                    getCategories(Utils.getAvailableServerUrl(null), true, false);
                }
            } else {
                getCategories(Utils.getAvailableServerUrl(null), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isTryToConnectOtherServer allows exactly one retry: the retry passes false, so at most two
     * requests are made per call.
     */
    private void getCategories(String server, boolean isTryToConnectOtherServer, boolean isFillArrayList) {
        String url = server + getString(R.string.listCategoriesUrl);

        try {
            StringRequest categoriesRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.log("response categories: " + response);

                            try {
                                categories = Utils.getJsonArrayFromString(response);

                                // When false, the fresh data is only cached, which avoids adding
                                // the categories a second time on top of the cached entries
                                // already shown.
                                if (isFillArrayList) {
                                    fillArrayList();
                                }

                                Utils.saveJSONArrayToFile(mActivity, "categories.json", categories);
                                // The timestamp is written only after a successful save attempt
                                // and is read back by readCategoriesFromCache to decide the next
                                // refresh.
                                PreferenceManager.getDefaultSharedPreferences(mActivity).edit()
                                        .putString("categoriesLastUpdated", new java.util.Date().toString()).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    // isAdded stops the retry once the fragment is detached, since getString and
                    // the request queue need an attached activity.
                    if (isAdded() && isTryToConnectOtherServer && Utils.isNetworkConnected()) {
                        // Utils.getAvailableServerUrl is given the failed server so it can return
                        // a different one.
                        getCategories(Utils.getAvailableServerUrl(server), false, isFillArrayList);
                    }
                }
            });

            MySingleton.getInstance(getActivity()).addToRequestQueue(categoriesRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fillArrayList() {
        try {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject jsonObject = categories.getJSONObject(i);
                Category parentCategory = new Category(jsonObject, false);
                // Each parent gets a synthetic first child with id 0; onChildClick treats id 0 as
                // "whole parent category".
                parentCategory.getChildCategories().add(0, new Category("Ählisi", "Все", 0L, false));
                categoryList.add(parentCategory);
            }
        } catch (Exception e) {
            // A malformed entry stops the loop, leaving the parents read so far in the list.
            e.printStackTrace();
        }

        // Called even after an error, so any partial list is still shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the fragment's categoryList by reference; groups are parents and children are their
     * getChildCategories entries.
     */
    class CategoryFilterExpandableListAdapter extends BaseExpandableListAdapter {
        public ArrayList<Category> categoryList;
        private Context context;

        public CategoryFilterExpandableListAdapter(Context context, ArrayList<Category> categoryList) {
            this.categoryList = categoryList;
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this.categoryList.get(groupPosition)
                    .getChildCategories().get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are positions, so they are only unique within one group.
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            return this.categoryList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return this.categoryList.get(groupPosition)
                    .getChildCategories().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this.categoryList.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            Category group = (Category) getGroup(groupPosition);

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, so convertView is never reused.
            convertView = inflater.inflate(R.layout.select_category_item_layout, null);

            ImageView imgIcon = convertView.findViewById(R.id.icon_CategorySelect);
            if (group.getImgUrl() != null) {
                try {
                    // Looks for the icon in the "thumbnails" disk folder first; only if nothing is
                    // found does VolleyImageTask load it from the URL.
                    FileInputStream fStream = Utils.loadBitmapInDiskFolder((Activity) context, Uri.parse(group.getImgUrl()), "thumbnails");
                    if (fStream != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(fStream);
                        fStream.close();
                        if (bitmap != null) {
                            // createBitmap(bitmap) yields an immutable bitmap with the same
                            // pixels, which is what the ImageView gets.
                            Bitmap immutable = Bitmap.createBitmap(bitmap);
                            imgIcon.setImageBitmap(immutable);
                        }
                    } else {
                        new VolleyImageTask(imgIcon, group.getImgUrl(), (Activity) context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            TextView txtName = convertView.findViewById(R.id.nameTxt_CategorySelect);
            // Names are trimmed because the row shows them as given by the server or cache.
            txtName.setText(group.getCategoryName().trim());

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            Category child = (Category) getChild(groupPosition, childPosition);

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.category_child_item_layout, null);

            TextView txtName = convertView.findViewById(R.id.nameTxt_SubCategorySelect);
            txtName.setText(child.getCategoryName().trim());

            return convertView;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }
    }
}
