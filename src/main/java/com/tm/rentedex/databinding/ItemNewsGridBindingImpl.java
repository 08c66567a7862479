/*
 * Binds a NewsModel to a grid news cell. The elapsed time and title go into text views, the main
 * image URL goes to NewsModel.setNewsImage for the image view, and a click on the cell hands the
 * current model to the NearestNewsAdapter. setNews sets dirty bit 0x1, setAdapter 0x2 and
 * invalidateAll 0x4. executeBindings clears them under the object lock, refreshes content on 0x1
 * or 0x4, and attaches the click listener only on 0x4. The click handler reads both variables at
 * click time, so it does not depend on a rebind after setAdapter.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewsGridBindingImpl extends ItemNewsGridBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views found only by id, all four slots come from the layout's binding tags: slot
        // 0 is the cell root, 1 the image, 2 the elapsed time and 3 the title.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemNewsGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 matches slot indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNewsGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // The base constructor already assigned elapsedTime and imageView from slots 2 and 1, so
        // their tags can be cleared here.
        this.elapsedTime.setTag(null);
        this.imageView.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x4 alone passes both the 0x5 content test and the
                // 0x4 listener test, so all views are redone.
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
        // Id 9 maps to setNews and id 1 to setAdapter; any other id returns false and changes
        // nothing.
        if (9 == variableId) {
            setNews((com.tm.rentedex.news.NewsModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.news.NearestNewsAdapter) variable);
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
    public void setAdapter(@Nullable com.tm.rentedex.news.NearestNewsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: setAdapter alone gives flags of 0x2. Both 0x2 & 0x5 and 0x2 & 0x4 are 0, so
            // no view changes on that pass.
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
            // The snapshot and reset happen together under the lock, so a setter that runs
            // afterwards sets its bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.news.NewsModel news = mNews;
        java.lang.String elapsedTimeElapsedTime = null;
        com.tm.rentedex.news.NearestNewsAdapter adapter = mAdapter;
        java.lang.String newsMainImgUrl = null;
        java.lang.String titleTextTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the URL, time and title stay null, so setNewsImage receives a
                // null URL in that case.
                if (news != null) {
                    // read news.mainImgUrl
                    newsMainImgUrl = news.getMainImgUrl();
                    // read news.elapsedTime
                    elapsedTimeElapsedTime = news.getElapsedTime();
                    // read news.title
                    titleTextTitle = news.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTime, elapsedTimeElapsedTime);
            // Image loading is delegated to the static NewsModel.setNewsImage, which is given the
            // view and the URL string.
            com.tm.rentedex.news.NewsModel.setNewsImage(this.imageView, newsMainImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the 0x4 pass attaches the listener, so repeated setNews calls leave it alone.
            this.itemLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // news
        com.tm.rentedex.news.NewsModel news = mNews;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.news.NearestNewsAdapter adapter = mAdapter;



        // A null adapter turns the click into a no-op; news is passed on as read and may be null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickItem(news);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
