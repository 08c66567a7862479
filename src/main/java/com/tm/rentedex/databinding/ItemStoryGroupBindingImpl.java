/*
 * Binds one story group row: a StoryGroup item supplies the title text and two images, and a
 * StoryGroupsAdapter receives taps on the row. setItem and setAdapter store their value, raise a
 * dirty bit and request a rebind. executeBindings later takes and clears those bits under the
 * lock, and pushes item data only when the item bit or the initial bit is set. The row's click
 * listener is attached once, on the initial pass, and it reads the current item and adapter only
 * when tapped.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemStoryGroupBindingImpl extends ItemStoryGroupBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings gets no included layouts and no table of views found by id
     * alone for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout groupLayout;
    @NonNull
    private final com.mikhaellopez.circularimageview.CircularImageView groupImageView;
    /**
     * The only listener on the row, built with id 1; _internalCallbackOnClick has just this one
     * source, so it ignores sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mGroupClickCallback;
    // dirty flags: 0x1 item, 0x2 adapter, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemStoryGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root LinearLayout, 1 is the CircularImageView kept in
        // this class, and 2 and 3 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStoryGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
            );
        this.groupTitle.setTag(null);
        this.groupLayout = (android.widget.LinearLayout) bindings[0];
        this.groupLayout.setTag(null);
        this.groupImageView = (com.mikhaellopez.circularimageview.CircularImageView) bindings[1];
        this.groupImageView.setTag(null);
        this.storyGroupImg.setTag(null);
        setRootTag(root);
        // listeners
        mGroupClickCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value with the initial bit alone, so the first
        // executeBindings fills the views and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (8 == variableId) {
            setItem((com.tm.rentedex.story.StoryGroup) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.story.StoryGroupsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.rentedex.story.StoryGroup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.rentedex.story.StoryGroupsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is outside the 0x5 mask that executeBindings tests, so changing only the
            // adapter redraws nothing; the click handler picks up the new adapter when it fires.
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
        // Copying and clearing in one locked step means a setter that runs during the view updates
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLocaleName = null;
        com.tm.rentedex.story.StoryGroup item = mItem;
        com.tm.rentedex.story.StoryGroupsAdapter adapter = mAdapter;

        // 0x5 is the item bit plus the initial bit; after setItem alone the flags are 0x1, and 0x1
        // & 0x5 is nonzero, so the title and both images refresh. With a null item the title gets
        // null and both image helpers receive null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.localeName
                    itemLocaleName = item.getLocaleName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupTitle, itemLocaleName);
            com.tm.rentedex.story.StoryGroup.setStoryGroupImageBorder(this.groupImageView, item);
            com.tm.rentedex.story.StoryGroup.setStoryGroupImage(this.storyGroupImg, item);
        }
        // Only a pass that follows the constructor or invalidateAll attaches the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.groupLayout.setOnClickListener(mGroupClickCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // item
        com.tm.rentedex.story.StoryGroup item = mItem;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.story.StoryGroupsAdapter adapter = mAdapter;



        // The fields are read at tap time, so the latest item and adapter are used. With no
        // adapter the tap is dropped, while a null item is still handed on.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            adapter.onClickStoryGroup(item);
        }
    }
}
