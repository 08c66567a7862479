/*
 * Gathers the views of one content page into public final fields, filled by one of two
 * constructors that copy their arguments without checking them. The constructors disagree on the
 * concrete type behind many slots, so those fields use View or Object. The Object slots may hold
 * either a widget or a nested ViewBinding, depending on which constructor ran. getRoot returns the
 * first argument, a FrameLayout from one constructor and a LinearLayout from the other. Nothing
 * stored in the instance says which constructor built it, so callers test with instanceof before
 * casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Callers read the fields directly; the ViewBinding contract is met only by getRoot.
 */
public final class ContentPageBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final TextView subtitleText;
    public final LinearLayout infoLayout;
    public final TextView nameText;
    public final TextView valueText;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView locationText;
    public final LinearLayout detailsLayout;
    public final TextView countText;
    /**
     * A Space in the first constructor and an AppBarLayout in the second, so only plain View calls
     * work on it without a cast.
     */
    public final View topView;
    public final LinearLayout optionsLayout;
    public final TextView statusText;
    public final ViewPager2 pager;
    public final ImageView iconImage;
    public final LinearLayout actionsLayout;
    public final TextView messageText;
    public final FrameLayout mediaFrame;
    public final LinearLayout extraLayout;
    public final TextView noteText;
    public final FrameLayout overlayFrame;
    public final ImageView previewImage;
    public final ImageView badgeImage;
    public final TextView captionText;
    public final TextView summaryText;
    public final ProgressBar loadingProgress;
    public final TextView footerText;
    public final NestedScrollView scrollView;
    public final LinearLayout bodyLayout;
    public final LinearLayout sectionLayout;
    public final TextView hintText;
    public final TextView emptyText;
    public final LinearLayout controlsLayout;
    /**
     * bottomView and endView are TextViews in the first constructor and LinearLayouts in the
     * second.
     */
    public final View bottomView;
    public final LinearLayout listLayout;
    public final FrameLayout containerFrame;
    public final View endView;
    public final ProgressBar pageProgress;
    public final ProgressBar listProgress;
    public final RecyclerView recyclerView;
    /**
     * headerPart and sectionPart hold a TextView from the first constructor and a nested
     * ViewBinding from the second. In the binding case the included layout's view comes from that
     * binding's getRoot, not from the field itself.
     */
    public final Object headerPart;
    public final LinearLayout filterLayout;
    public final Object sectionPart;
    public final LinearLayout sortLayout;
    /**
     * A TextView in the first constructor and a ShapeableImageView in the second.
     */
    public final View avatarView;
    /**
     * relatedView is a TextView in the first constructor and a RecyclerView in the second, so
     * adapter setup must check its class first.
     */
    public final View relatedView;
    public final LinearLayout tagsLayout;
    public final Object galleryPart;
    public final LinearLayout contactLayout;
    public final View shareView;
    /**
     * Holds a DetailRowBinding from the first constructor but an ImageButton from the second, so
     * code that sets a click listener on it must first confirm it is a View.
     */
    public final Object favoritePart;
    public final LinearLayout summaryLayout;
    /**
     * Declared as ImageView because the second constructor passes an ImageButton, which is a
     * subclass, so ImageView calls work for both.
     */
    public final ImageView menuImage;
    public final LinearLayout metaLayout;
    public final View dividerView;
    /**
     * A plain View in the first constructor and a ProgressBar in the second; secondaryView is
     * likewise a TextView or a ProgressBar.
     */
    public final View primaryView;
    public final View secondaryView;
    public final Object mediaPart;
    /**
     * An ImageView in the first constructor and a MaterialToolbar in the second, so menu or
     * navigation calls need a cast to the toolbar type.
     */
    public final View toolbarView;
    public final Object footerPart;

    /**
     * Takes the root as a FrameLayout followed by one argument per field in the listed order. Many
     * neighbouring parameters share a type, such as the runs of TextViews and ProgressBars, so
     * swapping two of them still compiles and stores each view in the other's field.
     */
    public ContentPageBinding(FrameLayout root, TextView titleText, LinearLayout headerLayout, TextView subtitleText,
            LinearLayout infoLayout, TextView nameText, TextView valueText, TextView descriptionText,
            TextView dateText, TextView locationText, LinearLayout detailsLayout, TextView countText, Space topView,
            LinearLayout optionsLayout, TextView statusText, ViewPager2 pager, ImageView iconImage,
            LinearLayout actionsLayout, TextView messageText, FrameLayout mediaFrame, LinearLayout extraLayout,
            TextView noteText, FrameLayout overlayFrame, ImageView previewImage, ImageView badgeImage,
            TextView captionText, TextView summaryText, ProgressBar loadingProgress, TextView footerText,
            NestedScrollView scrollView, LinearLayout bodyLayout, LinearLayout sectionLayout, TextView hintText,
            TextView emptyText, LinearLayout controlsLayout, TextView bottomView, LinearLayout listLayout,
            FrameLayout containerFrame, TextView endView, ProgressBar pageProgress, ProgressBar listProgress,
            RecyclerView recyclerView, TextView headerPart, LinearLayout filterLayout, TextView sectionPart,
            LinearLayout sortLayout, TextView avatarView, TextView relatedView, LinearLayout tagsLayout,
            DetailRowBinding galleryPart, LinearLayout contactLayout, TextView shareView,
            DetailRowBinding favoritePart, LinearLayout summaryLayout, ImageView menuImage,
            LinearLayout metaLayout, View dividerView, View primaryView, TextView secondaryView, TextView mediaPart,
            ImageView toolbarView, TextView footerPart) {
        this.root = root;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.detailsLayout = detailsLayout;
        this.countText = countText;
        this.topView = topView;
        this.optionsLayout = optionsLayout;
        this.statusText = statusText;
        this.pager = pager;
        this.iconImage = iconImage;
        this.actionsLayout = actionsLayout;
        this.messageText = messageText;
        this.mediaFrame = mediaFrame;
        this.extraLayout = extraLayout;
        this.noteText = noteText;
        this.overlayFrame = overlayFrame;
        this.previewImage = previewImage;
        this.badgeImage = badgeImage;
        this.captionText = captionText;
        this.summaryText = summaryText;
        this.loadingProgress = loadingProgress;
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.bodyLayout = bodyLayout;
        this.sectionLayout = sectionLayout;
        this.hintText = hintText;
        this.emptyText = emptyText;
        this.controlsLayout = controlsLayout;
        this.bottomView = bottomView;
        this.listLayout = listLayout;
        this.containerFrame = containerFrame;
        this.endView = endView;
        this.pageProgress = pageProgress;
        this.listProgress = listProgress;
        this.recyclerView = recyclerView;
        this.headerPart = headerPart;
        this.filterLayout = filterLayout;
        this.sectionPart = sectionPart;
        this.sortLayout = sortLayout;
        this.avatarView = avatarView;
        this.relatedView = relatedView;
        this.tagsLayout = tagsLayout;
        // With this constructor, galleryPart and favoritePart hold DetailRowBinding objects
        // rather than views.
        this.galleryPart = galleryPart;
        this.contactLayout = contactLayout;
        this.shareView = shareView;
        this.favoritePart = favoritePart;
        this.summaryLayout = summaryLayout;
        this.menuImage = menuImage;
        this.metaLayout = metaLayout;
        this.dividerView = dividerView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.mediaPart = mediaPart;
        this.toolbarView = toolbarView;
        this.footerPart = footerPart;
    }

    /**
     * Builds the second arrangement: the root is a LinearLayout, and the parameter order differs
     * from the first constructor throughout, so an argument list written for one cannot be reused
     * for the other. pageProgress, listProgress, primaryView and secondaryView are all
     * ProgressBars here, so their positions must match exactly.
     */
    public ContentPageBinding(LinearLayout root, AppBarLayout topView, LinearLayout headerLayout,
            LinearLayout infoLayout, ViewBinding headerPart, ViewBinding sectionPart, TextView titleText,
            LinearLayout detailsLayout, LinearLayout optionsLayout, TextView subtitleText,
            ShapeableImageView avatarView, TextView nameText, TextView valueText, LinearLayout actionsLayout,
            LinearLayout extraLayout, RecyclerView recyclerView, LinearLayout bodyLayout, TextView descriptionText,
            LinearLayout sectionLayout, TextView dateText, TextView locationText, ImageButton shareView,
            LinearLayout controlsLayout, FrameLayout mediaFrame, ImageView iconImage, ProgressBar loadingProgress,
            TextView countText, ImageButton favoritePart, ViewPager2 pager, ImageButton menuImage,
            ViewBinding mediaPart, ImageView previewImage, TextView statusText,
            ProgressBar pageProgress, FrameLayout overlayFrame, LinearLayout listLayout, TextView messageText,
            ProgressBar listProgress, LinearLayout filterLayout, LinearLayout sortLayout, TextView noteText,
            LinearLayout tagsLayout, FrameLayout containerFrame, TextView captionText, ProgressBar primaryView,
            ProgressBar secondaryView, RecyclerView relatedView, TextView summaryText, LinearLayout contactLayout,
            TextView footerText, LinearLayout summaryLayout, TextView hintText, NestedScrollView scrollView,
            ImageView badgeImage, TextView emptyText, LinearLayout metaLayout, RecyclerView galleryPart,
            LinearLayout bottomView, MaterialToolbar toolbarView, ViewBinding footerPart,
            LinearLayout endView, View dividerView) {
        this.root = root;
        this.topView = topView;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        // headerPart and sectionPart arrive as ViewBinding objects, so the caller binds those
        // included layouts before calling this constructor.
        this.headerPart = headerPart;
        this.sectionPart = sectionPart;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.optionsLayout = optionsLayout;
        this.subtitleText = subtitleText;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.valueText = valueText;
        this.actionsLayout = actionsLayout;
        this.extraLayout = extraLayout;
        this.recyclerView = recyclerView;
        this.bodyLayout = bodyLayout;
        this.descriptionText = descriptionText;
        this.sectionLayout = sectionLayout;
        this.dateText = dateText;
        this.locationText = locationText;
        // shareView receives an ImageButton here, where the first constructor passes a TextView.
        this.shareView = shareView;
        this.controlsLayout = controlsLayout;
        this.mediaFrame = mediaFrame;
        this.iconImage = iconImage;
        this.loadingProgress = loadingProgress;
        this.countText = countText;
        // favoritePart takes an ImageButton rather than a binding, the reverse of the first
        // constructor.
        this.favoritePart = favoritePart;
        this.pager = pager;
        this.menuImage = menuImage;
        // mediaPart and footerPart receive included bindings here and TextViews in the other
        // constructor, which is why their fields are Object.
        this.mediaPart = mediaPart;
        this.previewImage = previewImage;
        this.statusText = statusText;
        this.pageProgress = pageProgress;
        this.overlayFrame = overlayFrame;
        this.listLayout = listLayout;
        this.messageText = messageText;
        this.listProgress = listProgress;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.noteText = noteText;
        this.tagsLayout = tagsLayout;
        this.containerFrame = containerFrame;
        this.captionText = captionText;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.relatedView = relatedView;
        this.summaryText = summaryText;
        this.contactLayout = contactLayout;
        this.footerText = footerText;
        this.summaryLayout = summaryLayout;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.badgeImage = badgeImage;
        this.emptyText = emptyText;
        this.metaLayout = metaLayout;
        // galleryPart is a RecyclerView here and a DetailRowBinding in the first constructor.
        this.galleryPart = galleryPart;
        this.bottomView = bottomView;
        // toolbarView gets a MaterialToolbar here; code that treats it as a toolbar must check for
        // that class, because the first constructor stores an ImageView.
        this.toolbarView = toolbarView;
        this.footerPart = footerPart;
        this.endView = endView;
        this.dividerView = dividerView;
    }

    /**
     * Returns the first constructor argument, a FrameLayout or a LinearLayout depending on the
     * constructor, so code that expects a particular root class must check it.
     */
    @Override
    public android.view.View getRoot() {
        return root;
    }
}
