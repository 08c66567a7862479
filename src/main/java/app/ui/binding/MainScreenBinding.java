/*
 * Holds typed references to a main screen rooted at a LinearLayout: an app bar and toolbar, three
 * RecyclerViews, a ViewPager2, progress bars, text and image views, and several fields typed as
 * other binding classes rather than views. The class has only a constructor and getRoot, so the
 * caller builds every field, including the nested binding objects, and passes them in parameter
 * order. Every field except the root is public and final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.databinding.ListStateBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;


/**
 * The root layout is kept privately, for getRoot alone: no public field gives a way back to
 * it.
 */
public final class MainScreenBinding implements ViewBinding {
  // The layout root, which getRoot returns: the first constructor argument.
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as the ViewBinding interface, so any binding class is accepted, and without a cast only
   * getRoot is reachable.
   */
  @NonNull
  public final ViewBinding header;

  /**
   * Has the same interface type as header. The two are adjacent parameters, so swapping them
   * compiles.
   */
  @NonNull
  public final ViewBinding contentPanel;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView heroImage;

  @NonNull
  public final TextView heroCaption;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  /**
   * listView, recyclerOne and recyclerTwo are RecyclerViews. None of them shows rows until it has
   * an adapter and a layout manager, and this class sets neither.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageButton refreshButton;

  /**
   * The binding holds only the pager reference. A ViewPager2 shows no pages until an adapter is
   * set, and this class contains no paging logic for it or for nextButton.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageButton nextButton;

  /**
   * An object of type EditStoryBinding from this package, not a view. Anything inside it is
   * reached through that object's own members.
   */
  @NonNull
  public final EditStoryBinding statsPanel;

  @NonNull
  public final ImageView statusIcon;

  /**
   * loadingBar and progressOne through progressFour are all ProgressBar, so only their parameter
   * positions tell them apart.
   */
  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final LinearLayout linearSix;

  @NonNull
  public final TextView textSix;

  /**
   * A NestedScrollView accepts a single direct child. Which views lie inside it is set by the
   * layout, not by this class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final LinearLayout linearSeven;

  /**
   * cardOne through cardEight share the DetailRowBinding type, so reordering them among themselves
   * compiles. textSeven sits between cardOne and cardTwo, so leaving it out shifts a TextView slot
   * onto a card and fails to compile.
   */
  @NonNull
  public final DetailRowBinding cardOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final DetailRowBinding cardTwo;

  @NonNull
  public final DetailRowBinding cardThree;

  @NonNull
  public final DetailRowBinding cardFour;

  @NonNull
  public final DetailRowBinding cardFive;

  @NonNull
  public final DetailRowBinding cardSix;

  @NonNull
  public final DetailRowBinding cardSeven;

  @NonNull
  public final DetailRowBinding cardEight;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * A MaterialToolbar placed far from appBar in the parameter list. Using it as an action bar
   * takes a call such as setSupportActionBar, which this class does not make.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * workInfo is the list-state block (empty, error and retry views) that other screens include;
   * its binding comes from com.tm.rentedex.databinding.
   */
  @NonNull
  public final ListStateBinding workInfo;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View divider;

