/*
 * Fills the vertical story page from a StoryItem and forwards taps on seven views to a
 * StoryVerticalAdapter. setItem and setAdapter store the value, set a dirty bit and request a
 * rebind. executeBindings takes and clears the bits under the lock. When the item or initial bit
 * is set, it copies title, subtitle, description, review count, review visibility and attributes
 * from the item; on the initial pass it also attaches the seven click listeners. Each listener
 * carries an id from 1 to 7 that _internalCallbackOnClick switches on, and it reads mItem and
 * mAdapter at tap time.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemStoryVerticalBindingImpl extends ItemStoryVerticalBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views found only by id, each given a slot from 11 to 20 in the bindings array;
        // slots 0 to 10 hold the root and the views this binding updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tm.rentedex.R.id.horizontalViewPager, 11);
        sViewsWithIds.put(com.tm.rentedex.R.id.dots_indicator, 12);
        sViewsWithIds.put(com.tm.rentedex.R.id.transparentView, 13);
        sViewsWithIds.put(com.tm.rentedex.R.id.close_btn, 14);
        sViewsWithIds.put(com.tm.rentedex.R.id.audio_volume_btn, 15);
        sViewsWithIds.put(com.tm.rentedex.R.id.bottom_description_view, 16);
        sViewsWithIds.put(com.tm.rentedex.R.id.scrollView, 17);
        sViewsWithIds.put(com.tm.rentedex.R.id.share_btn, 18);
        sViewsWithIds.put(com.tm.rentedex.R.id.options_btn, 19);
        sViewsWithIds.put(com.tm.rentedex.R.id.storyAudioImg, 20);
    }
    // views
    @NonNull
    private final com.tm.rentedex.story.ViewPager2Container pagerContainer;
    /**
     * One listener per tappable view; the number each is built with is the case that
     * _internalCallbackOnClick handles for it.
     */
    @Nullable
    private final android.view.View.OnClickListener mAudioCallback;
    @Nullable
    private final android.view.View.OnClickListener mLikeCallback;
    @Nullable
    private final android.view.View.OnClickListener mSubTitleCallback;
    @Nullable
    private final android.view.View.OnClickListener mCircleImageCallback;
    @Nullable
    private final android.view.View.OnClickListener mTitleCallback;
    @Nullable
    private final android.view.View.OnClickListener mFavCallback;
    @Nullable
    private final android.view.View.OnClickListener mOpenCallback;
    // dirty flags: 0x1 item, 0x2 adapter, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemStoryVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indices 0 to 20, one past the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemStoryVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, so the indices jump: audioBtn is
        // slot 10, commentsBtn is 9 and descriptionText is 5. Reordering either list without the
        // other would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.GridLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (com.tm.rentedex.story.MaxHeightScrollView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            );
        // Tags are cleared only on the root and on slots 1 to 10, the views this binding updates;
        // the id-only views keep theirs.
        this.audioBtn.setTag(null);
        this.commentsBtn.setTag(null);
        this.descriptionText.setTag(null);
        this.favBtn.setTag(null);
        this.gridLayout.setTag(null);
        this.likeBtn.setTag(null);
        // Slot 0 is the root ViewPager2Container, held in this class and not in the superclass.
        this.pagerContainer = (com.tm.rentedex.story.ViewPager2Container) bindings[0];
        this.pagerContainer.setTag(null);
        this.openBtn.setTag(null);
        this.storyItemCircleImage.setTag(null);
        this.storySubTitle.setTag(null);
        this.storyTitle.setTag(null);
        setRootTag(root);
        // listeners
        mAudioCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 7);
        mLikeCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 5);
        mSubTitleCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 3);
        mCircleImageCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        mTitleCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 2);
        mFavCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 6);
        mOpenCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting value with the initial bit 0x4 alone, so the first pass
        // both fills the texts and attaches the listeners.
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
            setItem((com.tm.rentedex.story.StoryItem) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.story.StoryVerticalAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tm.rentedex.story.StoryItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 8 that setVariable routes to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.rentedex.story.StoryVerticalAdapter Adapter) {
        // The adapter bit 0x2 is outside the 0x5 mask, so setting only the adapter changes no
        // view; the taps read it when they fire.
        this.mAdapter = Adapter;
        synchronized(this) {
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
        // Copying and clearing together means a setter that runs mid-pass sets a new bit for the
        // next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemReviewCount = null;
        java.lang.String itemLocaleSubTitle = null;
        int itemReviewEnabledViewVISIBLEViewGONE = 0;
        boolean itemReviewEnabled = false;
        java.lang.String itemLocaleDescription = null;
        java.lang.String itemAttrs = null;
        java.lang.String itemLocaleTitle = null;
        com.tm.rentedex.story.StoryItem item = mItem;
        com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

        // 0x5 is the item bit plus the initial bit; after setItem alone the flags are 0x1, so all
        // item-driven views refresh. With a null item every string stays null and
        // itemReviewEnabled stays false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.reviewCount
                    itemReviewCount = item.getReviewCount();
                    // read item.localeSubTitle
                    itemLocaleSubTitle = item.getLocaleSubTitle();
                    // read item.reviewEnabled
                    itemReviewEnabled = item.isReviewEnabled();
                    // read item.localeDescription
                    itemLocaleDescription = item.getLocaleDescription();
                    // read item.localeTitle
                    itemLocaleTitle = item.getLocaleTitle();
                    // read item.attrs
                    itemAttrs = item.getAttrs();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemReviewEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // With reviews disabled, or with no item since itemReviewEnabled starts false, the
                // comments button is GONE; setItem(null) therefore hides it and clears its text.
                itemReviewEnabledViewVISIBLEViewGONE = ((itemReviewEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners go on only after the constructor or invalidateAll. Later setItem or setAdapter
        // calls need no new listener, because the listeners read the fields at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.audioBtn.setOnClickListener(mAudioCallback);
            this.favBtn.setOnClickListener(mFavCallback);
            this.likeBtn.setOnClickListener(mLikeCallback);
            this.openBtn.setOnClickListener(mOpenCallback);
            this.storyItemCircleImage.setOnClickListener(mCircleImageCallback);
            this.storySubTitle.setOnClickListener(mSubTitleCallback);
            this.storyTitle.setOnClickListener(mTitleCallback);
        }
        // Runs under the same mask as the reads above, so a view never receives values left over
        // from an earlier pass without the item bit.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsBtn, itemReviewCount);
            this.commentsBtn.setVisibility(itemReviewEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, itemLocaleDescription);
            // The grid content comes from StoryItem.setDescriptionAttrs with the attrs string,
            // which is null when there is no item.
            com.tm.rentedex.story.StoryItem.setDescriptionAttrs(this.gridLayout, itemAttrs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storySubTitle, itemLocaleSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyTitle, itemLocaleTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // Every case reads mItem and mAdapter fresh, skips the call when the adapter is null, and
        // passes the item even if it is null. An id outside 1 to 7 does nothing.
        switch(sourceId) {
            // Cases 1, 2 and 3 (circle image, title and subtitle) all call onClickProfile, so the
            // three views act as one target.
            case 1: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickProfile(item);
                }
                break;
            }
            case 2: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickProfile(item);
                }
                break;
            }
            case 3: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickProfile(item);
                }
                break;
            }
            // Tap on openBtn.
            case 4: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickDetails(item);
                }
                break;
            }
            // Tap on likeBtn.
            case 5: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickLike(item);
                }
                break;
            }
            // Tap on favBtn, which calls onClickSave.
            case 6: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickSave(item);
                }
                break;
            }
            // Tap on audioBtn.
            case 7: {
                // item
                com.tm.rentedex.story.StoryItem item = mItem;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.tm.rentedex.story.StoryVerticalAdapter adapter = mAdapter;

                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {

                    adapter.onClickAudio(item);
                }
                break;
            }
        }
    }
}
