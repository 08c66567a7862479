/*
 * Binds a NewsModel to a news list row: it shows the title and elapsed-time texts, and shows the
 * video button only when the item reports a video. setNews stores the model, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * the flags under the object lock and pushes values into the views whenever either bit is set. The
 * constructor fills six view slots through mapBindings, two of them by resource id and the rest
 * from the layout, then calls invalidateAll so the first pass has a bit to act on.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewsBindingImpl extends ItemNewsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are found by id: mainImg fills slot 4 and divider slot
        // 5 of the array mapBindings returns; slots 0 to 3 come from the layout's binding tags.
        sViewsWithIds.put(com.tm.rentedex.R.id.mainImg, 4);
        sViewsWithIds.put(com.tm.rentedex.R.id.divider, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView elapsedTimeText;
    @NonNull
    private final android.widget.ImageButton videoButton;

    public ItemNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array and must stay above every slot index read here,
        // which reaches 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.balysv.materialripple.MaterialRippleLayout) bindings[0]
            );
        // Each bound view's tag is reset to null once its slot has been read into a field.
        this.newsParent.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.elapsedTimeText = (android.widget.TextView) bindings[2];
        this.elapsedTimeText.setTag(null);
        this.videoButton = (android.widget.ImageButton) bindings[3];
        this.videoButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending bits; 0x2 alone still
                // passes the 0x3 test in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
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
        // Only variable id 9 is accepted; any other id returns false and changes nothing.
        if (9 == variableId) {
            setNews((com.tm.rentedex.news.NewsModel) variable);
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
            // Bit 0x1 marks the model as changed. The lock matches the snapshot in
            // executeBindings, so a bit set during a pass is either included in it or kept for the
            // next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together; a setNews that lands after this point sets 0x1
        // again and causes a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.news.NewsModel news = mNews;
        java.lang.String newsTitle = null;
        java.lang.String elapsedTime = null;
        boolean videoExist = false;
        int newsVideoBtnVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: both texts become null and
                // videoExist stays false.
                if (news != null) {
                    // read news.elapsedTime
                    elapsedTime = news.getElapsedTime();
                    // read news.videoExist
                    videoExist = news.isVideoExist();
                    // read news.title
                    newsTitle = news.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoExist) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read videoExist ? 0 : 8
                newsVideoBtnVisibility = ((videoExist) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, newsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTimeText, elapsedTime);
            this.videoButton.setVisibility(newsVideoBtnVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