  // the root layout is kept only for getRoot
  public MainScreenBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewBinding header, @NonNull ViewBinding contentPanel,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull ShapeableImageView heroImage, @NonNull TextView heroCaption,
      @NonNull TextView subtitleText, @NonNull LinearLayout sectionOne,
      @NonNull LinearLayout sectionTwo, @NonNull RecyclerView listView,
      @NonNull LinearLayout sectionThree, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull ImageButton actionButton, @NonNull LinearLayout rowLayout,
      @NonNull FrameLayout overlayFrame, @NonNull ImageView thumbnail,
      @NonNull ProgressBar loadingBar, @NonNull TextView emptyText,
      @NonNull ImageButton refreshButton, @NonNull ViewPager2 viewPager,
      @NonNull ImageButton nextButton, @NonNull EditStoryBinding statsPanel,
      @NonNull ImageView statusIcon, @NonNull ProgressBar progressOne, @NonNull FrameLayout frameOne,
      @NonNull LinearLayout linearOne, @NonNull TextView textOne, @NonNull LinearLayout linearTwo,
      @NonNull ProgressBar progressTwo, @NonNull LinearLayout linearThree,
      @NonNull TextView textTwo, @NonNull LinearLayout linearFour, @NonNull FrameLayout frameTwo,
      @NonNull TextView textThree, @NonNull ProgressBar progressThree,
      @NonNull ProgressBar progressFour, @NonNull RecyclerView recyclerOne,
      @NonNull TextView textFour, @NonNull LinearLayout linearFive, @NonNull TextView textFive,
      @NonNull LinearLayout linearSix, @NonNull TextView textSix,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerTwo,
      @NonNull LinearLayout linearSeven, @NonNull DetailRowBinding cardOne,
      @NonNull TextView textSeven, @NonNull DetailRowBinding cardTwo,
      @NonNull DetailRowBinding cardThree, @NonNull DetailRowBinding cardFour,
      @NonNull DetailRowBinding cardFive, @NonNull DetailRowBinding cardSix,
      @NonNull DetailRowBinding cardSeven, @NonNull DetailRowBinding cardEight,
      @NonNull LinearLayout footerLayout, @NonNull ImageView footerIcon,
      @NonNull TextView footerText, @NonNull GridLayout gridLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ListStateBinding workInfo,
      @NonNull LinearLayout bottomLayout, @NonNull View divider) {
    // Assignments follow parameter order. rootView goes to the private field that getRoot
    // returns.
    this.rootView = rootView;
    this.appBar = appBar;
    // header and contentPanel store whatever ViewBinding instances are given. Their concrete
    // classes are decided by the caller, not here.
    this.header = header;
    this.contentPanel = contentPanel;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.heroImage = heroImage;
    this.heroCaption = heroCaption;
    this.subtitleText = subtitleText;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.listView = listView;
    this.sectionThree = sectionThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.actionButton = actionButton;
    this.rowLayout = rowLayout;
    this.overlayFrame = overlayFrame;
    this.thumbnail = thumbnail;
    this.loadingBar = loadingBar;
    this.emptyText = emptyText;
    this.refreshButton = refreshButton;
    this.viewPager = viewPager;
    this.nextButton = nextButton;
    this.statsPanel = statsPanel;
    this.statusIcon = statusIcon;
    this.progressOne = progressOne;
    this.frameOne = frameOne;
    this.linearOne = linearOne;
    this.textOne = textOne;
    this.linearTwo = linearTwo;
    this.progressTwo = progressTwo;
    this.linearThree = linearThree;
    this.textTwo = textTwo;
    this.linearFour = linearFour;
    this.frameTwo = frameTwo;
    this.textThree = textThree;
    this.progressThree = progressThree;
    this.progressFour = progressFour;
    this.recyclerOne = recyclerOne;
    this.textFour = textFour;
    this.linearFive = linearFive;
    this.textFive = textFive;
    this.linearSix = linearSix;
    this.textSix = textSix;
    this.scrollView = scrollView;
    this.recyclerTwo = recyclerTwo;
    this.linearSeven = linearSeven;
    this.cardOne = cardOne;
    this.textSeven = textSeven;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
    this.cardSeven = cardSeven;
    this.cardEight = cardEight;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.gridLayout = gridLayout;
    this.toolbar = toolbar;
    // workInfo's type is imported from another package, while EditStoryBinding and
    // DetailRowBinding resolve in this one.
    this.workInfo = workInfo;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
  }

  /**
   * Returns the LinearLayout given as the first constructor argument, widened to View. Callers
   * that need LinearLayout methods must cast.
   */
  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
