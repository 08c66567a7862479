/*
 * Binds one review row of the item_review_my_product layout, including the optional answer and
 * that answer's status. setReview, setAdapter and invalidateAll raise bits in mDirtyFlags and
 * schedule a rebind; executeBindings takes and clears those bits under the lock, fills texts when
 * the review changed, and attaches listeners on a full invalidation. Four OnClickListener objects
 * carry source ids into _internalCallbackOnClick, which calls the current ReviewListAdapter with
 * the review, a LIKE or DISLIKE literal, or the answer. No view state here depends on the adapter;
 * it is only read when a tap arrives.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemReviewMyProductBindingImpl extends ItemReviewMyProductBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings gathers only the tagged views.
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
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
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
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ItemReviewMyProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 16 tagged views into an array indexed 0 to 15, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemReviewMyProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
            this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared after its reference is stored.
        this.mboundView0.setTag(null);
            this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
            this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
            this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
            this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
            this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
            this.mboundView14 = (androidx.appcompat.widget.AppCompatImageButton) bindings[14];
        this.mboundView14.setTag(null);
            this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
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
        mCallback12 = new com.tm.rentedex.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.tm.rentedex.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.tm.rentedex.generated.callback.OnClickListener(this, 2);
        // Raises 0x4 so the first pass attaches listeners and fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks executeBindings tests, 0x5 and 0x4, so assigning it alone
                // forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, that is between a setter or invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 selects the review and 1 the adapter; any other id returns false and leaves both
        // fields unchanged.
        if (15 == variableId) {
            setReview((com.tm.rentedex.common.Review) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.tm.rentedex.common.ReviewListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReview(@Nullable com.tm.rentedex.common.Review Review) {
        this.mReview = Review;
        synchronized(this) {
            // The 0x1 bit drives every text, status and answer-visibility update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.tm.rentedex.common.ReviewListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 matches neither the 0x5 nor the 0x4 mask, so an adapter change alone updates
            // no view; the new adapter takes effect at the next tap.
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
            // Taking and zeroing the flags in one lock lets a setter called during this pass raise
            // a bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int reviewAnswerIsNullViewGONEViewVISIBLE = 0;
        java.lang.String reviewDislikeCount = null;
        // Read once, so all views in this pass come from the same review.
        com.tm.rentedex.common.Review review = mReview;
        java.lang.String reviewAnswerReviewDateFormat = null;
        java.lang.String reviewAnswerSenderNick = null;
        java.lang.String reviewAnswerStatus = null;
        java.lang.String reviewSenderNick = null;
        java.lang.String reviewStatus = null;
        java.lang.String reviewLikeCount = null;
        boolean reviewAnswerIsNull = false;
        java.lang.String reviewReviewDateFormat = null;
        java.lang.String reviewMessage = null;
        com.tm.rentedex.common.Review reviewAnswer = null;
        java.lang.String reviewAnswerMessage = null;

            // Set by a review change (0x1) or a full invalidation (0x4).
            if ((dirtyFlags & 0x5L) != 0) {
                    // A null review leaves every string null, so each text view receives null and
                    // the answer container is hidden.
                    if (review != null) {
                        // read review.message
                        reviewMessage = review.getMessage();
                        // read review.answer
                        reviewAnswer = review.getAnswer();
                        // read review.reviewDateFormat
                        reviewReviewDateFormat = review.getReviewDateFormat();
                        // read review.senderNick
                        reviewSenderNick = review.getSenderNick();
                        // read review.likeCount
                        reviewLikeCount = review.getLikeCount();
                        // read review.status
                        reviewStatus = review.getStatus();
                        // read review.dislikeCount
                        reviewDislikeCount = review.getDislikeCount();
                    }

                    // Besides the texts, the answer's own status is read so it can be shown next
                    // to the answer.
                    if (reviewAnswer != null) {
                        // read review.answer.reviewDateFormat
                        reviewAnswerReviewDateFormat = reviewAnswer.getReviewDateFormat();
                        // read review.answer.senderNick
                        reviewAnswerSenderNick = reviewAnswer.getSenderNick();
                        // read review.answer.message
                        reviewAnswerMessage = reviewAnswer.getMessage();
                        // read review.answer.status
                        reviewAnswerStatus = reviewAnswer.getStatus();
                    }

                        // read review.answer == null
                        reviewAnswerIsNull = (reviewAnswer) == (null);
                    // Records in the local copy only which branch of the answer test was taken.
                    if((dirtyFlags & 0x5L) != 0) {
                        if(reviewAnswerIsNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                // read review.answer == null ? View.GONE : View.VISIBLE
                reviewAnswerIsNullViewGONEViewVISIBLE = ((reviewAnswerIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

        if ((dirtyFlags & 0x5L) != 0) {

                com.tm.rentedex.common.Review.loadStatusBackground(this.mboundView1, reviewStatus);
            // The answer container is GONE when there is no answer.
            this.mboundView10.setVisibility(reviewAnswerIsNullViewGONEViewVISIBLE);
                // The answer's status goes with view 11 to Review.loadStatusBackground, just as
                // the review's status does with view 1.
                com.tm.rentedex.common.Review.loadStatusBackground(this.mboundView11, reviewAnswerStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, reviewAnswerSenderNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, reviewAnswerReviewDateFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, reviewAnswerMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, reviewReviewDateFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, reviewSenderNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, reviewMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, reviewDislikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, reviewLikeCount);
        }
        // Listeners never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView14.setOnClickListener(mCallback13);
            this.mboundView4.setOnClickListener(mCallback10);
            this.mboundView6.setOnClickListener(mCallback11);
            this.mboundView8.setOnClickListener(mCallback12);
        }
    }
    /**
     * Entry point for the OnClickListener objects; sourceId is the id given at construction and
     * callbackArg_0 the tapped view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // review
        com.tm.rentedex.common.Review review = mReview;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.tm.rentedex.common.ReviewListAdapter adapter = mAdapter;

        // Fields are read at tap time; cases 1 to 3 drop the tap when the adapter is null but pass
        // a null review through.
        switch(sourceId) {
            case 1: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Menu button on view 4, with the tapped view for anchoring whatever the
                    // adapter shows.
                    adapter.onReviewMyProductMenuClicked(callbackArg_0, review);
                }
                break;
            }
            case 2: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // View 6 sends DISLIKE; view 8 in the next case sends LIKE.
                    adapter.likeDislikeReview(review, "DISLIKE");
                }
                break;
            }
            case 3: {
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    adapter.likeDislikeReview(review, "LIKE");
                }
                break;
            }
            // Unlike the other cases this one re-reads both fields and needs the review as well,
            // because it dereferences the review to get its answer.
            case 4: {
                // adapter != null
                boolean adapterJavaLangObjectNull1 = false;
                // adapter != null && review != null
                boolean adapterJavaLangObjectNullReviewJavaLangObjectNull = false;
                // review
                com.tm.rentedex.common.Review review1 = mReview;
                // adapter
                com.tm.rentedex.common.ReviewListAdapter adapter1 = mAdapter;

                // adapter != null
                adapterJavaLangObjectNull1 = (adapter1) != (null);
                // review != null
                boolean reviewJavaLangObjectNull = (review1) != (null);
                // adapter != null && review != null
                adapterJavaLangObjectNullReviewJavaLangObjectNull = (adapterJavaLangObjectNull1) && (reviewJavaLangObjectNull);
                // Both adapter and review must be non-null; review.getAnswer() is passed as
                // returned, so the adapter receives null when the review has no answer.
                if (adapterJavaLangObjectNullReviewJavaLangObjectNull) {
                        // read review.answer
                        com.tm.rentedex.common.Review reviewAnswer = review1.getAnswer();

                    adapter1.onAnswerMyProductMenuClicked(callbackArg_0, review1, reviewAnswer);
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
    flag mapping end*/
}
