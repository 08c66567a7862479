/*
 * Binds one product-story row: it copies a StoryItem's title and its view, like, favourite and
 * comment counts into text views, and it routes the preview and edit button clicks to a
 * ProductStoriesAdapter together with the current item. When the item is enabled, the edit button
 * shows and the stats divider is hidden; when it is not, the reverse holds. setItem and setAdapter
 * store their value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object's lock and writes only the views that depend on the bits
 * it found. Click handlers read mAdapter and mItem when the click happens, so they always act on
 * the values set last.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

public class ItemProductStoryBindingImpl extends ItemProductStoryBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are located by id rather than by a binding tag: the circle image goes to
        // slot 9 and the stats layout to slot 10 of the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.story_item_circle_image, 9);
        sViewsWithIds.put(R.id.stats_layout, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View statsDivider;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener previewClickListener;
    @Nullable
    private final android.view.View.OnClickListener editClickListener;

    public ItemProductStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 covers slots 0 through 10, the same indices the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemProductStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are watched, which is why onFieldChange can
        // simply return false. The views that follow are handed to the base class in the order its
        // constructor declares them.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, once the
        // view has been captured into a field.
        this.editBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statsDivider = (android.view.View) bindings[6];
        this.statsDivider.setTag(null);
        this.previewBtn.setTag(null);
        this.storyCommentsCount.setTag(null);
        this.storyFavCount.setTag(null);
        this.storyLikeCount.setTag(null);
        this.storyTitle.setTag(null);
        this.storyViewCount.setTag(null);
        // Links this binding to the root view so that a later lookup of the binding from that view
        // finds this object.
        setRootTag(root);
        // listeners
        previewClickListener = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        editClickListener = new com.tm.rentedex.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind state, so the first executeBindings both attaches the click
        // listeners and fills every text and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 & 0x5 is nonzero, so a full rebind also refreshes
                // all item-driven views as well as the listeners.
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
        // Ids 8 and 1 are the same numbers that setItem and setAdapter pass to
        // notifyPropertyChanged. Any other id returns false, so the caller learns this layout has
        // no such variable.
        if (8 == variableId) {
            setItem((com.tm.rentedex.story.StoryItem) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.myProducts.ProductStoriesAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tm.rentedex.story.StoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps any bits already pending. Bit 0x1 makes the next pass reread every
            // field of the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.tm.rentedex.myProducts.ProductStoriesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No view block in executeBindings tests bit 0x2, so a new adapter changes no view;
            // only the click handlers use it, and they read it at click time.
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
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tm.rentedex.story.StoryItem item = mItem;
        com.tm.rentedex.myProducts.ProductStoriesAdapter adapter = mAdapter;
        java.lang.String likeCountValue = null;
        java.lang.String favCountValue = null;
        int editVisibility = 0;
        java.lang.String localeTitleValue = null;
        java.lang.String viewCountValue = null;
        java.lang.String reviewCountValue = null;
        int statsDividerVisibility = 0;
        boolean enabledValue = false;

        // 0x5 means the item changed or a full rebind is pending. With a null item, every value
        // keeps its default: all texts are null and enabledValue is false, which hides edit and
        // shows the divider.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.viewCount
                viewCountValue = item.getViewCount();
                // read item.enabled
                enabledValue = item.isEnabled();
                // read item.localeTitle
                localeTitleValue = item.getLocaleTitle();
                // read item.reviewCount
                reviewCountValue = item.getReviewCount();
                // read item.favCount
                favCountValue = item.getFavCount();
                // read item.likeCount
                likeCountValue = item.getLikeCount();
            }
        if((dirtyFlags & 0x5L) != 0) {
            if(enabledValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {

            // Example: if enabled is true, edit is VISIBLE and the divider is GONE; if it is
            // false, edit is GONE and the divider is VISIBLE.
            editVisibility = enabledValue ? android.view.View.VISIBLE : android.view.View.GONE;
            statsDividerVisibility = enabledValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        }
        // Listeners are attached only on a full rebind, because the listener objects never change;
        // they look up the adapter and item themselves on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.editBtn.setOnClickListener(editClickListener);
            this.previewBtn.setOnClickListener(previewClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.editBtn.setVisibility(editVisibility);
            this.statsDivider.setVisibility(statsDividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyCommentsCount, reviewCountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyFavCount, favCountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyLikeCount, likeCountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyTitle, localeTitleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyViewCount, viewCountValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId comes from the value passed when each listener was created in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // adapter
                com.tm.rentedex.myProducts.ProductStoriesAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // item
                com.tm.rentedex.story.StoryItem item = mItem;


                // A null adapter makes the click do nothing. A null item is passed on unchanged.
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onClickPreview(item);
                }
                break;
            }
            case 2: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.myProducts.ProductStoriesAdapter adapter = mAdapter;




                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onClickEdit(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x2L: adapter
        0x4L: full rebind
        0x8L, 0x20L: !item.enabled
        0x10L, 0x40L: item.enabled
    flag mapping end*/
}
