/*
 * Holds references to every view of the home screen, including eight nested DetailRowBinding
 * objects for the rows of a card, so code can update any part of the screen through one object.
 * The constructor takes all the views already found and stores each one in a public final field.
 * No lookup or inflation happens here. A card row is reached through its nested binding, for
 * example cardFirstRow.valueText. getRoot returns the FrameLayout that is given first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class HomeBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    /**
     * Fields are declared in the same order as the constructor parameters and grouped by name
     * prefix: event, copy, page, queue, order, store hours, action, toggle, card, entrance, side
     * menu and grid.
     */
    public final TextView subtitle;
    public final TextView servingText;
    public final LinearLayout eventInfo;
    public final TextView eventTime;
    public final TextView eventLocation;
    public final TextView eventCaption;
    public final TextView eventDetail;
    public final TextView eventTitle;
    public final LinearLayout copyGroup;
    public final TextView copyIcon;
    public final TextView copyNumber;
    /**
     * pager and pageIndicators are separate fields. Nothing in this binding keeps the indicators
     * in step with the pager's pages; whoever sets the pager's adapter has to do that.
     */
    public final ViewPager2 pager;
    public final ImageView pagerImage;
    public final LinearLayout pageIndicators;
    public final TextView pageLabel;
    public final FrameLayout queueSection;
    public final LinearLayout queueLayout;
    public final TextView queueTag;
    public final FrameLayout listContainer;
    public final ImageView orderIcon;
    public final ImageView orderImage;
    public final TextView orderText;
    public final TextView orderTime;
    /**
     * There are three ProgressBar fields: progressBar, toggleProgress and listProgress. Because
     * they share a type, the compiler cannot catch using the wrong one, so pick the field by name
     * for the section being loaded.
     */
    public final ProgressBar progressBar;
    public final TextView queueContent;
    public final NestedScrollView scrollContent;
    public final LinearLayout storeHours;
    public final TextView storeHoursTitle;
    public final TextView storeHoursText;
    public final LinearLayout servingLayout;
    public final View actionDivider;
    public final LinearLayout actionRow;
    public final TextView actionLabel;
    public final TextView actionValue;
    public final LinearLayout parentAreaLayout;
    public final TextView parentAreaText;
    public final LinearLayout toggleFirstRow;
    public final FrameLayout toggleFrame;
    public final TextView toggleAutoSlots;
    public final ProgressBar toggleProgress;
    public final ProgressBar listProgress;
    public final RecyclerView detailList;
    public final TextView listingTab;
    public final LinearLayout toggleThirdRow;
    public final TextView toggleThirdAction;
    public final LinearLayout toggleFourthRow;
    public final TextView toggleFourthText;
    public final TextView feedbackText;
    public final LinearLayout cardLayout;
    /**
     * Each card row is a full DetailRowBinding rather than a single view, carrying its own
     * rowLayout, iconImage, titleText and valueText. cardTitle sits between the first and second
     * rows, both in the fields and in the constructor, so the row bindings are not contiguous in
     * the argument list.
     */
    public final DetailRowBinding cardFirstRow;
    public final TextView cardTitle;
    public final DetailRowBinding cardSecondRow;
    public final DetailRowBinding cardThirdRow;
    public final DetailRowBinding cardFourthRow;
    public final DetailRowBinding cardFifthRow;
    public final DetailRowBinding cardSixthRow;
    public final DetailRowBinding cardSeventhRow;
    public final DetailRowBinding cardEighthRow;
    public final LinearLayout entranceLayout;
    public final ImageView entranceShutterView;
    public final TextView storeBehavior;
    public final ImageView entranceLockIcon;
    public final LinearLayout sideMenuLayout;
    /**
     * sideMenuLabel and sideMenuDivider are typed as plain View. Text or image calls on them need
     * a cast to the real widget type first.
     */
    public final View sideMenuLabel;
    public final View sideMenuDivider;
    public final TextView gridTitle;
    /**
     * By its import this is the platform android.widget.GridLayout, not the androidx one. Code
     * that uses it must use the platform class's methods and layout params.
     */
    public final GridLayout gridLayout;
    public final TextView gridItemLabel;
    public final ImageView gridChevron;
    public final TextView gridFooter;

    /**
     * All 71 parameters map to the fields by position. Many neighbouring parameters share a type,
     * so swapped arguments compile silently. Moving a field therefore means moving its parameter
     * and changing every place that calls this constructor.
     */
    public HomeBinding(FrameLayout rootLayout, TextView subtitle, TextView servingText, LinearLayout eventInfo,
            TextView eventTime, TextView eventLocation, TextView eventCaption, TextView eventDetail,
            TextView eventTitle, LinearLayout copyGroup, TextView copyIcon, TextView copyNumber, ViewPager2 pager,
            ImageView pagerImage, LinearLayout pageIndicators, TextView pageLabel, FrameLayout queueSection,
            LinearLayout queueLayout, TextView queueTag, FrameLayout listContainer, ImageView orderIcon,
            ImageView orderImage, TextView orderText, TextView orderTime, ProgressBar progressBar,
            TextView queueContent, NestedScrollView scrollContent, LinearLayout storeHours, TextView storeHoursTitle,
            TextView storeHoursText, LinearLayout servingLayout, View actionDivider, LinearLayout actionRow,
            TextView actionLabel, TextView actionValue, LinearLayout parentAreaLayout, TextView parentAreaText,
            LinearLayout toggleFirstRow, FrameLayout toggleFrame, TextView toggleAutoSlots,
            ProgressBar toggleProgress, ProgressBar listProgress, RecyclerView detailList, TextView listingTab,
            LinearLayout toggleThirdRow, TextView toggleThirdAction, LinearLayout toggleFourthRow,
            TextView toggleFourthText, TextView feedbackText, LinearLayout cardLayout, DetailRowBinding cardFirstRow,
            TextView cardTitle, DetailRowBinding cardSecondRow, DetailRowBinding cardThirdRow,
            DetailRowBinding cardFourthRow, DetailRowBinding cardFifthRow, DetailRowBinding cardSixthRow,
            DetailRowBinding cardSeventhRow, DetailRowBinding cardEighthRow, LinearLayout entranceLayout,
            ImageView entranceShutterView, TextView storeBehavior, ImageView entranceLockIcon,
            LinearLayout sideMenuLayout, View sideMenuLabel, View sideMenuDivider, TextView gridTitle,
            GridLayout gridLayout, TextView gridItemLabel, ImageView gridChevron, TextView gridFooter) {
        // No argument is checked for null. A missing view fails only when its field is first used,
        // and the same holds for a null nested row binding.
        this.rootLayout = rootLayout;
        this.subtitle = subtitle;
        this.servingText = servingText;
        this.eventInfo = eventInfo;
        this.eventTime = eventTime;
        this.eventLocation = eventLocation;
        this.eventCaption = eventCaption;
        this.eventDetail = eventDetail;
        this.eventTitle = eventTitle;
        this.copyGroup = copyGroup;
        this.copyIcon = copyIcon;
        this.copyNumber = copyNumber;
        this.pager = pager;
        this.pagerImage = pagerImage;
        this.pageIndicators = pageIndicators;
        this.pageLabel = pageLabel;
        this.queueSection = queueSection;
        this.queueLayout = queueLayout;
        this.queueTag = queueTag;
        this.listContainer = listContainer;
        this.orderIcon = orderIcon;
        this.orderImage = orderImage;
        this.orderText = orderText;
        this.orderTime = orderTime;
        this.progressBar = progressBar;
        this.queueContent = queueContent;
        this.scrollContent = scrollContent;
        this.storeHours = storeHours;
        this.storeHoursTitle = storeHoursTitle;
        this.storeHoursText = storeHoursText;
        this.servingLayout = servingLayout;
        this.actionDivider = actionDivider;
        this.actionRow = actionRow;
        this.actionLabel = actionLabel;
        this.actionValue = actionValue;
        this.parentAreaLayout = parentAreaLayout;
        this.parentAreaText = parentAreaText;
        this.toggleFirstRow = toggleFirstRow;
        this.toggleFrame = toggleFrame;
        this.toggleAutoSlots = toggleAutoSlots;
        this.toggleProgress = toggleProgress;
        this.listProgress = listProgress;
        this.detailList = detailList;
        this.listingTab = listingTab;
        this.toggleThirdRow = toggleThirdRow;
        this.toggleThirdAction = toggleThirdAction;
        this.toggleFourthRow = toggleFourthRow;
        this.toggleFourthText = toggleFourthText;
        this.feedbackText = feedbackText;
        this.cardLayout = cardLayout;
        this.cardFirstRow = cardFirstRow;
        this.cardTitle = cardTitle;
        this.cardSecondRow = cardSecondRow;
        this.cardThirdRow = cardThirdRow;
        this.cardFourthRow = cardFourthRow;
        this.cardFifthRow = cardFifthRow;
        this.cardSixthRow = cardSixthRow;
        this.cardSeventhRow = cardSeventhRow;
        this.cardEighthRow = cardEighthRow;
        this.entranceLayout = entranceLayout;
        this.entranceShutterView = entranceShutterView;
        this.storeBehavior = storeBehavior;
        this.entranceLockIcon = entranceLockIcon;
        this.sideMenuLayout = sideMenuLayout;
        this.sideMenuLabel = sideMenuLabel;
        this.sideMenuDivider = sideMenuDivider;
        this.gridTitle = gridTitle;
        this.gridLayout = gridLayout;
        this.gridItemLabel = gridItemLabel;
        this.gridChevron = gridChevron;
        this.gridFooter = gridFooter;
    }

    @Override
    public android.view.View getRoot() {
        // This returns the same FrameLayout instance passed first. The nested row bindings each
        // keep their own roots, separate from this one.
        return rootLayout;
    }
}
