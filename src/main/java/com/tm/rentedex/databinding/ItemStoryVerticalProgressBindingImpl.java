/*
 * Binds the story progress layout. The constructor maps five views from the root: slot 0 is the
 * ShimmerFrameLayout root and slots 1 to 4 are the id-bearing views listed in sViewsWithIds. It
 * passes them to the base class, then marks everything dirty. Dirty-flag reads and writes are
 * guarded by synchronized(this). executeBindings only clears the flags, and setItem only stores
 * the item, so no view here ever shows item data.
 */
package com.tm.rentedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.tm.rentedex.R;
import com.tm.rentedex.story.StoryItem;

public class ItemStoryVerticalProgressBindingImpl extends ItemStoryVerticalProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array filled by mapBindings; slot 0 is
        // kept for the root, so the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.story_item_circle_image, 2);
        sViewsWithIds.put(R.id.storyTitleHolder, 3);
        sViewsWithIds.put(R.id.storySubTitleHolder, 4);
    }
    // views
    @NonNull
    private final ShimmerFrameLayout mboundView0;

    public ItemStoryVerticalProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus the four id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStoryVerticalProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, so bindings[4]
        // (storySubTitleHolder) comes before bindings[3] (storyTitleHolder).
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (CircularImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        // Clears any tag on the root; setRootTag then records this binding on the root so a later
        // bind() of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the "null" entry in the flag mapping below, which stands for a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; since mDirtyFlags starts as all ones, a new
            // instance reports pending until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is routed to setItem, and a value of the wrong type throws
        // ClassCastException; any other id returns false so the caller knows this layout has no
        // such variable.
        if (8 == variableId) {
            setItem((com.tm.rentedex.story.StoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable StoryItem Item) {
        // Only stores the item: no dirty bit, no notifyPropertyChanged and no rebind follow.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor passed 0 observable local fields, so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass, which makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
