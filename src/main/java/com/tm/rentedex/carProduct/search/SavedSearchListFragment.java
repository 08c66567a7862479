/*
 * Shows the stored saved searches of one type in a swipe-to-refresh list. The type comes from the
 * "type" argument and defaults to "CAR". onViewCreated builds the RecyclerView and its adapter
 * around the items list. Each resume or pull-to-refresh clears that list, reloads it from the
 * default Realm, notifies the adapter and hides the progress bar. The adapter also receives
 * refreshData as a callback, so it can trigger the same reload.
 */
package com.tm.rentedex.carProduct.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tm.rentedex.R;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SavedSearchListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is built over this same list object, and getData refills it in place rather than
     * assigning a new list.
     */
    private final ArrayList<SavedSearchItem> items = new ArrayList<>();
    /**
     * Opened in onCreate and closed in onDestroy; getData opens and closes its own instance
     * instead of using this one.
     */
    private Realm realm;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private FragmentActivity mActivity;
    private SavedSearchAdapter adapter;
    private String type = "CAR";


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public static SavedSearchListFragment newInstance(String type) {
        SavedSearchListFragment fragment = new SavedSearchListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" key, or a null value under it, leaves the default "CAR".
        if (getArguments() != null)
            type = getArguments().getString("type", "CAR");
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_search_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.log("onResume");
        // onResume runs after onViewCreated, so the adapter and progress bar that getData uses
        // already exist by this call.
        refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.log("on view created");
        initRecyclerView(view);
    }

    /**
     * Does nothing when there is no view, because getData needs the adapter and progress bar that
     * exist only with the view. Clearing first stops repeated refreshes from appending duplicates.
     */
    public void refreshData() {
        View view = getView();
        if (view != null) {
            items.clear();
            getData();
        }
    }

    private void getData() {
        // Try-with-resources closes this instance at the end of the block, and managed
        // RealmResults are no longer readable after that. Each row is therefore copied into a
        // plain SavedSearchItem inside the block.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<SavedSearch> savedSearches = realm.where(SavedSearch.class).equalTo("type", type).findAll();
            for (SavedSearch item: savedSearches) {
                SavedSearchItem savedSearchItem = new SavedSearchItem(item.getName(),
                        item.getParams(),
                        item.getType(),
                        item.isNotificationEnabled(),
                        item.getSearchId());
                items.add(savedSearchItem);
            }
        }
        // Called once, after the whole list is rebuilt. With zero matching rows the list shows
        // empty and the progress bar is still hidden.
        adapter.notifyDataSetChanged();
        ProgressBar progressBar;
        progressBar = getView().findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Init recycler view.
     */
    private void initRecyclerView(View view) {
        // init swipe refresh
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView = view.findViewById(R.id.saved_search_recycler_view);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable dr = ContextCompat.getDrawable(mActivity, R.drawable.item_divider);
        // getDrawable can return null; in that case the decorator keeps its default divider.
        if (dr != null) {
            itemDecorator.setDrawable(dr);
        }
        recyclerView.addItemDecoration(itemDecorator);
        // The adapter must exist before the first refreshData call, and that first call comes from
        // onResume after this method has run.
        adapter = new SavedSearchAdapter(mActivity, items, true, type, this::refreshData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Closes only the instance opened in onCreate; the instances opened in getData are closed
        // by their own try blocks.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // refreshData runs synchronously on this thread, so the indicator is switched off as soon
        // as the reload returns.
        swipeRefreshLayout.setRefreshing(true);
        refreshData();
        swipeRefreshLayout.setRefreshing(false);
    }
}
