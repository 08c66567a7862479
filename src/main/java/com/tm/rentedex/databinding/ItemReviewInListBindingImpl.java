/*
 * Binds one review row. executeBindings copies a Review's texts, like and dislike counts, status
 * and optional answer into the views, and decides whether the menu button is shown. setReview,
 * setAdapter and invalidateAll raise bits in mDirtyFlags and request a rebind; executeBindings
 * later snapshots and clears those bits under the object lock, then refreshes only the views those
 * bits cover. Four OnClickListener objects, each built with a source id, route taps into
 * _internalCallbackOnClick, which forwards them to the current ReviewAdapter when one is set.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemReviewInListBindingImpl extends ItemReviewInListBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: no included binding layouts and no views bound only by id, so mapBindings
     * gathers just the layout's tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Menu button; its visibility is decided in executeBindings from isToMe, the adapter's isForMe
     * and the review's isForMe.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings collects the layout's 15 tagged views into an array indexed 0 to 14, which the
     * private constructor unpacks by index.
     */
    public ItemReviewInListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemReviewInListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing here is observed field by field, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
            this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once its reference has been captured.
        this.mboundView0.setTag(null);
            this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
            this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
            this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
            this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
            this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
            this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
            this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
            this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
            this.mboundView4 = (androidx.appcompat.widget.AppCompatImageButton) bindings[4];
        this.mboundView4.setTag(null);
            this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
            this.mboundView6 = (androidx.appcompat.widget.AppCompatImageButton) bindings[6];
        this.mboundView6.setTag(null);
            this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
            this.mboundView8 = (androidx.appcompat.widget.AppCompatImageButton) bindings[8];
        this.mboundView8.setTag(null);
            this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.tm.rentedex.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.tm.rentedex.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.tm.rentedex.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        // The first pass therefore attaches the listeners and fills every view, even before a
        // review or adapter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 matches every mask executeBindings tests (0x4,
                // 0x5, 0x7), so it already forces a full pass and any pending 0x1 or 0x2 adds
                // nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0x1, 0x2 and 0x4 are stored here after construction; the higher bits are
            // raised on executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 and 1 are the ids of review and adapter, the same ids passed to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (15 == variableId) {
            setReview((com.tm.rentedex.common.Review) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.reviews.ReviewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReview(@Nullable com.tm.rentedex.common.Review Review) {
        // The reference is stored before bit 0x1 is raised, so the pass that sees the bit reads
        // the new review.
        this.mReview = Review;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.rentedex.reviews.ReviewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 only reaches the menu button's visibility, because the click handlers read
            // mAdapter at tap time.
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
        // Reading and zeroing the flags in one lock means a setter called during this pass raises
        // its bit for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals once, so every view in this pass is filled from the same review and
        // adapter.
        com.tm.rentedex.common.Review review = mReview;
        com.tm.rentedex.reviews.ReviewAdapter adapter = mAdapter;
        java.lang.String reviewAnswerReviewDateFormat = null;
        int reviewAnswerIsNullViewGONEViewVISIBLE = 0;
        java.lang.String reviewLikeCount = null;
        java.lang.String reviewAnswerSenderNick = null;
        java.lang.String reviewStatus = null;
        boolean reviewIsToMe = false;
        java.lang.String reviewReviewDateFormat = null;
        java.lang.String reviewAnswerMessage = null;
        boolean reviewAnswerIsNull = false;
        com.tm.rentedex.common.Review reviewAnswer = null;
        java.lang.String reviewMessage = null;
        java.lang.String reviewSenderNick = null;
        java.lang.String reviewObjectName = null;
        java.lang.String reviewDislikeCount = null;
        boolean adapterIsForMe = false;
        boolean reviewIsToMeAdapterIsForMe = false;
        boolean reviewIsForMe = false;
        int reviewIsForMeReviewIsToMeReviewIsForMeViewVISIBLEViewGONE = 0;
        // Starts true, so the button stays VISIBLE when isToMe or adapter.isForMe already settled
        // it; review.isForMe only overrides it when neither holds.
        boolean customViewIsReviewForMe = true;

        // 0x7 means review, adapter or full invalidation; the texts depend on the review alone, so
        // the inner 0x5 test skips them when only the adapter changed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                    // With a null review every string stays null and setText receives null for
                    // each text view.
                    if (review != null) {
                        // read review.message
                        reviewMessage = review.getMessage();
                        // read review.likeCount
                        reviewLikeCount = review.getLikeCount();
                        // read review.objectName
                        reviewObjectName = review.getObjectName();
                        // read review.status
                        reviewStatus = review.getStatus();
                        // read review.answer
                        reviewAnswer = review.getAnswer();
                        // read review.reviewDateFormat
                        reviewReviewDateFormat = review.getReviewDateFormat();
                        // read review.senderNick
                        reviewSenderNick = review.getSenderNick();
                        // read review.dislikeCount
                        reviewDislikeCount = review.getDislikeCount();
                    }

                    // The answer is itself a Review; with no answer its three strings stay null
                    // and the answer container is hidden.
                    if (reviewAnswer != null) {
                        // read review.answer.reviewDateFormat
                        reviewAnswerReviewDateFormat = reviewAnswer.getReviewDateFormat();
                        // read review.answer.senderNick
                        reviewAnswerSenderNick = reviewAnswer.getSenderNick();
                        // read review.answer.message
                        reviewAnswerMessage = reviewAnswer.getMessage();
                    }

                        // read review.answer == null
                        reviewAnswerIsNull = (reviewAnswer) == (null);
                    if((dirtyFlags & 0x5L) != 0) {
                        if(reviewAnswerIsNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                // read (review.answer == null) ? View.GONE : View.VISIBLE
                reviewAnswerIsNullViewGONEViewVISIBLE = ((reviewAnswerIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // read review == null ? false : review.isToMe()
                reviewIsToMe = ((review == null) ? (false) : (review.isToMe()));
            // Bit 0x80 marks that isToMe was false, the only case in which adapter.isForMe() is
            // read; with 0x100 the adapter is never queried, matching the short-circuit of the
            // expression.
            if((dirtyFlags & 0x7L) != 0) {
                if(reviewIsToMe) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // A null adapter counts as isForMe false.
                if (adapter != null) {
                    // read adapter.isForMe()
                    adapterIsForMe = adapter.isForMe();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read review.isToMe() ? true : adapter.isForMe()
                reviewIsToMeAdapterIsForMe = ((reviewIsToMe) ? (true) : (adapterIsForMe));
            // Bit 0x20 marks that neither isToMe nor adapter.isForMe held, the only case in which
            // review.isForMe() is consulted.
            if((dirtyFlags & 0x7L) != 0) {
                if(reviewIsToMeAdapterIsForMe) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // A null review leaves reviewIsForMe false, so with no review the button shows
                // only when adapter.isForMe() is true.
                if (review != null) {
                    // read review.isForMe()
                    reviewIsForMe = review.isForMe();
                }
        }

        // Example: isToMe false, adapter.isForMe false and review.isForMe true give
        // customViewIsReviewForMe true and a VISIBLE button; all three false give GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read (review.isToMe() || adapter.isForMe()) ? true : review.isForMe()
                if (!reviewIsToMeAdapterIsForMe) {
                    customViewIsReviewForMe = reviewIsForMe;
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(customViewIsReviewForMe) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // the menu button is only shown for reviews that concern the current user
                reviewIsForMeReviewIsToMeReviewIsForMeViewVISIBLEViewGONE = ((customViewIsReviewForMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Listeners never change, so they are attached only on a full invalidation, which the
        // constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback26);
            this.mboundView4.setOnClickListener(mCallback27);
            this.mboundView6.setOnClickListener(mCallback28);
            this.mboundView8.setOnClickListener(mCallback29);
        }
        // Runs when the review changed or on full invalidation; an adapter-only change leaves
        // these views untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                // The status string is handed with view 1 to Review.loadStatusBackground rather
                // than to setText.
                com.tm.rentedex.common.Review.loadStatusBackground(this.mboundView1, reviewStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, reviewMessage);
            // The answer container is GONE when the review has no answer and VISIBLE otherwise.
            this.mboundView11.setVisibility(reviewAnswerIsNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, reviewAnswerSenderNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, reviewAnswerReviewDateFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, reviewAnswerMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, reviewReviewDateFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, reviewSenderNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, reviewObjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, reviewDislikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, reviewLikeCount);
        }
        // Refreshed on every dirty pass, since the button's visibility depends on both the review
        // and the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView4.setVisibility(reviewIsForMeReviewIsToMeReviewIsForMeViewVISIBLEViewGONE);
        }
    }
    /**
     * Called by the OnClickListener objects with the source id given at construction and the
     * tapped view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // review
        com.tm.rentedex.common.Review review = mReview;
        // adapter
        com.tm.rentedex.reviews.ReviewAdapter adapter = mAdapter;

        // mReview and mAdapter are read at tap time, so a tap forwards whatever was last set even
        // before a binding pass runs; a null adapter drops the tap, while a null review is passed
        // on.
        switch(sourceId) {
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Tap on the row root, view 0.
                    adapter.onClickItem(review);
                }
                break;
            }
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Menu button, view 4; the tapped view is passed along with the review.
                    adapter.onReviewMenuClicked(callbackArg_0, review);
                }
                break;
            }
            case 3: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // View 6 sends the literal DISLIKE; view 8 below sends LIKE through the same
                    // adapter method.
                    adapter.likeDislikeReview(review, "DISLIKE");
                }
                break;
            }
            case 4: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    adapter.likeDislikeReview(review, "LIKE");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): review
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
        flag 3 (0x8L): review.answer == null ? View.GONE : View.VISIBLE (false)
        flag 4 (0x10L): review.answer == null ? View.GONE : View.VISIBLE (true)
        flag 5 (0x20L): review.isToMe() ? true : adapter.isForMe() (false)
        flag 6 (0x40L): review.isToMe() ? true : adapter.isForMe() (true)
        flag 7 (0x80L): review.isToMe() (false)
        flag 8 (0x100L): review.isToMe() (true)
        flag 9 (0x200L): menu visibility (false)
        flag 10 (0x400L): menu visibility (true)
    flag mapping end*/
}
