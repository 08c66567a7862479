/*
 * Binds a NewsModel to a dashboard news row: the category and title texts follow the model, and a
 * click on the row forwards the current model to the NewsDashboardAdapter. Three dirty bits drive
 * updates: 0x1 for setNews, 0x2 for setAdapter and 0x4 for invalidateAll. executeBindings takes
 * and clears them under the object lock, rewrites the texts when 0x1 or 0x4 is set, and installs
 * the click listener only on a 0x4 pass. The click handler reads mNews and mAdapter when the click
 * happens, so later setter calls need no rebind to affect clicks.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewsDashboardBindingImpl extends ItemNewsDashboardBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // news_window and news_img carry no expressions and are found by id into slots 3 and 4;
        // slots 0 to 2 come from the layout's binding tags.
        sViewsWithIds.put(com.tm.rentedex.R.id.news_window, 3);
        sViewsWithIds.put(com.tm.rentedex.R.id.news_img, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.TextView categoryText;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemNewsDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers slot indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.categoryText = (android.widget.TextView) bindings[2];
        this.categoryText.setTag(null);
        this.newsTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to 0x4 alone; that bit passes both the 0x5 text test and the
                // 0x4 listener test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 maps to setNews and id 1 to setAdapter; any other id returns false without side
        // effects.
        if (9 == variableId) {
            setNews((com.tm.rentedex.news.NewsModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.news.NewsDashboardAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(@Nullable com.tm.rentedex.news.NewsModel News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.news.NewsDashboardAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: a setAdapter call alone leaves the flags at 0x2. Both 0x2 & 0x5 and 0x2 &
            // 0x4 are 0, so the pass changes no view, and the new adapter is picked up by the
            // click handler instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.news.NewsModel news = mNews;
        java.lang.String newsTitleText = null;
        com.tm.rentedex.news.NewsDashboardAdapter adapter = mAdapter;
        java.lang.String newsCategory = null;

        // A null model leaves both strings null, which blanks both text views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (news != null) {
                    // read news.category
                    newsCategory = news.getCategory();
                    // read news.title
                    newsTitleText = news.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the 0x4 pass, so setNews and setAdapter never register the listener
            // again.
            this.itemLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, newsCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTitle, newsTitleText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // news
        com.tm.rentedex.news.NewsModel news = mNews;
        // adapter
        com.tm.rentedex.news.NewsDashboardAdapter adapter = mAdapter;



        // A click with no adapter set is ignored. news is passed on as read and may be null.
        // sourceId is not checked, since mCallback1 is the only callback this binding creates.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickArticle(news);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
