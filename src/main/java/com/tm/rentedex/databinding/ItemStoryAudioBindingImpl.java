/*
 * Concrete binding for a story audio row. It shows the item's artist names and name in two text
 * views and forwards clicks on the card root to the adapter. setItem and setAdapter set bits 0x1
 * and 0x2 and request a rebind. executeBindings clears the bits under the lock and updates the
 * texts when the item bit is set. The click listener is attached only on a full pass, marked by
 * bit 0x4 from invalidateAll, and clicks read item and adapter at click time.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tm.rentedex.R;

public class ItemStoryAudioBindingImpl extends ItemStoryAudioBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only audioImg is found by id; the other views are found through their binding tags,
        // which gives four slots in all.
        sViewsWithIds.put(R.id.audioImg, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    public ItemStoryAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStoryAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is audioImg and slot 1 is songName, in the order the superclass constructor
        // expects.
        super(bindingComponent, root, 0
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // songName is a superclass field, so its mapping tag is cleared through that field.
        this.songName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is outside the flag mapping below; it marks the full pass and is the
                // only bit that attaches the click listener.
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
        // 8 selects the item and 1 the adapter; any other id returns false.
        if (8 == variableId) {
            setItem((com.tm.rentedex.story.StoryAudio) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.story.StoryAudioAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.story.StoryAudio Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.story.StoryAudioAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // This bit starts a pass, but executeBindings does no view work for it alone, because
            // the adapter is read only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter that runs during the pass schedule a new pass
            // rather than be lost.
            mDirtyFlags = 0;
        }
        com.tm.rentedex.story.StoryAudio item = mItem;
        java.lang.String itemArtistNames = null;
        com.tm.rentedex.story.StoryAudioAdapter adapter = mAdapter;
        java.lang.String itemName = null;

        // Mask 0x5 is the item bit plus the full-pass bit; a null item leaves both strings null,
        // and those nulls are still written.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.artistNames
                itemArtistNames = item.getArtistNames();
                // read item.name
                itemName = item.getName();
            }
        }
        // Only the full pass attaches the listener, so later item or adapter changes do not
        // reassign it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Artist names go to the text view in slot 2, and the name goes to songName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemArtistNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songName, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.tm.rentedex.story.StoryAudio item = mItem;
        // adapter
        com.tm.rentedex.story.StoryAudioAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // sourceId is not checked because this binding registers a single callback. A null adapter
        // makes the click do nothing, and item is passed on as it is, even when null.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onClickAudio(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
    flag mapping end*/
}
