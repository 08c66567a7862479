/*
 * Feeds a two-column grid RecyclerView with one combined list: category tiles come first, then
 * business profiles, and a null profile entry stands for the loading footer. Positions below
 * categories.size() map to categories, and the rest map into businessProfiles after subtracting
 * that size. The span lookup makes every non-category row fill both columns. A scroll listener
 * asks the registered OnLoadMoreListener for the next page when the end of the list comes near.
 * Callers reach the live profile list through getBusinessProfiles, and no further page is
 * requested until they call setLoading(false).
 */
package com.tm.rentedex.businessAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.databinding.ItemBusinessProfileBinding;
import com.tm.rentedex.databinding.ItemBusinessTypeBinding;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;

public class BusinessTypeAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and branched on in onCreateViewHolder.
     */
    private final int TYPE_CATEGORY = 0, TYPE_PROFILE = 1, TYPE_PROGRESS = 2;
    private ArrayList<BusinessCategory> categories;
    private final Context context;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Both are refreshed on every scroll callback and used only for the paging test and its log
     * line.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * How many items from the end the last visible position must reach before the next page is
     * requested.
     */
    private int visibleThreshold = 5;
    private final ArrayList<Sender> businessProfiles;
    private LayoutInflater layoutInflater;
    /**
     * While this is false, scrolling never triggers a load, whatever the loading flag says.
     */
    private boolean hasMoreData=true;

    public BusinessTypeAdapter(ArrayList<BusinessCategory> categories, Activity context, RecyclerView recyclerView) {
        this.categories = categories;
        this.context = context;
        setHasStableIds(true);
        businessProfiles = new ArrayList<>();

        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // The grid manager must already be attached before construction; without one, no span
        // lookup or scroll listener is installed and paging never starts.
        if (gridLayoutManager == null) return;
        gridLayoutManager.setSpanCount(2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with 3 categories: positions 0 to 2 take one column each, and position 3
                // onward, whether profiles or the footer, take both.
                if (position < BusinessTypeAdapter.this.categories.size()) return 1;
                else return 2;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible position at 15, 20 > 5 and 20 <= 15
                // + 5, so a load fires; at 14 the second test fails. Lists of five items or fewer
                // never page.
                if (!loading && totalItemCount > visibleThreshold && totalItemCount <= lastVisibleItem + visibleThreshold && hasMoreData) {
                    // The adapter change is posted instead of made inside the scroll callback, so
                    // the insert and notify run after the current scroll pass.
                    recyclerView.post(() -> {
                        Utils.log("trying to load more business: " + totalItemCount + " : " + lastVisibleItem + " " + loading);
                        setLoading(true);
                        if (onLoadMoreListener != null) {
                            Utils.log("item count 1: " + getItemCount());
                            // a null entry is shown as the progress footer
                            businessProfiles.add(null);
                            Utils.log("item count: " + getItemCount());
                            // The footer is the last profile, which is also the last position in
                            // the whole list.
                            notifyItemInserted(getItemCount() - 1);
                            onLoadMoreListener.onLoadMore();
                        }
                    });
                    // Also set synchronously, so further onScrolled calls made before the posted
                    // runnable runs do not post a second load.
                    setLoading(true);
                }
            }
        });
    }


    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setHasMoreData(boolean data){
        hasMoreData = data;
    }

    /**
     * Returns the field itself, not a copy, so callers that change it must also notify this
     * adapter.
     */
    public ArrayList<Sender> getBusinessProfiles() {
        return businessProfiles;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < categories.size()) return TYPE_CATEGORY;
        // A null profile slot is the footer added by the scroll listener.
        return businessProfiles.get(position - categories.size()) == null ? TYPE_PROGRESS : TYPE_PROFILE;
    }

    public void updateCategories(ArrayList<BusinessCategory> categories) {
        // A null argument becomes an empty list, so the size() calls in getItemViewType and
        // onBindViewHolder stay valid.
        if (categories == null) this.categories = new ArrayList<>();
        else this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused.
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_PROFILE) {
            ItemBusinessProfileBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_business_profile, parent, false);
            // Only profile rows get a reference to this adapter; category rows receive none here.
            binding.setAdapter2(this);
            return new ProfileViewHolder(binding);
        } else if (viewType == TYPE_CATEGORY) {
            ItemBusinessTypeBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_business_type, parent, false);
            return new CategoryViewHolder(binding);
        } else {
            // TYPE_PROGRESS and any other code fall here; the footer view has no binding.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footer, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress holders match neither branch, so nothing is bound for the footer.
        if (holder instanceof CategoryViewHolder) {
            BusinessCategory item = categories.get(position);
            CategoryViewHolder viewHolder = ((CategoryViewHolder) holder);
            viewHolder.binding.setItem(item);
            GlideApp.with(context).load(item.getImgUrl()).into(viewHolder.binding.image);
        } else if (holder instanceof ProfileViewHolder) {
            Sender item = businessProfiles.get(position - categories.size());
            ProfileViewHolder viewHolder = ((ProfileViewHolder) holder);
            viewHolder.binding.setItem(item);
        }
    }

    @Override
    public int getItemCount() {
        int size = categories != null ? categories.size() : 0;
        return businessProfiles != null ? size + businessProfiles.size() : size;
    }

    public void onClickItem(BusinessCategory item) {
        Utils.log("item clicked: " + item.getSubCategories());
        // Opens the list screen with the category's sub-categories and its localized name.
        context.startActivity(BusinessAccountListActivity.Companion.newIntent(context, item.getSubCategories(), item.getLocaleName()));
    }

    public void onClickItem(Sender item) {
        // Profiles without a pType are ignored and open no screen.
        if (item.getpType() == null) return;

        Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
        intent.putExtra("extra_profile_id", item.getId());
        intent.putExtra("extra_name", item.getLocaleName());
        intent.putExtra("extra_type", item.getpType());
        intent.putExtra("extra_image_url", item.getImageUrl());
        intent.putExtra("description", item.getLocaleDesc());
        context.startActivity(intent);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemBusinessTypeBinding binding;

        public CategoryViewHolder(@NonNull ItemBusinessTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        private final ItemBusinessProfileBinding binding;

        public ProfileViewHolder(@NonNull ItemBusinessProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
